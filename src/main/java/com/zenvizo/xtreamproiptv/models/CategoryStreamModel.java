/*
 * Pairs a StreamDataModel with its CategoryModel so both can be passed as one Parcelable.
 * writeToParcel writes streamData first and then category, and the parcel constructor reads them
 * back in that same order; either field may be null.
 */
package com.zenvizo.xtreamproiptv.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.velbevel.iptvxtreamplayer.models.CategoryModel;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CategoryStreamModel implements Parcelable {
    @NotNull
    public static final ParcelCreator CREATOR = new ParcelCreator();
    @Nullable
    public StreamDataModel streamData;

    @Nullable
    public CategoryModel category;

    public CategoryStreamModel() {
    }

    /**
     * The reads must stay in the same order as the writes in writeToParcel. Each read uses its own
     * type's class loader so the nested object can be recreated, and a null written by
     * writeParcelable is read back as null.
     */
    public CategoryStreamModel(@NotNull Parcel parcel) {
        streamData = (StreamDataModel) parcel.readParcelable(StreamDataModel.class.getClassLoader());
        category = (CategoryModel) parcel.readParcelable(CategoryModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        parcel.writeParcelable(streamData, flags);
        parcel.writeParcelable(category, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class ParcelCreator implements Parcelable.Creator<CategoryStreamModel> {
        @Override
        public CategoryStreamModel createFromParcel(Parcel parcel) {
            return new CategoryStreamModel(parcel);
        }

        @Override
        public CategoryStreamModel[] newArray(int size) {
            return new CategoryStreamModel[size];
        }
    }
}
