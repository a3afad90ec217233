package com.velbevel.iptvxtreamplayer.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An episode of a series season, parsed from JSON and passed between components as a Parcelable.
 */
public final class EpisodeSeasonModel implements Parcelable {

    /**
     * Creator instance for reconstructing the {@link EpisodeSeasonModel} from a parcel.
     */
    @NotNull
    public static final ParcelCreator CREATOR = new ParcelCreator();

    /**
     * Unique identifier for the episode.
     */
    @SerializedName("id")
    @Nullable
    public Integer episodeId = 0;

    /**
     * Title of the episode.
     */
    @SerializedName("title")
    @Nullable
    public String title;

    /**
     * File container extension of the episode.
     */
    @SerializedName("container_extension")
    @Nullable
    public String containerExtension;

    /**
     * Information about when the episode was added.
     */
    @SerializedName("added")
    @Nullable
    public String added;

    /**
     * Movie image related to the episode.
     */
    @SerializedName("movie_image")
    @Nullable
    public String movieImage;

    /**
     * Plot summary of the episode.
     */
    @SerializedName("plot")
    @Nullable
    public String plot;

    /**
     * Cast information for the episode.
     */
    @SerializedName("cast")
    @Nullable
    public String cast;

    /**
     * Release date of the episode.
     */
    @SerializedName("releasedate")
    @Nullable
    public String releaseDate;

    /**
     * Rating of the episode.
     */
    @SerializedName("rating")
    @Nullable
    public String rating;

    /**
     * Name of the episode.
     */
    @SerializedName("name")
    @Nullable
    public String name;

    /**
     * Duration of the episode.
     */
    @SerializedName("duration")
    @Nullable
    public String duration;

    /**
     * Season number of the episode.
     */
    @SerializedName("season")
    @Nullable
    public Integer season;

    @Nullable
    public String directSource;

    /**
     * Identifier for the category the episode belongs to.
     */
    @SerializedName("category_id")
    @Nullable
    public String categoryId;

    /**
     * Identifier for the series to which the episode belongs.
     */
    @SerializedName("series_id")
    @Nullable
    public String seriesId = "";

    /**
     * Watched time of the episode.
     */
    @SerializedName("watchtime")
    public long watchTime;

    /**
     * Path to the backdrop image for the episode.
     */
    @SerializedName("backdrop_path")
    @Nullable
    public String backdropPath;

    /**
     * User ID associated with the episode.
     */
    @SerializedName("userid")
    @NotNull
    public String userId = "";

    /**
     * Episode number within the season.
     */
    @SerializedName("episode_num")
    @NotNull
    public String episodeNum = "";

    public Integer getId() {
        return episodeId;
    }

    public String getTitle() {
        return title;
    }

    public String getMovieimage() {
        return movieImage;
    }

    public String getEpisodeNumber() {
        return episodeNum;
    }

    public Integer getSeasonNumber() {
        return season;
    }

    public String getPlot() {
        return plot;
    }

    public String getDuration() {
        return duration;
    }

    public String getReleasedate() {
        return releaseDate;
    }

    public String getBackdropPath() {
        return backdropPath;
    }

    /**
     * This is the wire order and must match createFromParcel exactly. season is written after
     * watchTime, not in declaration order. episodeId and season use writeValue so a null survives
     * the round trip.
     */
    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        parcel.writeValue(episodeId);
        parcel.writeString(title);
        parcel.writeString(containerExtension);
        parcel.writeString(added);
        parcel.writeString(movieImage);
        parcel.writeString(plot);
        parcel.writeString(cast);
        parcel.writeString(releaseDate);
        parcel.writeString(rating);
        parcel.writeString(name);
        parcel.writeString(duration);
        parcel.writeString(directSource);
        parcel.writeString(categoryId);
        parcel.writeString(backdropPath);
        parcel.writeLong(watchTime);
        parcel.writeValue(season);
        parcel.writeString(seriesId);
        parcel.writeString(userId);
        parcel.writeString(episodeNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class ParcelCreator implements Parcelable.Creator<EpisodeSeasonModel> {
        @Override
        public EpisodeSeasonModel createFromParcel(Parcel parcel) {
            // A fresh instance starts with episodeId 0 and seriesId "", but both are overwritten
            // by whatever the parcel holds, null included.
            EpisodeSeasonModel model = new EpisodeSeasonModel();
            // Anything read back that is not an Integer, including a null that was written,
            // becomes null.
            Object id = parcel.readValue(int.class.getClassLoader());
            model.episodeId = id instanceof Integer ? (Integer) id : null;
            model.title = parcel.readString();
            model.containerExtension = parcel.readString();
            model.added = parcel.readString();
            model.movieImage = parcel.readString();
            model.plot = parcel.readString();
            model.cast = parcel.readString();
            model.releaseDate = parcel.readString();
            model.rating = parcel.readString();
            model.name = parcel.readString();
            model.duration = parcel.readString();
            model.directSource = parcel.readString();
            model.categoryId = parcel.readString();
            model.backdropPath = parcel.readString();
            // watchTime is a primitive long and is always present in the parcel.
            model.watchTime = parcel.readLong();
            Object season = parcel.readValue(int.class.getClassLoader());
            model.season = season instanceof Integer ? (Integer) season : null;
            // Unlike userId and episodeNum, seriesId is taken as read, so a null written here
            // stays null.
            model.seriesId = parcel.readString();
            String userId = parcel.readString();
            // Maps null to "" so userId and episodeNum keep their non-null contract after
            // unparcelling.
            model.userId = userId == null ? "" : userId;
            String episodeNum = parcel.readString();
            model.episodeNum = episodeNum != null ? episodeNum : "";
            return model;
        }

        @Override
        public EpisodeSeasonModel[] newArray(int size) {
            return new EpisodeSeasonModel[size];
        }
    }
}
