package com.velbevel.iptvxtreamplayer.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;

/** A category of live channels, movies or series (get_*_categories), a user playlist, or a pseudo category such as favourites. */
public class CategoryModel implements Parcelable {

    @SerializedName("category_id")
    public String categoryId;
    @SerializedName("category_name")
    public String categoryName;
    @SerializedName("category_type")
    public String categoryType;
    public boolean locked;
    public String password;
    @SerializedName("stream_type")
    public String streamType;
    public int count;
    @SerializedName("parent_id")
    public String parentId;

    /** Kotlin-style constructor: bit i of mask set means argument i takes its default. */
    public CategoryModel(String categoryId, String categoryName, String categoryType, boolean locked, String password, String streamType, int count, int mask, DefaultConstructorMarker marker) {
        this.categoryId = (mask & 1) != 0 ? null : categoryId;
        this.categoryName = (mask & 2) != 0 ? null : categoryName;
        this.categoryType = (mask & 4) != 0 ? null : categoryType;
        this.locked = (mask & 8) == 0 && locked;
        this.password = (mask & 16) != 0 ? null : password;
        this.streamType = (mask & 32) != 0 ? null : streamType;
        this.count = (mask & 64) != 0 ? 0 : count;
    }

    public CategoryModel() {
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public boolean getLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getStreamType() {
        return streamType;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    protected CategoryModel(Parcel in) {
        categoryId = in.readString();
        categoryName = in.readString();
        categoryType = in.readString();
        locked = in.readInt() != 0;
        password = in.readString();
        streamType = in.readString();
        count = in.readInt();
        parentId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryId);
        dest.writeString(categoryName);
        dest.writeString(categoryType);
        dest.writeInt(locked ? 1 : 0);
        dest.writeString(password);
        dest.writeString(streamType);
        dest.writeInt(count);
        dest.writeString(parentId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CategoryModel> CREATOR = new Creator<CategoryModel>() {
        @Override
        public CategoryModel createFromParcel(Parcel in) {
            return new CategoryModel(in);
        }

        @Override
        public CategoryModel[] newArray(int size) {
            return new CategoryModel[size];
        }
    };
}
