/*
 * Holds a person's profile fields, filled by Gson from the JSON keys named in @SerializedName, and
 * carries them between Android components through a Parcel. writeToParcel writes the fields in a
 * fixed order, and the private Parcel constructor reads them back in that same order. The nullable
 * gender, popularity and images fields each get a 0/1 flag before their value, so the two methods
 * must be changed together.
 */
package com.velbevel.iptvxtreamplayer.tmdb.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TMDBCastPersonResponse(
    @SerializedName("biography"         ) var biography         : String? = null,
    @SerializedName("birthday"          ) var birthday          : String? = null,
    @SerializedName("gender"            ) var gender            : Int?    = null,
    @SerializedName("known_for_department") var knownForDepartment: String? = null,
    @SerializedName("name"              ) var name              : String? = null,
    @SerializedName("place_of_birth"    ) var placeOfBirth      : String? = null,
    @SerializedName("popularity"        ) var popularity        : Double? = null,
    @SerializedName("profile_path"      ) var profilePath       : String? = null,
    @SerializedName("images"                  ) var images        : Images? = Images(),
    var personImages: String?= null
) : Parcelable
{
    // Naming the companion object CREATOR is what lets Android find the factory when it rebuilds
    // this type from a Parcel.
    companion object CREATOR : Parcelable.Creator<TMDBCastPersonResponse> {
        override fun createFromParcel(parcel: Parcel) = TMDBCastPersonResponse(parcel)
        override fun newArray(size: Int) = arrayOfNulls<TMDBCastPersonResponse?>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.biography)
        out.writeString(this.birthday)
        // The 0/1 flag tells the reader whether a value follows: a null gender writes only 0,
        // while a gender of 2 writes 1 and then 2.
        if (this.gender == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.gender!!)
        }
        out.writeString(this.knownForDepartment)
        out.writeString(this.name)
        out.writeString(this.placeOfBirth)
        if (this.popularity == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(this.popularity!!)
        }
        out.writeString(this.profilePath)
        // images defaults to Images() but can still become null through assignment or
        // unparcelling, so it needs a flag too.
        if (this.images == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.images!!.writeToParcel(out, flags)
        }
        out.writeString(this.personImages)
    }

    // this() first sets every default, then each field is overwritten in exact write order, and
    // one skipped or extra read shifts all later fields.
    private constructor(source: Parcel) : this() {
        this.biography = source.readString()
        this.birthday = source.readString()
        // When the flag is 0 nothing else was written for gender, so the next read already belongs
        // to knownForDepartment.
        if (source.readInt() == 0) {
            this.gender = null
        } else {
            this.gender = source.readInt()
        }
        this.knownForDepartment = source.readString()
        this.name = source.readString()
        this.placeOfBirth = source.readString()
        if (source.readInt() == 0) {
            this.popularity = null
        } else {
            this.popularity = source.readDouble()
        }
        this.profilePath = source.readString()
        if (source.readInt() == 0) {
            this.images = null
        } else {
            // images were written in place by writeToParcel, not as a tagged parcelable
            this.images = Images.CREATOR.createFromParcel(source)
        }
        this.personImages = source.readString()
    }
}
