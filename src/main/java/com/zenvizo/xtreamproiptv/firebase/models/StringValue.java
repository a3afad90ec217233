/*
 * Wraps one nullable String under the JSON key "stringValue" and carries it through Android
 * Parcels with writeString and readString, which keep a null as null. equals and hashCode compare
 * only the string, and two nulls count as equal.
 */
package com.zenvizo.xtreamproiptv.firebase.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.support.outline.text.StringBuilders;

import d.h.e.z.SerializedName;

import l.q.b.DefaultConstructorMarker;
import l.q.b.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StringValue implements Parcelable {
    @SerializedName("stringValue")
    @Nullable
    public String stringValue;

    @NotNull
    public static final StringValueCreator CREATOR = new StringValueCreator(null);

    /**
     * This is the Creator that Android finds by the name CREATOR. Its constructor argument is
     * unused.
     */
    public static final class StringValueCreator implements Parcelable.Creator {
        public StringValueCreator(DefaultConstructorMarker defaultConstructorMarker) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.e(parcel, "parcel");
            return new StringValue(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new StringValue[i];
        }
    }

    public StringValue() {
        // Starts as null, unlike IntegerValue, which starts at 0.
        this.stringValue = null;
    }

    public StringValue(@NotNull Parcel parcel) {
        Intrinsics.e(parcel, "parcel");
        // Reads the single string that writeToParcel writes, null included.
        this.stringValue = parcel.readString();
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
        if (!(other instanceof StringValue)) {
            return false;
        }
        return Intrinsics.areEqual(this.stringValue, ((StringValue) other).stringValue);
    }

    @Override
    public int hashCode() {
        String str = this.stringValue;
        if (str == null) {
            // A null hashes to 0, and so does "" because an empty String's hash is 0. equals still
            // tells the two apart.
            return 0;
        }
        return str.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder builder = StringBuilders.startWith("StringValue(stringValue=");
        // The cast selects append(Object), which prints "null" when the string is null.
        builder.append((Object) this.stringValue);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int i) {
        Intrinsics.e(parcel, "parcel");
        parcel.writeString(this.stringValue);
    }
}
