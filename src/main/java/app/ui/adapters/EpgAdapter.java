/*
 * Binds EPG listings to rows held by EpgViewHolder2, one listing per position. For each row it
 * formats a time range, sets the title and, unless the isAppRunningInTV preference is set, fills
 * in a description. Listings not marked external carry their title and description as Base64 text,
 * which is decoded to UTF-8, while external ones are shown as stored. The holder keeps a link back
 * to this adapter, and the description's expand span is given the adapter, the holder and the full
 * text.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.EpgListing;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.prefs.AppPreferences;
import app.iptv.permission.app.AppUtils;
import app.ui.ExpandToggleSpan;

/**
 * Adapter displaying EPG listings in a vertical list: the programme
 * start/stop times, title and description. Descriptions longer than
 * 350 characters are cut and followed by a "view more" link.
 */
public final class EpgAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * The constructor stores the caller's list object itself, and getItemCount and binding read it
     * directly.
     */
    public final List listings;
    public final boolean compact;

    public EpgAdapter(Context context, ArrayList listings) {
        super();
        this.context = context;
        this.listings = listings;
        this.compact = false;
    }

    @Override
    public int getItemCount() {
        return this.listings.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        EpgViewHolder2 holder = (EpgViewHolder2) viewHolder;
        EpgListing listing = (EpgListing) this.listings.get(n);
        String title = listing.getTitle();
        String description = "";
        // A null title becomes empty text, so the decode step below never receives null.
        if (title == null) {
            title = "";
        }
        String start = listing.getStart();
        String end = listing.getEnd();
        String time;
        // External listings use their numeric start and stop timestamps. Other listings need both
        // start and end strings to be non-empty; these are parsed as server time, and the time is
        // left empty when either string is missing.
        if (listing.isExternalEpg()) {
            time = com.google.android.gms.internal.play_billing.a_2.m(AppUtils.formatTimeAlt(listing.getExternalStartTimeStamp()), "-",
                    AppUtils.formatTimeAlt(listing.getExternalStopTimeStamp()));
        } else if (start != null && start.length() != 0 && end != null && end.length() != 0) {
            long startTime = AppUtils.parseServerTime(start);
            long endTime = AppUtils.parseServerTime(end);
            time = com.google.android.gms.internal.play_billing.a_2.m(AppUtils.formatTime(startTime), "-", AppUtils.formatTime(endTime));
        } else {
            time = "";
        }
        TextView titleView = holder.titleView;
        if (titleView != null) {
            String titleText;
            if (listing.isExternalEpg()) {
                titleText = "-  ".concat(title);
            } else {
                String decoded;
                try {
                    // Flag 0 is Base64.DEFAULT. A malformed value is caught and logged, leaving
                    // only the "-  " prefix as the title.
                    byte[] bytes = Base64.decode(title, 0);
                    Charset charset = StandardCharsets.UTF_8;
                    decoded = new String(bytes, charset);
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    decoded = "";
                }
                titleText = "-  ".concat(decoded);
            }
            titleView.setText(titleText);
        }
        EpgAdapter epgAdapter = holder.adapter;
        TextView timeView = holder.timeView;
        if (epgAdapter.compact) {
            if (titleView != null) {
                titleView.setTextSize(12.0f);
            }
            if (timeView != null) {
                timeView.setTextSize(12.0f);
            }
            holder.itemView.setPadding(4, 4, 4, 4);
        }
        if (timeView != null) {
            timeView.setText(time);
        }
        SharedPreferences prefs = AppPreferences.preferences;
        // When preferences are missing, the app is treated as not running on TV.
        boolean runningInTv = prefs != null ? prefs.getBoolean("isAppRunningInTV", false) : false;
        TextView descriptionView = holder.descriptionView;
        if (runningInTv) {
            c_2.L(descriptionView, true);
        } else {
            c_2.o0(descriptionView, true);
            boolean externalEpg = listing.isExternalEpg();
            String rawDescription = listing.getDescription();
            if (externalEpg) {
                // String.valueOf turns a null external description into the text "null".
                description = String.valueOf(rawDescription);
            } else {
                try {
                    // A null description is decoded as empty text; if decoding throws, description
                    // keeps its initial empty value.
                    byte[] bytes = Base64.decode(rawDescription == null ? "" : rawDescription, 0);
                    Charset charset = StandardCharsets.UTF_8;
                    description = new String(bytes, charset);
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            try {
                // The cut keeps the first 350 characters; for example, a 500-character description
                // shows 350 characters, then "..." and the link text.
                if (description.length() > 350) {
                    if (descriptionView != null) {
                        // Made focusable so the description view itself can take focus.
                        descriptionView.setFocusable(true);
                    }
                    String shortened = description.substring(0, 350).concat("...");
                    SpannableString spannable = new SpannableString(shortened + "view more");
                    // "view more" follows the 350 characters and "...", so it spans 353 to 362
                    spannable.setSpan(new ExpandToggleSpan(description, holder.adapter, holder, spannable, 1), 353, 362, 33);
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(epgAdapter.context, R.color.colorAccent)), 353, 362, 33);
                    if (descriptionView != null) {
                        descriptionView.setText(spannable);
                    }
                    if (descriptionView != null) {
                        // LinkMovementMethod routes taps and key presses in the text to any
                        // clickable spans it holds.
                        descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                } else if (descriptionView != null) {
                    descriptionView.setText(description);
                }
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        // Inflates with the adapter's own context rather than the parent's.
        View view = LayoutInflater.from(this.context).inflate(R.layout.epg_dialog_adapter_layout, viewGroup, false);
        return new EpgViewHolder2(this, view);
    }
}
