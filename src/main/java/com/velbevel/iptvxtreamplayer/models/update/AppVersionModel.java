package com.velbevel.iptvxtreamplayer.models.update;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/** The publisher's app-version answer: latest version, the versions still allowed, and where to get the update. */
public class AppVersionModel implements Parcelable {

    @SerializedName("versionCode")
    public int versionCode;
    @SerializedName("versionName")
    public String versionName;
    @SerializedName("description")
    public String description;
    @SerializedName("storeUrl")
    public String storeUrl;
    @SerializedName("allowCheckAppVersion")
    public Boolean allowCheckAppVersion;
    @SerializedName("allowAppVersion")
    public ArrayList<Integer> allowAppVersion = new ArrayList<>();
    @SerializedName("appUpdateAvailable")
    public boolean appUpdateAvailable;
    @SerializedName("appVersionSupported")
    public boolean appVersionSupported = true;

    public AppVersionModel() {
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }

    public Boolean getAllowCheckAppVersion() {
        return allowCheckAppVersion;
    }

    public void setAllowCheckAppVersion(Boolean allowCheckAppVersion) {
        this.allowCheckAppVersion = allowCheckAppVersion;
    }

    public ArrayList<Integer> getAllowAppVersion() {
        return allowAppVersion;
    }

    public void setAllowAppVersion(ArrayList<Integer> allowAppVersion) {
        this.allowAppVersion = allowAppVersion;
    }

    public boolean getAppUpdateAvailable() {
        return appUpdateAvailable;
    }

    public void setAppUpdateAvailable(boolean appUpdateAvailable) {
        this.appUpdateAvailable = appUpdateAvailable;
    }

    public boolean getAppVersionSupported() {
        return appVersionSupported;
    }

    public void setAppVersionSupported(boolean appVersionSupported) {
        this.appVersionSupported = appVersionSupported;
    }

    protected AppVersionModel(Parcel in) {
        versionCode = in.readInt();
        versionName = in.readString();
        description = in.readString();
        storeUrl = in.readString();
        allowCheckAppVersion = (Boolean) in.readValue(AppVersionModel.class.getClassLoader());
        allowAppVersion = new ArrayList<>();
        in.readList(allowAppVersion, Integer.class.getClassLoader());
        appUpdateAvailable = in.readInt() != 0;
        appVersionSupported = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(versionCode);
        dest.writeString(versionName);
        dest.writeString(description);
        dest.writeString(storeUrl);
        dest.writeValue(allowCheckAppVersion);
        dest.writeList(allowAppVersion);
        dest.writeInt(appUpdateAvailable ? 1 : 0);
        dest.writeInt(appVersionSupported ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppVersionModel> CREATOR = new Creator<AppVersionModel>() {
        @Override
        public AppVersionModel createFromParcel(Parcel in) {
            return new AppVersionModel(in);
        }

        @Override
        public AppVersionModel[] newArray(int size) {
            return new AppVersionModel[size];
        }
    };
}
