package com.velbevel.devplayer.firebase.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import creators.PlayerControlListener

/**
 * Binds only the dns key; Gson ignores other keys in the JSON.
 */
@Keep
data class FirebaseDNS(
    @SerializedName("dns")
    var dns: StringValue? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Same layout as Fields: 0 when dns is null, else 1 followed by the StringValue contents.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(dns == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            dns!!.writeToParcel(parcel, flags)
        }
    }

    companion object {
        // Shared creator; the number selects which model it builds
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<FirebaseDNS> = PlayerControlListener(23) as Parcelable.Creator<FirebaseDNS>
    }
}
