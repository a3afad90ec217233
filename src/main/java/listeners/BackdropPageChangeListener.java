package listeners;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;
import com.velbevel.iptvxtreamplayer.activities.SeriesDetailActivity;

import app.ui.binding.SeriesDetailBinding;

/** Series backdrop slider: the page shown also becomes the screen's backdrop image. */
public final class BackdropPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final SeriesDetailActivity activity;

    public BackdropPageChangeListener(SeriesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        ImageView backdrop = ((SeriesDetailBinding) activity.getBinding()).ivBackdrop;
        if (backdrop != null && activity.backdropUrls != null && position < activity.backdropUrls.size()) {
            String url = activity.backdropUrls.get(position);
            if (url != null && url.length() != 0) {
                Picasso.get().load(url).into(backdrop);
            }
        }
    }
}
