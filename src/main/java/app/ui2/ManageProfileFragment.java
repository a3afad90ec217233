/*
 * Builds the profile and settings screen: a header with display name, username and account expiry,
 * plus a menu of ProfileFragmentModel entries shown in a RecyclerView through MixedListAdapter.
 * setupViews refills profileItems through addItem, choosing optional entries from AppPreferences
 * flags and the b_2.D and e6.a_2.e checks, and picks a grid or list layout. Menu taps go to a
 * CallbackDispatcher bound to this fragment. closeDrawer closes the hosting dashboard's start
 * drawer, and showEpgDialog either asks for an EPG URL or opens ImportEPGActivity. When
 * AppPreferences.prefs is null, each preference lookup falls back to its default, so the screen
 * behaves as a non-TV "xtream code api" login with live TV shown.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.DashboardActivity;
import com.velbevel.iptvxtreamplayer.activities.ImportEPGActivity;
import com.velbevel.iptvxtreamplayer.models.ProfileFragmentModel;
import com.velbevel.iptvxtreamplayer.viewmodels.StreamCatViewModel;

import java.util.ArrayList;
import java.util.Objects;

import a1.ValueProvider;
import app.ui.CallbackDispatcher;
import app.ui.DialogDismissClickListener;
import app.ui.adapters.MixedListAdapter;
import app.ui.binding.ContentNewDashboardBinding;
import app.ui.binding.FragmentProfileBinding;
import app.iptv.dialog.ViewUtils;
import app.iptv.focus.ButtonFocusListener;
import app.iptv.focus.EpgUrlSaveListener;
import app.playerui.app.ClickHandler;
import app.prefs.AppPreferences;
import app.binding.BindingAdapters;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class ManageProfileFragment extends BaseFragment<FragmentProfileBinding> {
    public static final int INITIAL_STATE = 0;
    /**
     * Also serves as the id of the first menu entry, so changing this text changes that entry's id
     * too.
     */
    public final String title = "Manage Profile";
    /**
     * Handed to MixedListAdapter in setupViews; setupViews clears and refills it, so entries do
     * not pile up across calls.
     */
    public final ArrayList<ProfileFragmentModel> profileItems = new ArrayList<>();

    /**
     * Lazily resolves StreamCatViewModel on first access, through the same provider pattern as the
     * other fragments.
     */
    public final ViewModelLazy viewModel$delegate;

    public ManageProfileFragment() {
        super(ProfileBindingInflater.INSTANCE, 4);
        androidx.fragment.app.n1_2 fragmentOwnerLambda = new androidx.fragment.app.n1_2(this, 7);
        Lazy lazy = com.bumptech.glide.d_2.r(new ValueProvider(fragmentOwnerLambda, 7));
        this.viewModel$delegate = com.google.android.play.core.appupdate.b_2.g(this, Reflection.getOrCreateKotlinClass(StreamCatViewModel.class), new ViewModelStoreLambda(lazy, 6), new ViewModelFactoryLambda(lazy, 6), new CreationExtrasProvider(this, lazy, 6));
    }

    /**
     * Entries are appended in call order, so the sequence of addItem calls in setupViews is the
     * on-screen order.
     */
    public final void addItem(String itemId, String name, Drawable drawable) {
        ProfileFragmentModel profileFragmentModel = new ProfileFragmentModel();
        profileFragmentModel.setItemId(itemId);
        profileFragmentModel.setName(name);
        profileFragmentModel.setIcon(drawable);
        this.profileItems.add(profileFragmentModel);
    }

    public final void closeDrawer() {
        // Does nothing when there is no activity, when running on TV (isAppRunningInTV true), or
        // when the host is not a DashboardActivity; a null drawer is also left alone.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            SharedPreferences sharedPreferences = AppPreferences.prefs;
            boolean runningOnTv = false;
            if (sharedPreferences != null && sharedPreferences.getBoolean("isAppRunningInTV", false)) {
                runningOnTv = true;
            }
            if (!runningOnTv && (activity instanceof DashboardActivity)) {
                DrawerLayout drawerLayout = ((ContentNewDashboardBinding) ((DashboardActivity) activity).getBinding()).drawerLayout;
                if (drawerLayout != null) {
                    // 8388611 is Gravity.START
                    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                        // closeDrawers closes every drawer in the layout, but it is reached only
                        // when the start drawer is open.
                        drawerLayout.closeDrawers();
                    }
                }
            }
        }
    }

    public final void showEpgDialog() {
        // A null context makes the whole call a no-op.
        Context context = getContext();
        if (context != null) {
            // When b_2.D() is false, the EPG import screen opens directly. When it is true, the
            // saved "epg_url" decides: an empty value asks for a URL first, and anything else
            // opens the import screen.
            if (com.google.android.play.core.appupdate.b_2.D()) {
                SharedPreferences sharedPreferences = AppPreferences.prefs;
                String str = "";
                if (sharedPreferences != null) {
                    String string = sharedPreferences.getString("epg_url", "");
                    if (string != null) {
                        str = string;
                    }
                }
                // A null prefs object and a null stored value both count as empty here; prefs null
                // yields "" and therefore the URL dialog.
                if (str.length() == 0) {
                    Dialog createDialog = ViewUtils.createDialog(context, R.layout.dialog_epg_url);
                    createDialog.setCanceledOnTouchOutside(true);
                    Window window = createDialog.getWindow();
                    // If the dialog has no window, no listeners are set and the dialog is never
                    // shown, so the call ends without any visible effect.
                    if (window != null) {
                        View findViewById = createDialog.findViewById(R.id.buttonPositive);
                        // The casts assume dialog_epg_url holds Buttons with ids buttonPositive
                        // and buttonNegative and an EditText with id etUrl. A missing id leaves
                        // null, and the later setOnClickListener throws NullPointerException; a
                        // wrong view type throws ClassCastException.
                        Button button = (Button) findViewById;
                        View findViewById2 = createDialog.findViewById(R.id.buttonNegative);
                        Button button2 = (Button) findViewById2;
                        View findViewById3 = createDialog.findViewById(R.id.etUrl);
                        EditText editText = (EditText) findViewById3;
                        button2.setOnClickListener(new DialogDismissClickListener(createDialog, 18));
                        // The save listener receives the text field and the dialog. The context is
                        // cast to HiltContextWrapper, which throws ClassCastException if the
                        // fragment's context is any other type.
                        button.setOnClickListener(new EpgUrlSaveListener(editText, createDialog, (app.di.HiltContextWrapper) context));
                        button.setOnFocusChangeListener(new ButtonFocusListener(button, context, false));
                        button2.setOnFocusChangeListener(new ButtonFocusListener(button2, context, false));
                        Window window2 = createDialog.getWindow();
                        if (window2 != null) {
                            // Color 0 is fully transparent ARGB, so the window shows no fill of
                            // its own behind the dialog layout.
                            window2.setBackgroundDrawable(new ColorDrawable(0));
                        }
                        createDialog.show();
                    }
                } else {
                    context.startActivity(new Intent(context, ImportEPGActivity.class));
                }
            } else {
                context.startActivity(new Intent(context, ImportEPGActivity.class));
            }
        }
    }

    @Override
    public final void setupListeners() {
        // Only ivNext gets a listener here; menu entry clicks are wired through the adapter in
        // setupViews.
        FragmentProfileBinding fragmentProfileBinding = this.binding;
        Objects.requireNonNull(fragmentProfileBinding);
        fragmentProfileBinding.ivNext.setOnClickListener(new ClickHandler(this, 15));
    }

    @Override
    public final void setupObservers() {
    }

    @Override
    public final void setupViews() {
        String displayName;
        String currentLoginType;
        String loginType;
        FragmentProfileBinding fragmentProfileBinding = this.binding;
        // Requires a live binding; the binding is read three more times below, each time through
        // requireNonNull.
        Objects.requireNonNull(fragmentProfileBinding);
        SharedPreferences sharedPreferences = AppPreferences.prefs;
        // A null prefs object or null stored value falls back to "xtream code api", so only an
        // explicit "xtream code m3u" login changes the header.
        if (sharedPreferences == null || (loginType = sharedPreferences.getString("login_type", "xtream code api")) == null) {
            loginType = "xtream code api";
        }
        if ("xtream code m3u".equals(loginType)) {
            // 4 is View.INVISIBLE: the arrow disappears but keeps its space, unlike the expiry
            // line below, which uses GONE (8) and collapses.
            fragmentProfileBinding.ivNext.setVisibility(4);
        }
        Context context = getContext();
        // Without a context the list is neither cleared nor refilled, so the adapter receives
        // whatever profileItems already held, which is empty on a first run.
        if (context != null) {
            ArrayList<ProfileFragmentModel> arrayList = this.profileItems;
            // Clearing first makes a repeated setupViews rebuild the list instead of appending
            // duplicates.
            arrayList.clear();
            String string = getString(R.string.manage_profile);
            // Ids are literal strings while names come from string resources, so a translation
            // changes the labels but not the ids. Eighteen entries are always added; Catch Up,
            // Android Local, Recording and Downloads depend on conditions. For example, on a TV
            // with hideLiveTv false and both b_2.D() and e6.a_2.e() false, the list holds 18 plus
            // Catch Up plus Recording, 20 entries.
            addItem(this.title, string, ContextCompat.getDrawable(context, R.drawable.ic_profile));
            String string2 = getString(R.string.unlock_feature);
            addItem("unlockFeature", string2, ContextCompat.getDrawable(context, R.drawable.ic_unlock));
            String string3 = getString(R.string.sport_guides);
            addItem("sports_guide", string3, ContextCompat.getDrawable(context, R.drawable.ic_running_man));
            // Catch Up appears only when b_2.D() is false, the same check under which
            // showEpgDialog skips the URL prompt.
            if (!com.google.android.play.core.appupdate.b_2.D()) {
                String string4 = getString(R.string.catch_up);
                addItem("Catch Up", string4, ContextCompat.getDrawable(context, R.drawable.ic_catch_up));
            }
            String string5 = getString(R.string.radio);
            addItem("radio", string5, ContextCompat.getDrawable(context, R.drawable.ic_radio));
            String string6 = getString(R.string.settings);
            addItem("settings", string6, ContextCompat.getDrawable(context, R.drawable.ic_data_flow));
            String string7 = getString(R.string.refresh_movie_data);
            addItem("Refresh Data", string7, ContextCompat.getDrawable(context, R.drawable.ic_refresh));
            String string8 = getString(R.string.refresh_epg);
            addItem("Refresh Epg", string8, ContextCompat.getDrawable(context, R.drawable.ic_refresh));
            String string9 = getString(R.string.player_selection);
            addItem("Player Selection", string9, ContextCompat.getDrawable(context, R.drawable.ic_player_setting));
            String string10 = getString(R.string.parental_control);
            addItem("Parental Control", string10, ContextCompat.getDrawable(context, R.drawable.ic_password));
            SharedPreferences sharedPreferences2 = AppPreferences.prefs;
            // Non-TV devices, including the case where prefs is null, get the local media entry.
            if (sharedPreferences2 == null || !sharedPreferences2.getBoolean("isAppRunningInTV", false)) {
                String string11 = getString(R.string.android_local_media);
                addItem("Android Local", string11, ContextCompat.getDrawable(context, R.drawable.ic_folder_nav));
            }
            SharedPreferences sharedPreferences3 = AppPreferences.prefs;
            // Recording shows unless hideLiveTv is stored as true.
            if (sharedPreferences3 == null || !sharedPreferences3.getBoolean("hideLiveTv", false)) {
                String string12 = getString(R.string.recording);
                addItem("Recording", string12, ContextCompat.getDrawable(context, R.drawable.ic_record));
            }
            // Downloads is added only when e6.a_2.e() returns true.
            if (e6.a_2.e()) {
                String string13 = getString(R.string.download);
                addItem("Downloads", string13, ContextCompat.getDrawable(context, R.drawable.ic_download_small));
            }
            String string14 = getString(R.string.playlist);
            addItem("Playlist", string14, ContextCompat.getDrawable(context, R.drawable.ic_play_playlist_nav));
            String string15 = getString(R.string.external_player);
            addItem("External Player", string15, ContextCompat.getDrawable(context, R.drawable.ic_play_accent));
            String string16 = getString(R.string.app_themes);
            addItem("themes", string16, ContextCompat.getDrawable(context, R.drawable.ic_theme));
            String string17 = getString(R.string.app_language);
            addItem("language", string17, ContextCompat.getDrawable(context, R.drawable.ic_language));
            String string18 = getString(R.string.speed_test);
            addItem("Speed Test", string18, ContextCompat.getDrawable(context, R.drawable.ic_motor));
            String string19 = getString(R.string.back_up);
            addItem("BackUp", string19, ContextCompat.getDrawable(context, R.drawable.ic_local_backup));
            String string20 = getString(R.string.about);
            addItem("About Us", string20, ContextCompat.getDrawable(context, R.drawable.ic_information_white));
            String string21 = getString(R.string.clear_data);
            addItem("Clear Data", string21, ContextCompat.getDrawable(context, R.drawable.ic_delete_nav));
            String string22 = getString(R.string.logout);
            addItem("Logout", string22, ContextCompat.getDrawable(context, R.drawable.ic_logout_gray));
        }
        FragmentProfileBinding fragmentProfileBinding2 = this.binding;
        Objects.requireNonNull(fragmentProfileBinding2);
        // An empty "name" preference falls back to the username; for example, name "" and username
        // "user1" give "user1".
        String stringPref = BindingAdapters.getStringPref("name", "");
        if (stringPref.length() == 0) {
            displayName = BindingAdapters.getUsername();
        } else {
            displayName = stringPref;
        }
        fragmentProfileBinding2.tvName.setText(displayName);
        String nameLabel = getString(R.string.name);
        String stringPref2 = BindingAdapters.getStringPref("name", "");
        // Overwrites the plain text set just above with a markup string: a bold white label
        // followed by the same name-or-username choice, for example "<label>: user1".
        fragmentProfileBinding2.tvName.setText(com.google.android.play.core.appupdate.b_2.o("<font color='#ffffff'><b>" + nameLabel + ":</b></font> " + (stringPref2.length() == 0 ? BindingAdapters.getUsername() : stringPref2)));
        TextView textView2 = fragmentProfileBinding2.tvUsername;
        Spanned usernameText = com.google.android.play.core.appupdate.b_2.o("<font color='#ffffff'><b>" + getString(R.string.username) + ":</b></font> " + BindingAdapters.getUsername());
        textView2.setText(usernameText);
        SharedPreferences sharedPreferences4 = AppPreferences.prefs;
        if (sharedPreferences4 == null || (currentLoginType = sharedPreferences4.getString("login_type", "xtream code api")) == null) {
            currentLoginType = "xtream code api";
        }
        if ("xtream code m3u".equals(currentLoginType)) {
            // For m3u logins the expiry line is collapsed; its text is still set below but stays
            // hidden.
            fragmentProfileBinding2.tvExpiryDate.setVisibility(8);
        }
        fragmentProfileBinding2.tvExpiryDate.setText(com.google.android.play.core.appupdate.b_2.o("<font color='#ffffff'><b>" + getString(R.string.account_expiry_date) + "</b></font> " + com.google.android.play.core.appupdate.b_2.n(getContext())));
        FragmentProfileBinding fragmentProfileBinding3 = this.binding;
        Objects.requireNonNull(fragmentProfileBinding3);
        SharedPreferences sharedPreferences5 = AppPreferences.prefs;
        LinearLayoutManager layoutManager;
        // Uses a two-column grid when the TV flag is set or b_2.C(requireContext()) returns true,
        // and a single-column list otherwise. With prefs null the TV flag counts as false, so
        // b_2.C alone decides.
        if (!((sharedPreferences5 == null || !sharedPreferences5.getBoolean("isAppRunningInTV", false)) && (!com.google.android.play.core.appupdate.b_2.C(requireContext())))) {
            layoutManager = new GridLayoutManager(requireContext(), 2);
        } else {
            layoutManager = new LinearLayoutManager(requireContext());
        }
        fragmentProfileBinding3.recyclerView.setLayoutManager(layoutManager);
        FragmentProfileBinding fragmentProfileBinding4 = this.binding;
        Objects.requireNonNull(fragmentProfileBinding4);
        // The adapter receives profileItems and a CallbackDispatcher bound to this fragment,
        // through which menu taps come back.
        MixedListAdapter mixedListAdapter = new MixedListAdapter(requireContext(), this.profileItems, new CallbackDispatcher(this, 1));
        fragmentProfileBinding4.recyclerView.setAdapter(mixedListAdapter);
    }
}
