package com.velbevel.devplayer.vpn.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import parcel.ParcelCreatorFactory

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
     * Field order here is the wire format. The shared creator reads fields in this same order, so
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
     * Zero, because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        // Shared creator; the index selects which model type it builds
        @JvmField
        val CREATOR: Parcelable.Creator<VpnModel> = ParcelCreatorFactory(4) as Parcelable.Creator<VpnModel>
    }
}
