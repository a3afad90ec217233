package com.velbevel.iptvxtreamplayer.tmdb.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** A TMDB genre. */
@Keep
data class GenreModel(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("name") var name: String? = null
)
