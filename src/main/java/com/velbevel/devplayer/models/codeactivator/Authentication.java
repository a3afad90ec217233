package com.velbevel.devplayer.models.codeactivator;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Класс {@code Authentication} представляет собой модель для хранения данных аутентификации пользователя.
 * Он реализует интерфейс {@link Parcelable}, что позволяет передавать объекты данного класса между компонентами Android.
 */
@Keep
public final class Authentication implements Parcelable {

    /**
     * Логин пользователя.
     */
    @Nullable
    private String login;

    /**
     * Сообщение, связанное с аутентификацией.
     */
    @Nullable
    private String msg;

    /**
     * Gson reads and writes this field under the JSON key "pwd". The other fields have no
     * annotation, so their JSON keys are the field names, and renaming any of them changes the
     * wire format.
     */
    @Nullable
    @SerializedName("pwd")
    private String password;

    /**
     * Статус аутентификации.
     */
    @Nullable
    private String status;

    /**
     * URL, связанный с аутентификацией.
     */
    @Nullable
    private String url;

    /**
     * Имя пользователя.
     */
    @Nullable
    private String username;

    /**
     * Возвращает логин пользователя.
     *
     * @return Логин в виде строки, или null, если логин не установлен.
     */
    @Nullable
    public final String getLogin() {
        return this.login;
    }

    /**
     * Возвращает сообщение, связанное с аутентификацией.
     *
     * @return Сообщение в виде строки, или null, если сообщение отсутствует.
     */
    @Nullable
    public final String getMsg() {
        return this.msg;
    }

    /**
     * Возвращает пароль пользователя.
     *
     * @return Пароль в виде строки, или null, если пароль не установлен.
     */
    @Nullable
    public final String getPassword() {
        return this.password;
    }

    /**
     * Возвращает статус аутентификации.
     *
     * @return Статус в виде строки, или null, если статус не установлен.
     */
    @Nullable
    public final String getStatus() {
        return this.status;
    }

    /**
     * Возвращает URL, связанный с аутентификацией.
     *
     * @return URL в виде строки, или null, если URL не установлен.
     */
    @Nullable
    public final String getUrl() {
        return this.url;
    }

    /**
     * Возвращает имя пользователя.
     *
     * @return Имя пользователя в виде строки, или null, если имя не установлено.
     */
    @Nullable
    public final String getUsername() {
        return this.username;
    }

    /**
     * Устанавливает логин пользователя.
     *
     * @param login Логин пользователя.
     */
    public final void setLogin(@Nullable String login) {
        this.login = login;
    }

    /**
     * Устанавливает сообщение, связанное с аутентификацией.
     *
     * @param msg Сообщение.
     */
    public final void setMsg(@Nullable String msg) {
        this.msg = msg;
    }

    /**
     * Устанавливает пароль пользователя.
     *
     * @param password Пароль пользователя.
     */
    public final void setPassword(@Nullable String password) {
        this.password = password;
    }

    /**
     * Устанавливает статус аутентификации.
     *
     * @param status Статус аутентификации.
     */
    public final void setStatus(@Nullable String status) {
        this.status = status;
    }

    /**
     * Устанавливает URL, связанный с аутентификацией.
     *
     * @param url URL аутентификации.
     */
    public final void setUrl(@Nullable String url) {
        this.url = url;
    }

    /**
     * Устанавливает имя пользователя.
     *
     * @param username Имя пользователя.
     */
    public final void setUsername(@Nullable String username) {
        this.username = username;
    }

    /**
     * Переопределённый метод {@code describeContents}, который обычно возвращает
     * {@code 0}, указывая, что объект не содержит файловых дескрипторов.
     *
     * @return int Значение {@code 0}, указывающее, что объект не содержит файловых дескрипторов.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Переопределённый метод {@code writeToParcel}. Записывает в {@code Parcel}
     * маркер {@code 1}, а затем все поля объекта.
     *
     * @param out Объект {@code Parcel}, в который записываются данные.
     * @param flags Флаги, определяющие способы записи данных (не используются в данной реализации).
     */
    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The parcel carries one int followed by the six string fields for this object.
        // createFromParcel must consume them in the same order, or any data written after this
        // object in the same parcel is read from the wrong offset.
        out.writeInt(1);
        out.writeString(this.login);
        out.writeString(this.msg);
        out.writeString(this.password);
        out.writeString(this.status);
        out.writeString(this.url);
        out.writeString(this.username);
    }

    /**
     * Статическое поле {@code CREATOR}, которое предоставляет интерфейс для
     * создания объектов класса {@code Authentication} из {@code Parcel}.
     */
    @NotNull
    public static final Parcelable.Creator<Authentication> CREATOR = new Authentication.Creator();

    /**
     * Создаёт объекты {@link Authentication} из {@code Parcel}.
     */
    public static final class Creator implements Parcelable.Creator<Authentication> {

        @Override
        @NotNull
        public final Authentication createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The marker is read only to keep the parcel position aligned, and its value is not
            // checked. The fields follow in the order writeToParcel wrote them.
            parcel.readInt();
            Authentication authentication = new Authentication();
            authentication.setLogin(parcel.readString());
            authentication.setMsg(parcel.readString());
            authentication.setPassword(parcel.readString());
            authentication.setStatus(parcel.readString());
            authentication.setUrl(parcel.readString());
            authentication.setUsername(parcel.readString());
            return authentication;
        }

        @Override
        @NotNull
        public final Authentication[] newArray(int size) {
            // The array has the requested length and every slot is null.
            return new Authentication[size];
        }
    }
}
