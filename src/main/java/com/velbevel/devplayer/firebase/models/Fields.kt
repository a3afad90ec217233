package com.velbevel.devplayer.firebase.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import creators.PlayerControlListener

@Keep
data class Fields(
    @SerializedName("dns")
    var dns: StringValue? = null,
    @SerializedName("p_name")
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

    /**
     * No file descriptors are written, so 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout: for each of the eight StringValue fields, an int 1 then its contents, or a lone 0
     * when null; then the three remaining values. CREATOR must read back in exactly this order.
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
        // writeParcelable records the class name and handles null itself, so these three have no
        // leading presence int.
        parcel.writeParcelable(this.isGoogleLol, flags)
        parcel.writeParcelable(this.isMediation, flags)
        parcel.writeParcelable(this.IsImmediateUpdate, flags)
    }

    companion object {
        // Shared creator; the number selects which model it builds
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<Fields> = PlayerControlListener(21) as Parcelable.Creator<Fields>
    }
}
