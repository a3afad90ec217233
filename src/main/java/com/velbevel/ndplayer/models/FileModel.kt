package com.velbevel.ndplayer.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import parcel.ParcelCreatorFactory
import java.io.File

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
     * Write order must match what the shared creator reads for this model.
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

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        // Shared creator; the index selects which model type it builds
        @JvmField
        val CREATOR: Parcelable.Creator<FileModel> = ParcelCreatorFactory(5) as Parcelable.Creator<FileModel>
    }
}
