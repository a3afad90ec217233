/*
 * Shows the playlist login screen: it sets up the dialog buttons, checks the URL field text and
 * shakes the field when that text is rejected. onCreate inflates the layout and attaches the click
 * listeners; onResume focuses the name field and loads ads into the ad container. validateInput
 * and shakeField share the et_p3 field through findCachedViewById, which keeps each view it finds
 * in viewCache for later lookups.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.velbevel.iptvxtreamplayer.R;

import app.player.core.activities.AddUserClickListener;
import app.player.core.activities.BaseActivity;
import app.player.core.activities.LoginClickListener;
import app.player.core.helpers.ActivityUtils;
import app.player.core.utils.AppUtils;
import app.player.core.utils.ButtonFocusListener;
import app.player.core.utils.ToastUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * On below line we are creating class and extending with Base activity.
 */
public final class M3uLoginActivity extends BaseActivity {

    /**
     * on below line we are taking 0 value
     */
    public static final int zeroValue = 0;

    /**
     * on below line we are creating map.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * on below line we are creating method find the view by id.
     */
    @Override
    @Nullable
    public View findCachedViewById(int viewId) {
        // Looks in the cache first, so repeated lookups of the same id skip the view tree search.
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(viewId));
        if (view == null) {
            View found = getDelegate().findViewById(viewId);
            // A missing view is not stored, so a later call searches again and finds it once the
            // layout holds it.
            if (found == null) {
                return null;
            }
            map.put(Integer.valueOf(viewId), found);
            view = found;
        }
        return view;
    }

    /**
     * on below we are creating function for shake field.
     */
    public final void shakeField(EditText editText) {
        // Plays the shake animation and focuses the given field; a null field skips both steps,
        // but the et_p3 focus below still runs.
        if (editText != null) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake);
            editText.startAnimation(animation);
        }
        if (editText != null) {
            editText.requestFocus();
        }
        EditText urlField = (EditText) findCachedViewById(R.id.et_p3);
        if (urlField != null) {
            urlField.requestFocusFromTouch();
        }
    }

    /**
     * on below line we are creating function to validate url.
     */
    public final boolean validateInput(String input) {
        // Returns true only when the text is non-blank and has no space, and shows a required
        // error or a toast otherwise, so it expects a non-null input.
        String text = input;
        int end = text.length() - 1;
        boolean isEmpty = false;
        int start = 0;
        boolean startFound = false;
        // trims leading and trailing whitespace before the empty check
        while (start <= end) {
            // Any character at or below ' ' counts as whitespace, control characters included. For
            // "  " start moves to 2, past end 1, so the trimmed text is empty.
            boolean isWhitespace = text.charAt(!startFound ? start : end) <= ' ';
            if (!startFound) {
                if (!isWhitespace) {
                    startFound = true;
                } else {
                    start++;
                }
            } else if (!isWhitespace) {
                break;
            } else {
                end--;
            }
        }
        if (text.subSequence(start, end + 1).toString().length() == 0) {
            isEmpty = true;
        }
        if (!isEmpty) {
            String value = input;
            if (!value.contains(" ")) {
                return true;
            }
            String string = getString(R.string.remove_white_space);
            ToastUtils.makeToast(AppActivity.getAppContext(), string, 3000, 3).show();
            shakeField((EditText) findCachedViewById(R.id.et_p3));
            return false;
        }
        // Only a blank value puts the error text on the field; a value containing a space gets a
        // toast instead.
        EditText editText = (EditText) findCachedViewById(R.id.et_p3);
        if (editText != null) {
            editText.setError(getString(R.string.required));
        }
        shakeField((EditText) findCachedViewById(R.id.et_p3));
        return false;
    }

    /**
     * on below we a overriding on configuration function.
     */
    @Override
    public void onConfigurationChanged(@NotNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        AppUtils.handleOrientation(configuration.orientation, this);
        // On devices that AppUtils.isTvDevice does not report as TV, the activity is recreated
        // after the orientation is handled, which also gives it a new, empty view cache.
        if (!AppUtils.isTvDevice(this)) {
            recreate();
        }
    }

    /**
     * on below we a overriding on create function.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        initActivity();
        ActivityUtils.configureActivity(this);
        // The layout must be set before any findCachedViewById call, or the lookups return null
        // and are not cached.
        setContentView(R.layout.activity_m3u_login);
        Button button = (Button) findCachedViewById(R.id.btn_negative);
        if (button != null) {
            button.setOnFocusChangeListener(new ButtonFocusListener((Button) findCachedViewById(R.id.btn_negative), this));
        }
        Button button2 = (Button) findCachedViewById(R.id.btn_negative);
        if (button2 != null) {
            button2.setText(getString(R.string.add_user));
        }
        Button button3 = (Button) findCachedViewById(R.id.btn_positive);
        if (button3 != null) {
            button3.setText(getString(R.string.login));
        }
        Button button4 = (Button) findCachedViewById(R.id.btn_positive);
        if (button4 != null) {
            // 8 is View.GONE, so the login button is hidden even though a click listener is
            // attached to it below.
            button4.setVisibility(8);
        }
        Button button5 = (Button) findCachedViewById(R.id.btn_negative);
        if (button5 != null) {
            button5.setOnClickListener(new AddUserClickListener(this));
        }
        Button button6 = (Button) findCachedViewById(R.id.btn_positive);
        if (button6 != null) {
            button6.setOnClickListener(new LoginClickListener(this));
        }
    }

    /**
     * on below we a overriding on resume function.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The name field receives focus each time the screen resumes.
        EditText editText = (EditText) findCachedViewById(R.id.et_name);
        if (editText != null) {
            editText.setFocusable(true);
        }
        EditText editText2 = (EditText) findCachedViewById(R.id.et_name);
        if (editText2 != null) {
            editText2.requestFocus();
        }
        loadAds((RelativeLayout) findCachedViewById(R.id.rl_ads));
    }
}
