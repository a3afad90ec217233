/*
 * Holds one media row's thumbnail, name, size and duration views, looked up once from the inflated
 * row view, plus the VideoDetailAdapter that created it. onBindViewHolder null-checks each view
 * before writing to it.
 */
package app.videolist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public VideoViewHolder(VideoDetailAdapter videoDetailAdapter, View view) {
        super(view);
        this.adapter = videoDetailAdapter;
        this.thumbnail = (ImageView) view.findViewById(R.id.iv_video_image);
        this.nameText = (TextView) view.findViewById(R.id.tv_name);
        this.sizeText = (TextView) view.findViewById(R.id.tv_size);
        this.durationText = (TextView) view.findViewById(R.id.tvDuration);
    }

    public final ImageView thumbnail;
    public final TextView nameText;
    public final TextView sizeText;
    public final TextView durationText;
    public final VideoDetailAdapter adapter;
}
