/*
 * Top-level response object that Gson builds from a JSON body with a "fields" key holding a
 * FirebaseDNS, and that can be passed as a Parcelable.
 */
package com.velbevel.devplayer.firebase.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class FirePanelResponse(
    @SerializedName("fields")
    @Expose
    var fields: FirebaseDNS? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * An int marker, 0 for null and 1 for present, comes before the nested value so
     * createFromParcel knows whether to read it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (fields == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fields!!.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FirePanelResponse> = object : Parcelable.Creator<FirePanelResponse> {
            override fun createFromParcel(parcel: Parcel) =
                FirePanelResponse(if (parcel.readInt() == 0) null else FirebaseDNS.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int) = arrayOfNulls<FirePanelResponse?>(size)
        }
    }
}
