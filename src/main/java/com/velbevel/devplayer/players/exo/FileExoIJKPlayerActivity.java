package com.velbevel.devplayer.players.exo;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageButton;

import androidx.lifecycle.ViewModelLazy;

import com.bumptech.glide.d_2;
import com.velbevel.ndplayer.models.FileModel;
import com.velbevel.ndplayer.viewmodels.PlayerViewModel;
import com.google.android.play.core.appupdate.b_2;

import common.UnitValue;

import dc.AppUtils;
import dc.ViewExtensionsKt;

import dg.MessageHandler;

import h7.BasePlayerActivity;
import h7.ControlsVisibilityHandler;
import h7.PlaybackState;
import h7.ResumeCallback;

import hh.Prefs;

import java.util.ArrayList;
import java.util.Iterator;

import l7.ControlsBinding;

import m8.PlayerControlListener;

import og.DebugLog;

import s8.PlayerCoroutine;

import t0.LambdaAdapter;

import w6.ControlsHolder;

import wf.KClassFactory;

import x6.ActivityLambda;
import x6.LiveDataObserver;
import x6.ViewModelFactoryLambda;

import yc.AppPrefs;

/**
 * Класс {@code FileExoIJKPlayerActivity} является реализацией класса {@code BasePlayerActivity},
 * который управляет плеером для воспроизведения медиафайлов. Он содержит логику
 * для воспроизведения видео и аудио, управления плейлистом, а также взаимодействия с
 * {@link PlayerViewModel} для обновления состояния воспроизведения.
 */
public final class FileExoIJKPlayerActivity extends BasePlayerActivity {

    /**
     * Переменная {@code currentModel} хранит текущий объект {@link FileModel},
     * представляющий медиафайл, который в данный момент воспроизводится плеером.
     * Значение {@code null} указывает на отсутствие активного медиафайла.
     * <p>
     * Тип: FileModel
     * Начальное значение: null
     */
    public static FileModel currentModel = null;

    /**
     * Переменная {@code currentType} представляет текущий тип медиафайла,
     * который воспроизводится плеером. Она инициализируется значением
     * {@code "type_video"}, что указывает на тип медиафайла как видео.
     * <p>
     * Тип: String
     * Начальное значение: "type_video"
     */
    public static String currentType = "type_video";

    /**
     * Переменная {@code playlist} представляет собой список, содержащий объекты {@link FileModel},
     * которые представляют медиафайлы, доступные для воспроизведения в плеере.
     * <p>
     * Тип: ArrayList
     * Ожидаемый тип элементов: FileModel
     */
    public static ArrayList playlist = new ArrayList();


    /**
     * Переменная {@code currentIndex} представляет текущий индекс медиафайла
     * в списке {@code playlist}. Она используется для отслеживания позиции
     * текущего воспроизводимого медиафайла, когда активность переходит к
     * следующему элементу или возвращается к предыдущему.
     * <p>
     * Тип: int
     * Начальное значение: 0 (первый элемент в списке)
     */
    public static int currentIndex;

    /**
     * Переменная {@code playerViewModel} представляет собой ленивое
     * получение {@link PlayerViewModel}, который предоставляет доступ к данным
     * и функциональности для управления воспроизведением видео и аудио файлов.
     * <p>
     * Экземпляр создаётся {@link ViewModelLazy} при первом обращении.
     * <p>
     * Тип: ViewModelLazy<PlayerViewModel>
     */
    public final ViewModelLazy playerViewModel;

    /**
     * Конструктор по умолчанию для класса, который инициализирует
     * ленивое получение {@link PlayerViewModel}.
     * <p>
     * Параметры {@link ViewModelLazy}:
     * - viewModelClass: {@code PlayerViewModel}.
     * - storeProducer: {@code ViewModelFactoryLambda(this, 3)}.
     * - factoryProducer: {@code ViewModelFactoryLambda(this, 2)}.
     * - extrasProducer: {@code ActivityLambda(this, 16)}.
     */
    public FileExoIJKPlayerActivity() {
        // The view model is not created here. ViewModelLazy builds it on the first getValue()
        // call.
        super(0);
        ViewModelFactoryLambda factoryProducer = new ViewModelFactoryLambda(this, 2);

        final ViewModelLazy playerViewModel$delegate =
                new ViewModelLazy(KClassFactory.create(PlayerViewModel.class),
                        new ViewModelFactoryLambda(this, 3),
                        factoryProducer,
                        new ActivityLambda(this, 16));
        this.playerViewModel = playerViewModel$delegate;
    }

    /**
     * Метод запускает воспроизведение текущего медиафайла.
     * <p>
     * Если текущий объект {@code currentModel} не равен null,
     * метод выполняет следующие действия:
     * 1. Сбрасывает скорость воспроизведения до 1.0, если
     *    флаг {@code keepSpeed} не установлен.
     * 2. Получает идентификатор медиафайла и сохраняет его в настройках.
     * 3. Извлекает имя папки, где находится медиафайл, и сохраняет это значение.
     * 4. Инициирует воспроизведение файла по указанному пути.
     */
    public final void startPlayback() {
        // With no current model this method does nothing, and no preferences are written.
        FileModel model = currentModel;
        if (model != null) {
            // Unless keepSpeed is set, every new item starts at normal speed 1.0.
            if (!keepSpeed) {
                getPlayerViewModel().playbackSpeed = 1.0F;
            }

            String idToSave = model.getId();

            // Сохраняем id последнего воспроизведённого файла
            SharedPreferences.Editor editor1 = AppPrefs.editor;
            if (editor1 != null) {
                editor1.putString("lastplayvideoid", idToSave);
            }
            if (editor1 != null) {
                editor1.apply();
            }

            String tmpFolderName = model.getFolderName();

            // Сохраняем папку последнего воспроизведённого файла
            SharedPreferences.Editor editor = AppPrefs.editor;
            if (editor != null) {
                editor.putString("lastplayvideofolder", tmpFolderName);
            }
            if (editor != null) {
                editor.apply();
            }
            // Here the source is the file path, and the Uri argument is null.
            playUri(model.getPath(), 1, null);
        }

    }

    /**
     * Воспроизводит текущий медиафайл, управляя логикой воспроизведения
     * в зависимости от состояния плеера и типа медиа.
     * <p>
     * Метод выполняет следующие действия:
     * 1. Устанавливает {@code playbackStarted} в значение false, чтобы
     *    указать, что воспроизведение еще не начато.
     * 2. Проверяет, не пуст ли плейлист {@code playlist}.
     * 3. Устанавливает текущую модель медиафайла на основе текущего индекса
     *    и обновляет заголовок плеера на имя воспроизводимого медиа.
     * 4. Для видео вне режима "картинка в картинке" проверяет, есть ли сохранённая
     *    точка продолжения; если есть, ставит плеер на паузу и показывает запрос,
     *    иначе начинает воспроизведение.
     * 5. В случае ошибки логирует её и начинает воспроизведение.
     */
    public final void playCurrentItem() {
        try {
            // The flag is cleared before the next item is chosen, even when the playlist turns out
            // to be empty.
            playbackStarted = false;

            // An empty playlist leaves everything unchanged and starts nothing.
            if (!playlist.isEmpty()) {
                // currentIndex must lie in 0..size-1. An out-of-range index throws, and the catch
                // then starts whatever currentModel held before.
                currentModel = (FileModel) playlist.get(currentIndex);
                // This name is used as the title of the resume prompt.
                String title = ((FileModel) playlist.get(currentIndex)).getName();
                FileModel current = currentModel;
                String currentName = current != null ? current.getName() : null;
                this.setPlayerTitle(currentName != null ? currentName : "");
                if (AppUtils.areEqual(currentType, "type_video")) {

                    // isInPictureInPictureMode() exists only from API 24. In picture-in-picture
                    // mode, playback starts without the resume prompt.
                    if (Build.VERSION.SDK_INT >= 24 && this.isInPictureInPictureMode()) {
                        startPlayback();
                    } else {
                        PlayerViewModel viewModel = (PlayerViewModel) playerViewModel.getValue();
                        FileModel model = currentModel;

                        String path = model != null ? model.getId() : null;
                        // A missing id is looked up as the empty string.
                        if (path == null) {
                            path = "";
                        }

                        ControlsBinding repo = viewModel.repository;
                        PlayerControlListener ob = (PlayerControlListener) repo.listener;

                        // When a saved resume point exists, the player is paused and playback is
                        // left to the confirmation callback instead of starting here.
                        if (ob.hasResumePoint(path)) {
                            this.pausePlayer();

                            AppUtils.showConfirmation(this, title, new ResumeCallback(this, 0));
                        } else {
                            startPlayback();
                        }
                    }
                } else {
                    startPlayback();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure above still falls through to playback of the current model.
            startPlayback();
        }
    }

    /**
     * Не используется в этой активности.
     */
    @Override
    public final void onPauseClicked() {
    }

    /**
     * Не используется в этой активности.
     */
    @Override
    public final void onPlayClicked() {
    }

    /**
     * Метод запускает следующий медиафайл в плейлисте и
     * воспроизводит его.
     * <p>
     * Если текущий индекс медиафайла равен последнему индексу в плейлисте,
     * текущий индекс устанавливается в 0. В противном случае текущий индекс
     * увеличивается на 1. После этого метод вызывает {@code playCurrentItem()}.
     */
    @Override
    public final void onNextClicked() {
        // The index wraps from the last item back to the first. For example, with 5 items, index 4
        // becomes 0.
        if (currentIndex == FileExoIJKPlayerActivity.playlist.size() - 1) {
            currentIndex = 0;
        } else {
            ++currentIndex;
        }

        this.playCurrentItem();
    }

    /**
     * Метод запускает предыдущий медиафайл в плейлисте и
     * воспроизводит его.
     * <p>
     * Если текущий медиафайл первый в плейлисте, выбирается последний.
     * В противном случае текущий индекс уменьшается на 1. После этого метод
     * вызывает {@code playCurrentItem()}.
     */
    @Override
    public final void onPreviousClicked() {
        // The index wraps from the first item to the last. For example, with 5 items, index 0
        // becomes 4.
        if (currentIndex == 0) {
            currentIndex = FileExoIJKPlayerActivity.playlist.size() - 1;
        } else {
            --currentIndex;
        }

        this.playCurrentItem();
    }


    /**
     * Метод обрабатывает нажатие кнопки "Назад" на устройстве:
     * вызывает стандартную обработку и затем {@code releasePlayer()}.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The player is released after the default back handling, on every back press, including
        // the one from onCreate when no model is passed.
        this.releasePlayer();
    }

    /**
     * Метод обрабатывает изменения конфигурации приложения, такие как
     * переключение между портретной и ландшафтной ориентацией.
     * <p>
     * При вызове метода выполняются следующие действия:
     * 1. Вызывается родительская версия метода {@code onConfigurationChanged()}.
     * 2. Если устройство не планшет, отключается кнопка субтитров.
     * 3. В портретной ориентации скрываются кнопки перемотки и дополнительные кнопки.
     * 4. В ландшафтной ориентации показываются кнопки перемотки, а остальные
     *    дополнительные кнопки скрываются.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        AppUtils.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);

        int orientation = newConfig.orientation;
        // On phones the subtitle button is turned off on every configuration change, whatever the
        // orientation.
        if (!ControlsVisibilityHandler.isTablet()) {
            this.getPhoneBinding().controls.setShowSubtitleButton(false);
        }

        // Обработка в зависимости от новой ориентации экрана
        switch (orientation) {
            // 1 is Configuration.ORIENTATION_PORTRAIT and 2 is ORIENTATION_LANDSCAPE. Any other
            // value leaves the controls unchanged.
            case 1:
                if (ControlsVisibilityHandler.isTablet()) {
                    ControlsHolder holder = this.getTabletBinding().controlsHolder;
                    ViewExtensionsKt.hide(holder.rewindView, true);
                    ViewExtensionsKt.hide(holder.forwardView, true);
                    // On tablets these two views stay hidden in both orientations.
                    ViewExtensionsKt.hide(holder.prevView, true);
                    ViewExtensionsKt.hide(holder.nextView, true);
                } else {
                    PlaybackState playerState = this.getPlayerViewModel().playbackState;
                    if (playerState != null) {
                        ImageButton rewindButton = playerState.rewindButton;
                        if (rewindButton != null) {
                            ViewExtensionsKt.hide(rewindButton, true);
                        }
                        ImageButton forwardButton = playerState.forwardButton;
                        if (forwardButton != null) {
                            ViewExtensionsKt.hide(forwardButton, true);
                        }
                        ImageButton audioButton = playerState.audioButton;
                        if (audioButton != null) {
                            ViewExtensionsKt.hide(audioButton, true);
                        }
                        ImageButton subtitleButton = playerState.subtitleButton;
                        if (subtitleButton != null) {
                            ViewExtensionsKt.hide(subtitleButton, true);
                        }
                    }
                }
                break;

            case 2:
                if (ControlsVisibilityHandler.isTablet()) {
                    ControlsHolder holder = this.getTabletBinding().controlsHolder;
                    ViewExtensionsKt.show(holder.rewindView, true);
                    ViewExtensionsKt.show(holder.forwardView, true);
                    ViewExtensionsKt.hide(holder.prevView, true);
                    ViewExtensionsKt.hide(holder.nextView, true);
                } else {
                    PlaybackState playerState = this.getPlayerViewModel().playbackState;
                    if (playerState != null) {
                        ImageButton rewindButton = playerState.rewindButton;
                        if (rewindButton != null) {
                            ViewExtensionsKt.show(rewindButton, true);
                        }
                        ImageButton forwardButton = playerState.forwardButton;
                        if (forwardButton != null) {
                            ViewExtensionsKt.show(forwardButton, true);
                        }
                        ImageButton audioButton = playerState.audioButton;
                        if (audioButton != null) {
                            // In landscape the seek buttons return, but the audio and subtitle
                            // buttons stay hidden on phones.
                            ViewExtensionsKt.hide(audioButton, true);
                        }
                        ImageButton subtitleButton = playerState.subtitleButton;
                        if (subtitleButton != null) {
                            ViewExtensionsKt.hide(subtitleButton, true);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Не используется в этой активности.
     *
     * @param i Значение, передаваемое базовым классом.
     */
    @Override
    public final void onOrientationChanged(int i) {
    }

    /**
     * Не используется в этой активности.
     */
    @Override
    public final void onUnlockClicked() {
    }

    /**
     * Инициализация и настройка активити.
     * Метод вызывается при создании активити и настраивает интерфейс
     * в зависимости от типа медиа (видео или аудио) и других параметров,
     * собирает плейлист из файлов той же папки и запускает воспроизведение.
     *
     * @param savedInstanceState сохранённое состояние активити.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        b_2.b0(this);
        // Получение имени плеера из настроек
        SharedPreferences preferences = Prefs.preferences;
        String player;
        // With no preferences or no stored value, "Native Player" is used.
        if (preferences == null || (player = preferences.getString("movie_player_name", "Native Player")) == null) {
            player = "Native Player";
        }
        // Only the exact value "Default Player" is kept. Every other stored name maps to "Native
        // Player".
        ControlsVisibilityHandler.playerName = AppUtils.areEqual(player, "Default Player") ? "Default Player" : "Native Player";

        // Установка соответствующего интерфейса для планшетов и телефонов
        if (ControlsVisibilityHandler.isTablet()) {
            this.setContentView(this.getTabletBinding().root);
        } else {
            this.setContentView(this.getPhoneBinding().root);
        }

        // Наблюдение за состоянием плеера
        PlayerViewModel viewModel = (PlayerViewModel) playerViewModel.getValue();
        viewModel.playerState.observe(this, new LiveDataObserver(19, new LambdaAdapter(9, this)));

        UnitValue result;

        // Извлечение текущей модели файла из Intent
        if ((currentModel = (FileModel) this.getIntent().getParcelableExtra("model")) != null) {
            FileModel model = currentModel;
            // Any type other than "type_video" selects the audio file list below.
            currentType = model.getType();
            DebugLog.log(currentType);

            initPlayer();

            // Фильтрация файлов той же папки в зависимости от их типа (видео или аудио)
            playlist = new ArrayList();

            String type = FileExoIJKPlayerActivity.currentType;
            String folderId = model.getFolderId();
            AppUtils.checkNotNullParameter(type, "type");
            AppUtils.checkNotNullParameter(folderId, "folderId");
            // A null source list yields an empty playlist and the single-file fallback below.
            Object whichFile = AppUtils.areEqual(type, "type_video") ? AppUtils.videoFiles : AppUtils.audioFiles;

            ArrayList list = new ArrayList();

            if (whichFile != null) {
                Iterator iterator = ((Iterable) whichFile).iterator();

                while (iterator.hasNext()) {
                    FileModel element = (FileModel) iterator.next();

                    // The playlist holds only files from the same folder as the opened file, in
                    // the order of the source list.
                    if (AppUtils.areEqual(element.getFolderId(), folderId)) {
                        list.add(element);
                    }
                }
            }

            playlist = list;
            String fileID = model.getId();

            // Управление отображением кнопок для предыдущего и следующего элемента в плейлисте
            if (playlist.size() > 1) {
                if (ControlsVisibilityHandler.isTablet()) {
                    ViewExtensionsKt.show(this.getTabletBinding().controlsHolder.prevEpisodeView, true);
                    ViewExtensionsKt.show(this.getTabletBinding().controlsHolder.nextEpisodeView, true);
                } else {
                    PlaybackState playbackState = this.getPlayerViewModel().playbackState;
                    if (playbackState != null) {
                        ImageButton prevButton = playbackState.prevButton;
                        if (prevButton != null) {
                            ViewExtensionsKt.show(prevButton, true);
                        }
                    }

                    PlaybackState nextState = this.getPlayerViewModel().playbackState;
                    if (nextState != null) {
                        ImageButton nextButton = nextState.nextButton;
                        if (nextButton != null) {
                            ViewExtensionsKt.show(nextButton, true);
                        }
                    }
                }
            } else if (ControlsVisibilityHandler.isTablet()) {
                ViewExtensionsKt.hide(this.getTabletBinding().controlsHolder.prevEpisodeView, true);
                ViewExtensionsKt.hide(this.getTabletBinding().controlsHolder.nextEpisodeView, true);
            } else {
                PlaybackState playbackState = this.getPlayerViewModel().playbackState;
                if (playbackState != null) {
                    ImageButton prevButton = playbackState.prevButton;
                    if (prevButton != null) {
                        ViewExtensionsKt.hide(prevButton, true);
                    }
                }

                PlaybackState nextState = this.getPlayerViewModel().playbackState;
                if (nextState != null) {
                    ImageButton nextButton = nextState.nextButton;
                    if (nextButton != null) {
                        ViewExtensionsKt.hide(nextButton, true);
                    }
                }
            }

            // Если в плейлисте есть элементы, находим текущую позицию и запускаем воспроизведение
            if (!playlist.isEmpty()) {
                int currentIndex = 0;
                // If no id matches, playback starts from index 0, the first file in the folder.
                for (int i = 0, count = playlist.size(); i < count; i++) {
                    if (MessageHandler.equalsIgnoreCase(((FileModel) playlist.get(i)).getId(), fileID, true)) {
                        currentIndex = i;
                        break;
                    }
                }
                FileExoIJKPlayerActivity.currentIndex = currentIndex;
                this.playCurrentItem();
            } else {
                // Если плейлист пуст, добавляем текущий файл в плейлист и запускаем воспроизведение
                if (currentModel != null) {
                    // When no file of this type is listed for the folder, the opened file plays
                    // alone. currentIndex is not reset here, so this relies on it being 0, as it
                    // is initially and after onDestroy.
                    playlist.add(currentModel);

                    this.playCurrentItem();
                }
            }
            result = UnitValue.INSTANCE;
        } else {
            result = null;
        }

        // Если текущая модель не найдена, вызываем метод обработки нажатия кнопки "Назад"
        if (result == null) {
            // onBackPressed here also calls releasePlayer before the activity finishes.
            this.onBackPressed();
            this.finish();
        }

    }

    /**
     * Сбрасывает текущий файл и плейлист при уничтожении активности.
     */
    @Override
    public final void onDestroy() {
        // These fields are static and shared by every instance, so they are reset here for the
        // next launch.
        currentModel = null;
        playlist.clear();
        currentIndex = 0;
        super.onDestroy();
    }

    /**
     * Передаёт позицию воспроизведения и состояние текущего файла
     * в {@link PlayerViewModel} через корутину.
     *
     * @param position Позиция воспроизведения.
     * @param fromUser Флаг, передаваемый базовым классом.
     */
    @Override
    public final void onSeekTo(long position, boolean fromUser) {
        // Получаем текущий экземпляр PlayerViewModel
        PlayerViewModel viewModel = (PlayerViewModel) playerViewModel.getValue();

        FileModel model = currentModel;
        String type = currentType;
        // The static state is copied into locals, so the coroutine works with the values as they
        // were at the moment of the seek.
        boolean started = playbackStarted;
        Long boxedPosition = position;
        AppUtils.launch(d_2.M(viewModel), new PlayerCoroutine(model, viewModel, fromUser, type, started, boxedPosition, null));
    }

}
