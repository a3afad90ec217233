/*
 * Plays a local file chosen from a list and steps through the other files of the same folder as a
 * playlist. onCreate picks the player layout from a stored preference, reads the file from the
 * launching intent, builds the playlist from a shared source list, finds the file's position in it
 * and calls startPlayback. startPlayback either offers a resume dialog, for videos with a saved
 * position, or goes straight to launchPlayer, which records the last played id and folder and
 * hands the path to BasePlayerActivity. The current file, media type, playlist and index are
 * static, so every instance shares them until onDestroy resets all but the media type.
 */
package com.velbevel.iptvxtreamplayer.players.exo;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.q_2;
import androidx.lifecycle.ViewModelLazy;

import app.reflect.KClassFactory;

import com.bumptech.glide.c_2;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.ndplayer.models.FileModel;
import com.velbevel.iptvxtreamplayer.ndplayer.viewmodels.PlayerViewModel;
import com.google.android.play.core.appupdate.b_2;

import app.ui.LiveDataObserver;
import ui.ActivityProducer;
import ui.ExtrasProducer;

import app.iptv.focus.ButtonFocusListener;

import app.player2.HostActivity;
import app.player2.PlayerControls;
import player.ResumeActions;

import app.util3.app.CoreUtils;

import dispatch.app.CallbackDispatcher;

import app.util.CollectionUtils;
import app.prefs.AppPreferences;

import app.text.StringUtils;

import app.binding.BindingAdapters;

import dialog.DialogButtonListener;

import resume.ResumeStore;

import tasks.SeekRequestCoroutine;

import java.util.ArrayList;

public final class FileExoIJKPlayerActivity extends HostActivity {

    // region variables
    public final ViewModelLazy viewModel;
    /**
     * Set from the intent in onCreate, then replaced by the playlist entry at currentIndex on each
     * startPlayback; launchPlayer and reportPosition read whatever it holds at call time.
     */
    public static FileModel currentFile = null;
    /**
     * Starts as type_video and then takes the opened file's type; it picks the source list in
     * onCreate and decides whether startPlayback runs the resume check.
     */
    public static String mediaType = "type_video";
    /**
     * Files sharing the opened file's folder, in source-list order; after onCreate it holds at
     * least one entry whenever a file was received.
     */
    public static ArrayList<FileModel> playlist = new ArrayList<>();
    /**
     * Position in playlist; next and previous move it with wrap-around, and startPlayback reads
     * the entry there.
     */
    public static int currentIndex = 0;
    // endregion

    // region onCreate

    public FileExoIJKPlayerActivity() {
        super(0);
        ActivityProducer factoryProducer = new ActivityProducer(this, 4);
        // The androidx ViewModelLazy takes the class, a store producer, a factory producer and an
        // extras producer, and builds the PlayerViewModel only on the first getValue call.
        viewModel = new ViewModelLazy(KClassFactory.getOrCreate(PlayerViewModel.class),
                new ActivityProducer(this, 5),
                factoryProducer,
                new ExtrasProducer(this, 17));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CollectionUtils.applyTheme(this);

        SharedPreferences preferences = AppPreferences.preferences;
        // A missing preferences object or missing key both fall back to Native Player; any stored
        // value other than exactly Default Player also ends up as Native Player.
        String playerName = preferences != null ? preferences.getString("movie_player_name", "Native Player") : null;
        if (playerName == null) {
            playerName = "Native Player";
        }
        BasePlayerActivity.playerType = CoreUtils.areEqual(playerName, "Default Player") ? "Default Player" : "Native Player";

        // region setContentView
        if (BasePlayerActivity.isDefaultPlayer()) {
            // The default player uses the regular binding and the other type uses the TV binding,
            // so later control lookups must follow the same isDefaultPlayer split.
            setContentView(getBinding().root);
        } else {
            setContentView(getTvBinding().root);
        }
        // endregion
        PlayerViewModel playerViewModel = (PlayerViewModel) viewModel.getValue();
        // Observing with this activity as lifecycle owner ties the observer to the activity, so
        // LiveData stops delivering to it once the activity is destroyed.
        playerViewModel.resultLiveData.observe(this, new LiveDataObserver(20, new CallbackDispatcher(this, 10)));

        // When b_2.B() is true the file comes from q_2.q on the intent, otherwise from the model
        // parcelable extra; with no intent it stays null.
        currentFile = b_2.B() ? (getIntent() != null ? (FileModel) q_2.q(getIntent()) : null) : getIntent() != null ? (FileModel) getIntent().getParcelableExtra("model") : null;

        if (currentFile != null) {

            // streamType is set before initPlayer so the player setup sees the opened file's type.
            mediaType = currentFile.getType();
            BasePlayerActivity.streamType = mediaType;
            initPlayer();

            playlist = new ArrayList<>();

            ArrayList<FileModel> findPlayList = new ArrayList<>();
            // Load playlist and find current index
            String targetId = currentFile.getId();
            String targetFolderId = currentFile.getFolderId();

            // Videos are looked up in videoList and every other type in otherList; a null list
            // leaves the playlist empty here.
            Iterable<FileModel> listToUse = mediaType.equals("type_video") ? BindingAdapters.videoList : BindingAdapters.otherList;
            if (listToUse != null) {
                for (FileModel item : listToUse) {
                    // Only items whose folder id matches the opened file's are kept; for example,
                    // opening a file from folder X keeps just the X entries.
                    if (CoreUtils.areEqual(item.getFolderId(), targetFolderId)) {
                        findPlayList.add(item);
                    }
                }
            }

            playlist = findPlayList;

            // The skip controls get o0 with two or more items. With one they get L.
            if (playlist.size() > 1) {
                if (BasePlayerActivity.isDefaultPlayer()) {
                    c_2.o0(getBinding().controls.skipBackView, true);
                    c_2.o0(getBinding().controls.skipForwardView, true);

                } else {
                    PlayerControls playerControls = getViewModel().playerControls;
                    if (playerControls != null) {
                        ImageButton imageButton = playerControls.skipBackButton;
                        if (imageButton != null) {
                            c_2.o0(imageButton, true);
                        }
                    }

                    PlayerControls playerControls1 = getViewModel().playerControls;
                    if (playerControls1 != null) {
                        ImageButton imageButton = playerControls1.skipForwardButton;
                        if (imageButton != null) {
                            c_2.o0(imageButton, true);
                        }
                    }
                }
            } else {
                if (BasePlayerActivity.isDefaultPlayer()) {
                    c_2.L(getBinding().controls.skipBackView, true);
                    c_2.L(getBinding().controls.skipForwardView, true);

                } else {
                    PlayerControls playerControls = getViewModel().playerControls;
                    if (playerControls != null) {
                        ImageButton imageButton = playerControls.skipBackButton;
                        if (imageButton != null) {
                            c_2.L(imageButton, true);
                        }
                    }

                    PlayerControls playerControls1 = getViewModel().playerControls;
                    if (playerControls1 != null) {
                        ImageButton imageButton = playerControls1.skipForwardButton;
                        if (imageButton != null) {
                            c_2.L(imageButton, true);
                        }
                    }
                }
            }

            if (!playlist.isEmpty()) {
                int index = 0;
                // The first id match wins and no match leaves index 0; for example, with ids a, b,
                // c and target b the index becomes 1.
                for (int i = 0; i < playlist.size(); i++) {
                    FileModel item = playlist.get(i);
                    if (StringUtils.equalsIgnoreCase(item.getId(), targetId, true)) {
                        index = i;
                        break;
                    }
                }
                currentIndex = index;

                startPlayback();
            } else {
                if (currentFile != null) {
                    // When no listed item shares the folder, the opened file alone becomes the
                    // playlist so startPlayback still has an entry to play.
                    playlist.add(currentFile);
                    startPlayback();
                }
            }
        }


        // With no file to play, the activity dispatches a back press and finishes instead of
        // showing an empty player.
        if (currentFile == null) {
            getOnBackPressedDispatcher().onBackPressed();
            finish();
        }
    }
    // endregion

    // region onDestroy
    @Override
    public final void onDestroy() {
        // Clearing the shared state keeps a later launch from inheriting this session's file, list
        // or position.
        currentFile = null;
        playlist.clear();
        currentIndex = 0;
        super.onDestroy();
    }
    // endregion

    // region HostActivity Overrides
    @Override
    public final void onStopPlayback() {

    }

    @Override
    public final void onShowInfo() {

    }

    @Override
    public final void onShowEpg() {

    }

    @Override
    public final void onPlayNextItem() {
        // Steps forward and wraps from the last item to the first; with 3 items, index 2 becomes
        // 0.
        if (currentIndex == playlist.size() - 1) {
            currentIndex = 0;
        } else {
            currentIndex++;
        }
        startPlayback();
    }

    @Override
    public final void onPlayPreviousItem() {
        // This steps backward and wraps from the first item to the last. For
        // example, with 3 items, index 0 becomes 2.
        if (currentIndex <= 0) {
            currentIndex = playlist.size() - 1;
        } else {
            currentIndex--;
        }

        startPlayback();
    }

    @Override
    public final void onAspectRatioChange(int aspectRatio) {

    }

    @Override
    public final void reportPosition(long position, boolean requestFocus) {
        PlayerViewModel playerViewModel = (PlayerViewModel) viewModel.getValue();
        FileModel file = currentFile;
        String type = mediaType;
        boolean startPlayback = autoPlay;
        Long seekPositionDelay = position;
        // Fails fast if the media type is null before the seek task is built.
        CoreUtils.checkParameterNotNull(type, "type");
        // The task captures the current file, type, autoPlay flag and position at this moment and
        // runs in the scope obtained from the view model.
        c_2.U(com.bumptech.glide.d_2.o(playerViewModel), new SeekRequestCoroutine(file, playerViewModel, requestFocus, type, startPlayback, seekPositionDelay, null));
    }
    // endregion

    // region Helper Functions
    public final void launchPlayer() {
        FileModel file = currentFile;
        if (file != null) {
            // The playback speed is reset to 1.0 only when isFirstLaunch is false.
            if (!isFirstLaunch) {
                getViewModel().playbackSpeed = 1.0f;
            }

            String videoId = file.getId();
            // The file id is stored under lastplayvideoid and the folder name under
            // lastplayvideofolder, each written with apply when the editor is present.
            SharedPreferences.Editor editor = b_2.c;
            if (editor != null) {
                editor.putString("lastplayvideoid", videoId);
            }
            SharedPreferences.Editor editor1 = b_2.c;
            if (editor1 != null) {
                editor1.apply();
            }

            String folderName = file.getFolderName();
            SharedPreferences.Editor editor2 = b_2.c;
            if (editor2 != null) {
                editor2.putString("lastplayvideofolder", folderName);
            }
            SharedPreferences.Editor editor3 = b_2.c;
            if (editor3 != null) {
                editor3.apply();
            }

            // Only the file path and the value 1 are passed on; the title was already set by
            // startPlayback.
            BasePlayerActivity.startPlayback(this, file.getPath(), 1);
        }
    }

    public final void startPlayback() {
        try {

            // autoPlay is cleared before anything else, so a later reportPosition call passes false unless
            // something sets it again after this point.
            autoPlay = false;

            if (!playlist.isEmpty()) {
                // currentFile follows the index, so next and previous change what launchPlayer and
                // reportPosition later use.
                currentFile = playlist.get(currentIndex);

                FileModel item = playlist.get(currentIndex);
                String filename = item.getName();
                String title = currentFile != null ? currentFile.getName() : null;
                setVideoTitle(title != null ? title : "");

                // Non-video files skip the resume check and play straight away.
                if (!CoreUtils.areEqual(mediaType, "type_video")) {
                    launchPlayer();
                } else {

                    // isInPictureInPictureMode exists only from API 24, so older devices
                    // short-circuit into the resume check; in picture-in-picture the dialog is
                    // skipped and playback starts directly.
                    if (Build.VERSION.SDK_INT < 24 || !isInPictureInPictureMode()) {
                        PlayerViewModel playerViewModel = (PlayerViewModel) viewModel.getValue();
                        FileModel file = currentFile;
                        // A file without an id is looked up under an empty id.
                        String id = "";
                        if (file != null) {
                            String fileId = file.getId();
                            if (fileId != null) {
                                id = fileId;
                            }
                        }

                        // Offer to resume when a position was saved for this file
                        if (((ResumeStore) playerViewModel.repository.resumeStore).hasSavedPosition(id)) {
                            final String fileName = filename;
                            // The controls are hidden before the dialog opens so they do not sit
                            // under it.
                            hideControls();
                            showResumeDialog(fileName);

                        } else {
                            launchPlayer();
                        }

                    } else {
                        launchPlayer();
                    }

                }

            }

        } catch (Exception e) {
            // Any failure in the steps above still ends in launchPlayer with whatever currentFile
            // holds at that point.
            e.printStackTrace();
            launchPlayer();
        }
    }

    public final void showResumeDialog(final String fileName) {
        // One ResumeActions instance receives every button press from this dialog.
        ResumeActions listener = new ResumeActions(this);

        final Dialog dialog = new Dialog(this);
        WindowManager.LayoutParams wmlp;
        Window window = dialog.getWindow();
        if (window != null) {
            wmlp = window.getAttributes();
        } else {
            wmlp = null;
        }

        if (wmlp != null) {
            // The slide animation is applied only when the dialog window and its attributes exist.
            wmlp.windowAnimations = R.style.DialogAnimationBottomToTop;
        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.resume_start_alert);
        // Touches outside do not dismiss it, so the user has to choose one of the dialog's own
        // controls.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {

            final Button btnStartover = dialog.findViewById(R.id.buttonPositive);
            btnStartover.setText(getString(R.string.start_over));
            final Button btnResume = dialog.findViewById(R.id.buttonNegative);
            btnResume.setText(getString(R.string.resume));
            final TextView tvVideoName = dialog.findViewById(R.id.tv_video_name);
            final ImageView ivCancel = dialog.findViewById(R.id.ic_cancel);

            tvVideoName.setText(fileName != null ? fileName : "");

            // The codes 0, 1 and 2 let the shared listener tell the cancel icon, the resume button
            // and the start over button apart.
            ivCancel.setOnClickListener(new DialogButtonListener(listener, dialog, 0));
            btnResume.setOnClickListener(new DialogButtonListener(listener, dialog, 1));
            btnStartover.setOnClickListener(new DialogButtonListener(listener, dialog, 2));
            // Focus listeners on both buttons support navigation by key focus on the TV layout as
            // well as touch.
            btnStartover.setOnFocusChangeListener(new ButtonFocusListener(btnStartover, this, false));
            btnResume.setOnFocusChangeListener(new ButtonFocusListener(btnResume, this, false));
            Window window1 = dialog.getWindow();
            if (window1 != null) {
                // The transparent background lets the layout's own shape show instead of the
                // default dialog frame.
                window1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // The dialog is shown only when it has a window; otherwise nothing appears and
            // playback is not launched from here.
            dialog.show();
        }
    }
    // endregion

    // region onConfigurationChanged
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        CoreUtils.checkParameterNotNull(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;

        if (!BasePlayerActivity.isDefaultPlayer()) {
            // For the TV layout the subtitle button is turned off on every configuration change,
            // whatever the new orientation.
            getTvBinding().subtitleControl.setShowSubtitleButton(false);
        }
        // Landscape applies o0 to the lock and ratio controls and L to the subtitle and audio
        // controls; orientations other than landscape and portrait leave all four untouched.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

            if (BasePlayerActivity.isDefaultPlayer()) {
                c_2.o0(getBinding().controls.lockView, true);
                c_2.o0(getBinding().controls.ratioView, true);
                c_2.L(getBinding().controls.subtitleView, true);
                c_2.L(getBinding().controls.audioView, true);

            } else {
                PlayerControls playerControls = getViewModel().playerControls;
                if (playerControls != null) {
                    ImageButton imageButton = playerControls.lockButton;
                    if (imageButton != null) {
                        c_2.o0(imageButton, true);
                    }
                }

                PlayerControls playerControls1 = getViewModel().playerControls;
                if (playerControls1 != null) {
                    ImageButton imageButton = playerControls1.ratioButton;
                    if (imageButton != null) {
                        c_2.o0(imageButton, true);
                    }
                }

                PlayerControls playerControls2 = getViewModel().playerControls;
                if (playerControls2 != null) {
                    ImageButton imageButton = playerControls2.subtitleButton;
                    if (imageButton != null) {
                        c_2.L(imageButton, true);
                    }
                }

                PlayerControls playerControls3 = getViewModel().playerControls;
                if (playerControls3 != null) {
                    ImageButton imageButton = playerControls3.audioButton;
                    if (imageButton != null) {
                        c_2.L(imageButton, true);
                    }
                }
            }

        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {

            // Portrait applies L to all four controls, lock and ratio included.
            if (BasePlayerActivity.isDefaultPlayer()) {
                c_2.L(getBinding().controls.lockView, true);
                c_2.L(getBinding().controls.ratioView, true);
                c_2.L(getBinding().controls.subtitleView, true);
                c_2.L(getBinding().controls.audioView, true);

            } else {
                PlayerControls playerControls = getViewModel().playerControls;
                if (playerControls != null) {
                    ImageButton imageButton = playerControls.lockButton;
                    if (imageButton != null) {
                        c_2.L(imageButton, true);
                    }
                }

                PlayerControls playerControls1 = getViewModel().playerControls;
                if (playerControls1 != null) {
                    ImageButton imageButton = playerControls1.ratioButton;
                    if (imageButton != null) {
                        c_2.L(imageButton, true);
                    }
                }

                PlayerControls playerControls2 = getViewModel().playerControls;
                if (playerControls2 != null) {
                    ImageButton imageButton = playerControls2.subtitleButton;
                    if (imageButton != null) {
                        c_2.L(imageButton, true);
                    }
                }

                PlayerControls playerControls3 = getViewModel().playerControls;
                if (playerControls3 != null) {
                    ImageButton imageButton = playerControls3.audioButton;
                    if (imageButton != null) {
                        c_2.L(imageButton, true);
                    }
                }
            }
        }
    }
// endregion
}
