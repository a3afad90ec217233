/*
 * Shows media files in a RecyclerView as grid or list rows, each with name, size, duration and
 * thumbnail. The constructor reads saved preferences for layout mode, sort order and the last
 * played id, sorting the given list before any row binds. Binding fills a VideoViewHolder, reads
 * audio artwork with MediaMetadataRetriever or passes other paths to Glide, and attaches click and
 * long-click listeners. The long-click listener receives the size label through a shared Ref box.
 * Filtering goes through VideoFilter.
 */
package app.videolist;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Ref;

import com.bumptech.glide.Glide;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.ndplayer.models.FileModel;

import app.ui.adapters.SortComparator;

import app.text.StringUtils;

import app.util3.app.CoreUtils;

import java.io.File;
import java.util.ArrayList;

import app.collections.ListUtils;

import app.format.SizeFormatter;

import app.filter.VideoFilter;

import app.listeners.VisibilityClickListener;

import app.iptv.dialog.ViewUtils;

public final class VideoDetailAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * videoDetailList and items start as the same list object, so the sort below reorders both.
     */
    public VideoDetailAdapter(Context context, ArrayList<FileModel> videoDetailList, String type) {
        CoreUtils.checkParameterNotNull(context, "context");
        CoreUtils.checkParameterNotNull(type, "type");
        this.context = context;
        this.videoDetailList = videoDetailList;
        this.type = type;
        // The preferences come from a static field that may be null; each read then falls back to
        // list layout, sort 0 and an empty last-played id.
        SharedPreferences sharedPreferences = com.google.android.play.core.appupdate.b_2.b;
        int sortType = 0;
        this.gridView = sharedPreferences != null ? sharedPreferences.getBoolean("videodetailviewtype", false) : false;
        this.items = videoDetailList;
        SharedPreferences sharedPreferences2 = com.google.android.play.core.appupdate.b_2.b;
        if (sharedPreferences2 != null) {
            sortType = sharedPreferences2.getInt("videodetailsort", 0);
        }
        // Saved sorts 1 and 2 each pick a comparator; 0 or any other value keeps the order the
        // list was passed in.
        if (sortType == 1) {
            ListUtils.sortWith(videoDetailList, new SortComparator(SortMode.SORT_OPTION_1, 7));
        }
        if (sortType == 2) {
            ListUtils.sortWith(videoDetailList, new SortComparator(SortMode.SORT_OPTION_2, 8));
        }
        // Audio and video keep separate last-played ids; any type other than type_audio uses the
        // video key.
        String lastPlayedKey = CoreUtils.areEqual(type, "type_audio") ? "lastplayaudioid" : "lastplayvideoid";
        String lastPlayed = null;
        SharedPreferences sharedPreferences3 = com.google.android.play.core.appupdate.b_2.b;
        if (sharedPreferences3 != null) {
            lastPlayed = sharedPreferences3.getString(lastPlayedKey, "");
        }
        // Never null, and read only once, so the highlighted row changes only when a new adapter
        // is built.
        this.lastPlayedId = lastPlayed != null ? lastPlayed : "";
    }

    public final Context context;
    public final boolean gridView;
    /**
     * Refers to the list passed in, so it shares videoDetailList's initial contents and sort
     * order.
     */
    public final ArrayList<FileModel> items;
    // The rows shown; VideoFilter replaces it with the matches out of items.
    public ArrayList<FileModel> videoDetailList;
    public final String lastPlayedId;
    public final String type;

    @Override
    public final Filter getFilter() {
        // Each call makes a new VideoFilter tied to this adapter.
        return new VideoFilter(this, 3);
    }

    @Override
    public final int getItemCount() {
        // Counts videoDetailList, so after filtering only matching rows are shown.
        return videoDetailList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
        CoreUtils.checkParameterNotNull(videoViewHolder, "holder");
        Object obj = videoDetailList.get(position);
        CoreUtils.checkNotNullWithSuffix(obj, "videoDetailList[i]");
        FileModel videoList = (FileModel) obj;
        // Holds the formatted size so the long-click listener can hand it to the model
        Ref.ObjectRef stringHolder = new Ref.ObjectRef();
        stringHolder.element = "";
        File file = videoList.getFile();
        String name = file != null ? file.getName() : null;
        if (name == null) {
            name = "";
        }
        // The extension is cut at the dot StringUtils.lastIndexOf finds, so movie.mp4 shows as
        // movie; a name with no dot is shown as is, and a model without a file shows an empty
        // name.
        if (StringUtils.contains(name, ".", false)) {
            name = name.substring(0, StringUtils.lastIndexOf(name, ".", 6));
            CoreUtils.checkNotNullWithSuffix(name, "substring(...)");
        }
        TextView nameText = videoViewHolder.nameText;
        if (nameText != null) {
            nameText.setText(name);
        }
        TextView durationText = videoViewHolder.durationText;
        if (durationText != null) {
            com.bumptech.glide.c_2.L(durationText, true);
        }
        VideoDetailAdapter videoDetailAdapter = videoViewHolder.adapter;
        String lastPlayed = videoDetailAdapter.lastPlayedId;
        Context adapterContext = videoDetailAdapter.context;
        // The row matching the saved last-played id gets the semi-bold font and accent color;
        // every other row is set to medium and white, which also clears the highlight left on a
        // recycled view.
        if (lastPlayed != null && StringUtils.equals(lastPlayed, videoList.getId(), true)) {
            Typeface typeface = ResourcesCompat.getFont(adapterContext, R.font.montserrat_semi_bold);
            if (nameText != null) {
                nameText.setTypeface(typeface);
            }
            if (nameText != null) {
                nameText.setTextColor(ContextCompat.getColor(adapterContext, R.color.colorAccent));
            }
        } else {
            Typeface typeface = ResourcesCompat.getFont(adapterContext, R.font.montserrat_medium);
            if (nameText != null) {
                nameText.setTypeface(typeface);
            }
            if (nameText != null) {
                nameText.setTextColor(ContextCompat.getColor(adapterContext, R.color.colorWhite));
            }
        }
        File file2 = videoList.getFile();
        // A model without a file counts as 0 bytes, so its label is whatever SizeFormatter gives
        // for 0.
        Long length = file2 != null ? file2.length() : 0L;
        float size = 0.0f;
        if (length != null) {
            try {
                size = length.longValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String sizeLabel = SizeFormatter.formatSize(size);
        // Stored in the box that FileLongClickListener later copies into the model's length.
        stringHolder.element = sizeLabel;
        TextView sizeText = videoViewHolder.sizeText;
        if (sizeText != null) {
            sizeText.setText(sizeLabel);
        }
        String path = videoList.getPath();
        // An empty path skips thumbnail loading.
        if (path.length() > 0) {
            ImageView thumbnail = videoViewHolder.thumbnail;
            if (CoreUtils.areEqual(videoDetailAdapter.type, "type_audio")) {
                if (thumbnail != null) {
                    // Set first so the placeholder stays when the file is missing, has no embedded
                    // picture, or extraction throws.
                    thumbnail.setImageResource(R.drawable.placeholder);
                }
                try {
                    if (new File(path).exists()) {
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        try {
                        mediaMetadataRetriever.setDataSource(path);
                        byte[] embeddedPicture = mediaMetadataRetriever.getEmbeddedPicture();
                        if (embeddedPicture != null) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // This first pass reads only the picture's dimensions and allocates no
                            // pixels.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeByteArray(embeddedPicture, 0, embeddedPicture.length, options);
                            int outHeight = options.outHeight;
                            int outWidth = options.outWidth;
                            // Halve the artwork until it is close to 200px on each side
                            int sampleSize = 1;
                            // Example: for 1000x800 the halves are 500 and 400; at sampleSize 1
                            // both exceed 200, so it becomes 2; then 250 and 200 fail the test,
                            // and the image decodes at 500x400. A 300x150 picture stays at 1,
                            // because 150 is not over 200.
                            if (outHeight > 200 || outWidth > 200) {
                                int halfHeight = outHeight / 2;
                                int halfWidth = outWidth / 2;
                                while (halfHeight / sampleSize > 200 && halfWidth / sampleSize > 200) {
                                    sampleSize *= 2;
                                }
                            }
                            options.inSampleSize = sampleSize;
                            options.inJustDecodeBounds = false;
                            Bitmap decodeByteArray = BitmapFactory.decodeByteArray(embeddedPicture, 0, embeddedPicture.length, options);
                            CoreUtils.checkNotNullWithSuffix(decodeByteArray, "decodeByteArray(data, 0, data.size, options)");
                            if (thumbnail != null) {
                                thumbnail.setImageBitmap(decodeByteArray);
                            }
                        }
                        } finally {
                            // Released in finally so the retriever is freed even when reading the
                            // picture throws.
                            mediaMetadataRetriever.release();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (thumbnail != null) {
                // Non-audio rows hand the path to Glide with the placeholder and a 0.1 thumbnail
                // request.
                Glide.with(adapterContext).load(videoList.getPath()).thumbnail(0.1f).placeholder(R.drawable.placeholder).into(thumbnail);
            }
        }
        // An empty duration leaves the view's current text unchanged.
        if (videoList.getDuration().length() > 0 && durationText != null) {
            durationText.setText(videoList.getDuration());
        }
        View itemView = videoViewHolder.itemView;
        CoreUtils.checkNotNullWithSuffix(itemView, "itemView");
        ViewUtils.setOnClickAction(itemView, new VisibilityClickListener(videoDetailAdapter, videoList, 5));
        // Each bind creates a fresh long-click listener with this row's model, size box and
        // holder.
        itemView.setOnLongClickListener(new FileLongClickListener(videoList, stringHolder, videoDetailAdapter, videoViewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        CoreUtils.checkParameterNotNull(viewGroup, "viewGroup");
        // gridView is fixed at construction, so every holder from one adapter uses the same
        // layout; viewType is ignored.
        if (gridView) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_detail_adapter_grid_view, viewGroup, false);
            CoreUtils.checkNotNullWithSuffix(inflate, "from(context).inflate(R.…d_view, viewGroup, false)");
            return new VideoViewHolder(this, inflate);
        }
        View inflate2 = LayoutInflater.from(context).inflate(R.layout.item_detail_adapter, viewGroup, false);
        CoreUtils.checkNotNullWithSuffix(inflate2, "from(context).inflate(R.…dapter, viewGroup, false)");
        return new VideoViewHolder(this, inflate2);
    }
}
