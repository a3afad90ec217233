package com.zenvizo.xtreamproiptv.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;
import com.zenvizo.xtreamproiptv.models.MultiUserDBModel;
import com.zenvizo.xtreamproiptv.models.UserAuthModelClass;

import app.player.core.activities.AddProfileClickListener;
import app.player.core.activities.AddUserButtonListener;
import app.player.core.activities.BaseActivity;
import app.player.core.activities.ProfileResultCallback;
import app.player.core.activities.RestoreBackupClickListener;
import app.player.core.adapters.ProfileAdapter;
import app.player.core.database.AppPrefs;
import app.player.core.database.LoginPrefs;
import app.player.core.database.M3uImporter;
import app.player.core.database.MultiUserDatabase;
import app.player.core.database.PlaybackStore;
import app.player.core.helpers.ActivityUtils;
import app.player.core.interfaces.ConfirmationCallback;
import app.player.core.utils.AcceptTermsListener;
import app.player.core.utils.ApiClient;
import app.player.core.utils.ApiService;
import app.player.core.utils.AppUtils;
import app.player.core.utils.ButtonFocusListener;
import app.player.core.utils.DialogUtils;
import app.player.core.utils.LoadingDialog;
import app.player.core.utils.LoginResponseCallback;
import app.player.core.utils.ProfileLoginCallback;
import app.player.core.utils.TermsClickListener;
import app.player.core.utils.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;

/**
 * Activity class responsible for displaying multi-user information and managing profiles.
 */
public final class MultiUserActivity extends BaseActivity {

    /**
     * A constant representing zero value.
     */
    public static final int zeroValue = 0;

    /**
     * A list of MultiUserDBModel objects representing profiles.
     */
    @NotNull
    public ArrayList<MultiUserDBModel> profiles = new ArrayList<>();

    /**
     * An adapter for the RecyclerView that holds profiles.
     */
    @Nullable
    public ProfileAdapter adapter;

    /**
     * An ActivityResultLauncher for starting activities for result with a callback.
     */
    @NotNull
    public ActivityResultLauncher<Intent> resultLauncher;

    /**
     * A map for caching views associated with resource IDs.
     */
    @NotNull
    public Map<Integer, View> viewCache;

    /**
     * Initializes a new instance of MultiUserActivity and specifies the result launcher callback.
     * This constructor sets the resultLauncher to an ActivityResultLauncher for starting activities for result.
     * It also initializes the viewCache map.
     */
    public MultiUserActivity() {
        // registerForActivityResult must run before the activity is started, and the constructor
        // meets that. Results are handled by ProfileResultCallback.
        ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new ProfileResultCallback(this));
        this.resultLauncher = resultLauncher;
        this.viewCache = new LinkedHashMap<>();
    }

    /**
     * Finds and returns the View with the specified resource ID from the current layout.
     * Views that were found once are cached for later lookups.
     *
     * @param resId The resource ID of the view to find.
     * @return The View with the specified resource ID, or null if not found.
     */
    @Override
    @Nullable
    public View findCachedViewById(int resId) {
        // Only views that were found are cached. A missing id is looked up again on every call.
        Map<Integer, View> cache = viewCache;
        View view = cache.get(resId);

        if (view == null) {
            view = getDelegate().findViewById(resId);
            if (view != null) {
                cache.put(resId, view);
            }
        }

        return view;
    }

    /**
     * Deletes a user profile and associated data.
     * This method takes a profile ID and asks the user for confirmation. If confirmed, it deletes the profile
     * and associated data from the local storage and reloads the list of profiles.
     *
     * @param profileId The ID of the profile to be deleted.
     */
    public final void deleteProfile(@Nullable final String profileId) {
        // Nothing is deleted until the user confirms. Cancel leaves all data as it was.
        DialogUtils.showConfirmationDialog(this, getResources().getString(R.string.confirmation), getResources().getString(R.string.profile_delete_confirmation), new ConfirmationCallback() {

            /**
             * Confirms the deletion of a user profile and associated data.
             * This method is called when the user confirms the deletion of a profile.
             * It deletes the profile, favorites, categories, playlist streams, and playback data associated with the profile,
             * and then reloads the list of profiles. If any errors occur during the deletion process, they are logged.
             */
            @Override
            public void onConfirm() {
                MultiUserDatabase multiUserDatabase = new MultiUserDatabase(MultiUserActivity.this);
                String userId = profileId;
                // Exceptions are only logged, so the playback and playlist stores are still
                // cleared. Any other Throwable closes the open database and propagates.
                try {
                    SQLiteDatabase writableDatabase = multiUserDatabase.getWritableDatabase();
                    multiUserDatabase.database = writableDatabase;
                    if (writableDatabase != null) {
                        writableDatabase.delete("multi_users", "userid=?", new String[]{String.valueOf(userId)});
                    }
                } catch (Exception exception) {
                    Log.e("MultiUserDatabase", "removeProfile()->" + exception);
                } catch (Throwable throwable) {
                    SQLiteDatabase openDatabase = multiUserDatabase.database;
                    if (openDatabase != null) {
                        openDatabase.close();
                    }
                    throw throwable;
                }
                // The database is closed on both the normal path and the logged-exception path.
                SQLiteDatabase profileDatabase = multiUserDatabase.database;
                if (profileDatabase != null) {
                    profileDatabase.close();
                }
                // PlaybackStore is cleared with "all" on every profile deletion.
                new PlaybackStore(MultiUserActivity.this).clear("all");
                M3uImporter m3uImporter = new M3uImporter(MultiUserActivity.this);
                try {
                    SQLiteDatabase writableDatabase2 = m3uImporter.getWritableDatabase();
                    m3uImporter.database = writableDatabase2;
                    if (writableDatabase2 != null) {
                        // Favorites, categories and streams are deleted by the id of the removed
                        // profile, the same value used for the multi_users row.
                        writableDatabase2.delete("table_favorite", "userid = ?", new String[]{String.valueOf(userId)});
                    }
                    SQLiteDatabase categoriesDatabase = m3uImporter.database;
                    if (categoriesDatabase != null) {
                        categoriesDatabase.delete("table_playlist_categories", "userid = ?", new String[]{String.valueOf(userId)});
                    }
                    SQLiteDatabase streamDatabase = m3uImporter.database;
                    if (streamDatabase != null) {
                        streamDatabase.delete("table_playlist_stream", "userid = ?", new String[]{String.valueOf(userId)});
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                } catch (Throwable throwable) {
                    SQLiteDatabase openDatabase = m3uImporter.database;
                    if (openDatabase != null) {
                        openDatabase.close();
                    }
                    throw throwable;
                }
                SQLiteDatabase importerDatabase = m3uImporter.database;
                if (importerDatabase != null) {
                    importerDatabase.close();
                }
                // The reload rebuilds the list, and an empty result switches to the empty state.
                MultiUserActivity.this.loadProfiles();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Logs in the user using their profile and handles the login process.
     * This method initiates the login process using the user's profile data. It determines the type of profile (e.g., Xtream Code M3U or others),
     * configures the login settings, and initiates the login process. It handles various login scenarios, including error handling.
     *
     * @param multiUserDBModel The MultiUserDBModel containing user profile information.
     */
    public final void loginProfile(@NotNull MultiUserDBModel multiUserDBModel) {
        // Only the "xtream code m3u" type is set up locally as a playlist. Every other type
        // authenticates against the server in P3.
        if ("xtream code m3u".equals(multiUserDBModel.getType())) {
            String serverUrl = multiUserDBModel.getP3();
            // An empty P3 returns with no login and no message.
            if (serverUrl.length() > 0) {
                SharedPreferences.Editor editor = LoginPrefs.editor;
                // LoginPrefs is cleared first, so no keys from the previous login survive.
                if (editor != null) {
                    editor.clear();
                }
                SharedPreferences.Editor editor2 = LoginPrefs.editor;
                if (editor2 != null) {
                    editor2.apply();
                }
                // An empty P1 or P2 falls back to "playlist", for the username and the password
                // alike.
                String username = multiUserDBModel.getP1().length() > 0 ? multiUserDBModel.getP1() : "playlist";
                SharedPreferences.Editor editor3 = LoginPrefs.editor;
                if (editor3 != null) {
                    editor3.putString("username", username);
                }
                SharedPreferences.Editor editor4 = LoginPrefs.editor;
                if (editor4 != null) {
                    editor4.apply();
                }
                String password = multiUserDBModel.getP2().length() > 0 ? multiUserDBModel.getP2() : "playlist";
                SharedPreferences.Editor editor5 = LoginPrefs.editor;
                if (editor5 != null) {
                    editor5.putString("password", password);
                }
                SharedPreferences.Editor editor6 = LoginPrefs.editor;
                if (editor6 != null) {
                    editor6.apply();
                }
                SharedPreferences.Editor editor7 = LoginPrefs.editor;
                if (editor7 != null) {
                    editor7.putString("url", serverUrl);
                }
                SharedPreferences.Editor editor8 = LoginPrefs.editor;
                if (editor8 != null) {
                    editor8.apply();
                }
                String name = multiUserDBModel.getName();
                SharedPreferences.Editor editor9 = LoginPrefs.editor;
                if (editor9 != null) {
                    editor9.putString("name", name);
                }
                SharedPreferences.Editor editor10 = LoginPrefs.editor;
                if (editor10 != null) {
                    editor10.apply();
                }
                SharedPreferences.Editor prefsEditor = AppPrefs.editor;
                if (prefsEditor != null) {
                    // The live, VOD and series sort orders reset to "0" for the new login. epg_url
                    // is then emptied below.
                    prefsEditor.putString("LiveSort", "0");
                }
                SharedPreferences.Editor prefsEditor2 = AppPrefs.editor;
                if (prefsEditor2 != null) {
                    prefsEditor2.apply();
                }
                SharedPreferences.Editor prefsEditor3 = AppPrefs.editor;
                if (prefsEditor3 != null) {
                    prefsEditor3.putString("VODSort", "0");
                }
                SharedPreferences.Editor prefsEditor4 = AppPrefs.editor;
                if (prefsEditor4 != null) {
                    prefsEditor4.apply();
                }
                SharedPreferences.Editor prefsEditor5 = AppPrefs.editor;
                if (prefsEditor5 != null) {
                    prefsEditor5.putString("SeriesSort", "0");
                }
                SharedPreferences.Editor prefsEditor6 = AppPrefs.editor;
                if (prefsEditor6 != null) {
                    prefsEditor6.apply();
                }
                String userid = multiUserDBModel.getUserid();
                // A null userid is stored as "", so "userId" is always written here.
                if (userid == null) {
                    userid = "";
                }
                SharedPreferences.Editor prefsEditor7 = AppPrefs.editor;
                if (prefsEditor7 != null) {
                    prefsEditor7.putString("userId", userid);
                }
                SharedPreferences.Editor prefsEditor8 = AppPrefs.editor;
                if (prefsEditor8 != null) {
                    prefsEditor8.apply();
                }
                SharedPreferences.Editor prefsEditor9 = AppPrefs.editor;
                if (prefsEditor9 != null) {
                    prefsEditor9.putString("epg_url", "");
                }
                SharedPreferences.Editor prefsEditor10 = AppPrefs.editor;
                if (prefsEditor10 != null) {
                    prefsEditor10.apply();
                }
                SharedPreferences.Editor prefsEditor11 = AppPrefs.editor;
                if (prefsEditor11 != null) {
                    prefsEditor11.putString("login_type", "xtream code m3u");
                }
                SharedPreferences.Editor prefsEditor12 = AppPrefs.editor;
                if (prefsEditor12 != null) {
                    prefsEditor12.apply();
                }
                // Values written with apply() are visible in memory at once, and the disk write
                // happens in the background.
                ActivityUtils.loadPlaylist(this, serverUrl, multiUserDBModel.getName(), false, Boolean.TRUE);
                return;
            }
            return;
        }
        try {
            // With no network nothing happens: no loading dialog and no message.
            if (AppUtils.isNetworkConnected()) {
                LoadingDialog.show(this);
                ProfileLoginCallback loginCallback = new ProfileLoginCallback(this);
                try {
                    ApiService apiService = ApiClient.getApiService(multiUserDBModel.getP3());
                    if (apiService != null) {
                        Call<UserAuthModelClass> call = apiService.authenticate(multiUserDBModel.getP1(), multiUserDBModel.getP2());
                        if (call != null) {
                            call.enqueue(new LoginResponseCallback(false, multiUserDBModel, loginCallback));
                        }
                    }
                } catch (Exception exception) {
                    // Failures while building the request are reported through
                    // loginCallback.onFailure. The outer catch instead dismisses the loading
                    // dialog and shows a toast.
                    exception.printStackTrace();
                    loginCallback.onFailure("Something went wrong, Please try again");
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            LoadingDialog.dismiss();
            ToastUtils.makeToast(AppActivity.getAppContext(), "Something went wrong, Please try again Please check Url", 3000, 3).show();
        }
    }

    /**
     * Loads user profiles and updates the UI.
     * This method retrieves a list of user profiles from the local storage. It checks if the list is empty and displays an appropriate
     * UI state accordingly. It also initializes and sets up an adapter for the RecyclerView to display the user profiles.
     */
    public final void loadProfiles() {
        // A null or empty result shows the empty state. A new adapter is created on every load.
        ArrayList<MultiUserDBModel> users = new MultiUserDatabase(this).getAllUsers();
        this.profiles = users;
        if (!(users == null || users.isEmpty())) {
            showProfileList(true);
            this.adapter = new ProfileAdapter(this, this.profiles);
            RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.recyclerView);
            if (recyclerView != null) {
                recyclerView.setAdapter(this.adapter);
                return;
            }
            return;
        }
        showProfileList(false);
    }

    /**
     * Switches between the profile list and the empty state UI elements.
     *
     * @param hasProfiles true shows the profile list and hides the empty state, false shows the empty state.
     */
    public final void showProfileList(boolean hasProfiles) {
        // true hides ll_empty and shows the list. false shows ll_empty, hides the list and moves
        // focus to ll_add_user.
        if (hasProfiles) {
            LinearLayout linearLayout = (LinearLayout) findCachedViewById(R.id.ll_empty);
            if (linearLayout != null) {
                linearLayout.setVisibility(View.GONE);
            }
            RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.recyclerView);
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            LinearLayout linearLayout2 = (LinearLayout) findCachedViewById(R.id.ll_empty);
            if (linearLayout2 != null) {
                linearLayout2.setVisibility(View.VISIBLE);
            }
            LinearLayout linearLayout3 = (LinearLayout) findCachedViewById(R.id.ll_add_user);
            if (linearLayout3 != null) {
                linearLayout3.requestFocus();
            }
            LinearLayout linearLayout4 = (LinearLayout) findCachedViewById(R.id.ll_add_user);
            if (linearLayout4 != null) {
                // requestFocusFromTouch also takes focus while the device is in touch mode, where
                // plain requestFocus can be refused.
                linearLayout4.requestFocusFromTouch();
            }
            LinearLayout linearLayout5 = (LinearLayout) findCachedViewById(R.id.ll_add_user);
            if (linearLayout5 != null) {
                // Pressing up from ll_add_user moves focus to iv_add for D-pad navigation.
                linearLayout5.setNextFocusUpId(R.id.iv_add);
            }
            RecyclerView recyclerView2 = (RecyclerView) findCachedViewById(R.id.recyclerView);
            if (recyclerView2 != null) {
                recyclerView2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles the back button press event by delegating it to DialogUtils.
     */
    @Override
    public void onBackPressed() {
        // Back shows the exit dialog instead of finishing the activity directly.
        DialogUtils.showExitDialog(this);
    }

    /**
     * Called when the device's configuration changes, such as screen rotation.
     * Recreates the activity when needed and applies the new orientation.
     *
     * @param configuration The new configuration of the device.
     */
    @Override
    public void onConfigurationChanged(@NotNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Non-TV devices rebuild the activity. Orientation handling runs afterwards on every
        // device.
        if (!AppUtils.isTvDevice(this)) {
            recreate();
        }
        AppUtils.handleOrientation(configuration.orientation, this);
    }

    /**
     * Called when the activity is starting.
     * Handles various UI components, configurations, and interactions for the activity.
     *
     * @param bundle The Bundle containing the activity's previously saved state.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        ActivityUtils.configureActivity(this);
        setContentView(R.layout.activity_multi_user);
        LinearLayout linearLayout = (LinearLayout) findCachedViewById(R.id.ll_add);
        if (linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }
        ImageView imageView = (ImageView) findCachedViewById(R.id.ivBack);
        if (imageView != null) {
            imageView.setVisibility(View.INVISIBLE);
        }
        ImageView imageView2 = (ImageView) findCachedViewById(R.id.ivBack);
        if (imageView2 != null) {
            imageView2.setFocusable(false);
        }
        TextView textView = (TextView) findCachedViewById(R.id.tv_title);
        if (textView != null) {
            textView.setText(getString(R.string.profile));
        }
        TextView textView2 = (TextView) findCachedViewById(R.id.tvAdd);
        if (textView2 != null) {
            textView2.setText(getString(R.string.add_user));
        }
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.recyclerView);
        if (recyclerView != null) {
            // TV or tablet gets a two-column grid, otherwise a vertical list (orientation 1 is
            // vertical).
            recyclerView.setLayoutManager(AppUtils.isTvDevice(this) || AppUtils.isTablet(this) ? new GridLayoutManager(this, 2) : new LinearLayoutManager(this, 1, false));
        }
        LinearLayout linearLayout2 = (LinearLayout) findCachedViewById(R.id.ll_add_user);
        if (linearLayout2 != null) {
            linearLayout2.setOnClickListener(new AddUserButtonListener(this));
        }
        LinearLayout linearLayout3 = (LinearLayout) findCachedViewById(R.id.ll_add);
        if (linearLayout3 != null) {
            linearLayout3.setOnClickListener(new AddProfileClickListener(this));
        }
        LinearLayout linearLayout4 = (LinearLayout) findCachedViewById(R.id.ll_restore_backup);
        if (linearLayout4 != null) {
            linearLayout4.setOnClickListener(new RestoreBackupClickListener(this));
        }
        LinearLayout linearLayout5 = (LinearLayout) findCachedViewById(R.id.ll_restore_backup);
        if (linearLayout5 != null) {
            linearLayout5.setVisibility(View.VISIBLE);
        }
        loadProfiles();
        SharedPreferences sharedPreferences = AppPrefs.prefs;
        // The agreement dialog appears until "showAgreement" is true. With no prefs it always
        // appears.
        if (sharedPreferences == null || !sharedPreferences.getBoolean("showAgreement", false)) {
            // Any failure while building the dialog is printed, and the screen stays open without
            // it.
            try {
                Dialog dialog = DialogUtils.createDialog(this, R.layout.terms_condition_privacy_policy);
                // Not cancelable, so back presses and outside taps do not dismiss it. The negative
                // button is also hidden below.
                dialog.setCancelable(false);
                Button button = (Button) dialog.findViewById(R.id.btn_positive);
                button.setText(getString(R.string.agree));
                Button button2 = (Button) dialog.findViewById(R.id.btn_negative);
                TextView termsView = (TextView) dialog.findViewById(R.id.tvTerms);
                CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.checkbox);
                button2.setVisibility(View.GONE);
                if (termsView != null) {
                    termsView.setText(AppUtils.fromHtml("" + getString(R.string.accept_terms) + " <font color='#FF3C3C'><b><u>" + getString(R.string.privacy_policy) + "</u></b></font> and <font color='#FF3C3C'><b><u>" + getString(R.string.terms_and_conditions) + "</u></b></font>"));
                }
                termsView.setOnClickListener(new TermsClickListener(this));
                button.setOnFocusChangeListener(new ButtonFocusListener(button, this));
                button.setOnClickListener(new AcceptTermsListener(checkBox, dialog, this));
                Window window = dialog.getWindow();
                if (window != null) {
                    // -1 is MATCH_PARENT for width and height, so the dialog fills the screen over
                    // the colorOverlay background.
                    window.setLayout(-1, -1);
                }
                Window window2 = dialog.getWindow();
                if (window2 != null) {
                    window2.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.colorOverlay)));
                }
                // Showing a dialog on a finishing activity can fail with a window error, so it is
                // skipped then.
                if (!isFinishing()) {
                    dialog.show();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Updates the navigation bar color unless AppUtils.isTvDevice reports true.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The navigation bar color is set only on non-TV devices. Failures are printed and
        // ignored.
        if (!AppUtils.isTvDevice(this)) {
            try {
                Window window = getWindow();
                if (window != null) {
                    window.setNavigationBarColor(AppUtils.getNavigationBarColor(this));
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
