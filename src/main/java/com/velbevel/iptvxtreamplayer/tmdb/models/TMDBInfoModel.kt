package com.velbevel.iptvxtreamplayer.tmdb.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** TMDB details of a movie or TV show (with credits appended). */
@Keep
data class TMDBInfoModel(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("backdrop_path") var backdrop_path: String? = null,
    @SerializedName("credits") var credits: TMDBCastResponse? = null,
    @SerializedName("genres") var genres: ArrayList<GenreModel>? = null,
    @SerializedName("overview") var overview: String? = null,
    @SerializedName(value = "release_date", alternate = ["first_air_date"]) var releaseDate: String? = null,
    @SerializedName("runtime") var runtime: Int? = null,
    @SerializedName("vote_average") var voteAverage: Double? = null,
    var director: String? = null
) {
    /** The runtime as text, e.g. 95 minutes gives "1h 35m". */
    fun getDuration(): String {
        val minutes = runtime ?: 0
        return if (minutes >= 60) "${minutes / 60}h ${minutes % 60}m" else "${minutes}m"
    }
}
