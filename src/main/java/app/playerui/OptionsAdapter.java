package app.playerui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.e_2;
import androidx.recyclerview.widget.k0_2;

import com.velbevel.iptvxtreamplayer.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import diff.DiffConfigBuilder;

import media.PlaybackHost;
import media.TrackGroup;

import playback.ExoPlayerImpl;

/**
 * Mode 0 lists track options behind a header row at position 0;
 * mode 1 keeps its items in an async list differ.
 */
public abstract class OptionsAdapter extends RecyclerView.Adapter {

    /**
     * Set by the constructor. In mode 0, items is a List of OptionEntry and host is the
     * TrackSelectionDialog. In mode 1, items is an AsyncListDiffer and host is a k0_2 listener.
     */
    public final  int mode;
    public final Object host;
    public Object items;

    public OptionsAdapter(DiffConfigBuilder diffCallback) {
        super();
        mode=1;
        host = new k0_2(this);
        this.items = new AsyncListDiffer(new AdapterListUpdateCallback(OptionsAdapter.this), new AsyncDifferConfig.Builder(diffCallback).build());
        ((AsyncListDiffer)items).d.add(host);
    }

    public OptionsAdapter(TrackSelectionDialog dialog) {

        super();
        mode=0;
        host = dialog;
        items = new ArrayList<>();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Casts host to TrackSelectionDialog, so view creation works only in mode 0.
        LayoutInflater inflater = LayoutInflater.from(((TrackSelectionDialog) host).getContext());
        View view =
                inflater.inflate(
                        R.layout.exo_styled_sub_settings_list_item, parent, false);
        return new OptionViewHolder(view);

    }

    public abstract void onOptionSelected(String option);


    public abstract void bindHeader( OptionViewHolder holder);

    public void bindOption(OptionViewHolder holder, int position) {


        PlaybackHost player = ((TrackSelectionDialog) host).player;
        // Without a player the holder is left as it was, possibly still showing a recycled row.
        if (player == null) {
            return;
        }



        // Position 0 is the header, so option rows are shifted by one: position 3 shows
        // items.get(2).
        if (position == 0) {

            bindHeader(holder);

        } else {
            final OptionEntry track = ((List<OptionEntry>)items).get(position - 1);
            final TrackGroup trackGroup = track.track.group;
            boolean isTrackSelected =false;
            Map trackSelectionOverrides = ((ExoPlayerImpl)player).getTrackSelectorParameters().overrides;

            Object override=trackSelectionOverrides.get(trackGroup);
            // A check mark appears only when the group has an override. A playing track with no
            // override shows unchecked.
            if(override!=null)
            {
                isTrackSelected=track.track.selected[track.index];
            }

            holder.title.setText(track.label);

            holder.check.setVisibility( isTrackSelected ? View.VISIBLE : View.INVISIBLE);

            holder.a.setOnClickListener(new OptionsClickListener(this, player, trackGroup, track, 0));
        }
    }





    /**
     * Valid only in mode 1, because items is cast to AsyncListDiffer.
     */
    public final void submitList(List list) {
        int newItemCount;

        AsyncListDiffer differ=((AsyncListDiffer)this.items);
        // The generation is bumped on every call, even when the same list is passed again.
        int runGeneration = ++differ.g;
        List oldList = differ.e;
        // Passing the same instance is a no-op, so a list mutated in place and resubmitted does
        // not refresh.
        if (list!= oldList) {
            ListUpdateCallback callback1 = differ.a;
            // A null list clears everything and reports all old items as removed.
            if (list== null) {
                newItemCount = oldList.size();
                differ.e = null;
                differ.f = Collections.emptyList();
                callback1.e(0, newItemCount);
                differ.a( null);
            } else if (oldList== null) {
                differ.e = list;
                differ.f = Collections.unmodifiableList(list);
                callback1.d(0, list.size());
                differ.a(null);
            } else {

                // When both lists are non-null, the diff runs on the config's executor instead of
                // the calling thread.
                Executor executor = (Executor) differ.b.c;
                executor.execute(new e_2(differ, oldList, list, runGeneration));
            }
        }
    }

    @Override
    public final int getItemCount() {

       switch (mode)
       {
           case 0:
               // An empty list shows nothing at all, not even the header. Otherwise the header
               // adds one row: 4 options give 5 rows.
               if(((List)items).isEmpty()) return 0;
               return ((List)items).size()+1;

           default:
                return ((AsyncListDiffer)items).f.size();
       }

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOption((OptionViewHolder)holder,position);
    }


}
