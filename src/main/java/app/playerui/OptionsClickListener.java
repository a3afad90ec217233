/*
 * Handles clicks for four unrelated rows and dialogs, chosen by kind: applying a track pick to the
 * player, selecting a category, confirming a playback speed, and confirming a sort order. The
 * constructor stores four untyped arguments in f, s, t and fo, and each case casts them to the
 * types it expects, so a creator must pass them in the order its kind reads them. Every case
 * except category selection ends by dismissing a dialog; the track case does so only when it
 * applies the override.
 */
package app.playerui;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.ExoPlayer;

import app.player2.ActionRunnable;
import app.player2.PlayerControls;
import app.ui.adapters.CategoryAdapter;
import app.ui.adapters.CategoryViewHolder;
import app.ui.binding.ItemSubsBenefitBinding;
import app.ui.binding.SortAlertBoxBinding;
import app.ui2.CategorySelectListener;
import app.ui2.StreamCatFragment;

import app.callbacks.ActionCallback;
import callbacks.PlayerActionCallback;
import app.callbacks.PlayerControlCallbacks;

import categories.CategoryFragment;

import com.google.common.collect.ImmutableList;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.CategoryModel;
import com.velbevel.iptvxtreamplayer.players.exo.BasePlayerActivity;
import com.velbevel.iptvxtreamplayer.players.ijk.activities.IJKPlayerHelper;
import com.google.android.play.core.appupdate.b_2;

import refs.SpeedCheckState;
import refs.SpeedValue;

public final class OptionsClickListener implements View.OnClickListener {
    public final Object f, s, t, fo;
    public final int kind;

    public OptionsClickListener(Object f, Object s, Object t, Object fo, int kind) {
        this.kind = kind;
        this.f = f;
        this.s = s;
        this.t = t;
        this.fo = fo;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // apply user's pick to the live player
                OptionsAdapter adapter = (OptionsAdapter) f;
                Player player = (Player) s;
                TrackGroup trackGroup1 = (TrackGroup) t;
                OptionEntry track = (OptionEntry) fo;
                Player basePlayer = player;
                // command 29 must be available before the track parameters change
                if (basePlayer.isCommandAvailable(29)) {
                    Player exoPlayer = basePlayer;
                    TrackSelectionParameters parameters = exoPlayer.getTrackSelectionParameters();
                    TrackSelectionParameters.Builder builder = parameters.buildUpon();
                    // Pins the single clicked index inside this group, replacing any earlier
                    // override for the same track type.
                    builder.setOverrideForType(new TrackSelectionOverride(trackGroup1, ImmutableList.of(track.index)));
                    // Clears any disable flag on this entry's track type, since a disabled type
                    // gets no track regardless of the override.
                    builder.setTrackTypeDisabled(track.track.getType(), false);
                    exoPlayer.setTrackSelectionParameters(builder.build());
                    // Reports the label to the adapter's hook, which is empty in OptionsAdapter,
                    // before the dialog closes. When the command check fails, none of this runs
                    // and the dialog stays open.
                    adapter.onOptionSelected(track.label);
                    ((TrackSelectionDialog) adapter.host).dialog.dismiss();
                }
                break;
            }
            case 1: {
                // category selection
                ItemSubsBenefitBinding row = (ItemSubsBenefitBinding) f;
                CategoryAdapter host1 = (CategoryAdapter) s;
                CategoryModel category1 = (CategoryModel) t;
                CategoryViewHolder holder2 = (CategoryViewHolder) fo;
                int actionEvent = CategoryViewHolder.index;
                ((LinearLayout) row.container).requestFocus();
                host1.selectedCategory = category1;
                // The old selected row is notified before selectedPosition is overwritten, then
                // the new row is notified, so both redraw with the new selection.
                host1.notifyItemChanged(host1.selectedPosition);
                // getBindingAdapterPosition gives the holder's position in this adapter at click
                // time rather than the position it was bound with.
                host1.selectedPosition = holder2.getBindingAdapterPosition();
                host1.notifyItemChanged(host1.selectedPosition);
                CategorySelectListener categorySelectListener1 = (CategorySelectListener) host1.listener;
                int playerAction1 = categorySelectListener1.kind;
                Fragment pIndex1 = categorySelectListener1.target;
                // The adapter's listener decides who reacts: kind 0 hands the category to a
                // StreamCatFragment, and any other kind stores it on a CategoryFragment and then
                // calls applyCategory.
                switch (playerAction1) {
                    case 0: {
                        StreamCatFragment theActivity = (StreamCatFragment) pIndex1;
                        theActivity.selectCategory(category1);
                        break;
                    }
                    default: {
                        CategoryFragment theActivity = (CategoryFragment) pIndex1;
                        theActivity.selectedCategory = category1;
                        theActivity.applyCategory();
                        break;
                    }
                }
                break;
            }
            case 2: {
                // playback speed dialog confirm
                PlayerActionCallback callBack = (PlayerActionCallback) f;
                SpeedCheckState isSpeedChecked = (SpeedCheckState) s;
                SpeedValue speed = (SpeedValue) t;
                Dialog dialog = (Dialog) fo;
                // The callback must be an ActionRunnable; its kind picks the receiver and its
                // target is cast to match.
                int playerAction2 = ((ActionRunnable) callBack).kind;
                PlayerControlCallbacks pIndex2 = ((ActionRunnable) callBack).target;
                // The check state and the speed are read from their holder objects at click time,
                // so the dialog's latest choices are used.
                boolean selectedCheckItem = isSpeedChecked.checked;
                float selectedSpeed = speed.value;
                switch (playerAction2) {
                    case 0: {
                        PlayerControls theActivity = (PlayerControls) pIndex2;
                        theActivity.playbackSpeed = selectedSpeed;
                        theActivity.repeatEnabled = selectedCheckItem;
                        ExoPlayer exoPlayerImpl = theActivity.player;
                        if (exoPlayerImpl != null) {
                            // New PlaybackParameters keep the player's current pitch, so only the
                            // speed changes; with no player, the values are only stored.
                            exoPlayerImpl.setPlaybackParameters(new PlaybackParameters(selectedSpeed, exoPlayerImpl.getPlaybackParameters().pitch));
                        }
                        break;
                    }
                    case 1: {
                        BasePlayerActivity theActivity = (BasePlayerActivity) pIndex2;
                        theActivity.getViewModel().playbackSpeed = selectedSpeed;
                        // With the default player, the speed goes to the speed view and its
                        // playing flag is cleared. Otherwise the speed reaches ExoPlayer through
                        // the view model's playerControls, when both it and its player exist.
                        if (BasePlayerActivity.isDefaultPlayer()) {
                            theActivity.getBinding().speedView.setPlayingSpeed(selectedSpeed);
                            theActivity.speedChecked = selectedCheckItem;
                            theActivity.getBinding().speedView.setSpeedPlaying(false);
                        } else {
                            theActivity.speedChecked = selectedCheckItem;
                            PlayerControls playerControls = theActivity.getViewModel().playerControls;
                            if (playerControls != null) {
                                // change player speed programmatically
                                ExoPlayer exoPlayerImpl = playerControls.player;
                                if (exoPlayerImpl != null) {
                                    exoPlayerImpl.setPlaybackParameters(new PlaybackParameters(selectedSpeed, exoPlayerImpl.getPlaybackParameters().pitch));
                                }
                            }
                        }
                        break;
                    }
                    default: {
                        // Any other kind sends the speed, the check state and a cleared playing
                        // flag through IJKPlayerHelper's setters.
                        IJKPlayerHelper theActivity = (IJKPlayerHelper) pIndex2;
                        theActivity.setPlayingSpeed(selectedSpeed);
                        theActivity.setSpeedChecked(selectedCheckItem);
                        theActivity.setSpeedPlaying(false);
                        break;
                    }
                }
                // The dialog is dismissed only after the receiver is updated, whichever branch
                // ran.
                dialog.dismiss();
                break;
            }
            default: {
                // sort-order radio selection
                SortAlertBoxBinding dialogBinding1 = (SortAlertBoxBinding) f;
                String type = (String) s;
                ActionCallback callBack = (ActionCallback) t;
                Dialog dialog = (Dialog) fo;
                // Each radio button id maps to its own code string: top added 1, A to Z 2, Z to A
                // 3, channel ascending 4, channel descending 5. No checked button, which
                // RadioGroup reports as -1, or any other id gives 0.
                switch (((RadioGroup) dialogBinding1.tvTitle).getCheckedRadioButtonId()) {
                    case R.id.rbAtoZ:
                        b_2.W(type, "2");
                        break;
                    case R.id.rbChannelAsc:
                        b_2.W(type, "4");
                        break;
                    case R.id.rbChannelDesc:
                        b_2.W(type, "5");
                        break;
                    case R.id.rbTopAdded:
                        b_2.W(type, "1");
                        break;
                    case R.id.rbZtoA:
                        b_2.W(type, "3");
                        break;
                    default:
                        b_2.W(type, "0");
                        break;
                }
                // b_2.W has received the code before runPrimaryAction runs, and the dialog closes
                // last.
                callBack.runPrimaryAction();
                dialog.dismiss();
                break;
            }
        }
    }
}
