package com.zenvizo.xtreamproiptv.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.iptv.core.utils.AppUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * {@link MultiUserDBModel} is a parcelable record of a user profile.
 *
 * It provides two constructors: one default and another for creating an instance from a {@link Parcel}.
 */
@Keep
public final class MultiUserDBModel implements Parcelable {
    /**
     * Creator instance for creating {@link MultiUserDBModel} objects from a {@link Parcel}.
     */
    @NotNull
    public static final ParcelCreator CREATOR = new ParcelCreator();

    /**
     * User's name.
     */
    @NotNull
    private String name = "";

    /**
     * User ID associated with the profile.
     */
    @Nullable
    private String userid = "";

    /**
     * p1, p2 and p3 are never null: they default to "", and the Parcel constructor maps null to
     * "".
     */
    @NotNull
    private String p1 = "";

    @NotNull
    private String p2 = "";

    @NotNull
    private String p3 = "";

    /**
     * No default, so type is null until set or read from a parcel.
     */
    @Nullable
    private String type;

    /**
     * Default constructor.
     */
    public MultiUserDBModel() {
    }

    /**
     * Constructor for creating an instance from a {@link Parcel}.
     *
     * @param parcel The {@link Parcel} containing the serialized data.
     */
    public MultiUserDBModel(@NotNull Parcel parcel) {
        // Read order must match writeToParcel: name, userid, p1, p2, p3, type. userid and type are
        // kept as read, so they may be null.
        String name = parcel.readString();
        this.name = name == null ? "" : name;
        userid = parcel.readString();
        String p1 = parcel.readString();
        this.p1 = p1 == null ? "" : p1;
        String p2 = parcel.readString();
        this.p2 = p2 == null ? "" : p2;
        String p3 = parcel.readString();
        this.p3 = p3 != null ? p3 : "";
        type = parcel.readString();
    }

    @NotNull
    public final String getName() {
        return name;
    }

    @NotNull
    public final String getP1() {
        return p1;
    }

    @NotNull
    public final String getP2() {
        return p2;
    }

    @NotNull
    public final String getP3() {
        return p3;
    }

    /**
     * Returns p3 passed through AppUtils.toXtreamCode. The stored p3 is not changed.
     */
    @NotNull
    public final String getP31() {
        return AppUtils.toXtreamCode(p3);
    }

    @Nullable
    public final String getType() {
        return type;
    }

    @Nullable
    public final String getUserid() {
        return userid;
    }

    /**
     * Setters for the non-null fields take non-null values. setType and setUserid accept null.
     */
    public final void setName(@NotNull String name) {
        this.name = name;
    }

    public final void setP1(@NotNull String p1) {
        this.p1 = p1;
    }

    public final void setP2(@NotNull String p2) {
        this.p2 = p2;
    }

    public final void setP3(@NotNull String p3) {
        this.p3 = p3;
    }

    public final void setType(@Nullable String type) {
        this.type = type;
    }

    public final void setUserid(@Nullable String userid) {
        this.userid = userid;
    }

    /**
     * Writes the instance's data to a {@link Parcel}.
     *
     * @param parcel The {@link Parcel} to write to.
     * @param flags Additional flags about how the object should be written.
     */
    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeString(userid);
        parcel.writeString(p1);
        parcel.writeString(p2);
        parcel.writeString(p3);
        parcel.writeString(type);
    }

    /**
     * Describes the kinds of special objects contained in this Parcelable.
     *
     * @return Always 0 in this implementation.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final class ParcelCreator implements Parcelable.Creator<MultiUserDBModel> {
        @Override
        public MultiUserDBModel createFromParcel(Parcel parcel) {
            return new MultiUserDBModel(parcel);
        }

        @Override
        public MultiUserDBModel[] newArray(int size) {
            return new MultiUserDBModel[size];
        }
    }
}
