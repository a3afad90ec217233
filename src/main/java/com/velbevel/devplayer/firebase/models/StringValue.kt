/*
 * Holds one string under the JSON key "stringValue", the innermost wrapper that the other models
 * nest for each string setting.
 */
package com.velbevel.devplayer.firebase.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class StringValue(
    @SerializedName("stringValue")
    @Expose
    var stringValue: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel.writeString accepts null and readString returns it as null, so no separate marker
        // is needed here.
        parcel.writeString(stringValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StringValue> = object : Parcelable.Creator<StringValue> {
            override fun createFromParcel(parcel: Parcel) = StringValue(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<StringValue?>(size)
        }
    }
}
