/*
 * Shows a catch-up list with one of two row kinds, and the constructor used decides which. The
 * first constructor sets mode 0, where each item is an EpgListing and the row shows its
 * Base64-decoded title and description plus a start-end time range. The second constructor sets
 * mode 1, where each item is a season number; the row whose number equals selectedId is enlarged,
 * recoloured and given focus. onCreateViewHolder and onBindViewHolder both switch on mode, so the
 * holder type built in one always matches the cast in the other. Row click and long-click
 * listeners get the adapter itself, so they can read the shared context, callback and selectedId
 * fields.
 */
package app.ui.adapters;

import android.content.Context;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.EpgListing;

import app.iptv.focus.SeasonListener;
import app.iptv.permission.app.AppUtils;
import app.listeners.IndexedClickListener;
import app.solnevex.StreamOptionsMenu;
import app.ui.CatchUpListener;
import app.ui.ControlClickListener;
import kotlin.jvm.internal.Intrinsics;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * A single adapter class serves both layouts, so the fields are typed Object and each reader casts
 * them to the type its mode stored.
 */
public final class CatchUpAdapter extends RecyclerView.Adapter {
    /**
     * Holds a StreamOptionsMenu in mode 0 and a SeasonCallback in mode 1. ItemLongClickListener
     * casts it back to StreamOptionsMenu for EPG rows.
     */
    public final Object callback;
    public final Context context;
    public final ArrayList items;
    /**
     * Holds a CatchUpListener in mode 0 and a SeasonListener in mode 1.
     */
    public final Object listener;
    /**
     * Fixed by the constructor: 0 for EPG rows, 1 for season rows. Every other value takes the
     * default branch in each switch.
     */
    public final int mode;
    /**
     * A String stream id in mode 0 and an Integer season number, possibly null, in mode 1. Readers
     * must cast to the type that matches the mode.
     */
    public final Object selectedId;

    /**
     * Builds the EPG-listing form. The context and stream id must be non-null or the Kotlin check
     * throws, while the list and both callbacks are stored without checks.
     */
    public CatchUpAdapter(Context context, String str, ArrayList arrayList, StreamOptionsMenu streamOptionsMenu, CatchUpListener catchUpListener) {
        this.mode = 0;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "streamId");
        this.context = context;
        this.selectedId = str;
        this.items = arrayList;
        this.callback = streamOptionsMenu;
        this.listener = catchUpListener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The holder was created by onCreateViewHolder for the same mode, so the cast in each
        // branch matches.
        switch (this.mode) {
            case 0:
                // Stays empty unless the description decodes, so a bad or absent description
                // leaves the text blank.
                String str = "";
                EpgViewHolder epgHolder = (EpgViewHolder) holder;
                Intrinsics.checkNotNullParameter(epgHolder, "holder");
                Object obj = this.items.get(i);
                Intrinsics.checkNotNullExpressionValue(obj, "list[position]");
                EpgListing itemList = (EpgListing) obj;
                TextView titleView = epgHolder.titleView;
                if (titleView != null) {
                    String title = itemList.getTitle();
                    String decodedTitle;
                    // A null or empty title shows as blank text rather than being decoded.
                    if (title == null || title.length() == 0) {
                        decodedTitle = "";
                    } else {
                        String title1 = itemList.getTitle();
                        String encodedTitle = title1 == null ? "" : title1;
                        try {
                            // Flag 0 is Base64.DEFAULT. Input that is not valid Base64 throws, the
                            // catch block logs it and the title is set blank, so one bad listing
                            // does not break the list.
                            byte[] bytes = Base64.decode(encodedTitle, 0);
                            Intrinsics.checkNotNullExpressionValue(bytes, "dataReceive");
                            Charset utf8 = StandardCharsets.UTF_8;
                            Intrinsics.checkNotNullExpressionValue(utf8, "UTF_8");
                            decodedTitle = new String(bytes, utf8);
                        } catch (Exception e) {
                            e.printStackTrace();
                            decodedTitle = "";
                        }
                    }
                    titleView.setText(decodedTitle);
                }

                TextView descriptionView = epgHolder.descriptionView;
                if (descriptionView != null) {
                    String itemDescription = itemList.getDescription();
                    // The description view is hidden only when the raw value is empty. A value
                    // that fails to decode keeps the view visible, with empty text.
                    if (itemDescription == null || itemDescription.length() == 0) {
                        descriptionView.setVisibility(View.GONE);
                    } else {
                        descriptionView.setVisibility(View.VISIBLE);
                        String description = itemList.getDescription();
                        if (description == null) {
                            description = "";
                        }
                        try {
                            byte[] decodedBytes = Base64.decode(description, 0);
                            Intrinsics.checkNotNullExpressionValue(decodedBytes, "dataReceive");
                            Charset utf8 = StandardCharsets.UTF_8;
                            Intrinsics.checkNotNullExpressionValue(utf8, "UTF_8");
                            str = new String(decodedBytes, utf8);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    descriptionView.setText(str);
                }

                String start = itemList.getStart();
                String end = itemList.getEnd();
                TextView timeView = epgHolder.timeView;
                // Both ends are needed to draw a range, so if either is missing the time view is
                // hidden instead.
                if (start == null || start.length() == 0 || end == null || end.length() == 0) {
                    if (timeView != null) {
                        timeView.setVisibility(View.GONE);
                    }
                } else {
                    // Each server time string is parsed to a long, formatted back to a display
                    // time, and the two results are joined around a "-" separator into one label.
                    long startTime = AppUtils.parseServerTime(start);
                    long endTime = AppUtils.parseServerTime(end);
                    String timeRange = com.google.android.gms.internal.play_billing.a_2.m(AppUtils.formatTime(startTime), "-", AppUtils.formatTime(endTime));
                    if (timeView != null) {
                        timeView.setText(timeRange);
                    }
                }

                CatchUpAdapter holderAdapter = epgHolder.adapter;
                // Tapping a row and long-pressing it both hand the listener this adapter and the
                // row's EpgListing. Long-press uses type 0, the EPG branch of
                // ItemLongClickListener.
                holder.itemView.setOnClickListener(new ControlClickListener(holderAdapter, itemList, 1));
                holder.itemView.setOnLongClickListener(new ItemLongClickListener(holderAdapter, itemList, 0));
                return;
            default:
                // Season mode: each item is a boxed Number holding a season number.
                SeasonViewHolder viewHolder = (SeasonViewHolder) holder;
                Intrinsics.checkNotNullParameter(viewHolder, "holder");
                Object obj4 = this.items.get(i);
                Intrinsics.checkNotNullExpressionValue(obj4, "seasonNumberList[i]");
                int intValue = ((Number) obj4).intValue();
                CatchUpAdapter catchUpAdapter =  viewHolder.adapter;
                // The label is the localized string resource, a space, then the number, so season
                // 3 ends in " 3".
                String text = catchUpAdapter.context.getString(R.string.sessons) + " " + intValue;
                TextView itemTextView = viewHolder.seasonText;
                if (itemTextView != null) {
                    itemTextView.setText(text);
                }
                // The click listener receives the season number itself, not the row position.
                IndexedClickListener seasonClickListener = new IndexedClickListener(intValue, 1, catchUpAdapter);
               viewHolder.itemView.setOnClickListener(seasonClickListener);
                Integer catchUpAdapterSelectedId = (Integer) catchUpAdapter.selectedId;
                Context catchUpAdapterContext = catchUpAdapter.context;
                // Exact match on the selected number: with selectedId 2, row 2 is drawn at 22sp in
                // the accent colour and its outer layout requests focus, and every other row is
                // drawn at 16sp in white. A null selectedId highlights no row.
                if (catchUpAdapterSelectedId == null || intValue != catchUpAdapterSelectedId.intValue()) {
                    if (itemTextView != null) {
                        itemTextView.setTextColor(ContextCompat.getColor(catchUpAdapterContext, R.color.colorWhite));
                    }
                    if (itemTextView != null) {
                        itemTextView.setTextSize(16.0f);
                    }
                } else {
                    if (itemTextView != null) {
                        itemTextView.setTextSize(22.0f);
                    }
                    LinearLayout linearLayout2 = viewHolder.outerLayout;
                    if (linearLayout2 != null) {
                        linearLayout2.requestFocus();
                    }
                    if (itemTextView != null) {
                        itemTextView.setTextColor(ContextCompat.getColor(catchUpAdapterContext, R.color.colorAccent));
                    }
                }

                return;
        }
    }

    /**
     * Builds the season-list form. The context and callback must be non-null, while the list, the
     * selected number and the listener may be anything.
     */
    public CatchUpAdapter(ArrayList arrayList, Integer num, Context context, SeasonCallback seasonCallback, SeasonListener seasonListener) {
        this.mode = 1;
        Intrinsics.checkNotNullParameter(context, "activity");
        Intrinsics.checkNotNullParameter(seasonCallback, "callback");

        this.items = arrayList;
        this.selectedId = num;
        this.context = context;
        this.callback = seasonCallback;
        this.listener = seasonListener;
    }

    @Override
    public final int getItemCount() {
        // Both modes count the same backing list.
        switch (this.mode) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The viewType argument is ignored and the layout is chosen only by mode.
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                // Inflated with attachToRoot false because RecyclerView attaches the row view
                // itself.
                View inflate = LayoutInflater.from(this.context).inflate(R.layout.catch_up_adapter_layout, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "from(context).inflate(R.…er_layout, parent, false)");
                return new EpgViewHolder(this, inflate);
            default:
                Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_seasoncat, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(inflate2, "from(viewGroup.context).…soncat, viewGroup, false)");
                return new SeasonViewHolder(this, inflate2);
        }
    }
}
