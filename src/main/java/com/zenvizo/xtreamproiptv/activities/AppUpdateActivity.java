/*
 * Runs the app's version check and shows its outcome. onCreate sets the title and button labels
 * and attaches click and focus listeners. It then shows an initial no-update state for version
 * "2.6.6" through UpdateRunnable and starts the check at once. startUpdateCheck shows the progress
 * bar and builds a chain over UpdateRepository.INSTANCE that ends in an UpdateCheckTask holding
 * the current version string and this activity as callback. When a result arrives, onUpdateResult
 * posts an UpdateRunnable carrying the new-version flag and version, then hides the progress bar.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;

import app.iptv.player.ui.BaseActivity;
import app.iptv.player.ui.UpdateBackListener;
import app.iptv.player.ui.UpdateClickListener;
import app.iptv.player.ui.UpdateIconListener;
import app.iptv.player.ui.UpdateNegativeListener;
import app.iptv.player.ui.UpdateRunnable;
import app.iptv.player.callback.UpdateResultCallback;
import app.iptv.player.helper.ButtonFocusListener;
import app.iptv.player.helper.UpdateCheckTask;
import app.iptv.player.helper.UpdateRepository;
import app.iptv.player.util.ActivityUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import l.q.b.e_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppUpdateActivity extends BaseActivity implements UpdateResultCallback {
    public static final int initialValue = 0;
    /**
     * Caches found views by resource id; lookups that return null are not stored and are retried
     * on the next call.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public boolean checkInProgress;

    @Override
    public void onUpdateResult(boolean hasNewVersion, @NotNull String version) {
        e_2.e(version, "version");
        // The view update is posted with runOnUiThread so it runs on the main thread whichever
        // thread delivers the result; the progress bar is hidden right after posting.
        this.runOnUiThread(new UpdateRunnable(this, hasNewVersion, version));
        ProgressBar progressBar = (ProgressBar) this.findViewByIdCached(R.id.progressBar);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    @Nullable
    public View findViewByIdCached(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = U().e(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    /**
     * Each call shows the progress bar again and starts a new chain with the same hard-coded
     * current version "2.6.6".
     */
    public final void startUpdateCheck() {
        ProgressBar progressBar = (ProgressBar) this.findViewByIdCached(R.id.progressBar);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        e_2.e(this, "appUpdateCallBack");
        UpdateRepository repository = UpdateRepository.INSTANCE;
        new j.a.h.e.a.b_2<>(repository).d(j.a.i.a.a_4).a(j.a.e.a.a.a()).b(new UpdateCheckTask("2.6.6", this));

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.prepareActivity(this);
        this.setContentView(R.layout.activity_app_update);

        TextView titleView = (TextView) findViewByIdCached(R.id.tv_title);
        if (titleView != null) {
            titleView.setText(this.getString(R.string.check_update));
        }

        ImageView backView = (ImageView) findViewByIdCached(R.id.ivBack);
        if (backView != null) {
            backView.setOnClickListener(new UpdateBackListener(this));
        }
        Button negativeButton = (Button) findViewByIdCached(R.id.btn_negative);
        if (negativeButton != null) {
            negativeButton.setText(this.getString(R.string.back));
        }
        Button positiveButton = (Button) findViewByIdCached(R.id.btn_positive);
        if (positiveButton != null) {
            positiveButton.setText(this.getString(R.string.check_update));
        }
        // Repeated lookups of the same id are served from viewCache, so these second fetches cost
        // only a map lookup.
        positiveButton = (Button) findViewByIdCached(R.id.btn_positive);
        if (positiveButton != null) {
            positiveButton.setOnClickListener(new UpdateClickListener(this));
        }
        backView = (ImageView) findViewByIdCached(R.id.ivBack);
        if (backView != null) {
            // A view holds one click listener, so this UpdateIconListener replaces the
            // UpdateBackListener set on ivBack above.
            backView.setOnClickListener(new UpdateIconListener(this));
        }
        negativeButton = (Button) findViewByIdCached(R.id.btn_negative);
        if (negativeButton != null) {
            negativeButton.setOnClickListener(new UpdateNegativeListener(this));
        }
        positiveButton = (Button) findViewByIdCached(R.id.btn_positive);
        if (positiveButton != null) {
            // Each focus listener is given the same button it is attached to, plus this activity.
            positiveButton.setOnFocusChangeListener(new ButtonFocusListener((Button) this.findViewByIdCached(R.id.btn_positive), this));
        }
        negativeButton = (Button) findViewByIdCached(R.id.btn_negative);
        if (negativeButton != null) {
            negativeButton.setOnFocusChangeListener(new ButtonFocusListener((Button) this.findViewByIdCached(R.id.btn_negative), this));
        }

        // Shows the no-update state with the current version before the real check's result can
        // arrive.
        this.runOnUiThread(new UpdateRunnable(this, false, "2.6.6"));
        this.startUpdateCheck();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Time and date labels are refreshed on every resume, not only on create, so they stay
        // current after returning to this screen.
        TextView timeView = (TextView) findViewByIdCached(R.id.tv_time);
        if (timeView != null) {
            timeView.setText(ActivityUtils.getCurrentTime());
        }
        TextView dateView = (TextView) findViewByIdCached(R.id.tv_date);
        if (dateView != null) {
            dateView.setText(ActivityUtils.getDisplayDate());
        }
        // Ads are loaded into rl_ads again on each resume.
        this.loadAds((RelativeLayout) findViewByIdCached(R.id.rl_ads));
    }
}
