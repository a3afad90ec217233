/*
 * Carries one folder entry (name, path, item count, thumbnail, parent path, id and type) as public
 * fields and lets it cross Android component boundaries as a Parcelable. writeToParcel writes the
 * seven fields in a fixed order, and the Parcel constructor, called through FolderModelCreator,
 * reads them back in that same order, so the two must always be edited together.
 */
package com.velbevel.iptvxtreamplayer.ndplayer.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

public final class FolderModel implements Parcelable {

    /**
     * Android finds the unmarshalling factory through a public static field that must be named
     * CREATOR.
     */
    @NotNull
    public static final FolderModelCreator CREATOR = new FolderModelCreator();

    @NotNull
    public String name = "";
    @NotNull
    public String path = "";
    /**
     * Defaults to 0 until set; getTotalItem returns it unchanged.
     */
    public int count;
    @NotNull
    public String thumbnail = "";
    @NotNull
    public String parentPath = "";
    @NotNull
    public String folderId = "";
    @NotNull
    public String type = "";

    public FolderModel() {
    }

    @NotNull
    public String getFolderName() {
        return name;
    }

    @NotNull
    public String getFolderPath() {
        return path;
    }

    public int getTotalItem() {
        return count;
    }

    @NotNull
    public String getFolderId() {
        return folderId;
    }

    @NotNull
    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeString(path);
        parcel.writeInt(count);
        parcel.writeString(thumbnail);
        parcel.writeString(parentPath);
        parcel.writeString(folderId);
        parcel.writeString(type);
    }

    public FolderModel(@NotNull Parcel parcel) {
        // String.valueOf turns a null read into the text "null", so each string field stays
        // non-null.
        name = String.valueOf(parcel.readString());
        path = String.valueOf(parcel.readString());
        count = parcel.readInt();
        thumbnail = String.valueOf(parcel.readString());
        parentPath = String.valueOf(parcel.readString());
        folderId = String.valueOf(parcel.readString());
        type = String.valueOf(parcel.readString());
    }

    public static final class FolderModelCreator implements Parcelable.Creator<FolderModel> {

        @Override
        public FolderModel createFromParcel(Parcel parcel) {
            return new FolderModel(parcel);
        }

        @Override
        public FolderModel[] newArray(int size) {
            // The array starts filled with nulls; Parcel fills the slots with createFromParcel.
            return new FolderModel[size];
        }
    }
}
