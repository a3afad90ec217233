/*
 * Holds one stored user entry and passes it between components as a Parcelable. getP31 turns p3
 * into a URL with a scheme and a trailing slash; writeToParcel and CREATOR must use the same field
 * order.
 */
package com.velbevel.iptvxtreamplayer.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.regex.Pattern

/**
 * This class is used to contain the multiuser data items.
 *
 */
@Keep
data class MultiUserDBModel(
    var name: String = "",
    var userid: String? = "",
    var p1: String = "",
    var p2: String = "",
    var p3: String = "",// server url
    var type: String? = null
):Parcelable{
    fun getP31(): String{
        val pattern = Pattern.compile("\\s")
        val matcher = pattern.matcher(p3)
        var url = matcher.replaceAll("")
        url = when {
            url.startsWith("http") && !url.endsWith("/") -> {
                "$url/"
            }

            url.startsWith("http") && url.endsWith("/") -> {
                url
            }

            !url.startsWith("http") && url.endsWith("/") -> {
                "http://$url"
            }

            else -> {
                "http://$url/"
            }
        }
        return url
        }

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that order,
     * so the two must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(userid)
        parcel.writeString(p1)
        parcel.writeString(p2)
        parcel.writeString(p3)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MultiUserDBModel> {
        override fun createFromParcel(parcel: Parcel): MultiUserDBModel {
            // The !! reads match the non-null properties; userid and type may come back null.
            return MultiUserDBModel(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MultiUserDBModel?> {
            return arrayOfNulls(size)
        }
    }
}
