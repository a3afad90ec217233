/*
 * Carries the account part of a login response. Gson maps JSON keys onto the public fields, and
 * the Parcelable methods copy every field to and from a Parcel so the object can travel in an
 * Intent or Bundle. writeToParcel and the Parcel constructor must list the fields in exactly the
 * same order and with matching methods. A Parcel stores only a sequence of values, not field
 * names.
 */
package com.velbevel.iptvxtreamplayer.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserInfo implements Parcelable {

    @NotNull
    public static final ParcelCreator CREATOR = new ParcelCreator();

    @SerializedName("username")
    @Nullable
    public String username;

    /**
     * The Parcel constructor replaces a null read with "", which keeps this field non-null after a
     * round trip.
     */
    @SerializedName("id")
    @NotNull
    public String userId = "";

    @SerializedName("password")
    @Nullable
    public String password;

    @SerializedName("message")
    @Nullable
    public String message;

    /**
     * This is the only numeric field. The dates, counts and flags below are kept as strings.
     */
    @SerializedName("auth")
    @Nullable
    public Integer auth;

    @SerializedName("status")
    @Nullable
    public String status;

    @SerializedName("exp_date")
    @Nullable
    public String expDate;

    @SerializedName("is_trial")
    @Nullable
    public String isTrial;

    @SerializedName("active_cons")
    @Nullable
    public String activeConnections;

    @SerializedName("created_at")
    @Nullable
    public String createdAt;

    @SerializedName("max_connections")
    @Nullable
    public String maxConnections;

    @SerializedName("allowed_output_formats")
    @Nullable
    public List<String> allowedOutputFormats;

    public UserInfo() {
    }

    public UserInfo(@NotNull Parcel parcel) {
        username = parcel.readString();
        String id = parcel.readString();
        userId = id != null ? id : "";
        password = parcel.readString();
        message = parcel.readString();
        // auth is written with writeValue, which records a type tag, so a null auth survives the
        // round trip. Anything read back that is not an Integer becomes null.
        Object authValue = parcel.readValue(int.class.getClassLoader());
        auth = authValue instanceof Integer ? (Integer) authValue : null;
        status = parcel.readString();
        expDate = parcel.readString();
        isTrial = parcel.readString();
        activeConnections = parcel.readString();
        createdAt = parcel.readString();
        maxConnections = parcel.readString();
        // Pairs with writeStringList. A null list is written as a marker and comes back null
        // rather than empty.
        allowedOutputFormats = parcel.createStringArrayList();
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        parcel.writeString(username);
        parcel.writeString(userId);
        parcel.writeString(password);
        parcel.writeString(message);
        // writeValue is used rather than writeInt so that a null Integer can be stored.
        parcel.writeValue(auth);
        parcel.writeString(status);
        parcel.writeString(expDate);
        parcel.writeString(isTrial);
        parcel.writeString(activeConnections);
        parcel.writeString(createdAt);
        parcel.writeString(maxConnections);
        parcel.writeStringList(allowedOutputFormats);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class ParcelCreator implements Parcelable.Creator<UserInfo> {
        @Override
        public UserInfo createFromParcel(Parcel parcel) {
            return new UserInfo(parcel);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    }
}
