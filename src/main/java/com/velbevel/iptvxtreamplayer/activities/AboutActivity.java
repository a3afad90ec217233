/*
 * Shows the about screen: a version label, a list of action rows built from string and icon
 * resources, and a set of link views that each get an AboutClickListener. Each row carries an item
 * id string, and handleItemClick turns such a string into an action: opening a web page, a share
 * sheet or another activity. An id that matches no case does nothing.
 */
package com.velbevel.iptvxtreamplayer.activities;

import sql.SqlQueryBuilder;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.ProfileFragmentModel;
import com.velbevel.iptvxtreamplayer.subs.SubActivity;

import app.ui.binding.ActivityAboutBinding;

import app.ui.AboutBindingFactory;
import app.ui.AboutClickListener;
import app.ui.CallbackDispatcher;
import app.ui.BaseBindingActivity;
import app.ui.adapters.MixedListAdapter;

import app.prefs.AppPreferences;

import java.util.ArrayList;

import app.util2.app.CompatUtils;

import app.iptv.dialog.ViewUtils;

public final class AboutActivity extends BaseBindingActivity {
    public static final int DEFAULT_FLAG = 0;
    public static final int defaultValue = 0;

    public AboutActivity() {
        // Hands AboutBindingFactory to the base class; the getBinding results below are cast to
        // ActivityAboutBinding.
        super(AboutBindingFactory.INSTANCE);
    }

    /**
     * No LiveData is observed on this screen.
     */
    @Override
    public final void setupObservers() {}

    @Override
    public final void setupViews() {
        String version = getString(R.string.version);
        // The localized version string and a fixed suffix are combined by
        // SqlQueryBuilder.formatVersionLabel, and the result is shown in tvVersion.
        String versionText = SqlQueryBuilder.formatVersionLabel(version, "-4.6.3");
        ((ActivityAboutBinding) getBinding()).tvVersion.setText(versionText);
        ActivityAboutBinding view = (ActivityAboutBinding) getBinding();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = view.recyclerView;
        recyclerView.setLayoutManager(linearLayoutManager);
        // Row order here is the display order. Each third argument is the id that handleItemClick
        // matches on; for example, the row with id share reaches the share-sheet case.
        ArrayList<ProfileFragmentModel> items = new ArrayList<>();
        items.add(createItem(R.string.how_use_app, R.drawable.ic_youtube, "youtube"));
        items.add(createItem(R.string.join_telegram_group, R.drawable.ic_logout_gray, "Join Telegram Group"));
        items.add(createItem(R.string.unlock_feature, R.drawable.ic_shopping_cart, "In App Purchase"));
        items.add(createItem(R.string.recommended_to_friends, R.drawable.ic_share, "share"));
        items.add(createItem(R.string.help_support, R.drawable.ic_support, "Help and Support"));
        SharedPreferences preferences = AppPreferences.preferences;
        // Other App is added unless the stored isAppRunningInTV flag is true. With no preferences
        // object the flag counts as false, giving six rows instead of five.
        if (preferences == null || !preferences.getBoolean("isAppRunningInTV", false)) {
            items.add(createItem(R.string.other_application, R.drawable.ic_mobile_application, "Other App"));
        }
        // The adapter receives the rows and a CallbackDispatcher built with this activity and 0.
        MixedListAdapter adapter = new MixedListAdapter(this, items, new CallbackDispatcher(this, 0));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds one row: itemId is the routing key, name is the localized text, and the icon is
     * loaded from the drawable resource through ContextCompat.
     */
    public final ProfileFragmentModel createItem(int stringRes, int iconRes, String itemId) {
        ProfileFragmentModel model = new ProfileFragmentModel();
        model.setItemId(itemId);
        String string = getString(stringRes);
        model.setName(string);
        model.setIcon(ContextCompat.getDrawable(this, iconRes));
        return model;
    }

    public final void handleItemClick(String itemName) {
        Intent intent;
        // Matches on hashCode first and then confirms with equals, so two ids with the same hash
        // cannot be confused. itemName must not be null, since hashCode is called on it.
        switch (itemName.hashCode()) {
        case -1929100234:
            if (itemName.equals("Join Telegram Group")) {
                // ACTION_VIEW throws ActivityNotFoundException when no app can handle the link;
                // the exception is caught and printed, so the click has no effect.
                try {
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    Uri parse = Uri.parse("https://chat.example/join/app-group");
                    intent2.setData(parse);
                    startActivity(intent2);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            return;
        case -1646911010:
            if (itemName.equals("Rate Us")) {
                // The explicit activity intents in this method are started without a try block.
                startActivity(new Intent(this, RateReviewActivity.class));
                return;
            }
            return;
        case -1150137305:
            if (itemName.equals("Help and Support")) {
                ViewUtils.openHelpAndSupport(this, false);
                return;
            }
            return;
        case -991745245:
            if (itemName.equals("youtube")) {
                CompatUtils.openUrl(this, "https://videos.example/channel/app-tutorials");
                return;
            }
            return;
        case -685653215:
            if (itemName.equals("Check Update")) {
                startActivity(new Intent(this, AppUpdateActivity.class));
                return;
            }
            return;
        case 56501457:
            if (itemName.equals("Other App")) {
                startActivity(new Intent(this, OtherAppActivity.class));
                return;
            }
            return;
        case 109400031:
            if (itemName.equals("share")) {
                try {
                    // The share text is the localized message followed by the store page link and
                    // the TV store link, sent as plain text through ACTION_SEND. Failures are
                    // caught and printed, as in the link cases.
                    StringBuilder builder = new StringBuilder();
                    String string = getString(R.string.share_app_message);
                    String shareText = builder.append(string).append(" https://play.google.com/store/apps/details?id=com.velbevel.iptvxtreamplayer&hl=en \n\n Android Smart Tv:\nhttps://tv-store.example/app").toString();
                    intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", shareText);
                    startActivity(intent);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            }
            return;
        case 1088309907:
            if (itemName.equals("Get app for android tv")) {
                try {
                    intent = new Intent("android.intent.action.VIEW");
                    Uri parse2 = Uri.parse("https://tv-store.example/app");
                    intent.setData(parse2);
                    startActivity(intent);
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            }
            return;
        case 1775941467:
            if (itemName.equals("In App Purchase")) {
                startActivity(new Intent(this, SubActivity.class));
                return;
            }
            return;
        default:
            return;
        }
    }

    @Override
    public final void setupListeners() {
        // Each clickable view gets its own AboutClickListener holding this activity and a distinct
        // int from 0 to 4.
        ActivityAboutBinding binding = (ActivityAboutBinding) getBinding();
        ((ImageView) binding.includeAppBar.ivBack).setOnClickListener(new AboutClickListener(this, 0));

        // The ad area is hidden on this screen.
        binding.adGroup.setVisibility(View.GONE);

        AboutClickListener listener = new AboutClickListener(this, 1);
        binding.linkStart.setOnClickListener(listener);
        listener = new AboutClickListener(this, 2);
        binding.linkMiddle.setOnClickListener(listener);
        listener = new AboutClickListener(this, 3);
        ImageView shareDbView = binding.ivShareDb;
        shareDbView.setOnClickListener(listener);
        // ivShareDb is given listener 3 and then set to GONE, so it takes no clicks while hidden.
        shareDbView.setVisibility(View.GONE);
        listener = new AboutClickListener(this, 4);
        binding.linkEnd.setOnClickListener(listener);
    }
}
