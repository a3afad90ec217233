package playback;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.players.exo.BasePlayerActivity;

/** "Up next" after an item ended: shows the next item's title (argument "title"); play starts it. */
public final class NextEpisodeDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        String title = args != null ? args.getString("title") : null;
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.next_episode)
                .setMessage(title != null ? title : "")
                .setPositiveButton(R.string.play_now, (dialog, which) -> ((BasePlayerActivity) requireActivity()).playNext())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> requireActivity().finish())
                .create();
    }
}
