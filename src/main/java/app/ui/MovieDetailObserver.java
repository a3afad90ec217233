/*
 * Observes values for the movie detail screen, with kind choosing how each value is read. Kind 0
 * receives whether an offline file exists. It then either offers a choice between offline and
 * online playback or opens the stream player directly. Any other kind receives a FileModel and
 * launches the file player with it.
 */
package app.ui;

import android.content.Intent;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.MovieDetailActivity;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;
import com.velbevel.iptvxtreamplayer.ndplayer.models.FileModel;
import com.velbevel.iptvxtreamplayer.players.exo.FileExoIJKPlayerActivity;

import app.iptv.dialog.ViewUtils;

public final class MovieDetailObserver implements androidx.lifecycle.Observer {
   public final int kind;
   public final MovieDetailActivity activity;

   public MovieDetailObserver(MovieDetailActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object value) {
      int kind = this.kind;
      MovieDetailActivity activity = this.activity;
      switch (kind) {
         case 0: {
            // Unboxing assumes a non-null Boolean; a null value throws NullPointerException here.
            boolean fileExists = (Boolean)value;
            // an offline copy exists: let the user choose between offline and online playback
            if (fileExists) {
               ViewUtils.showPlaybackChoice(activity, "", activity.getString(R.string.offline_video_available), new CallbackDispatcher(activity, 0), activity.getString(R.string.play_offline), activity.getString(R.string.play_online), true);
            } else {
               StreamDataModel streamData = activity.streamData;
               // If no stream data has been loaded yet, the online path does nothing.
               if (streamData != null) {
                  ViewUtils.openStreamPlayer(activity, streamData, activity.categoryId, activity.type);
               }
            }
            return;
         }
         default: {
            FileModel fileModel = (FileModel)value;
            if (fileModel != null) {
               // The model is tagged as video before it is handed over in the "model" extra. A
               // null value starts nothing.
               fileModel.setType("type_video");
               Intent playIntent = new Intent(activity, FileExoIJKPlayerActivity.class);
               playIntent.putExtra("model", fileModel);
               activity.startActivity(playIntent);
            }
            return;
         }
      }
   }
}
