package app.playerui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.ui.DefaultTrackNameProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.ImmutableList;
import com.velbevel.iptvxtreamplayer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's track dialog: for each track type the stream has (video, audio, text) a list of its
 * tracks; a tap pins that track (OptionsClickListener case 0). The header row of a type clears its
 * pin, so the player picks again.
 */
public final class TrackSelectionDialog extends DialogFragment {
    public static final ImmutableList<Integer> SUPPORTED_TRACK_TYPES =
            ImmutableList.of(C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT, C.TRACK_TYPE_IMAGE);

    public Player player;
    public Dialog dialog;
    public DialogInterface.OnDismissListener onDismissListener;

    public static TrackSelectionDialog createForPlayer(Player player, DialogInterface.OnDismissListener onDismissListener) {
        TrackSelectionDialog trackDialog = new TrackSelectionDialog();
        trackDialog.player = player;
        trackDialog.onDismissListener = onDismissListener;
        return trackDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        if (player != null) {
            Tracks tracks = player.getCurrentTracks();
            DefaultTrackNameProvider names = new DefaultTrackNameProvider(getResources());
            for (int type : new int[]{C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT}) {
                List<OptionEntry> entries = new ArrayList<>();
                ImmutableList<Tracks.Group> groups = tracks.getGroups();
                for (int g = 0; g < groups.size(); g++) {
                    Tracks.Group group = groups.get(g);
                    if (group.getType() != type) {
                        continue;
                    }
                    for (int i = 0; i < group.length; i++) {
                        if (group.isTrackSupported(i)) {
                            entries.add(new OptionEntry(tracks, g, i, names.getTrackName(group.getTrackFormat(i))));
                        }
                    }
                }
                if (entries.isEmpty()) {
                    continue;
                }
                RecyclerView list = new RecyclerView(requireContext());
                list.setLayoutManager(new LinearLayoutManager(requireContext()));
                TrackAdapter adapter = new TrackAdapter(this, type);
                ((List<OptionEntry>) adapter.items).addAll(entries);
                list.setAdapter(adapter);
                content.addView(list);
            }
        }
        dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.exo_track_selection_title_audio)
                .setView(content)
                .create();
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialogInterface);
        }
    }

    /** The tracks of one type; its header row ("Auto") clears the type's pin. */
    public static final class TrackAdapter extends OptionsAdapter {
        public final int trackType;

        public TrackAdapter(TrackSelectionDialog dialog, int trackType) {
            super(dialog);
            this.trackType = trackType;
        }

        @Override
        public void bindHeader(OptionViewHolder holder) {
            TrackSelectionDialog trackDialog = (TrackSelectionDialog) host;
            holder.title.setText(trackType == C.TRACK_TYPE_TEXT ? R.string.exo_track_selection_none : R.string.exo_track_selection_auto);
            boolean pinned = false;
            for (OptionEntry entry : (List<OptionEntry>) items) {
                pinned |= trackDialog.player.getTrackSelectionParameters().overrides.containsKey(entry.track.getMediaTrackGroup());
            }
            holder.check.setVisibility(pinned ? View.INVISIBLE : View.VISIBLE);
            holder.itemView.setOnClickListener(v -> {
                TrackSelectionParameters.Builder builder = trackDialog.player.getTrackSelectionParameters().buildUpon()
                        .clearOverridesOfType(trackType);
                if (trackType == C.TRACK_TYPE_TEXT) {
                    builder.setTrackTypeDisabled(trackType, true);
                }
                trackDialog.player.setTrackSelectionParameters(builder.build());
                trackDialog.dialog.dismiss();
            });
        }
    }
}
