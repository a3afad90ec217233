package com.velbevel.devplayer.players.exo;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageButton;

import com.velbevel.iptvxtreamplayer.players.viewmodels.PlayerViewModel;

import app.util3.app.CoreUtils;
import com.bumptech.glide.c_2;

import app.text.StringUtils;
import kotlin.text.StringsKt;

import h7.ControlsVisibilityHandler;
import app.player2.PlayerControls;
import com.velbevel.iptvxtreamplayer.players.exo.BasePlayerActivity;

import java.util.ArrayList;

import android.util.Log;

import t0.LambdaAdapter;

import app.ui.LiveDataObserver;

/**
 * Класс {@link ExternalFilesExoIJKPlayerActivity} представляет собой активность
 * для воспроизведения внешних медиафайлов. Он унаследован от {@link ControlsVisibilityHandler}
 * и предоставляет функциональность управления элементами интерфейса плеера
 * (показ и скрытие), а также обеспечивает поддержку различных типов медиа.
 */
public final class ExternalFilesExoIJKPlayerActivity extends ControlsVisibilityHandler {

    /**
     * Поле {@code playbackType} используется для хранения типа воспроизведения.
     * Оно указывает на формат медиафайла, который будет воспроизводиться.
     * <p>
     * Возможные значения:
     * - "type_video": указывает, что будет воспроизводиться видео.
     * - "type_audio": указывает, что будет воспроизводиться аудио.
     * - "live": указывает, что будет осуществляться прямое воспроизведение в реальном времени.
     */
    public String playbackType = "type_video";

    /**
     * Инициализирует активность, устанавливает привязку к интерфейсу,
     * управляет типами воспроизведения и обрабатывает входящие намерения.
     *
     * @param savedInstanceState Состояние экземпляра активности, которое используется
     *                           для восстановления состояния при пересоздании.
     *                           Если состояние отсутствует, параметр имеет значение {@code null}.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The tablet binding is used on every device here, with no phone layout branch.
        this.setContentView(getTabletBinding().root);

        Log.d("ExternalFilesPlayer", this.playbackType);

        PlayerViewModel viewModel = getPlayerViewModel();
        viewModel.qualityOptions.observe(this, new LiveDataObserver(18, new LambdaAdapter(8, this)));

        String action = getIntent().getAction();
        String type = getIntent().getType();

        // A null MIME type skips all setup, including initPlayer, and only shows the invalid-file
        // message.
        if (type != null) {
            // Типы audio/* и audio/mp3 воспроизводятся как аудио, все остальные — как видео
            switch (type) {
                // String switch labels match exactly and are case-sensitive. For example,
                // "audio/mpeg" or "AUDIO/MP3" falls to the default branch and plays as video.
                case "audio/*":
                case "audio/mp3":
                    this.playbackType = "type_audio";
                    break;
                default:
                    this.playbackType = "type_video";
                    break;
            }
            // The static field is kept in step with the instance field. The VIEW branch below may
            // switch both to "live" after initPlayer has already run.
            ControlsVisibilityHandler.currentPlaybackType = this.playbackType;

            this.initPlayer();

            // Скрываем кнопки предыдущего/следующего и показываем кнопки перемотки
            PlayerControls playbackState = getPlayerViewModel().playbackState;
            // These are the default control states for any input. The SEND branch may hide the
            // seek buttons again below.
            if (playbackState != null) {
                ImageButton prevButton = playbackState.backButton;
                if (prevButton != null) {
                    c_2.L(prevButton, true);
                }
                ImageButton nextButton = playbackState.nextButton;
                if (nextButton != null) {
                    c_2.L(nextButton, true);
                }
                ImageButton rewindButton = playbackState.rewindButton;
                if (rewindButton != null) {
                    c_2.o0(rewindButton, true);
                }
                ImageButton forwardButton = playbackState.forwardButton;
                if (forwardButton != null) {
                    c_2.o0(forwardButton, true);
                }
            }

            // Обработка действий в зависимости от полученного намерения
            if (action != null) {
                switch (action) {
                    case "android.intent.action.SEND":
                        if (CoreUtils.areEqual(this.playbackType, "type_audio") || CoreUtils.areEqual(this.playbackType, "type_video")) {
                            Uri uri = getIntent().getParcelableExtra("android.intent.extra.STREAM");

                            if (uri != null) {
                                try {
                                    // The flag is cleared before a new source is opened.
                                    playbackStarted = false; // Сброс состояния воспроизведения

                                    // Определение ориентации в зависимости от размеров видео
                                    if (CoreUtils.areEqual(this.playbackType, "type_video")) {
                                        // This MediaPlayer is only used to read the video size.
                                        // prepare() is synchronous and throws if the source cannot
                                        // be opened, which jumps to the catch so playUri is never
                                        // reached.
                                        MediaPlayer mp = new MediaPlayer();
                                        int videoWidth;
                                        int videoHeight;
                                        try {
                                            mp.setDataSource(this, uri);
                                            mp.prepare();

                                            videoWidth = mp.getVideoWidth();
                                            videoHeight = mp.getVideoHeight();
                                        } finally {
                                            mp.release();
                                        }

                                        // Only a strictly taller frame counts as portrait. A
                                        // square 1080x1080 video gets sensor landscape.
                                        if (videoHeight > videoWidth) {
                                            // Вертикальное видео: скрываем кнопки перемотки
                                            PlayerControls rewindState = getPlayerViewModel().playbackState;
                                            if (rewindState != null && rewindState.rewindButton != null) {
                                                c_2.L(rewindState.rewindButton, true);
                                            }
                                            PlayerControls forwardState = getPlayerViewModel().playbackState;
                                            if (forwardState != null && forwardState.forwardButton != null) {
                                                c_2.L(forwardState.forwardButton, true);
                                            }
                                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                        } else {
                                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                                        }

                                    } else {
                                        // Настройка для аудио (скрываем кнопки перемотки)
                                        PlayerControls rewindState = getPlayerViewModel().playbackState;
                                        if (rewindState != null && rewindState.rewindButton != null) {
                                            c_2.L(rewindState.rewindButton, true);
                                        }
                                        PlayerControls forwardState = getPlayerViewModel().playbackState;
                                        if (forwardState != null && forwardState.forwardButton != null) {
                                            c_2.L(forwardState.forwardButton, true);
                                        }
                                    }

                                    String type1 = "";
                                    // Here the source is carried by the Uri, and the path argument
                                    // is empty.
                                    playUri(type1, 2, uri);

                                } catch (Exception e) {
                                    // Any failure, including from prepare(), is logged and the
                                    // invalid-file message is shown.
                                    e.printStackTrace();
                                    this.showInvalidFile();
                                }
                            } else {
                                this.showInvalidFile();
                            }

                        } else {
                            this.showInvalidFile();
                        }
                        break;

                    case "android.intent.action.VIEW":
                        String dataString = getIntent().getDataString();
                        // A missing or empty data string cannot be played or titled.
                        if (dataString == null || dataString.length() == 0) {
                            this.showInvalidFile();
                        } else {
                            // Only these three endings switch to live mode. Any other URL keeps
                            // the audio or video type chosen from the MIME type above.
                            if (StringsKt.endsWith(dataString, ".ts", false) ||
                                    StringsKt.endsWith(dataString, ".m3u8", false) ||
                                    StringsKt.endsWith(dataString, ".mdp", false)) {
                                this.playbackType = "live";
                                ControlsVisibilityHandler.currentPlaybackType = this.playbackType;

                                PlayerControls liveState = getPlayerViewModel().playbackState;
                                if (liveState != null) {
                                    BasePlayerActivity.streamType = "live";
                                }
                            }

                            // Заголовок — имя файла из последнего сегмента пути без расширения
                            String subStr = dataString.substring(StringUtils.lastIndexOf(dataString, "/", 6) + 1);

                            if (StringUtils.contains(subStr, ".", false)) {
                                subStr = subStr.substring(0, StringUtils.lastIndexOf(subStr, ".", 6));
                            }

                            this.setPlayerTitle(StringsKt.removeSuffix(subStr, ".*"));

                            this.playUrl(dataString);
                        }
                        break;

                    case "android.intent.action.SEND_MULTIPLE":
                        // Only the first Uri is played and the rest are ignored. A missing or
                        // empty list shows the invalid-file message.
                        ArrayList<Uri> uris = getIntent().getParcelableArrayListExtra("android.intent.extra.STREAM");

                        if (uris != null && !uris.isEmpty()) {
                            playUri("", 2, uris.get(0));
                        } else {
                            showInvalidFile();
                        }
                        break;

                    // Actions other than SEND, VIEW and SEND_MULTIPLE are rejected.
                    default:
                        this.showInvalidFile();
                        break;
                }
            } else {
                this.showInvalidFile();
            }

        } else {
            this.showInvalidFile();
        }
    }

    /**
     * Не используется для внешних файлов.
     *
     * @param i Значение, передаваемое базовым классом.
     */
    @Override
    public final void onOrientationChanged(int i) {
    }

    /**
     * Не используется для внешних файлов.
     */
    @Override
    public final void onPauseClicked() {
    }

    /**
     * Не используется для внешних файлов.
     */
    @Override
    public final void onPlayClicked() {
    }

    /**
     * Не используется для внешних файлов.
     */
    @Override
    public final void onUnlockClicked() {
    }

    /**
     * Переход к предыдущему элементу не поддерживается для внешних файлов.
     */
    @Override
    public final void onPreviousClicked() {
    }

    /**
     * Переход к следующему элементу не поддерживается для внешних файлов.
     */
    @Override
    public final void onNextClicked() {
    }

    /**
     * Останавливает плеер и закрывает активность.
     *
     * @param position Позиция воспроизведения.
     * @param player   Флаг, передаваемый базовым классом.
     */
    @Override
    public final void onSeekTo(long position, boolean player) {
        // Any seek callback ends playback and closes the screen.
        this.stopPlayer();
        this.finish();
    }

}
