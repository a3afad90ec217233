/*
 * Holds one VPN profile's settings and credentials and lets it pass between Android components as
 * a Parcelable. writeToParcel flattens the eleven fields, and CREATOR rebuilds an instance by
 * reading them back in that sequence.
 */
package com.velbevel.devplayer.vpn.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class VpnModel(
    var id: Int = 0,
    var profilename: String = "",
    var filename: String = "",
    var filepath: String = "",
    var username: String = "",
    var password: String = "",
    var userid: Int = 0,
    var certificate_type: String = "",
    var packagename: String = "",
    var certificate: String = "",
    var vpn: Int = 0
) : Parcelable {

    /**
     * Field order here is the wire format. CREATOR reads fields in this same order, so
     * reordering or adding one needs a matching change there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(profilename)
        out.writeString(filename)
        out.writeString(filepath)
        out.writeString(username)
        out.writeString(password)
        out.writeInt(userid)
        out.writeString(certificate_type)
        out.writeString(packagename)
        out.writeString(certificate)
        out.writeInt(vpn)
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field on VpnModel, which is where Android
         * looks for it when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VpnModel> = object : Parcelable.Creator<VpnModel> {
            // readString is nullable, so a null read becomes an empty string to fit the non-null
            // fields.
            override fun createFromParcel(parcel: Parcel) = VpnModel(
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readInt()
            )

            // Returns an array of the requested length with every slot null, for example three
            // null slots for size 3.
            override fun newArray(size: Int) = arrayOfNulls<VpnModel?>(size)
        }
    }
}
