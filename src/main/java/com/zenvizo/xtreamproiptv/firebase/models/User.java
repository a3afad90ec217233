/*
 * Top-level wrapper holding one nullable Fields under the JSON key "fields". It is parcelled by
 * handing off to Fields' own writeToParcel and creator. equals, hashCode and toString all forward
 * to the wrapped Fields. Two Users are therefore equal exactly when their Fields are, and a null
 * Fields hashes to 0.
 */
package com.zenvizo.xtreamproiptv.firebase.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.velbevel.devplayer.firebase.models.Fields;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class User implements Parcelable {
    @SerializedName("fields")
    @Nullable
    public Fields fields = null;

    @NotNull
    public static final UserCreator CREATOR = new UserCreator(null);

    /**
     * This is the Creator that Android finds by the name CREATOR. Its constructor argument is
     * unused.
     */
    public static final class UserCreator implements Parcelable.Creator {
        public UserCreator(DefaultConstructorMarker defaultConstructorMarker) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new User(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new User[i];
        }
    }

    public User() {
    }

    public User(@NotNull Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Uses the Fields class loader. A null that writeToParcel wrote comes back as null.
        this.fields = (Fields) parcel.readParcelable(Fields.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof User)) {
            return false;
        }
        return Intrinsics.areEqual(this.fields, ((User) other).fields);
    }

    @Override
    public int hashCode() {
        Fields fields = this.fields;
        if (fields == null) {
            return 0;
        }
        return fields.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder builder = new StringBuilder("User(fields=");
        // Prints the nested Fields through its own toString, or "null".
        builder.append(this.fields);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The parcel holds this one nested write and nothing else. The Parcel constructor must
        // mirror it.
        parcel.writeParcelable(this.fields, i);
    }
}
