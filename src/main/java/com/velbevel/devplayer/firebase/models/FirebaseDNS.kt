/*
 * Wraps a single dns setting as a StringValue, mapped by Gson from the "dns" JSON key, and parcels
 * it with a null marker.
 */
package com.velbevel.devplayer.firebase.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FirebaseDNS(
    @SerializedName("dns")
    var dns: StringValue? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(dns == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            dns!!.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FirebaseDNS> = object : Parcelable.Creator<FirebaseDNS> {
            // Reads the marker written by writeToParcel first; only a 1 leads to reading a
            // StringValue, otherwise dns stays null.
            override fun createFromParcel(parcel: Parcel) =
                FirebaseDNS(if (parcel.readInt() == 0) null else StringValue.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int) = arrayOfNulls<FirebaseDNS?>(size)
        }
    }
}
