/*
 * Builds the clear-data screen, which has four parts. It shows the combined size of the app's
 * internal and external cache directories, a switch bound to the "isAutoClearCache" preference, a
 * clear-cache button, and a list of delete actions for watch history and favourites. initViews
 * fills the cache text first, then wires the switch, the button and the app bar, then fills the
 * RecyclerView through ProfileAdapter with this activity as its DeleteItemListener. The live TV
 * rows are left out when "hideLiveTv" is set. Every onResume hands the root and footer layouts to
 * refreshLayout.
 */
package com.velbevel.devplayer.activities;

import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velbevel.devplayer.models.ProfileFragmentModel;
import com.velbevel.devplayer.viewmodels.StreamCatViewModel;
import com.velbevel.iptvxtreamplayer.R;

import interfaces.DeleteItemListener;

import utils.AppUtils;

import listeners.ClickListener;

import java.io.File;
import java.util.ArrayList;

import actions.ClearCacheClickListener;

import databinding.ActivityClearBinding;
import databinding.AppBarBinding;

import reflect.Reflection;

import base.ViewModelStoreLambda;
import base.ActivityLambda;
import base.ClearBindingFactory;
import base.BaseViewBindingActivity;
import base.AutoClearCheckListener;

import adapters.ProfileAdapter;

import prefs.Prefs;

import strings.StringUtils;

public final class ClearActivity extends BaseViewBindingActivity implements DeleteItemListener {

    /**
     * Resolved lazily on the first getValue(), so nothing is created until something reads it.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getKotlinClass(StreamCatViewModel.class),
            new ViewModelStoreLambda(this, 11),
            new ViewModelStoreLambda(this, 10),
            new ActivityLambda(this, 5));

    public ClearActivity() {
        // The binding comes from ClearBindingFactory, and every getBinding() call in this class
        // casts it to ActivityClearBinding.
        super(4, ClearBindingFactory.INSTANCE);
    }

    @Override
    public final void initViews() {
        // calculateCacheSize writes into cacheSizeText through getBinding(), so the binding must
        // already exist when initViews runs.
        calculateCacheSize();
        ActivityClearBinding b = (ActivityClearBinding) getBinding();
        SharedPreferences preferences = Prefs.preferences;
        // If Prefs.preferences is not loaded yet, auto-clear counts as on, the same default used
        // for a missing key.
        boolean isAutoClearCache = preferences != null ? preferences.getBoolean("isAutoClearCache", true) : true;
        b.autoClearSwitch.setChecked(isAutoClearCache);
        b.autoClearSwitch.setOnCheckedChangeListener(new AutoClearCheckListener(0));
        TextView buttonClearCache = b.buttonClearCache;
        AppUtils.setSafeClickListener(buttonClearCache, new ClearCacheClickListener(4, this));
        AppBarBinding appBar = ((ActivityClearBinding) getBinding()).appBar;
        appBar.title.setText(this.getString(R.string.delete));
        ((ImageView) appBar.iconView).setOnClickListener(new ClickListener(4, this));
        LinearLayoutManager mLayoutManagerVod = new LinearLayoutManager(1);
        ((ActivityClearBinding) getBinding()).recyclerView.setLayoutManager(mLayoutManagerVod);
        // Row ids stay fixed whatever is hidden: with "hideLiveTv" set, the list holds ids 1, 2, 4
        // and 5. The id therefore names the action, not the position, and it is what tells a watch
        // row from a favourite row that shares a type string such as "movie".
        ArrayList profileDeleteList = new ArrayList();
        String delete_movie_watch = this.getString(R.string.delete_movie_watch);
        profileDeleteList.add(createProfileItem(1, "movie", delete_movie_watch));

        String delete_series_watch = this.getString(R.string.delete_series_watch);
        profileDeleteList.add(createProfileItem(2, "series", delete_series_watch));

        SharedPreferences preferences2 = Prefs.preferences;
        // A missing preferences object or key leaves live TV visible, so the live watch row is
        // added.
        boolean saveHide = preferences2 != null ? preferences2.getBoolean("hideLiveTv", false) : false;
        if (!saveHide) {
            String delete_live_watch = this.getString(R.string.delete_live_watch);

            profileDeleteList.add(createProfileItem(3, "live", delete_live_watch));
        }

        String delete_movie_fav = this.getString(R.string.delete_movie_fav);
        profileDeleteList.add(createProfileItem(4, "movie", delete_movie_fav));

        String delete_series_fav = this.getString(R.string.delete_series_fav);
        profileDeleteList.add(createProfileItem(5, "series", delete_series_fav));

        SharedPreferences preferences3 = Prefs.preferences;
        // The same key is read again here, so the live favourite row follows the same rule as the
        // live watch row.
        boolean saveHide2 = preferences3 != null ? preferences3.getBoolean("hideLiveTv", false) : false;
        if (!saveHide2) {
            String delete_live_fav = this.getString(R.string.delete_live_fav);

            profileDeleteList.add(createProfileItem(6, "live", delete_live_fav));
        }

        // The adapter receives the finished list and this activity as the listener for delete
        // actions.
        ProfileAdapter profileAdapter = new ProfileAdapter(this, profileDeleteList, this);
        ((ActivityClearBinding) this.getBinding()).recyclerView.setAdapter(profileAdapter);
    }

    /**
     * Only direct children of each cache directory are summed. A subdirectory contributes its own
     * File.length(), not the sizes of the files inside it.
     */
    public final void calculateCacheSize() {
        // listFiles() returns null when the directory can't be read, which leaves the total at
        // zero for this part.
        File[] cacheDir = this.getCacheDir().listFiles();
        long cacheSize = 0;
        if (cacheDir != null) {
            cacheSize = 0L;
            for (File file : cacheDir) {
                cacheSize += file.length();
            }
        }

        // getExternalCacheDir() can be null when external storage is unavailable, so both the
        // directory and its listing are null-checked.
        File externalCacheDirFile = this.getExternalCacheDir();
        File[] externalCacheDir = externalCacheDirFile != null ? externalCacheDirFile.listFiles() : null;
        if (externalCacheDir != null) {
            for (File file : externalCacheDir) {
                cacheSize += file.length();
            }
        }

        // Integer division truncates at each step. For example, 1,536 bytes gives 1 Kb, 3,000,000
        // bytes gives 2,929 KB and shows "2 Mb", and anything under 1,024 bytes gives 0 and takes
        // the "0 Kb" branch.
        long cacheSizeInKB = cacheSize / 1024;
        String cacheSizeString;
        if (cacheSizeInKB > 0) {
            if (cacheSizeInKB < 1024) {
                cacheSizeString = cacheSizeInKB + " Kb " + getString(R.string.cache_available);
            } else {
                long cacheSizeInMB = cacheSizeInKB / 1024;
                cacheSizeString = cacheSizeInMB + " Mb " + getString(R.string.cache_available);
            }
            ((ActivityClearBinding) getBinding()).cacheSizeText.setText(cacheSizeString);
        } else {
            cacheSizeString = StringUtils.format("0 Kb ", getString(R.string.cache_available));
            ((ActivityClearBinding) getBinding()).cacheSizeText.setText(cacheSizeString);
        }
    }

    /**
     * Static because it uses no activity state. It builds one list row from an action id, a
     * content type and a label.
     */
    public static ProfileFragmentModel createProfileItem(int id, String type, String name) {
        ProfileFragmentModel model = new ProfileFragmentModel();
        model.setId(id);
        model.setType(type);
        model.setName(name);
        return model;
    }

    @Override
    public final void setupListeners() {
    }

    @Override
    public final void observeViewModel() {
    }

    @Override
    public final void onResume() {
        super.onResume();
        ActivityClearBinding binding = (ActivityClearBinding) getBinding();
        RelativeLayout footerLayout = ((ActivityClearBinding) getBinding()).footerLayout;
        // Runs on every return to the screen, not just on creation, so the layout is refreshed
        // each time.
        refreshLayout(binding.rootLayout, footerLayout);
    }
}
