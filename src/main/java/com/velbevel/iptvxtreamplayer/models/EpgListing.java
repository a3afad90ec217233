package com.velbevel.iptvxtreamplayer.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;

/** One programme of a channel's guide: an entry of the panel's epg_listings (title and description Base64) or one taken from the imported XMLTV guide (externalEpg, times in milliseconds). */
public class EpgListing implements Parcelable {

    @SerializedName("id")
    public String id;
    @SerializedName("epg_id")
    public String epgId;
    @SerializedName("title")
    public String title;
    @SerializedName("lang")
    public String lang;
    @SerializedName("start")
    public String start;
    @SerializedName("end")
    public String end;
    @SerializedName("description")
    public String description;
    @SerializedName("channel_id")
    public String channelId;
    @SerializedName("start_timestamp")
    public String startTimestamp;
    @SerializedName("stop_timestamp")
    public String stopTimestamp;
    @SerializedName("stop")
    public String stop;
    public boolean externalEpg;
    public long externalStartTimeStamp;
    public long externalStopTimeStamp;
    @SerializedName("now_playing")
    public Integer nowPlaying;
    @SerializedName("has_archive")
    public Integer hasArchive;

    /** Kotlin-style constructor: bit i of mask set means argument i takes its default. */
    public EpgListing(String id, String epgId, String title, String lang, String start, String end, String description, String channelId, String startTimestamp, String stopTimestamp, String stop, boolean externalEpg, long externalStartTimeStamp, long externalStopTimeStamp, Integer nowPlaying, Integer hasArchive, int mask, DefaultConstructorMarker marker) {
        this.id = (mask & 1) != 0 ? null : id;
        this.epgId = (mask & 2) != 0 ? null : epgId;
        this.title = (mask & 4) != 0 ? null : title;
        this.lang = (mask & 8) != 0 ? null : lang;
        this.start = (mask & 16) != 0 ? null : start;
        this.end = (mask & 32) != 0 ? null : end;
        this.description = (mask & 64) != 0 ? null : description;
        this.channelId = (mask & 128) != 0 ? null : channelId;
        this.startTimestamp = (mask & 256) != 0 ? null : startTimestamp;
        this.stopTimestamp = (mask & 512) != 0 ? null : stopTimestamp;
        this.stop = (mask & 1024) != 0 ? null : stop;
        this.externalEpg = (mask & 2048) == 0 && externalEpg;
        this.externalStartTimeStamp = (mask & 4096) != 0 ? 0 : externalStartTimeStamp;
        this.externalStopTimeStamp = (mask & 8192) != 0 ? 0 : externalStopTimeStamp;
        this.nowPlaying = (mask & 16384) != 0 ? null : nowPlaying;
        this.hasArchive = (mask & 32768) != 0 ? null : hasArchive;
    }

    public EpgListing() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEpgId() {
        return epgId;
    }

    public void setEpgId(String epgId) {
        this.epgId = epgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(String startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public String getStopTimestamp() {
        return stopTimestamp;
    }

    public void setStopTimestamp(String stopTimestamp) {
        this.stopTimestamp = stopTimestamp;
    }

    public String getStop() {
        return stop;
    }

    public void setStop(String stop) {
        this.stop = stop;
    }

    public boolean isExternalEpg() {
        return externalEpg;
    }

    public void setExternalEpg(boolean externalEpg) {
        this.externalEpg = externalEpg;
    }

    public long getExternalStartTimeStamp() {
        return externalStartTimeStamp;
    }

    public void setExternalStartTimeStamp(long externalStartTimeStamp) {
        this.externalStartTimeStamp = externalStartTimeStamp;
    }

    public long getExternalStopTimeStamp() {
        return externalStopTimeStamp;
    }

    public void setExternalStopTimeStamp(long externalStopTimeStamp) {
        this.externalStopTimeStamp = externalStopTimeStamp;
    }

    public Integer getNowPlaying() {
        return nowPlaying;
    }

    public void setNowPlaying(Integer nowPlaying) {
        this.nowPlaying = nowPlaying;
    }

    public Integer getHasArchive() {
        return hasArchive;
    }

    public void setHasArchive(Integer hasArchive) {
        this.hasArchive = hasArchive;
    }

    protected EpgListing(Parcel in) {
        id = in.readString();
        epgId = in.readString();
        title = in.readString();
        lang = in.readString();
        start = in.readString();
        end = in.readString();
        description = in.readString();
        channelId = in.readString();
        startTimestamp = in.readString();
        stopTimestamp = in.readString();
        stop = in.readString();
        externalEpg = in.readInt() != 0;
        externalStartTimeStamp = in.readLong();
        externalStopTimeStamp = in.readLong();
        nowPlaying = (Integer) in.readValue(EpgListing.class.getClassLoader());
        hasArchive = (Integer) in.readValue(EpgListing.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(epgId);
        dest.writeString(title);
        dest.writeString(lang);
        dest.writeString(start);
        dest.writeString(end);
        dest.writeString(description);
        dest.writeString(channelId);
        dest.writeString(startTimestamp);
        dest.writeString(stopTimestamp);
        dest.writeString(stop);
        dest.writeInt(externalEpg ? 1 : 0);
        dest.writeLong(externalStartTimeStamp);
        dest.writeLong(externalStopTimeStamp);
        dest.writeValue(nowPlaying);
        dest.writeValue(hasArchive);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EpgListing> CREATOR = new Creator<EpgListing>() {
        @Override
        public EpgListing createFromParcel(Parcel in) {
            return new EpgListing(in);
        }

        @Override
        public EpgListing[] newArray(int size) {
            return new EpgListing[size];
        }
    };
}
