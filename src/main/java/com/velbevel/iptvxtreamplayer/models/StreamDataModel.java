package com.velbevel.iptvxtreamplayer.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/** A live channel, movie, series or episode as the panel lists it (get_live_streams, get_vod_streams, get_series) and as the local database stores it. */
public class StreamDataModel implements Parcelable {

    @SerializedName("num")
    public int num;
    @SerializedName("name")
    public String name;
    @SerializedName("stream_type")
    public String streamType;
    @SerializedName("stream_id")
    public String streamId;
    @SerializedName("stream_icon")
    public String streamIcon;
    @SerializedName("epg_channel_id")
    public String epgChannelId;
    @SerializedName("added")
    public String added;
    @SerializedName("category_id")
    public String categoryId;
    @SerializedName("category_name")
    public String categoryName;
    @SerializedName("custom_sid")
    public String customSid;
    @SerializedName("tv_archive")
    public String tvArchive;
    @SerializedName("direct_source")
    public String directSource;
    @SerializedName("tv_archive_duration")
    public String tvArchiveDuration;
    @SerializedName("container_extension")
    public String containerExtension;
    @SerializedName("rating")
    public String rating;
    @SerializedName("rating_5based")
    public String rating5based;
    @SerializedName("series_id")
    public String seriesId;
    @SerializedName("cover")
    public String cover;
    @SerializedName("cover_big")
    public String coverBig;
    @SerializedName("movie_image")
    public String movieImage;
    @SerializedName("plot")
    public String plot;
    @SerializedName("description")
    public String description;
    @SerializedName("cast")
    public String cast;
    @SerializedName("director")
    public String director;
    @SerializedName("genre")
    public String genre;
    @SerializedName(value = "releaseDate", alternate = {"releasedate", "release_date"})
    public String releaseDate;
    @SerializedName("last_modified")
    public String lastModified;
    @SerializedName("backdrop_path")
    public String backdropPath;
    @SerializedName("youtube_trailer")
    public String youtubeTrailer;
    @SerializedName("episode_run_time")
    public String episodeRunTime;
    @SerializedName("duration")
    public String duration;
    @SerializedName("tmdb_id")
    public Integer tmdbId;
    @SerializedName("episode_id")
    public int episodeId;
    @SerializedName("season_number")
    public int seasonNumber;
    @SerializedName("url")
    public String url;
    @SerializedName("playlist_category_id")
    public String playlistCategoryId;
    public boolean locked;
    public long watchTime;
    public String userId;

    public StreamDataModel() {
    }

    /** Whether the stream can be played: it has a playlist URL or a panel stream id. */
    public boolean hasUrl() {
        return url != null && !url.isEmpty() || streamId != null && !streamId.isEmpty();
    }

    public boolean isDirectUrl() {
        return hasUrl();
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStreamType() {
        return streamType;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public void setStreamIcon(String streamIcon) {
        this.streamIcon = streamIcon;
    }

    public String getEpgChannelId() {
        return epgChannelId;
    }

    public void setEpgChannelId(String epgChannelId) {
        this.epgChannelId = epgChannelId;
    }

    public String getAdded() {
        return added;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCustomSid() {
        return customSid;
    }

    public void setCustomSid(String customSid) {
        this.customSid = customSid;
    }

    public String getTvArchive() {
        return tvArchive;
    }

    public void setTvArchive(String tvArchive) {
        this.tvArchive = tvArchive;
    }

    public String getDirectSource() {
        return directSource;
    }

    public void setDirectSource(String directSource) {
        this.directSource = directSource;
    }

    public String getTvArchiveDuration() {
        return tvArchiveDuration;
    }

    public void setTvArchiveDuration(String tvArchiveDuration) {
        this.tvArchiveDuration = tvArchiveDuration;
    }

    public String getContainerExtension() {
        return containerExtension;
    }

    public void setContainerExtension(String containerExtension) {
        this.containerExtension = containerExtension;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRating5based() {
        return rating5based;
    }

    public void setRating5based(String rating5based) {
        this.rating5based = rating5based;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCoverBig() {
        return coverBig;
    }

    public void setCoverBig(String coverBig) {
        this.coverBig = coverBig;
    }

    public String getMovieImage() {
        return movieImage;
    }

    public void setMovieImage(String movieImage) {
        this.movieImage = movieImage;
    }

    public String getPlot() {
        return plot;
    }

    public void setPlot(String plot) {
        this.plot = plot;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCast() {
        return cast;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public String getBackdropPath() {
        return backdropPath;
    }

    public void setBackdropPath(String backdropPath) {
        this.backdropPath = backdropPath;
    }

    public String getYoutubeTrailer() {
        return youtubeTrailer;
    }

    public void setYoutubeTrailer(String youtubeTrailer) {
        this.youtubeTrailer = youtubeTrailer;
    }

    public String getEpisodeRunTime() {
        return episodeRunTime;
    }

    public void setEpisodeRunTime(String episodeRunTime) {
        this.episodeRunTime = episodeRunTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public Integer getTmdbId() {
        return tmdbId;
    }

    public void setTmdbId(Integer tmdbId) {
        this.tmdbId = tmdbId;
    }

    public int getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public void setSeasonNumber(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPlaylistCategoryId() {
        return playlistCategoryId;
    }

    public void setPlaylistCategoryId(String playlistCategoryId) {
        this.playlistCategoryId = playlistCategoryId;
    }

    public boolean getLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public long getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(long watchTime) {
        this.watchTime = watchTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    protected StreamDataModel(Parcel in) {
        num = in.readInt();
        name = in.readString();
        streamType = in.readString();
        streamId = in.readString();
        streamIcon = in.readString();
        epgChannelId = in.readString();
        added = in.readString();
        categoryId = in.readString();
        categoryName = in.readString();
        customSid = in.readString();
        tvArchive = in.readString();
        directSource = in.readString();
        tvArchiveDuration = in.readString();
        containerExtension = in.readString();
        rating = in.readString();
        rating5based = in.readString();
        seriesId = in.readString();
        cover = in.readString();
        coverBig = in.readString();
        movieImage = in.readString();
        plot = in.readString();
        description = in.readString();
        cast = in.readString();
        director = in.readString();
        genre = in.readString();
        releaseDate = in.readString();
        lastModified = in.readString();
        backdropPath = in.readString();
        youtubeTrailer = in.readString();
        episodeRunTime = in.readString();
        duration = in.readString();
        tmdbId = (Integer) in.readValue(StreamDataModel.class.getClassLoader());
        episodeId = in.readInt();
        seasonNumber = in.readInt();
        url = in.readString();
        playlistCategoryId = in.readString();
        locked = in.readInt() != 0;
        watchTime = in.readLong();
        userId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(num);
        dest.writeString(name);
        dest.writeString(streamType);
        dest.writeString(streamId);
        dest.writeString(streamIcon);
        dest.writeString(epgChannelId);
        dest.writeString(added);
        dest.writeString(categoryId);
        dest.writeString(categoryName);
        dest.writeString(customSid);
        dest.writeString(tvArchive);
        dest.writeString(directSource);
        dest.writeString(tvArchiveDuration);
        dest.writeString(containerExtension);
        dest.writeString(rating);
        dest.writeString(rating5based);
        dest.writeString(seriesId);
        dest.writeString(cover);
        dest.writeString(coverBig);
        dest.writeString(movieImage);
        dest.writeString(plot);
        dest.writeString(description);
        dest.writeString(cast);
        dest.writeString(director);
        dest.writeString(genre);
        dest.writeString(releaseDate);
        dest.writeString(lastModified);
        dest.writeString(backdropPath);
        dest.writeString(youtubeTrailer);
        dest.writeString(episodeRunTime);
        dest.writeString(duration);
        dest.writeValue(tmdbId);
        dest.writeInt(episodeId);
        dest.writeInt(seasonNumber);
        dest.writeString(url);
        dest.writeString(playlistCategoryId);
        dest.writeInt(locked ? 1 : 0);
        dest.writeLong(watchTime);
        dest.writeString(userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StreamDataModel> CREATOR = new Creator<StreamDataModel>() {
        @Override
        public StreamDataModel createFromParcel(Parcel in) {
            return new StreamDataModel(in);
        }

        @Override
        public StreamDataModel[] newArray(int size) {
            return new StreamDataModel[size];
        }
    };
}
