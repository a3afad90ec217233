package com.velbevel.iptvxtreamplayer.tmdb.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** One cast or crew entry of a TMDB credits answer. */
@Keep
data class TMDBCastModel(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("gender") var gender: Int? = null,
    @SerializedName("known_for_department") var known_for_department: String? = null,
    @SerializedName("profile_path") var profile_path: String? = null,
    @SerializedName("character") var character: String? = null,
    @SerializedName("job") var job: String? = null
) : Parcelable {

    private constructor(source: Parcel) : this(
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(id)
        dest.writeString(name)
        dest.writeValue(gender)
        dest.writeString(known_for_department)
        dest.writeString(profile_path)
        dest.writeString(character)
        dest.writeString(job)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TMDBCastModel> {
        override fun createFromParcel(parcel: Parcel) = TMDBCastModel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<TMDBCastModel?>(size)
    }
}
