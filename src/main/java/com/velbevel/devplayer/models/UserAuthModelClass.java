package com.velbevel.devplayer.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import dc.AppUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import wf.DefaultArgsMarker;

/**
 * Класс, представляющий собой модель данных для аутентификации пользователя.
 * Этот класс используется для хранения информации о пользователе и сервере в приложении.
 */
@Keep
public final class UserAuthModelClass implements Parcelable {

    /**
     * Поле, содержащее информацию о пользователе.
     */
    @Nullable
    @SerializedName("user_info")
    @Expose
    private UserInfo userInfo;

    /**
     * Поле, содержащее информацию о сервере.
     */
    @Nullable
    @SerializedName("server_info")
    @Expose
    private ServerInfo serverInfo;

    /**
     * Получает информацию о сервере.
     *
     * @return Объект {@link ServerInfo}, представляющий информацию о сервере.
     */
    @Nullable
    public final ServerInfo getServerInfo() {
        return this.serverInfo;
    }

    /**
     * Получает информацию о пользователе.
     *
     * @return Объект {@link UserInfo}, представляющий информацию о пользователе.
     */
    @Nullable
    public final UserInfo getUserInfo() {
        return this.userInfo;
    }

    /**
     * Устанавливает информацию о сервере.
     *
     * @param serverInfo Объект {@link ServerInfo}, представляющий информацию о сервере.
     */
    public final void setServerInfo(@Nullable ServerInfo serverInfo) {
        this.serverInfo = serverInfo;
    }

    /**
     * Устанавливает информацию о пользователе.
     *
     * @param userInfo Объект {@link UserInfo}, представляющий информацию о пользователе.
     */
    public final void setUserInfo(@Nullable UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Конструктор, который инициализирует объект с указанной информацией о пользователе и сервере.
     *
     * @param userInfo  Информация о пользователе, может быть {@code null}.
     * @param serverInfo Информация о сервере, может быть {@code null}.
     */
    public UserAuthModelClass(@Nullable UserInfo userInfo, @Nullable ServerInfo serverInfo) {
        this.userInfo = userInfo;
        this.serverInfo = serverInfo;
    }

    /**
     * Метод для реализации интерфейса {@link Parcelable}.
     *
     * @return Возвращает {@code 0}, так как не используются специальные флаги.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Метод для записи объекта в {@link Parcel}.
     *
     * @param out   Объект {@link Parcel}, в который записываются данные.
     * @param flags Флаги записи, передаются во вложенные объекты.
     */
    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        // Each nested object is preceded by a presence flag, 0 for null and 1 for present, and
        // userInfo is always written before serverInfo. createFromParcel reads in exactly this
        // order, so the two must change together.
        AppUtils.checkNotNullParameter(out, "out");
        UserInfo userInfo = this.userInfo;
        if (userInfo == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            userInfo.writeToParcel(out, flags);
        }

        ServerInfo serverInfo = this.serverInfo;
        if (serverInfo == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            serverInfo.writeToParcel(out, flags);
        }

    }

    /**
     * Статическое поле, которое реализует интерфейс {@link Parcelable.Creator}
     * для создания объектов {@link UserAuthModelClass} из {@link Parcel}.
     */
    @NotNull
    public static final Parcelable.Creator<UserAuthModelClass> CREATOR = new UserAuthModelClass.Creator();

    /**
     * Создаёт объекты {@link UserAuthModelClass} из {@link Parcel}.
     */
    public static final class Creator implements Parcelable.Creator<UserAuthModelClass> {

        @Override
        @NotNull
        public final UserAuthModelClass createFromParcel(@NotNull Parcel parcel) {
            AppUtils.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the userInfo flag and object are read
            // before the serverInfo ones. This matches the order used in writeToParcel.
            return new UserAuthModelClass(parcel.readInt() == 0 ? null : UserInfo.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : ServerInfo.CREATOR.createFromParcel(parcel));
        }

        @Override
        @NotNull
        public final UserAuthModelClass[] newArray(int size) {
            // The array has the requested length and every slot is null.
            return new UserAuthModelClass[size];
        }
    }

    /**
     * Конструктор по умолчанию, который инициализирует объект
     * {@link UserAuthModelClass} с аргументами по умолчанию.
     */
    public UserAuthModelClass() {
        // Mask 3 sets bits 1 and 2, so both fields start as null.
        this((UserInfo) null, (ServerInfo) null, 3, (DefaultArgsMarker) null);
    }

    /**
     * Конструктор с аргументами по умолчанию: установленный бит маски
     * заменяет соответствующий аргумент на {@code null}.
     */
    public UserAuthModelClass(UserInfo userInfo, ServerInfo serverInfo, int defaultsMask, DefaultArgsMarker marker) {
        // Bit 1 drops userInfo and bit 2 drops serverInfo. For example, mask 2 keeps the given
        // userInfo and sets serverInfo to null. The marker argument is ignored.
        this((defaultsMask & 1) != 0 ? null : userInfo, (defaultsMask & 2) != 0 ? null : serverInfo);
    }
}
