/*
 * Clears cached files and, per content type, watch history and favourites. initView shows the
 * current cache size and binds the auto-clear switch to its stored preference. It then fills a
 * list of delete actions for MixedListAdapter, with this activity as the item callback. The
 * clear-cache button goes to CallbackDispatcher variant 4 through ViewUtils.setSafeClickListener,
 * and the header icon goes to ClickHandler variant 6.
 */
package com.velbevel.iptvxtreamplayer.activities;

import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.jvm.internal.Reflection;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.ProfileFragmentModel;
import com.velbevel.iptvxtreamplayer.viewmodels.StreamCatViewModel;

import ui.ActivityProducer;
import ui.ExtrasProducer;
import app.ui.BaseActivity2;
import app.ui.ClearCacheBindingInflater;
import app.ui.ToggleListener;

import app.ui.adapters.MixedListAdapter;

import app.ui.binding.ClearCacheBinding;
import app.ui.binding.SortAlertBoxBinding;

import app.prefs.AppPreferences;

import java.io.File;
import java.util.ArrayList;

import callbacks.ItemClickCallback;

import dispatch.app.CallbackDispatcher;

import app.iptv.dialog.ViewUtils;

import app.playerui.app.ClickHandler;

import app.text.StringUtils;

public final class ClearActivity extends BaseActivity2 implements ItemClickCallback {

    public static final int DEFAULT_CODE = 0;
    public final ViewModelLazy viewModel;

    public ClearActivity() {
        super(4, ClearCacheBindingInflater.INSTANCE);
        ActivityProducer factoryProducer = new ActivityProducer(this, 10);
        // The variant numbers 11, 10 and 5 select the store, factory and extras producers for
        // StreamCatViewModel.
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(StreamCatViewModel.class), new ActivityProducer(this, 11), factoryProducer,
                new ExtrasProducer(this, 5));
    }

    @Override
    public void observeData() {
    }

    @Override
    public void initView() {
        updateCacheSize();
        ClearCacheBinding binding = (ClearCacheBinding) getBinding();

        SharedPreferences preferences = AppPreferences.sharedPreferences;
        // Auto-clear counts as on when preferences are not loaded or the key is missing.
        boolean autoClear = preferences != null ? preferences.getBoolean("isAutoClearCache", true) : true;
        CompoundButton switchAutoClear = binding.switchAutoClear;
        switchAutoClear.setChecked(autoClear);
        // The listener is attached after setChecked, so loading the stored value does not fire it.
        switchAutoClear.setOnCheckedChangeListener(new ToggleListener(0));

        TextView button = binding.buttonClearCache;
        ViewUtils.setSafeClickListener(button, new CallbackDispatcher(ClearActivity.this, 4));

        SortAlertBoxBinding headerView = ((ClearCacheBinding) getBinding()).headerView;
        ((TextView) headerView.tvDate).setText(getString(R.string.delete));
        ((ImageView) headerView.ivAdd).setOnClickListener(new ClickHandler(this, 6));

        ClearCacheBinding listBinding = (ClearCacheBinding) getBinding();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listBinding.recyclerView.setLayoutManager(layoutManager);
        // Ids 1 to 6 identify each delete action, and type groups them. Ids stay fixed when live
        // rows are dropped: with hideLiveTv true, the list holds ids 1, 2, 4 and 5.
        ArrayList<Object> items = new ArrayList<>();
        String name = this.getString(R.string.delete_movie_watch);
        items.add(createProfileModel(1, "movie", name));
        name = this.getString(R.string.delete_series_watch);
        items.add(createProfileModel(2, "series", name));
        SharedPreferences livePreferences = AppPreferences.sharedPreferences;
        // Live rows are added when preferences are null or hideLiveTv is false.
        if (livePreferences != null ? !livePreferences.getBoolean("hideLiveTv", false) : true) {
            name = this.getString(R.string.delete_live_watch);
            items.add(createProfileModel(3, "live", name));
        }

        name = this.getString(R.string.delete_movie_fav);
        items.add(createProfileModel(4, "movie", name));
        name = this.getString(R.string.delete_series_fav);
        items.add(createProfileModel(5, "series", name));
        livePreferences = AppPreferences.sharedPreferences;
        if (livePreferences == null || !livePreferences.getBoolean("hideLiveTv", false)) {
            name = this.getString(R.string.delete_live_fav);
            items.add(createProfileModel(6, "live", name));
        }

        // The activity serves as both the context and the ItemClickCallback for row taps.
        MixedListAdapter adapter = new MixedListAdapter(this, items, this);
        ((ClearCacheBinding) getBinding()).recyclerView.setAdapter(adapter);
    }

    public void updateCacheSize() {
        // listFiles returns null when the directory can't be listed, and that counts as zero
        // bytes. Only the direct entries are summed with File.length; subdirectories are not
        // walked.
        File[] cacheFiles = this.getCacheDir().listFiles();
        long size = 0L;
        if (cacheFiles != null) {
            for (File file : cacheFiles) {
                size += file.length();
            }
        }

        File externalCacheDir = this.getExternalCacheDir();
        File[] externalFiles;
        // A null external cache directory is skipped.
        if (externalCacheDir != null) {
            externalFiles = externalCacheDir.listFiles();
        } else {
            externalFiles = null;
        }

        if (externalFiles != null) {
            for (File file : externalFiles) {
                size += file.length();
            }
        }

        // Integer division truncates. 1,023 bytes give 0 and fall to the "0 Kb" text. 3,500,000
        // bytes give 3417 Kb, which is at least 1024, so the label shows 3417 / 1024 = 3 Mb.
        long cacheSize = size / (long) 1024;
        if (cacheSize > 0L) {
            String sizeText;
            if (cacheSize < 1024L) {
                sizeText = cacheSize + " Kb " + this.getString(R.string.cache_available);
            } else {
                sizeText = cacheSize / 1024L + " Mb " + this.getString(R.string.cache_available);
            }

            ((ClearCacheBinding) getBinding()).tvCacheSize.setText(sizeText);
        } else {
            String fallbackText = StringUtils.concat("0 Kb ", this.getString(R.string.cache_available));
            ((ClearCacheBinding) getBinding()).tvCacheSize.setText(fallbackText);
        }
    }

    /**
     * Builds one list row; initView calls it once for each delete action it adds.
     */
    public static ProfileFragmentModel createProfileModel(int id, String type, String name) {
        ProfileFragmentModel model = new ProfileFragmentModel();
        model.setId(id);
        model.setType(type);
        model.setName(name);
        return model;
    }


    @Override
    public final void onResume() {
        // Ads are set up again on every resume from the adsLayout containers.
        super.onResume();
        setupAds((RelativeLayout) ((ClearCacheBinding) getBinding()).adsLayout.rlAds,
                (RelativeLayout) ((ClearCacheBinding) getBinding()).adsLayout.rlNativeAds);
    }

    @Override
    public void setupListeners() {
    }


}
