package com.velbevel.iptvxtreamplayer.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

/**
 * Data model representing an external player application:
 * its type, name, package name and activity name.
 */
public final class ExternalPlayerModelClass implements Parcelable {
    /**
     * CREATOR instance to create instances of {@link ExternalPlayerModelClass} from Parcels.
     */
    @NotNull
    public static final ParcelCreator CREATOR = new ParcelCreator();

    /**
     * The type of external player.
     */
    public int playerType;

    /**
     * The name of the external player application.
     */
    @NotNull
    public String appName = "";

    /**
     * The package name of the external player application.
     */
    @NotNull
    public String packageName = "";

    /**
     * The activity name used to launch the external player.
     */
    @NotNull
    public String activityName = "";

    public ExternalPlayerModelClass() {
    }

    public ExternalPlayerModelClass(@NotNull String appName, @NotNull String packageName) {
        this.appName = appName;
        this.packageName = packageName;
    }

    @NotNull
    public String getAppName() {
        return appName;
    }

    @NotNull
    public String getPackageName() {
        return packageName;
    }

    /**
     * appName is the only field with a setter; the other fields are public and assigned directly.
     */
    public final void setAppName(@NotNull String appname) {
        appName = appname;
    }

    /**
     * Writes the object data to a {@link Parcel}.
     *
     * @param parcel The {@link Parcel} to write the data to.
     * @param flags Additional flags about how the object should be written.
     */
    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        // Order must match createFromParcel: playerType, appName, packageName, activityName.
        parcel.writeInt(playerType);
        parcel.writeString(appName);
        parcel.writeString(packageName);
        parcel.writeString(activityName);
    }

    /**
     * Describes the kinds of special objects contained in this Parcelable.
     *
     * @return An integer bitmask of flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final class ParcelCreator implements Parcelable.Creator<ExternalPlayerModelClass> {
        /**
         * Creates an instance of {@link ExternalPlayerModelClass} from the given {@link Parcel}.
         *
         * @param parcel The {@link Parcel} containing the data to reconstruct the object.
         * @return A new {@link ExternalPlayerModelClass} instance.
         */
        @Override
        public ExternalPlayerModelClass createFromParcel(Parcel parcel) {
            // playerType is a primitive int, 0 unless set. The three name fields are non-null and
            // start as "".
            ExternalPlayerModelClass model = new ExternalPlayerModelClass();
            model.playerType = parcel.readInt();
            String appName = parcel.readString();
            // A null read back becomes "", so all three name fields stay non-null after
            // unparcelling.
            model.appName = appName == null ? "" : appName;
            String packageName = parcel.readString();
            model.packageName = packageName == null ? "" : packageName;
            String activityName = parcel.readString();
            model.activityName = activityName != null ? activityName : "";
            return model;
        }

        /**
         * Creates an array of {@link ExternalPlayerModelClass} instances.
         *
         * @param size The size of the array.
         * @return An array of {@link ExternalPlayerModelClass} instances with the specified size.
         */
        @Override
        public ExternalPlayerModelClass[] newArray(int size) {
            return new ExternalPlayerModelClass[size];
        }
    }
}
