/*
 * Holds the two parts of a login response, user details and server details, and passes them
 * between Android components as a Parcel. Gson fills the public fields from the JSON keys
 * user_info and server_info.
 */
package com.velbevel.iptvxtreamplayer.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserAuthModelClass implements Parcelable {

    /**
     * Android finds this creator through the static field named CREATOR, so that name must stay.
     */
    @NotNull
    public static final ParcelCreator CREATOR = new ParcelCreator();

    @SerializedName("user_info")
    @Nullable
    public UserInfo userInfo;

    @SerializedName("server_info")
    @Nullable
    public ServerInfo serverInfo;

    public UserAuthModelClass() {
    }

    /**
     * Reads in the same order that writeToParcel writes, user then server. Swapping either side
     * would hand the server bytes to the UserInfo reader. Either field may come back null when it
     * was null on writing.
     */
    public UserAuthModelClass(@NotNull Parcel parcel) {
        userInfo = parcel.readParcelable(UserInfo.class.getClassLoader());
        serverInfo = parcel.readParcelable(ServerInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        parcel.writeParcelable(userInfo, flags);
        parcel.writeParcelable(serverInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class ParcelCreator implements Parcelable.Creator<UserAuthModelClass> {
        @Override
        public UserAuthModelClass createFromParcel(Parcel parcel) {
            return new UserAuthModelClass(parcel);
        }

        @Override
        public UserAuthModelClass[] newArray(int size) {
            return new UserAuthModelClass[size];
        }
    }
}
