/*
 * Holds the cast and crew lists of TMDBCastModel entries, filled by Gson, and moves them through a
 * Parcel. writeToParcel writes each list as a presence flag, a size and then each model in place.
 * The constructor calls readModelList twice to read them back, cast first and then crew.
 */
package com.velbevel.iptvxtreamplayer.tmdb.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

@Keep
data class TMDBCastResponse(
    @SerializedName("cast"         ) val castList : ArrayList<TMDBCastModel>? = null,
    @SerializedName("crew"         ) val crewList : ArrayList<TMDBCastModel>? = null
): Parcelable {

    companion object CREATOR : Parcelable.Creator<TMDBCastResponse> {
        override fun createFromParcel(parcel: Parcel) = TMDBCastResponse(parcel)
        override fun newArray(size: Int) = arrayOfNulls<TMDBCastResponse?>(size)

        // Reads a list in the layout written by writeToParcel: presence flag, size, then each model in place
        private fun readModelList(source: Parcel): ArrayList<TMDBCastModel>? {
            if (source.readInt() == 0) {
                return null
            }
            val size = source.readInt()
            // The list is sized from the written count, and repeat reads exactly that many models,
            // so a wrong count would misread all later data.
            val list = ArrayList<TMDBCastModel>(size)
            repeat(size) {
                list.add(TMDBCastModel.CREATOR.createFromParcel(source))
            }
            return list
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, two cast entries and a null crew write 1, 2, model, model, then 0.
        if (this.castList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.castList.size)
            for (it in this.castList) {
                it.writeToParcel(dest, flags)
            }
        }
        if (this.crewList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.crewList.size)
            for (it in this.crewList) {
                    it.writeToParcel(dest, flags)
                }
        }
    }

    /**
     * Kotlin evaluates the arguments left to right, so the first readModelList call reads cast and
     * the second reads crew, matching the write order.
     */
    private constructor(source: Parcel) : this(readModelList(source), readModelList(source))
}
