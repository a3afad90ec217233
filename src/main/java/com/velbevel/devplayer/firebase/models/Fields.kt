/*
 * Carries a set of string, boolean and integer settings that Gson fills from JSON, and lets them
 * travel between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must agree exactly on field order and null markers, because a Parcel is read back as a flat
 * sequence with no field names.
 */
package com.velbevel.devplayer.firebase.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zenvizo.xtreamproiptv.firebase.models.BooleanValue
import com.zenvizo.xtreamproiptv.firebase.models.IntegerValue

/**
 * Keeps the class through code shrinking, since Gson fills it by reflection and Android finds
 * CREATOR by name.
 */
@Keep
data class Fields(
    @SerializedName("dns")
    var dns: StringValue? = null,
    @SerializedName("status")
    var status: StringValue? = null,
    @SerializedName("p_name")
    var pName: StringValue? = null,
    @SerializedName("pEnd")
    var pEnd: StringValue? = null,
    @SerializedName("p3")
    var p3: StringValue? = null,
    @SerializedName("mobAdId")
    var mobAdId: StringValue? = null,
    @SerializedName("fbAdId")
    var fbAdId: StringValue? = null,
    @SerializedName("app_sort")
    var appSort: StringValue? = null,
    @SerializedName("isGoogleLol")
    var isGoogleLol: BooleanValue? = null,
    @SerializedName("isMediation")
    var isMediation: BooleanValue? = null,
    @SerializedName("IsImmediateUpdate")
    var IsImmediateUpdate: IntegerValue? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the eight StringValue fields in declaration order, each as an int marker (0 for null,
     * 1 for present) followed by that value's own data when present.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (dns == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            dns!!.writeToParcel(parcel, flags)
        }

        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            status!!.writeToParcel(parcel, flags)
        }

        if (pName == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pName!!.writeToParcel(parcel, flags)
        }

        if (pEnd == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pEnd!!.writeToParcel(parcel, flags)
        }

        if (p3 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            p3!!.writeToParcel(parcel, flags)
        }
        if (mobAdId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mobAdId!!.writeToParcel(parcel, flags)
        }
        if (fbAdId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fbAdId!!.writeToParcel(parcel, flags)
        }
        if (appSort == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            appSort!!.writeToParcel(parcel, flags)
        }
        // The three remaining fields go through writeParcelable, which records null or the
        // concrete class itself, so no separate marker is written here.
        parcel.writeParcelable(this.isGoogleLol, flags)
        parcel.writeParcelable(this.isMediation, flags)
        parcel.writeParcelable(this.IsImmediateUpdate, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Fields> = object : Parcelable.Creator<Fields> {
            override fun createFromParcel(parcel: Parcel): Fields {
                // Array runs its initializer for indexes 0 through 7 in order, so reads follow the
                // write sequence; for example, markers 0 then 1 give values[0] = null and
                // values[1] built from the next string.
                val values = Array(8) { if (parcel.readInt() == 0) null else StringValue.CREATOR.createFromParcel(parcel) }
                // Arguments are positional and must follow constructor order, with the last three
                // matching the write order isGoogleLol, isMediation, IsImmediateUpdate.
                return Fields(
                    values[0], values[1], values[2], values[3], values[4], values[5], values[6], values[7],
                    parcel.readParcelable(BooleanValue::class.java.classLoader),
                    parcel.readParcelable(BooleanValue::class.java.classLoader),
                    parcel.readParcelable(IntegerValue::class.java.classLoader)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Fields?>(size)
        }
    }
}
