/*
 * Feeds RecyclerView rows in one of two modes fixed by the constructor. In track mode, each row
 * after the header binds an OptionEntry's label, a check mark and an OptionsClickListener that
 * applies the choice. In differ mode, the AsyncListDiffer's current list supplies the count.
 */
package app.playerui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.recyclerview.widget.DiffUtil;

/**
 * Mode 0 lists track options behind a header row at position 0;
 * mode 1 keeps its items in an async list differ.
 */
public abstract class OptionsAdapter extends RecyclerView.Adapter {

    public final  int mode;
    /**
     * In mode 0 this is the TrackSelectionDialog, whose context inflates every row and whose
     * player drives binding. onCreateViewHolder casts it to that type, so row creation relies on
     * the mode-0 constructor.
     */
    public final Object host;
    public Object items;

    public OptionsAdapter(DiffUtil.ItemCallback diffCallback) {
        super();
        mode=1;
        host = new AdapterListUpdateCallback(this);
        // The differ gets its own AdapterListUpdateCallback on this adapter, so each computed diff
        // is applied as item change notifications here.
        this.items = new AsyncListDiffer(new AdapterListUpdateCallback(OptionsAdapter.this), new AsyncDifferConfig.Builder(diffCallback).build());
    }

    public OptionsAdapter(TrackSelectionDialog dialog) {

        super();
        mode=0;
        host = dialog;
        items = new ArrayList<>();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(((TrackSelectionDialog) host).getContext());
        View view =
                inflater.inflate(
                        R.layout.exo_styled_sub_settings_list_item, parent, false);
        return new OptionViewHolder(view);

    }

    public void onOptionSelected(String option) {
    }


    public void bindHeader(OptionViewHolder holder) {
    }

    public void bindOption(OptionViewHolder holder, int position) {


        Player player = ((TrackSelectionDialog) host).player;
        // Without a player, the row is left as inflated or recycled.
        if (player == null) {
            return;
        }



        if (position == 0) {

            bindHeader(holder);

        } else {
            // Row positions are shifted by the header, so position 3 reads item 2.
            final OptionEntry track = ((List<OptionEntry>)items).get(position - 1);
            final TrackGroup trackGroup = track.track.getMediaTrackGroup();
            boolean isTrackSelected =false;
            Map trackSelectionOverrides = player.getTrackSelectionParameters().overrides;

            Object override=trackSelectionOverrides.get(trackGroup);
            // The check shows only when the overrides map has an entry for this group and the
            // track reports this index as selected; with no override, it stays hidden.
            if(override!=null)
            {
                isTrackSelected=track.track.isTrackSelected(track.index);
            }

            holder.title.setText(track.label);

            holder.check.setVisibility( isTrackSelected ? View.VISIBLE : View.INVISIBLE);

            holder.itemView.setOnClickListener(new OptionsClickListener(this, player, trackGroup, track, 0));
        }
    }





    /**
     * Only for mode 1; in mode 0 items is an ArrayList and the cast fails.
     */
    public final void submitList(List list) {
        ((AsyncListDiffer) this.items).submitList(list);
    }

    public final List getCurrentList() {
        return ((AsyncListDiffer) this.items).getCurrentList();
    }

    @Override
    public final int getItemCount() {

       switch (mode)
       {
           case 0:
               // An empty list shows no rows rather than a lone header; 3 entries give 4 rows.
               if(((List)items).isEmpty()) return 0;
               return ((List)items).size()+1;

           default:
                return ((AsyncListDiffer)items).getCurrentList().size();
       }

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOption((OptionViewHolder)holder,position);
    }


}
