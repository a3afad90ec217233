/*
 * Extends the shared stream row holder with a live channel's number label, current program label
 * and a progress bar, each looked up once in the constructor from the row view.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;

import app.ui.adapters.StreamListener;
import app.ui.adapters.StreamAdapter;

import app.solnevex.StreamOptionsMenu;

public final class LiveChannelViewHolder extends StreamViewHolder {

    public final TextView channelNumberView;
    public final TextView programNameView;
    public final ProgressBar progressBar;
    public final ProgressUpdater progressUpdater;
    /**
     * Holds the same options menu that is also passed to the superclass constructor, kept again in
     * a field of this subclass.
     */
    public final StreamOptionsMenu popUpHelper2;

    public LiveChannelViewHolder(Context context, View view, StreamListener listener, StreamAdapter streamCallback, StreamOptionsMenu popUpHelper, String sourceKey, String type) {
        super(context, view, listener, streamCallback, popUpHelper, sourceKey, type);
        le.d_2.g(context, "context");
        le.d_2.g(type, "type");
        le.d_2.g(popUpHelper, "popUpHelper");
        this.popUpHelper2 = popUpHelper;
        // findViewById returns null when the layout lacks an id, so any of these three fields may
        // be null.
        this.channelNumberView = (TextView)view.findViewById(R.id.textViewChannelNumber);
        this.programNameView = (TextView)view.findViewById(R.id.textViewCurrentProgramName);
        this.progressBar = (ProgressBar)view.findViewById(R.id.progressTimeLine);
        // Created only after the three views are assigned, passing this holder and 0.
        this.progressUpdater = new ProgressUpdater(this, 0);
    }

}
