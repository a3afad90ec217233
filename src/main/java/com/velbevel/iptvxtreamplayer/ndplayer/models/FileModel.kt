/*
 * Holds one media file entry (its name, size, duration, path, watch time and folder) and makes it
 * Parcelable by hand. writeToParcel writes the eleven constructor fields in constructor order, and
 * CREATOR reads them back by position in that same order, so any added or reordered field must be
 * changed in both places.
 */
package com.velbevel.iptvxtreamplayer.ndplayer.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.File

/**
 * Keep stops code shrinkers from removing or renaming the class, so CREATOR stays reachable.
 */
@Keep
data class FileModel(
    var name: String = "",
    var size: String = "",
    var duration: String = "",
    var path: String = "",
    var file: File? = null,
    var id: String = "",
    var watchTime:Long = 0,
    var type: String = "",
    var folderName: String="",
    var folderId: String = "",
    var length:String?=null
) : Parcelable {

    /**
     * Write order must match what CREATOR reads.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(size)
        out.writeString(duration)
        out.writeString(path)
        // File is Serializable, so it is written as a serialized object. Null is accepted.
        out.writeSerializable(file)
        out.writeString(id)
        out.writeLong(watchTime)
        out.writeString(type)
        out.writeString(folderName)
        out.writeString(folderId)
        // length is the only nullable string, and writeString accepts null.
        out.writeString(length)
    }

    /**
     * Returns 0 because nothing written is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileModel> = object : Parcelable.Creator<FileModel> {
            // A null string read back becomes "" for every field except length, so only length can
            // come back null.
            override fun createFromParcel(parcel: Parcel) = FileModel(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readSerializable() as File?,
                parcel.readString() ?: "",
                parcel.readLong(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<FileModel?>(size)
        }
    }
}
