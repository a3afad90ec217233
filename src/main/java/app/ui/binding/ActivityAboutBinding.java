package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_about under the names AboutActivity reads: the footer links are linkStart
 * (Skype), linkMiddle (Telegram), ivShareDb (WhatsApp), linkEnd (YouTube); adGroup is the
 * Tele icon, which the screen hides.
 */
public final class ActivityAboutBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;
    @NonNull
    public final IncludeLayoutBinding includeAppBar;
    @NonNull
    public final ImageView linkMiddle;
    @NonNull
    public final ImageView linkStart;
    @NonNull
    public final ImageView adGroup;
    @NonNull
    public final ImageView ivShareDb;
    @NonNull
    public final ImageView linkEnd;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvVersion;

    public ActivityAboutBinding(@NonNull ScrollView rootView, @NonNull IncludeLayoutBinding includeAppBar,
            @NonNull ImageView gramIcon, @NonNull ImageView skypeIcon, @NonNull ImageView teleIcon,
            @NonNull ImageView whatsAppIcon, @NonNull ImageView youtubeIcon, @NonNull RecyclerView recyclerView,
            @NonNull TextView appVersionText) {
        this.rootView = rootView;
        this.includeAppBar = includeAppBar;
        this.linkMiddle = gramIcon;
        this.linkStart = skypeIcon;
        this.adGroup = teleIcon;
        this.ivShareDb = whatsAppIcon;
        this.linkEnd = youtubeIcon;
        this.recyclerView = recyclerView;
        this.tvVersion = appVersionText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
