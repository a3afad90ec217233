package app.ui;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.velbevel.iptvxtreamplayer.activities.SeriesDetailActivity;
import com.velbevel.iptvxtreamplayer.ndplayer.models.FileModel;
import com.velbevel.iptvxtreamplayer.players.exo.FileExoIJKPlayerActivity;

/** Plays the downloaded copy of an episode (the FileModel posted to infoLiveData) in the file player. */
public final class SeriesDetailAction implements Observer {
    public final SeriesDetailActivity activity;
    public final int caseId;

    public SeriesDetailAction(SeriesDetailActivity activity, int caseId) {
        this.activity = activity;
        this.caseId = caseId;
    }

    @Override
    public void onChanged(Object value) {
        FileModel fileModel = (FileModel) value;
        if (fileModel != null) {
            fileModel.setType("type_video");
            Intent playIntent = new Intent(activity, FileExoIJKPlayerActivity.class);
            playIntent.putExtra("model", fileModel);
            activity.startActivity(playIntent);
        }
    }
}
