/*
 * Wraps one boolean under the JSON key "booleanValue" and carries it through Android Parcels as a
 * single byte. The Parcel constructor reads back what writeToParcel writes, so the two must stay
 * in step. equals and hashCode compare only the flag.
 */
package com.zenvizo.xtreamproiptv.firebase.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BooleanValue implements Parcelable {
    @SerializedName("booleanValue")
    public boolean booleanValue;

    @NotNull
    public static final BooleanValueCreator CREATOR = new BooleanValueCreator(null);

    /**
     * This is the Parcelable.Creator that Android looks up by the name CREATOR. Its constructor
     * argument is unused.
     */
    public static final class BooleanValueCreator implements Parcelable.Creator {
        public BooleanValueCreator(DefaultConstructorMarker defaultConstructorMarker) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new BooleanValue(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new BooleanValue[i];
        }
    }

    public BooleanValue() {
     // Starts as false when built without a parcel.
     booleanValue = false;
    }

    public BooleanValue(@NotNull Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
      // Any non-zero byte reads as true, so both 1 and 2 give true; only 0 gives false.
      booleanValue = parcel.readByte() != 0;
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
        if (!(other instanceof BooleanValue)) {
            return false;
        }
        BooleanValue value = (BooleanValue) other;
        return booleanValue
                == value.booleanValue;
    }

    @Override
    public int hashCode() {
        // true hashes to 1 and false to 0, which agrees with equals.
        return booleanValue ? 1 : 0;
    }

    @Override
    @NotNull
    public String toString() {
        return new StringBuilder("BooleanValue(booleanValue=").append(booleanValue).append(')').toString();
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Writes 1 for true and 0 for false, which the constructor above reads back.
        parcel.writeByte(booleanValue ? (byte) 1 : 0);
    }
}
