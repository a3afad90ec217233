/*
 * Adds a rating label to the stream row holder and fills it from a StreamDataModel. bindRating
 * prefers the model's rating field, halving it, and falls back to the five-based rating when the
 * first is null, empty or exactly "0". When both ratings are missing, the label goes to c_2.L
 * instead of c_2.o0 as in the other two branches.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.c_2;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;
import com.google.android.play.core.appupdate.b_2;

import app.ui.adapters.StreamListener;
import app.ui.adapters.StreamAdapter;


import app.solnevex.StreamOptionsMenu;

public final class MovieViewHolder extends StreamViewHolder {

    /**
     * Looked up from tvRating in the constructor and null when the layout has no such view, which
     * is why each use below checks it.
     */
    public final TextView ratingView;

    public final void bindRating(StreamDataModel model) {
        String rating = model.getRating();
        // Fallback text for the five-based branch, used only if the second getRating5based call
        // returns null although the first returned non-empty text.
        String movieRating = "0";
        // The test compares strings, so only the exact text "0" moves to the five-based branch,
        // while a value such as "0.0" stays in this one.
        if (rating != null && rating.length() != 0 && !le.d_2.b(model.getRating(), "0")) {
            if (this.ratingView != null) {
                c_2.o0(this.ratingView, true);
            }

            if (this.ratingView != null) {
                // ten-point rating shown on a five-point scale
                String halvedRating = String.valueOf(b_2.K(model.getRating()) / 2);
                // A trailing ".0" is dropped: "4.0" shows as "4", while "3.5" is shown unchanged.
                this.ratingView.setText(halvedRating.endsWith(".0") ? halvedRating.replace(".0", "") : halvedRating);
            }
        } else {
            String rating5based = model.getRating5based();
            if (rating5based != null && rating5based.length() != 0 && !le.d_2.b(model.getRating5based(), "0")) {
                if (this.ratingView != null) {
                    c_2.o0(this.ratingView, true);
                }

                if (this.ratingView != null) {
                    // The getter is read again rather than reusing rating5based; the null check
                    // keeps "0" as the text if it now returns null.
                    String fiveBasedRating = model.getRating5based();
                    if (fiveBasedRating != null) {
                        movieRating = fiveBasedRating;
                    }

                    // Same trimming as the ten-point branch, so a five-based "4.0" is shown as
                    // "4".
                    this.ratingView.setText(movieRating.endsWith(".0") ? movieRating.replace(".0", "") : movieRating);
                }
            } else if (this.ratingView != null) {
                // Reached only when both ratings are null, empty or exactly "0".
                c_2.L(this.ratingView, true);
            }
        }
    }

    public MovieViewHolder(Context context, View view, StreamListener listener, StreamAdapter streamCallback, StreamOptionsMenu popUpHelper, String sourceKey, String type) {
        super(context, view, listener, streamCallback, popUpHelper, sourceKey, type);
        le.d_2.g(context, "context");
        le.d_2.g(type, "type");
        le.d_2.g(popUpHelper, "popUpHelper");
        this.ratingView = (TextView)view.findViewById(R.id.tvRating);
    }
}
