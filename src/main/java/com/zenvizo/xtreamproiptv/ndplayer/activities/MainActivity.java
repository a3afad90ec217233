/*
 * Runs the main screen, which shows a video/audio media list once storage permission is held, or
 * one of two permission panels otherwise. onStart first checks AppUtils.isVerified; if it is false
 * it opens Check123Activity and finishes, otherwise checkStoragePermission either calls
 * showMainContent or requests permissions with request code 200. That code ends in
 * onRequestPermissionsResult, which picks the main content, the permission-required panel or the
 * settings panel. showMainContent also counts openings in shared preferences for a rate-us dialog
 * and then calls toggleMediaType, which loads the list fragment for the static
 * MediaTypeHolder.selectedType. Every view lookup goes through the getCachedView cache.
 */
package com.zenvizo.xtreamproiptv.ndplayer.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velbevel.iptvxtreamplayer.R;
import com.zenvizo.xtreamproiptv.activities.Check123Activity;

import player.core.base.helpers.ActivityUtils;
import player.core.base.media.fragments.MediaListFragments;
import player.core.base.media.listeners.AudioTabClickListener;
import player.core.base.media.listeners.GrantPermissionClickListener;
import player.core.base.media.listeners.OkClickListener;
import player.core.base.media.listeners.VideoTabClickListener;
import player.core.base.media.prefs.AppPreferences;
import player.core.base.media.ui.MediaTypeHolder;
import player.core.base.media.ui.RateUsNegativeClickListener;
import player.core.base.media.ui.RateUsPositiveClickListener;
import player.core.base.utils.AppUtils;
import player.core.base.utils.ButtonFocusListener;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MainActivity extends AppCompatActivity {

    /**
     * Maps a view id to its view; entries are only added, by getCachedView, and never removed.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Looks up a view by id and keeps it for later lookups.
    @Nullable
    public View getCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        // A missing view is not stored, so an absent id is searched again on every call.
        if (view == null) {
            view = getDelegate().findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }
        return view;
    }

    public static final int DEFAULT_SELECTION = 0;

    /**
     * Swaps whatever is in R.id.container for the given fragment, with the slide animations for
     * enter and exit; the two zeros give no animation when popping back. commit schedules the
     * change rather than running it at once.
     */
    public final void replaceFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(
                R.anim.slide_to_right,
                R.anim.slide_from_right, /* exit */
                0, 0);
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    /**
     * Repaints both tabs from two independent flags; toggleMediaType always passes exactly one of
     * them as true. Each view is null-checked, so a layout without one of them only skips that
     * part.
     */
    public final void updateTabSelection(boolean isVideoSelected, boolean isAudioSelected) {

        ImageView videoIcon = (ImageView) getCachedView(R.id.iv_video);
        if (videoIcon != null) {
            Drawable drawable;
            if (isVideoSelected) {
                drawable = ContextCompat.getDrawable(this, R.drawable.ic_video_selected);
            } else {
                drawable = ContextCompat.getDrawable(this, R.drawable.ic_video_unselected);
            }
            videoIcon.setImageDrawable(drawable);
        }
        ImageView audioIcon = (ImageView) getCachedView(R.id.iv_audio);
        if (audioIcon != null) {
            Drawable drawable;
            if (isAudioSelected) {
                drawable = ContextCompat.getDrawable(this, R.drawable.ic_audio_selected);
            } else {
                drawable = ContextCompat.getDrawable(this, R.drawable.ic_audio_unselected);
            }
            audioIcon.setImageDrawable(drawable);
        }
        TextView tvAudio = (TextView) getCachedView(R.id.tvAudio);
        if (tvAudio != null) {
            // The selected tab's label is white, the other uses the accent color; the same rule
            // follows for tvVideo.
            tvAudio.setTextColor(isAudioSelected
                    ? ContextCompat.getColor(this, R.color.colorWhite)
                    : ContextCompat.getColor(this, R.color.colorAccent));
        }
        TextView tvVideo = (TextView) getCachedView(R.id.tvVideo);
        if (tvVideo != null) {
            tvVideo.setTextColor(isVideoSelected
                    ? ContextCompat.getColor(this, R.color.colorWhite)
                    : ContextCompat.getColor(this, R.color.colorAccent));
        }
        // Each tab background switches between a filled and an outline drawable for its side.
        LinearLayout videoLayout = (LinearLayout) getCachedView(R.id.ll_video);
        if (videoLayout != null) {
            Drawable drawable;
            if (isVideoSelected) {
                drawable = ContextCompat.getDrawable(this, R.drawable.shape_drawer_left_sold);
            } else {
                drawable = ContextCompat.getDrawable(this, R.drawable.shape_drawer_left);
            }
            videoLayout.setBackground(drawable);
        }
        LinearLayout audioLayout = (LinearLayout) getCachedView(R.id.ll_audio);
        if (audioLayout != null) {
            Drawable drawable;
            if (isAudioSelected) {
                drawable = ContextCompat.getDrawable(this, R.drawable.shape_drawer_right_sold);
            } else {
                drawable = ContextCompat.getDrawable(this, R.drawable.shape_drawer_right);
            }
            audioLayout.setBackground(drawable);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so it acts on the activity before its layout is inflated.
        ActivityUtils.prepareActivity(this);
        setContentView(R.layout.activity_main);
        ((LinearLayout) getCachedView(R.id.ll_video)).setOnClickListener(new VideoTabClickListener(this));
        ((LinearLayout) getCachedView(R.id.ll_audio)).setOnClickListener(new AudioTabClickListener(this));
        // The grant and ok buttons are null-checked, unlike the two tab layouts just above, which
        // are cast and used directly.
        Button grantButton = (Button) getCachedView(R.id.btn_grant);
        if (grantButton != null) {
            grantButton.setOnClickListener(new GrantPermissionClickListener(this));
        }
        Button okButton = (Button) getCachedView(R.id.btn_ok);
        if (okButton != null) {
            okButton.setOnClickListener(new OkClickListener(this));
        }
    }

    /**
     * Hides both permission panels and the toolbar and shows the navigation bar, then handles the
     * rate-us counter and finally loads the current media list.
     */
    public final void showMainContent() {
        LinearLayout permissionRequired = (LinearLayout) getCachedView(R.id.ll_permission_required);
        if (permissionRequired != null) {
            permissionRequired.setVisibility(View.GONE);
        }
        LinearLayout settingPermission = (LinearLayout) getCachedView(R.id.ll_setting_permission);
        if (settingPermission != null) {
            settingPermission.setVisibility(View.GONE);
        }
        View navigation = getCachedView(R.id.navigation);
        if (navigation != null) {
            navigation.setVisibility(View.VISIBLE);
        }
        RelativeLayout toolbar = (RelativeLayout) getCachedView(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }

        SharedPreferences preferences = AppPreferences.preferences;
        int rateUsCount;
        // With no preferences object the count is taken as 1, so no dialog is shown.
        if (preferences == null) {
            rateUsCount = 1;
        } else {
            rateUsCount = preferences.getInt("RateUsCount", 1);
        }
        // Show the rate-us dialog once the screen has been opened more than 80 times
        if (rateUsCount > 80) {
            Dialog dialog = new Dialog(this);
            // The bottom-to-top animation is set on the window attributes before the dialog is
            // shown.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params;
            if (window == null) {
                params = null;
            } else {
                params = window.getAttributes();
            }
            if (params != null) {
                params.windowAnimations = R.style.DialogAnimationBottomToTop;
            }
            // The no-title feature must be requested before setContentView, or the dialog raises
            // an error.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.app_rateus_alert);
            dialog.setCanceledOnTouchOutside(false);
            if (dialog.getWindow() != null) {
                Button positiveButton = (Button) dialog.findViewById(R.id.btn_positive);
                if (positiveButton != null) {
                    positiveButton.setText(getString(R.string.ok));
                }
                positiveButton.setOnClickListener(new RateUsPositiveClickListener(this, dialog));
                Button negativeButton = (Button) dialog.findViewById(R.id.btn_negative);
                negativeButton.setOnClickListener(new RateUsNegativeClickListener(dialog));
                positiveButton.setOnFocusChangeListener(new ButtonFocusListener(positiveButton, this));
                negativeButton.setOnFocusChangeListener(new ButtonFocusListener(negativeButton, this));
                Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    // A transparent window background lets the rounded layout of app_rateus_alert
                    // show without a square frame.
                    dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
                }
                dialog.show();
            }
        }
        // The count is raised on every call, shown dialog or not, so once past 80 the dialog
        // appears on every later call.
        SharedPreferences.Editor editor = AppPreferences.editor;
        if (editor != null) {
            editor.putInt("RateUsCount", rateUsCount + 1);
        }
        SharedPreferences.Editor applyEditor = AppPreferences.editor;
        if (applyEditor != null) {
            // apply writes the change in the background; the in-memory preferences see the new
            // value at once.
            applyEditor.apply();
        }
        // Runs last, so the media fragment loads only after the panels have been hidden.
        toggleMediaType();
    }

    @NotNull
    public final Unit checkStoragePermission() {
        // Below API 23 permissions are granted at install, so the main content is shown directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both write and read storage permissions must be granted; one alone still leads to a
            // request.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                showMainContent();
            } else {
                // The navigation bar stays hidden while the system permission dialog is up; its
                // answer arrives in onRequestPermissionsResult with code 200.
                View navigation = getCachedView(R.id.navigation);
                if (navigation != null) {
                    navigation.setVisibility(View.GONE);
                }
                ActivityCompat.requestPermissions(this,
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        }, 200);
            }
        } else {
            showMainContent();
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result returning with request code 200 runs the full permission check again.
        if (requestCode == 200) {
            checkStoragePermission();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the activity becomes visible, so the permission check, and with
        // it the rate-us counter, runs on each return to this screen.
        if (AppUtils.isVerified()) {
            checkStoragePermission();
        } else {
            startActivity(new Intent(this, Check123Activity.class));
            // finish removes this activity so going back does not return to the main screen
            // without verification.
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NotNull String[] permissions,
            @NotNull int[] grantResults
    ) {
        if (requestCode == 200) {
            // Only the first result, the write permission, decides the outcome; an empty array, as
            // when the request is cancelled, counts as denied.
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showMainContent();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // After a denial, a false rationale answer means the system will not show the
                    // dialog again, so the user is sent to the panel pointing at the app settings
                    // instead.
                    if (permissions.length != 0 && !shouldShowRequestPermissionRationale(
                            permissions[0]
                    )) {
                        //Request for User Manually Open the app permission alloweded screen
                        View navigation = getCachedView(R.id.navigation);
                        if (navigation != null) {
                            navigation.setVisibility(View.GONE);
                        }
                        LinearLayout permissionRequired = (LinearLayout) getCachedView(R.id.ll_permission_required);
                        if (permissionRequired != null) {
                            permissionRequired.setVisibility(View.GONE);
                        }
                        LinearLayout settingPermission = (LinearLayout) getCachedView(R.id.ll_setting_permission);
                        if (settingPermission != null) {
                            settingPermission.setVisibility(View.VISIBLE);
                        }
                        RelativeLayout toolbar = (RelativeLayout) getCachedView(R.id.toolbar);
                        if (toolbar != null) {
                            toolbar.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                }

                //Permission Denied screen
                RelativeLayout toolbar = (RelativeLayout) getCachedView(R.id.toolbar);
                // The rationale case: the request can still be repeated, so the
                // permission-required panel with its grant button is shown.
                if (toolbar != null) {
                    toolbar.setVisibility(View.VISIBLE);
                }
                View navigation = getCachedView(R.id.navigation);
                if (navigation != null) {
                    navigation.setVisibility(View.GONE);
                }
                LinearLayout settingPermission = (LinearLayout) getCachedView(R.id.ll_setting_permission);
                if (settingPermission != null) {
                    settingPermission.setVisibility(View.GONE);
                }
                LinearLayout permissionRequired = (LinearLayout) getCachedView(R.id.ll_permission_required);
                if (permissionRequired != null) {
                    permissionRequired.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies layout for the new orientation when the activity handles the change itself
        // instead of being recreated.
        AppUtils.applyOrientation(newConfig.orientation, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies orientation on resume, since it may have changed while the activity was
        // paused.
        AppUtils.applyOrientation(getResources().getConfiguration().orientation, this);
    }

    public final void toggleMediaType() {
        // selectedType is static shared state: 0 loads the video list and 1 the audio list; any
        // other value changes nothing and loads no fragment.
        switch (MediaTypeHolder.selectedType) {
            case 0: {
                MediaTypeHolder.selectedType = 0;
                ImageView audioIcon = (ImageView) getCachedView(R.id.iv_audio);
                if (audioIcon != null) {
                    audioIcon.setImageResource(R.drawable.ic_audio_unselected);
                }
                ImageView videoIcon = (ImageView) getCachedView(R.id.iv_video);
                if (videoIcon != null) {
                    videoIcon.setImageResource(R.drawable.ic_video_selected);
                }
                // The icons set just above are set again by updateTabSelection together with the
                // labels and backgrounds.
                replaceFragment(MediaListFragments.newInstance("type_video"));
                updateTabSelection(true, false);
                break;
            }
            case 1: {
                MediaTypeHolder.selectedType = 1;
                ImageView audioIcon = (ImageView) getCachedView(R.id.iv_audio);
                if (audioIcon != null) {
                    audioIcon.setImageResource(R.drawable.ic_audio_selected);
                }
                ImageView videoIcon = (ImageView) getCachedView(R.id.iv_video);
                if (videoIcon != null) {
                    videoIcon.setImageResource(R.drawable.ic_video_unselected);
                }
                replaceFragment(MediaListFragments.newInstance("type_audio"));
                updateTabSelection(false, true);
                break;
            }
            default:
                break;
        }
    }
}
