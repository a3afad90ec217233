package com.velbevel.iptvxtreamplayer.activities;

import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.update.AppVersionModel;

import app.playerui.app.ClickHandler;
import app.ui.AppVersionUpdateBindingInflater;
import app.ui.BaseBindingActivity;
import app.ui.binding.AppVersionUpdateBinding;

/**
 * Update page opened with the version server's answer (extra "model"): its description, and a
 * button to the store page.
 */
public final class AppVersionUpdateActivity extends BaseBindingActivity<AppVersionUpdateBinding> {
    public AppVersionModel appVersionModel;

    public AppVersionUpdateActivity() {
        super(AppVersionUpdateBindingInflater.INSTANCE);
    }

    @Override
    public final void setupViews() {
        appVersionModel = getIntent().getParcelableExtra("model");
        TextView description = findViewById(R.id.tvDescription);
        if (appVersionModel != null && appVersionModel.description != null) {
            description.setText(appVersionModel.description);
        }
    }

    @Override
    public final void setupListeners() {
        getBinding().updateButton.setOnClickListener(new ClickHandler(this, 5));
    }

    @Override
    public final void setupObservers() {
    }
}
