package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of the video/audio tab bar included in activity_main. */
public final class NavigationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout linearAudio;
    @NonNull
    public final ImageView ivAudio;
    @NonNull
    public final ImageView ivVideo;
    // The tab bar itself, shown once storage access is granted.
    @NonNull
    public final LinearLayout linearSetting;
    @NonNull
    public final TextView tvAudio;
    @NonNull
    public final TextView tvVideo;
    @NonNull
    public final LinearLayout linearVideo;

    public NavigationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout audioView, @NonNull ImageView ivAudio,
            @NonNull ImageView ivVideo, @NonNull LinearLayout navigation, @NonNull TextView tvAudio,
            @NonNull TextView tvVideo, @NonNull LinearLayout videoView) {
        this.rootView = rootView;
        this.linearAudio = audioView;
        this.ivAudio = ivAudio;
        this.ivVideo = ivVideo;
        this.linearSetting = navigation;
        this.tvAudio = tvAudio;
        this.tvVideo = tvVideo;
        this.linearVideo = videoView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
