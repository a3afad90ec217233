package com.velbevel.iptvxtreamplayer.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Server details as received in JSON. Ports are kept as strings, and the id comes from the key
 * "Id" with a capital I.
 */
public final class ServerInfo implements Parcelable {

    /**
     * Creator instance for creating {@link ServerInfo} objects from {@link Parcel}.
     */
    @NotNull
    public static final ParcelCreator CREATOR = new ParcelCreator();

    /**
     * The URL of the server.
     */
    @SerializedName("url")
    @Nullable
    public String url;

    /**
     * The ID associated with the server information.
     */
    @SerializedName("Id")
    @NotNull
    public String serverId;

    /**
     * The port used for communication with the server.
     */
    @SerializedName("port")
    @Nullable
    public String port;

    /**
     * The HTTPS port of the server.
     */
    @SerializedName("https_port")
    @Nullable
    public String httpsPort;

    /**
     * The protocol used for communication with the server.
     */
    @SerializedName("server_protocol")
    @Nullable
    public String serverProtocol;

    /**
     * The RTMP port of the server.
     */
    @SerializedName("rtmp_port")
    @Nullable
    public String rtmpPort;

    /**
     * The timezone information associated with the server.
     */
    @SerializedName("timezone")
    @Nullable
    public String timezone;

    /**
     * The timestamp representing the current time.
     */
    @SerializedName("timestamp_now")
    @Nullable
    public Integer timestampNow;

    /**
     * The current time as sent by the server.
     */
    @SerializedName("time_now")
    @Nullable
    public String timeNow;

    /**
     * A process-related boolean value.
     */
    @SerializedName("process")
    @Nullable
    public Boolean process;

    /**
     * Starts serverId as "", so an instance built here is non-null before any field is filled.
     */
    public ServerInfo() {
        serverId = "";
    }

    public ServerInfo(@NotNull Parcel parcel) {
        serverId = "";
        url = parcel.readString();
        // A null id in the parcel becomes "", keeping serverId non-null.
        String id = parcel.readString();
        serverId = id != null ? id : "";
        port = parcel.readString();
        httpsPort = parcel.readString();
        serverProtocol = parcel.readString();
        rtmpPort = parcel.readString();
        timezone = parcel.readString();
        // timestampNow and process are written with writeValue so null round-trips. A value of any
        // other type also reads back as null.
        Object timestamp = parcel.readValue(int.class.getClassLoader());
        timestampNow = timestamp instanceof Integer ? (Integer) timestamp : null;
        timeNow = parcel.readString();
        Object processValue = parcel.readValue(boolean.class.getClassLoader());
        process = processValue instanceof Boolean ? (Boolean) processValue : null;
    }

    /**
     * Order must match the Parcel constructor: url, serverId, port, httpsPort, serverProtocol,
     * rtmpPort, timezone, timestampNow, timeNow, process.
     */
    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        parcel.writeString(url);
        parcel.writeString(serverId);
        parcel.writeString(port);
        parcel.writeString(httpsPort);
        parcel.writeString(serverProtocol);
        parcel.writeString(rtmpPort);
        parcel.writeString(timezone);
        parcel.writeValue(timestampNow);
        parcel.writeString(timeNow);
        parcel.writeValue(process);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class ParcelCreator implements Parcelable.Creator<ServerInfo> {
        @Override
        public ServerInfo createFromParcel(Parcel parcel) {
            return new ServerInfo(parcel);
        }

        @Override
        public ServerInfo[] newArray(int size) {
            return new ServerInfo[size];
        }
    }
}
