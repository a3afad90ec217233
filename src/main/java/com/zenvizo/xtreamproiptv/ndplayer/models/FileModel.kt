package com.zenvizo.xtreamproiptv.ndplayer.models

import android.os.Parcel
import android.os.Parcelable
import java.io.File

/**
 * Two instances are equal when name and path match; every other field, including url and file, is
 * ignored by equals.
 */
class FileModel : Parcelable {
    /**
     * Name of the file.
     */
    @JvmField
    var name = ""

    /**
     * Title of the source (e.g. Series Name)
     */
    @JvmField
    var title = ""

    /**
     * Subtitle of the source (e.g. Episode Name)
     */
    @JvmField
    var subtitle: String = ""

    /**
     * File url online
     */
    @JvmField
    var url: String? = null

    /**
     * File for offline media.
     */
    @JvmField
    var file: File? = null

    /**
     * Absolute path from file
     */
    @JvmField
    var path: String = ""

    /**
     * File size
     */
    @JvmField
    var size: Long = 0

    /**
     * Mime type of the file
     */
    @JvmField
    var mimeType: String = ""

    /**
     * File extension or Video container
     */
    @JvmField
    var extension: String = ""

    /**
     * Timestamp of last modified date
     */
    @JvmField
    var lastModified: Long? = null

    @JvmField
    var checksum: String? = null


    /**
     * Name of the file.
     */
    fun setName(path: String) {
        this.name = path
    }

    /**
     * Title of the source (e.g. Series Name)
     */
    fun setTitle(title: String) {
        this.title = title
    }

    /**
     * Mime type of the file
     */
    fun setMimeType(mimeType: String) {
        this.mimeType = mimeType
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The exact class is compared, so a subclass instance is never equal to a FileModel.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return if (other?.javaClass != FileModel::class.java) false else (other as FileModel).name == name && other.path == path
    }

    override fun hashCode(): Int {
        return 31 * name.hashCode() + path.hashCode()
    }

    /**
     * The write order must match the read order in createFromParcel. file is not written, so it is
     * always null after unparcelling.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(url)
        dest.writeString(path)
        dest.writeLong(size)
        dest.writeString(mimeType)
        dest.writeString(extension)
        // writeValue is used so that a null lastModified is restored as null rather than 0.
        dest.writeValue(lastModified)
        dest.writeString(checksum)
    }

    internal class ParcelCreator : Creator<FileModel> {
        override fun createFromParcel(parcel: Parcel): FileModel {
            val mediaModel = FileModel()
            // These fields are always written non-null, so toString() only turns the String?
            // result into a String.
            mediaModel.name = parcel.readString().toString()
            mediaModel.title = parcel.readString().toString()
            mediaModel.subtitle = parcel.readString().toString()
            mediaModel.url = parcel.readString()
            mediaModel.path = parcel.readString().toString()
            mediaModel.size = parcel.readLong()
            mediaModel.mimeType = parcel.readString().toString()
            mediaModel.extension = parcel.readString().toString()
            // readValue returns a boxed Long or null; the safe cast keeps null.
            mediaModel.lastModified = parcel.readValue(Long::class.java.classLoader) as? Long
            mediaModel.checksum = parcel.readString()
            return mediaModel
        }

        override fun newArray(size: Int): Array<FileModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Android looks up this static CREATOR field to rebuild parcelled instances.
     */
    companion object {
        /**
         * Parcelable value.
         * @return FileModel CREATOR
         */
        @JvmField
        val CREATOR: Creator<FileModel> = ParcelCreator()
    }
}
