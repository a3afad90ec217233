/*
 * Builds one swipeable page per StreamDataModel for a ViewPager. Each page shows the title over a
 * backdrop image chosen from the model's comma-separated backdrop paths, or from its cover, big
 * cover or stream icon when there are no backdrops. instantiateItem inflates and fills a page,
 * attaches listeners for the info, favourite and playlist areas, adds the page to the container
 * and returns its root view as the page key. isViewFromObject and destroyItem depend on that key
 * being the inflated root. The favourite state comes from the shared LocalDatabase.
 */
package app.ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;
import com.flaviofaria.kenburnsview.KenBurnsView;

import app.data.LocalDatabase;
import app.util.CollectionUtils;
import app.text.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackdropPagerAdapter extends PagerAdapter {
    public final Activity activity;
    /**
     * Every element is cast to StreamDataModel in instantiateItem, so the list must hold only that
     * type. getCount reads its size directly, so the pager needs notifyDataSetChanged after the
     * list changes.
     */
    public final ArrayList backdropList;
    /**
     * Queried once per page build for whether that page's model is a favourite.
     */
    public final LocalDatabase helper;
    public final BackdropCallback callBacks;

    public BackdropPagerAdapter(FragmentActivity mContext, ArrayList backdrop, LocalDatabase data, BackdropCallback callBacks) {
        this.activity = mContext;
        this.backdropList = backdrop;
        this.helper = data;
        this.callBacks = callBacks;
    }

    @Override
    public int getCount() {
        return this.backdropList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object is the root view returned by instantiateItem, so a plain identity check pairs
        // each page view with its key.
        return view == (RelativeLayout) object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The position indexes backdropList directly, so it must be below getCount.
        Object obj = this.backdropList.get(position);
        StreamDataModel vodModel = (StreamDataModel) obj;
        View relativeLayout = LayoutInflater.from(this.activity).inflate(R.layout.viewpagerswipe_layout, container, false);
        KenBurnsView iv_videoimage_motion = (KenBurnsView) relativeLayout.findViewById(R.id.iv_videoimage_motion);
        TextView tvMovieName = (TextView) relativeLayout.findViewById(R.id.tvMovieName);
        LinearLayout layoutInfo = (LinearLayout) relativeLayout.findViewById(R.id.layoutInfo);
        LinearLayout layoutFavourite = (LinearLayout) relativeLayout.findViewById(R.id.layoutFavourite);
        LinearLayout layoutPlaylist = (LinearLayout) relativeLayout.findViewById(R.id.layoutPlaylist);
        ImageView ivHeart = (ImageView) relativeLayout.findViewById(R.id.ivHeart);
        RelativeLayout rlShadow = (RelativeLayout) relativeLayout.findViewById(R.id.rlShadow);
        if (rlShadow != null) {
            rlShadow.setBackground(CollectionUtils.createShadowDrawable(this.activity));
        }
        if (tvMovieName != null) {
            String name = vodModel.getName();
            tvMovieName.setText(name == null || name.length() == 0 ? "" : vodModel.getName());
        }
        String backdropPathList = vodModel.getBackdropPath();
        // Stays empty when there are neither backdrop paths nor any fallback image, and that empty
        // string is still handed to the image call below.
        String imageurl = "";

        // Without backdrops fall back to cover, big cover, then stream icon
        if (backdropPathList == null || backdropPathList.length() == 0) {
            if (!(vodModel.getCover() == null || vodModel.getCover().length() == 0)) {
                imageurl = (vodModel.getCover() != null) ? vodModel.getCover() : "";
            } else {
                String coverBig = vodModel.getCoverBig();
                if (!(coverBig == null || coverBig.length() == 0)) {
                    imageurl = (vodModel.getCoverBig() != null) ? vodModel.getCoverBig() : "";
                } else if (!(vodModel.getStreamIcon() == null) && !(vodModel.getStreamIcon().length() == 0)) {
                    imageurl = (vodModel.getStreamIcon() != null) ? vodModel.getStreamIcon() : "";
                }
            }
        } else {
            // Split the comma-separated backdrop paths and pick one at random
            Pattern pattern = Pattern.compile(",");
            StringUtils.requireNonNegativeLimit(0);
            // The split runs by hand over the comma matches. Each piece runs from the end of the
            // previous comma to the start of the next one, and the tail after the last comma is
            // added once the loop ends. So "a.jpg,b.jpg,c.jpg" yields three paths, and a string
            // with no comma becomes a one-element list.
            Matcher matcher = pattern.matcher(backdropPathList);
            List parts;
            if (!matcher.find()) {
                parts = CollectionUtils.listOfSingle(backdropPathList.toString());
            } else {
                ArrayList splitParts = new ArrayList<>(10);
                int start = 0;
                do {
                    splitParts.add(backdropPathList.subSequence(start, matcher.start()).toString());
                    start = matcher.end();
                } while (matcher.find());
                splitParts.add(backdropPathList.subSequence(start, backdropPathList.length()).toString());
                parts = splitParts;
            }
            // The pieces are copied to an array and back into a new ArrayList, which is the list
            // sampled below; inside this branch it shadows the backdropList field.
            String[] paths = (String[]) ((Collection) parts).toArray(new String[0]);
            Collection collection = (Collection) CollectionUtils.listOfItems(Arrays.copyOf(paths, paths.length));
            ArrayList backdropList = new ArrayList<>(collection);

            if (!backdropList.isEmpty()) {
                // A new Random on each call means a page rebuilt after destroyItem can show a
                // different backdrop than before; with three paths, nextInt(3) picks index 0, 1 or
                // 2.
                int index = new Random().nextInt(backdropList.size());
                Object obj2 = backdropList.get(index);
                imageurl = (String) obj2;
            }

            else {
                imageurl = "";
            }
        }
        com.bumptech.glide.c_2.K(this.activity, imageurl, iv_videoimage_motion);

        // The info and playlist areas share BackdropClickListener and are told apart by tag 0 or
        // 1; each listener gets the adapter and this page's model.
        if (layoutInfo != null) {
            layoutInfo.setOnClickListener(
                    new BackdropClickListener(this, vodModel, 0));
        }
        // The favourite flag from the database is paired with the heart view once per page build;
        // the favourite listener below also receives ivHeart, so it has the same view.
        com.google.android.play.core.appupdate.b_2.h(ivHeart, this.helper.isFavourite(vodModel));
        if (layoutFavourite != null) {
            layoutFavourite.setOnClickListener(new DispatchClickListener(this, vodModel, ivHeart, 1));
        }
        if (layoutPlaylist != null) {
            layoutPlaylist.setOnClickListener(new BackdropClickListener(this, vodModel, 1));
        }

        ((ViewPager) container).addView(relativeLayout);
        // ViewPager needs the page added to the container before it is returned; the returned view
        // is the key later passed to isViewFromObject and destroyItem.
        return relativeLayout;
    }

    /**
     * Removes exactly the root view that instantiateItem returned as the key, so the page leaves
     * the container when the pager drops its slot.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }
}
