package com.velbevel.iptvxtreamplayer.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/** One programme row of the imported XMLTV guide (table epg); start and stop keep the XMLTV time text. */
public class EPGModel implements Parcelable {

    @SerializedName("title")
    public String title;
    @SerializedName("start")
    public String start;
    @SerializedName("stop")
    public String stop;
    @SerializedName("desc")
    public String desc;
    @SerializedName("channel")
    public String channel;
    public long startTimeStamp;
    public long endTimeStamp;

    public EPGModel() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getStop() {
        return stop;
    }

    public void setStop(String stop) {
        this.stop = stop;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public long getStartTimeStamp() {
        return startTimeStamp;
    }

    public void setStartTimeStamp(long startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    protected EPGModel(Parcel in) {
        title = in.readString();
        start = in.readString();
        stop = in.readString();
        desc = in.readString();
        channel = in.readString();
        startTimeStamp = in.readLong();
        endTimeStamp = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(start);
        dest.writeString(stop);
        dest.writeString(desc);
        dest.writeString(channel);
        dest.writeLong(startTimeStamp);
        dest.writeLong(endTimeStamp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EPGModel> CREATOR = new Creator<EPGModel>() {
        @Override
        public EPGModel createFromParcel(Parcel in) {
            return new EPGModel(in);
        }

        @Override
        public EPGModel[] newArray(int size) {
            return new EPGModel[size];
        }
    };
}
