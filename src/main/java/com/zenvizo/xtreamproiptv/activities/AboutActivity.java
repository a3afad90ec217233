/*
 * Builds an About screen with contact icons, a version label and a list of menu entries. onCreate
 * attaches click listeners to the icon views, fills menuItems through addMenuItem and hands that
 * list to AboutMenuAdapter with an AboutItemSelectedCallback. onMenuItemSelected turns an entry
 * key into a new activity, a support call, or a VIEW or SEND intent. Views are looked up through
 * findCachedView, which keeps each found view in viewCache so a later lookup of the same id skips
 * the search.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;

import app.iptv.core.adapters.AboutMenuAdapter;
import app.iptv.core.base.AboutBackClickListener;
import app.iptv.core.base.AboutGramClickListener;
import app.iptv.core.base.AboutItemSelectedCallback;
import app.iptv.core.base.AboutSkypeClickListener;
import app.iptv.core.base.AboutTeleClickListener;
import app.iptv.core.base.AboutWhatsAppClickListener;
import app.iptv.core.base.AboutYoutubeClickListener;
import app.iptv.core.base.BaseActivity;
import app.iptv.core.models.DeleteItem;
import app.iptv.core.ui.ActivityUtils;
import app.iptv.core.utils.AppUtils;
import app.iptv.core.utils.SupportHelper;
import app.iptv.core.utils.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AboutActivity extends BaseActivity {

    public static final int defaultFlag = 0;
    /**
     * Display order of the menu; the adapter receives this same list instance, so entries must be
     * added before it is built.
     */
    @NotNull
    public ArrayList<DeleteItem> menuItems = new ArrayList<>();
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Returns the cached view for id when present, otherwise asks this.U().e(id); a null result is
     * returned without being cached, so the next call for that id searches again.
     */
    @Override
    @Nullable
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view;
        if ((view = cache.get(id)) == null) {
            view = this.U().e(id);
            if (view == null) {
                return null;
            }

            cache.put(id, view);
        }

        return view;
    }

    /**
     * The key is a fixed English string later matched in onMenuItemSelected, while the title is
     * localized text, so dispatch does not change with the device language.
     */
    public final void addMenuItem(String key, String title, Drawable icon) {
        DeleteItem item = new DeleteItem();
        item.key = key;
        item.setTitle(title);
        item.icon = icon;
        this.menuItems.add(item);
    }

    /**
     * Switches on the key's hash and then confirms with equals, because two different strings can
     * share a hash; a key that matches no case, or whose hash matches but equals fails, does
     * nothing.
     */
    public final void onMenuItemSelected(String key) {
        switch (key.hashCode()) {
            case -1646911010:
                if (key.equals("Rate Us")) {
                    this.startActivity(new Intent(this, RateReviewActivity.class));
                }
                break;
            case -1150137305:
                if (key.equals("Help and Support")) {
                    SupportHelper.INSTANCE.openSupport(this, false);
                }
                break;
            case -991745245:
                if (key.equals("youtube")) {
                    String url = "https://www.youtube.com/channel/EXAMPLE_CHANNEL";

                    // If no app can open the link, startActivity throws; the error is logged and a
                    // device_not_supported toast is shown through the application context.
                    try {
                        Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        this.startActivity(viewIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        String message = this.getString(R.string.device_not_supported);
                        ToastUtils.makeToast(AppActivity.getAppContext(), message, 3000, 3).show();
                    }
                }
                break;
            case -685653215:
                if (key.equals("Check Update")) {
                    this.startActivity(new Intent(this, AppUpdateActivity.class));
                }
                break;
            case 56501457:
                if (key.equals("Other App")) {
                    this.startActivity(new Intent(this, OtherAppActivity.class));
                }
                break;
            case 109400031:
                if (key.equals("share")) {
                    try {
                        // The share text joins the localized message with fixed store links; a
                        // failure is only logged, with no message to the user.
                        String shareText = this.getString(R.string.share_app_message) + " https://play.google.com/store/apps/details?id=com.example.app&hl=en \n\n Android Smart Tv:\nhttps://example-app.en.aptoide.com/app";
                        Intent sendIntent = new Intent("android.intent.action.SEND");
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra("android.intent.extra.TEXT", shareText);
                        this.startActivity(sendIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1088309907:
                if (key.equals("Get app for android tv")) {
                    // Unlike the YouTube branch, a failed launch here is only logged.
                    try {
                        Intent viewIntent = new Intent("android.intent.action.VIEW");
                        viewIntent.setData(Uri.parse("https://example-app.en.aptoide.com/app"));
                        this.startActivity(viewIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1775941467:
                // Last case of the switch, so no break is needed.
                if (key.equals("In App Purchase")) {
                    this.startActivity(new Intent(this, PurchaseAppActivity.class));
                }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        ActivityUtils.initActivity(this);
        this.setContentView(R.layout.activity_about);

        ImageView imageView = (ImageView) this.findCachedView(R.id.ivBack);
        if (imageView != null) {
            imageView.setOnClickListener(new AboutBackClickListener(this));
        }

        imageView = (ImageView) this.findCachedView(R.id.ivGram);
        if (imageView != null) {
            imageView.setOnClickListener(new AboutGramClickListener(this));
        }

        imageView = (ImageView) this.findCachedView(R.id.ivSkype);
        if (imageView != null) {
            imageView.setOnClickListener(new AboutSkypeClickListener(this));
        }

        imageView = (ImageView) this.findCachedView(R.id.ivTele);
        if (imageView != null) {
            imageView.setOnClickListener(new AboutTeleClickListener(this));
        }

        // The WhatsApp icon gets a listener here but is set to GONE just below, so it takes no
        // space and cannot be tapped.
        imageView = (ImageView) this.findCachedView(R.id.ivWhatsApp);
        if (imageView != null) {
            imageView.setOnClickListener(new AboutWhatsAppClickListener(this));
        }

        imageView = (ImageView) this.findCachedView(R.id.ivWhatsApp);
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }

        imageView = (ImageView) this.findCachedView(R.id.ivYoutube);
        if (imageView != null) {
            imageView.setOnClickListener(new AboutYoutubeClickListener(this));
        }

        // The version text is the localized label plus a fixed suffix written here, not a value
        // read from the package.
        String text = this.getString(R.string.version) + "-2.6.6";
        TextView versionView = (TextView) this.findCachedView(R.id.tv_app_version);
        if (versionView != null) {
            versionView.setText(text);
        }

        text = this.getString(R.string.how_use_app);
        Object compatField = f.i.d.a.a_4;
        // Entries appear in the order added: seven always, plus Other App as the eighth when
        // AppUtils.isOtherAppHidden returns false.
        this.addMenuItem("youtube", text, f.i.d.a.c.b(this, R.drawable.ic_youtube));
        text = this.getString(R.string.get_app_tv);
        this.addMenuItem("Get app for android tv", text, f.i.d.a.c.b(this, R.drawable.ic_live_selected));
        text = this.getString(R.string.in_app_purchase);
        this.addMenuItem("In App Purchase", text, f.i.d.a.c.b(this, R.drawable.ic_shopping_cart));
        text = this.getString(R.string.recommended_to_friends);
        this.addMenuItem("share", text, f.i.d.a.c.b(this, R.drawable.ic_share));
        text = this.getString(R.string.rate_us);
        this.addMenuItem("Rate Us", text, f.i.d.a.c.b(this, R.drawable.ic_like));
        text = this.getString(R.string.help_support);
        this.addMenuItem("Help and Support", text, f.i.d.a.c.b(this, R.drawable.ic_support));
        text = this.getString(R.string.check_update);
        this.addMenuItem("Check Update", text, f.i.d.a.c.b(this, R.drawable.ic_refresh));
        if (!AppUtils.isOtherAppHidden(this)) {
            text = this.getString(R.string.other_application);
            this.addMenuItem("Other App", text, f.i.d.a.c.b(this, R.drawable.ic_mobile_application));
        }

        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.recyclerView);
        if (recyclerView != null) {
            d.b.a.a.a.N(1, false, recyclerView);
        }

        // The adapter is created after every addMenuItem call, so it starts with the full list.
        RecyclerView listView = (RecyclerView) this.findCachedView(R.id.recyclerView);
        if (listView != null) {
            listView.setAdapter(new AboutMenuAdapter(this, this.menuItems, new AboutItemSelectedCallback(this)));
        }
    }
}
