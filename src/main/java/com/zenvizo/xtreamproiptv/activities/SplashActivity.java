/*
 * Shows the splash layout fullscreen with the developer name, then runs SplashDelayRunnable after
 * a delay. Orientation is reapplied through AppUtils.applyOrientation on every resume and
 * configuration change, and onDestroy drops the pending delayed task.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;

import iptv.core.app.ui.BaseActivity;
import iptv.core.app.ui.SplashDelayRunnable;
import iptv.core.app.common.ActivityUtils;
import iptv.core.app.utils.AppUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SplashActivity extends BaseActivity {

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public static final int DEFAULT_VALUE = 0;

    /**
     * Bound to the main looper, so the delayed runnable runs on the UI thread.
     */
    private final Handler splashHandler = new Handler(Looper.getMainLooper());

    // Looks a view up once and keeps it by id
    @Override
    @Nullable
    public View findCachedViewById(int i2) {
        Map<Integer, View> linkedHashMap = this.viewCache;
        View view = linkedHashMap.get(Integer.valueOf(i2));
        if (view == null) {
            View found = U().e(i2);
            // A miss is not stored, so an id absent from the layout is looked up again on each
            // call.
            if (found == null) {
                return null;
            }
            linkedHashMap.put(Integer.valueOf(i2), found);
            return found;
        }
        return view;
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration configuration) {
        // Passes the new orientation from the changed configuration.
        super.onConfigurationChanged(configuration);
        AppUtils.applyOrientation(configuration.orientation, this);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // Fullscreen, drawn without layout limits
        getWindow().setFlags(1024, 1024);
        getWindow().setFlags(512, 512);
        // Window flags and ActivityUtils.setupActivity are applied before super.onCreate here,
        // unlike the other screens, which call super first.
        ActivityUtils.setupActivity(this);
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);

        // shouldCheck is an inherited field; it is cleared before the delayed task is posted.
        shouldCheck = false;

        TextView textView = (TextView) findCachedViewById(R.id.companyName);
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        }
        TextView textView2 = (TextView) findCachedViewById(R.id.textDevBy);
        if (textView2 != null) {
            textView2.setVisibility(View.VISIBLE);
        }
        // The cache returns the same companyName view made visible above, so both calls act on one
        // TextView.
        TextView textView3 = (TextView) findCachedViewById(R.id.companyName);
        if (textView3 != null) {
            textView3.setText(getString(R.string.velbevel));
        }
        // Posted once on the main looper with a 2000 ms delay; dropped if the screen is destroyed
        // first.
        splashHandler.postDelayed(new SplashDelayRunnable(this), 2000L);
    }

    @Override
    public void onDestroy() {
        // The null token matches every callback and message on splashHandler, not only the splash
        // runnable, and removal happens before super.onDestroy.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityUtils.handleResume(this);
        // Reads the current configuration, so orientation is reapplied on return even when no
        // configuration change was delivered.
        AppUtils.applyOrientation(getResources().getConfiguration().orientation, this);
    }
}
