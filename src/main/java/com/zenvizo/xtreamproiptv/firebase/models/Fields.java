/*
 * Groups ten optional settings values, each under its own JSON key: seven StringValue, two
 * BooleanValue and one IntegerValue. writeToParcel writes the ten fields in declaration order, and
 * FieldsCreator.createFromParcel reads them back in that same order. Adding, removing or
 * reordering a field means changing both places together. equals, hashCode and toString cover all
 * ten fields, and any of them may be null.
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

public final class Fields implements Parcelable {
    /**
     * The annotation, not the field name, decides which JSON key fills a field. For example,
     * "p_name" fills pName and "IsImmediateUpdate" fills isImmediateUpdate.
     */
    @SerializedName("status")
    @Nullable
    public StringValue status;

    @SerializedName("p_name")
    @Nullable
    public StringValue pName;

    @SerializedName("pEnd")
    @Nullable
    public StringValue pEnd;

    @SerializedName("p3")
    @Nullable
    public StringValue p3;

    @SerializedName("mobAdId")
    @Nullable
    public StringValue mobAdId;

    @SerializedName("fbAdId")
    @Nullable
    public StringValue fbAdId;

    @SerializedName("app_sort")
    @Nullable
    public StringValue appSort;

    @SerializedName("isGoogleLol")
    @Nullable
    public BooleanValue isGoogleLol;

    @SerializedName("isMediation")
    @Nullable
    public BooleanValue isMediation;

    @SerializedName("IsImmediateUpdate")
    @Nullable
    public IntegerValue isImmediateUpdate;

    @NotNull
    public static final FieldsCreator CREATOR = new FieldsCreator(null);

    /**
     * This is the Creator that Android finds by the name CREATOR. Its constructor argument is
     * unused.
     */
    public static final class FieldsCreator implements Parcelable.Creator {
        public FieldsCreator(DefaultConstructorMarker defaultConstructorMarker) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.e(parcel, "parcel");
            // Each read uses the class loader of the expected type. A null that writeParcelable
            // wrote comes back as null.
            StringValue status = (StringValue) parcel.readParcelable(StringValue.class.getClassLoader());
            StringValue pName = (StringValue) parcel.readParcelable(StringValue.class.getClassLoader());
            StringValue pEnd = (StringValue) parcel.readParcelable(StringValue.class.getClassLoader());
            StringValue p3 = (StringValue) parcel.readParcelable(StringValue.class.getClassLoader());
            StringValue mobAdId = (StringValue) parcel.readParcelable(StringValue.class.getClassLoader());
            StringValue fbAdId = (StringValue) parcel.readParcelable(StringValue.class.getClassLoader());
            StringValue appSort = (StringValue) parcel.readParcelable(StringValue.class.getClassLoader());
            BooleanValue isGoogleLol = (BooleanValue) parcel.readParcelable(BooleanValue.class.getClassLoader());
            BooleanValue isMediation = (BooleanValue) parcel.readParcelable(BooleanValue.class.getClassLoader());
            IntegerValue integerValue = (IntegerValue) parcel.readParcelable(IntegerValue.class.getClassLoader());
            // The constructor's argument order matches the read order above and the write order in
            // writeToParcel.
            return new Fields(status, pName, pEnd, p3, mobAdId, fbAdId, appSort, isGoogleLol, isMediation, integerValue);
        }

        @Override
        public Object[] newArray(int i) {
            return new Fields[i];
        }
    }

    public Fields() {
        // Every field starts as null.
        this(null, null, null, null, null, null, null, null, null, null);
    }

    public Fields(@Nullable StringValue status, @Nullable StringValue pName, @Nullable StringValue pEnd, @Nullable StringValue p3, @Nullable StringValue mobAdId, @Nullable StringValue fbAdId, @Nullable StringValue appSort,
                  @Nullable BooleanValue isGoogleLol, @Nullable BooleanValue isMediation, @Nullable IntegerValue isImmediateUpdate) {
        this.status = status;
        this.pName = pName;
        this.pEnd = pEnd;
        this.p3 = p3;
        this.mobAdId = mobAdId;
        this.fbAdId = fbAdId;
        this.appSort = appSort;
        this.isGoogleLol = isGoogleLol;
        this.isMediation = isMediation;
        this.isImmediateUpdate = isImmediateUpdate;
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
        if (!(other instanceof Fields)) {
            return false;
        }
        Fields fields = (Fields) other;
        // Compares each field in a null-safe way. Two instances with every field null are equal,
        // while a null field on one side and a non-null one on the other makes them unequal.
        return Intrinsics.areEqual(this.status, fields.status) && Intrinsics.areEqual(this.pName, fields.pName) && Intrinsics.areEqual(this.pEnd, fields.pEnd) && Intrinsics.areEqual(this.p3, fields.p3) && Intrinsics.areEqual(this.mobAdId, fields.mobAdId) && Intrinsics.areEqual(this.fbAdId, fields.fbAdId) && Intrinsics.areEqual(this.appSort, fields.appSort) && Intrinsics.areEqual(this.isGoogleLol, fields.isGoogleLol) && Intrinsics.areEqual(this.isMediation, fields.isMediation) && Intrinsics.areEqual(this.isImmediateUpdate, fields.isImmediateUpdate);
    }

    @Override
    public int hashCode() {
        StringValue status = this.status;
        int i = 0;
        // Builds the hash with the 31-multiplier chain, where null fields add 0. status ends up
        // multiplied by 31 nine times, and isImmediateUpdate not at all. Example: with only
        // isMediation set, to a BooleanValue holding true, the result is (0+1)*31 = 31. With only
        // isImmediateUpdate set, holding 7, the result is 7. With every field null, it is 0.
        // Overflow wraps silently in int arithmetic.
        int k = (((((((((((((status == null ? 0 : status.hashCode()) * 31) + (this.pName == null ? 0 : this.pName.hashCode())) * 31) + (this.pEnd == null ? 0 : this.pEnd.hashCode())) * 31) + (this.p3 == null ? 0 : this.p3.hashCode())) * 31) + (this.mobAdId == null ? 0 : this.mobAdId.hashCode())) * 31) + (this.fbAdId == null ? 0 : this.fbAdId.hashCode())) * 31) + (this.appSort == null ? 0 : this.appSort.hashCode())) * 31;
        BooleanValue boolean1 = this.isGoogleLol;
        int hashCode = (k + (boolean1 == null ? 0 : boolean1.hashCode())) * 31;
        BooleanValue boolean2 = this.isMediation;
        int hashCode2 = (hashCode + (boolean2 == null ? 0 : boolean2.hashCode())) * 31;
        IntegerValue immediateUpdate = this.isImmediateUpdate;
        if (immediateUpdate != null) {
            i = immediateUpdate.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    @NotNull
    public String toString() {
        // Lists the fields in declaration order with each nested toString. The last label uses the
        // key spelling "IsImmediateUpdate".
        StringBuilder builder = StringBuilders.startWith("Fields(status=");
        builder.append(this.status);
        builder.append(", pName=");
        builder.append(this.pName);
        builder.append(", pEnd=");
        builder.append(this.pEnd);
        builder.append(", p3=");
        builder.append(this.p3);
        builder.append(", mobAdId=");
        builder.append(this.mobAdId);
        builder.append(", fbAdId=");
        builder.append(this.fbAdId);
        builder.append(", appSort=");
        builder.append(this.appSort);
        builder.append(", isGoogleLol=");
        builder.append(this.isGoogleLol);
        builder.append(", isMediation=");
        builder.append(this.isMediation);
        builder.append(", IsImmediateUpdate=");
        builder.append(this.isImmediateUpdate);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int i) {
        Intrinsics.e(parcel, "parcel");
        // The flags argument is passed through to each nested write.
        parcel.writeParcelable(this.status, i);
        parcel.writeParcelable(this.pName, i);
        parcel.writeParcelable(this.pEnd, i);
        parcel.writeParcelable(this.p3, i);
        parcel.writeParcelable(this.mobAdId, i);
        parcel.writeParcelable(this.fbAdId, i);
        parcel.writeParcelable(this.appSort, i);
        parcel.writeParcelable(this.isGoogleLol, i);
        parcel.writeParcelable(this.isMediation, i);
        parcel.writeParcelable(this.isImmediateUpdate, i);
    }
}
