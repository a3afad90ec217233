package com.velbevel.iptvxtreamplayer.tmdb.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** The images block of a TMDB person answer: the profile image paths. */
@Keep
data class Images(
    @SerializedName("profiles") var profiles: ArrayList<ImagePath>? = null
) : Parcelable {

    /** One image entry; only its path is kept. */
    @Keep
    data class ImagePath(@SerializedName("file_path") var filePath: String? = null)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val paths = profiles?.map { it.filePath }
        dest.writeStringList(paths)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Images> {
        override fun createFromParcel(parcel: Parcel): Images {
            val paths = parcel.createStringArrayList() ?: return Images()
            return Images(ArrayList(paths.map { ImagePath(it) }))
        }

        override fun newArray(size: Int) = arrayOfNulls<Images?>(size)
    }
}
