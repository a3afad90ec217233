/*
 * Base RecyclerView holder for stream rows: the constructor stores the context, callbacks, options
 * menu, source key, list type and four child views that may be null. bind fills the title, picks
 * an image from the first non-empty of icon, cover, big cover and movie image, or else shows the
 * name's first letter, then sets the heart from the list type or a favourite lookup and attaches
 * click listeners. removeItem drops a model by submitting a copy of the adapter's current list
 * without it.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;
import com.google.android.play.core.appupdate.b_2;

import app.ui.ControlClickListener;

import app.ui.adapters.ItemLongClickListener;
import app.ui.adapters.StreamListener;
import app.ui.adapters.StreamAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;


import app.solnevex.StreamOptionsMenu;

public abstract class StreamViewHolder extends RecyclerView.ViewHolder {

    public final Context context;
    public final StreamListener listener;
    public final StreamAdapter streamCallback;
    /**
     * bind reads its streamDataBase for every row outside the "favourite" list.
     */
    public final StreamOptionsMenu popUpHelper;
    public final TextView titleView;
    public final TextView logoView;
    public final ImageView iconView;
    public final String sourceKey;
    /**
     * Compared with "favourite" in bind; rows of that list show the heart with no database lookup.
     */
    public final String type;
    public final ImageView heartView;

    public static final int VIEW_TYPE_STREAM = 0;

    public StreamViewHolder(Context context, View view, StreamListener listener, StreamAdapter streamCallback, StreamOptionsMenu popUpHelper, String sourceKey, String type) {
        super(view);
        le.d_2.g(context, "contexts");
        le.d_2.g(type, "type");
        le.d_2.g(popUpHelper, "popUpHelper");
        this.context = context;
        this.listener = listener;
        this.sourceKey = sourceKey;
        this.type = type;
        this.streamCallback = streamCallback;
        this.popUpHelper = popUpHelper;
        // Any of these four views is null if the inflated layout lacks the id, so bind and the
        // subclasses check each before use.
        this.titleView = (TextView)view.findViewById(R.id.tvTitle);
        this.logoView = (TextView)view.findViewById(R.id.tvLogo);
        this.iconView = (ImageView)view.findViewById(R.id.iv_image);
        this.heartView = (ImageView)view.findViewById(R.id.iv_heart);
    }

    public final void bind(StreamDataModel model) {
        String name = model.getName();
        if (this.titleView != null) {
            this.titleView.setText(name);
        }

        String icon;
        // Fixed fallback order; for example, an empty stream icon with a non-empty cover picks the
        // cover even when a big cover is also set.
        if (model.getStreamIcon() != null && model.getStreamIcon().length() != 0) {
            icon = model.getStreamIcon();
        } else if (model.getCover() != null && model.getCover().length() != 0) {
            icon = model.getCover();
        } else if (model.getCoverBig() != null && model.getCoverBig().length() != 0) {
            icon = model.getCoverBig();
        } else if (model.getMovieImage() != null && model.getMovieImage().length() != 0) {
            icon = model.getMovieImage();
        } else {
            // The empty string marks "no image" so the first-letter branch below runs.
            icon = "";
        }

        if (icon != null && icon.length() != 0) {
            c_2.K(this.context, icon, this.iconView);
            if (this.logoView != null) {
                c_2.L(this.logoView, true);
            }

            // The logo text is cleared so a recycled holder does not keep a letter from the row it
            // showed before.
            if (this.logoView != null) {
                this.logoView.setText("");
            }

        } else {
            if (this.iconView != null) {
                // Clearing the drawable keeps a recycled row from showing the previous row's
                // picture.
                this.iconView.setImageDrawable(null);
            }

            if (name != null && name.length() != 0) {
                if (this.logoView != null) {
                    // Cannot trigger here, since the enclosing check already requires a non-empty
                    // name.
                    if (name.length() == 0) {
                        throw new NoSuchElementException("Char sequence is empty.");
                    }

                    // For example, the name "News 24" shows "N".
                    this.logoView.setText(String.valueOf(name.charAt(0)));
                }

                if (this.logoView != null) {
                    c_2.o0(this.logoView, true);
                }

            } else {
                if (this.logoView != null) {
                    c_2.L(this.logoView, true);
                }

            }
        }

        if (le.d_2.b(this.type, "favourite")) {
            if (this.heartView != null) {
                this.heartView.setVisibility(View.VISIBLE);
            }
        } else {
            // Looked up on every bind, so the heart follows the database each time the row is
            // rebound.
            boolean hasFav = this.popUpHelper.streamDataBase.isFavourite(model);
            if (this.heartView != null) {
                c_2.o0(this.heartView, hasFav);
            }
        }

        // Listeners are set again on every bind so they capture this model and not one from an
        // earlier row in a recycled holder.
        this.itemView.setOnClickListener(new ControlClickListener(this, model, 8));
        this.itemView.setOnLongClickListener(new ItemLongClickListener(this,model, 3));
    }

    public final void removeItem(final StreamDataModel model) {
        le.d_2.g(model, "model");
        final StreamAdapter adapter = this.streamCallback;
        // With no adapter the call does nothing.
        if (adapter != null) {
            try {
                final List currentList = adapter.getCurrentList();
                le.d_2.f(currentList, "currentList");
                // A copy is edited and submitted so the adapter gets a new list instance to
                // compare with its current one.
                final ArrayList itemList = new ArrayList(currentList);
                // remove(Object) drops only the first element equal to model; if none matches, the
                // same contents are submitted again.
                itemList.remove(model);
                adapter.submitList((List)itemList);
                b_2.f(model.getStreamType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
