/*
 * Wraps one nullable Integer under the JSON key "integerValue" and carries it through Android
 * Parcels with writeValue and readValue. These write a type tag with the value, so a null comes
 * back as null. equals and hashCode compare only the wrapped value, and two nulls count as equal.
 */
package com.zenvizo.xtreamproiptv.firebase.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IntegerValue implements Parcelable {
    @SerializedName("integerValue")
    @Nullable
    public Integer integerValue;

    @NotNull
    public static final IntegerValueCreator CREATOR = new IntegerValueCreator(null);

    /**
     * This is the Creator that Android finds by the name CREATOR. Its constructor argument is
     * unused.
     */
    public static final class IntegerValueCreator implements Parcelable.Creator {
        public IntegerValueCreator(DefaultConstructorMarker defaultConstructorMarker) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new IntegerValue(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new IntegerValue[i];
        }
    }

    public IntegerValue() {
        // Starts at 0, not null, when built without a parcel.
        Integer num = 0;
        this.integerValue = num;
    }

    public IntegerValue(@NotNull Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Integer.TYPE is the primitive int class, whose getClassLoader returns null. readValue
        // still reads a built-in Integer with that.
        Object readValue = parcel.readValue(Integer.TYPE.getClassLoader());
        // Anything read that is not an Integer, including a written null, becomes null.
        this.integerValue = readValue instanceof Integer ? (Integer) readValue : null;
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
        if (!(other instanceof IntegerValue)) {
            return false;
        }
        return Intrinsics.areEqual(this.integerValue, ((IntegerValue) other).integerValue);
    }

    @Override
    public int hashCode() {
        Integer num = this.integerValue;
        if (num == null) {
            // A null value hashes to 0, the same as a wrapped 0, because Integer 0 hashes to 0.
            // equals still tells the two apart.
            return 0;
        }
        return num.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder builder = new StringBuilder("IntegerValue(integerValue=");
        builder.append(this.integerValue);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // writeValue takes a null as well as a number, matching the readValue in the Parcel
        // constructor.
        parcel.writeValue(this.integerValue);
    }
}
