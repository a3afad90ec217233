package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/** Backdrop slider of the detail screens: one image page per URL. */
public final class BackdropPagerAdapter extends PagerAdapter {
    public final Activity activity;
    public final ArrayList backdropList;

    public BackdropPagerAdapter(Activity activity, ArrayList backdropList) {
        this.activity = activity;
        this.backdropList = backdropList;
    }

    @Override
    public int getCount() {
        return backdropList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String url = (String) backdropList.get(position);
        // An empty URL leaves the page blank, since Picasso rejects an empty path.
        if (url != null && url.length() != 0) {
            Picasso.get().load(url).into(imageView);
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
