/*
 * Screen listing other applications. setupViews attaches OtherAppClickListener cases 0, 1 and 2 to
 * the three app entries, and initialize wires the back arrow as case 3 and sets the title.
 * onResume redoes the layout setup each time the screen comes back to the foreground.
 */
package com.velbevel.devplayer.activities;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velbevel.iptvxtreamplayer.R;

import databinding.ActivityOtherAppBinding;

import common.BaseActivity;
import common.OtherAppBindingFactory;
import common.OtherAppClickListener;

public final class OtherAppActivity extends BaseActivity {
    public final String ownPackageName = "com.example.iptvxtreamplayer";
    public final String ndPlayerPackageName = "com.example.ndplayer";
    public final String diaryPackageName = "com.example.personaldiary";

    public OtherAppActivity() {
        super(OtherAppBindingFactory.INFLATER);
    }

    @Override
    public final void setupViews() {
        ActivityOtherAppBinding otherAppBinding = (ActivityOtherAppBinding) getBinding();

        // Each listener receives the activity itself plus its case number.
        otherAppBinding.layoutIptvPlayer.setOnClickListener(new OtherAppClickListener(this, 0));
        otherAppBinding.layoutNdPlayer.setOnClickListener(new OtherAppClickListener(this, 1));
        otherAppBinding.layoutDiary.setOnClickListener(new OtherAppClickListener(this, 2));
    }

    @Override
    public final void observeViewModel() {
    }

    @Override
    public final void initialize() {
        ActivityOtherAppBinding otherAppBinding = (ActivityOtherAppBinding) getBinding();

        ((ImageView) otherAppBinding.appBar.ivBack).setOnClickListener(new OtherAppClickListener(this, 3));
        otherAppBinding.appBar.tvTitle.setText(getString(R.string.other_application));
    }

    @Override
    public final void onResume() {
        super.onResume();
        ActivityOtherAppBinding otherAppBinding = (ActivityOtherAppBinding) getBinding();
        RelativeLayout rootLayout = ((ActivityOtherAppBinding) getBinding()).rootLayout;
        // Called on every resume rather than once in initialize, so the container is laid out
        // against rootLayout again each time the screen returns.
        prepareLayout(otherAppBinding.container, rootLayout);
    }
}
