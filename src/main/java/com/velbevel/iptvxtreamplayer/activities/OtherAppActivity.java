/*
 * Shows a screen of other applications. The included toolbar gets its title and an icon listener,
 * three rows get click listeners, and banner ads are set up again on every resume.
 */
package com.velbevel.iptvxtreamplayer.activities;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;

import app.ui.binding.ActivityOtherAppBinding;
import app.ui.binding.SortAlertBoxBinding;

import app.ui.BaseBindingActivity;
import app.ui.OtherAppBindingFactory;
import ui.OtherAppClickListener;

public final class OtherAppActivity extends BaseBindingActivity<ActivityOtherAppBinding> {

    public final String iptvPlayerPackageName = "com.example.iptvplayer";
    public final String mediaPlayerPackageName = "com.example.mediaplayer";
    public final String personalDiaryPackageName = "com.example.personaldiary";


    public static final int requestCode = 0;

    public OtherAppActivity() {
        super(OtherAppBindingFactory.INSTANCE);
    }


    @Override
    public final void setupViews() {
        // The toolbar is a SortAlertBoxBinding; here its tvDate view carries the screen title and
        // ivAdd takes OtherAppClickListener index 0.
        SortAlertBoxBinding m3uLayout = getBinding().b;
        ((ImageView) m3uLayout.ivAdd).setOnClickListener(new OtherAppClickListener(this, 0));
        ((TextView) m3uLayout.tvDate).setText(getString(R.string.other_application));
    }

    @Override
    public final void setupObservers() {
    }

    @Override
    public final void onResume() {
        super.onResume();

        ActivityOtherAppBinding vb = getBinding();
        RelativeLayout llBannerAdView = getBinding().d;
        
        // Ads are set up on each resume, not once in setupViews.
        setupAds(vb.c, llBannerAdView);
    }

    @Override
    public final void setupListeners() {
        ActivityOtherAppBinding binding = getBinding();
        // Listener indices 1 to 3 go to these three views; index 0 is already used by the toolbar
        // icon.
        binding.f.setOnClickListener(new OtherAppClickListener(this, 1));
        binding.e.setOnClickListener(new OtherAppClickListener(this, 2));
        binding.g.setOnClickListener(new OtherAppClickListener(this, 3));
    }
}
