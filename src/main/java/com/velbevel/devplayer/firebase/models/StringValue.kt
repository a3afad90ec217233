package com.velbevel.devplayer.firebase.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import creators.PlayerControlListener

@Keep
data class StringValue(
    @SerializedName("stringValue")
    @Expose
    var stringValue: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the string is written; writeString accepts null, and parent models write their own
     * presence int before calling this.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stringValue)
    }

    companion object {
        // Shared creator; the number selects which model it builds
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<StringValue> = PlayerControlListener(24) as Parcelable.Creator<StringValue>
    }
}
