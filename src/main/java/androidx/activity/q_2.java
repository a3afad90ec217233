package androidx.activity;

import android.content.Intent;
import android.os.Bundle;

import com.velbevel.iptvxtreamplayer.models.CategoryModel;
import com.velbevel.iptvxtreamplayer.models.EpisodeSeasonModel;
import com.velbevel.iptvxtreamplayer.models.MultiUserDBModel;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;
import com.velbevel.iptvxtreamplayer.ndplayer.models.FileModel;
import com.velbevel.iptvxtreamplayer.ndplayer.models.FolderModel;
import com.velbevel.iptvxtreamplayer.tmdb.models.TMDBCastModel;

import java.util.ArrayList;

/** The typed getParcelableExtra reads that callers use on API 33 and later. */
public final class q_2 {
    private q_2() {
    }

    public static CategoryModel g(Bundle bundle) {
        return bundle.getParcelable("model", CategoryModel.class);
    }

    public static MultiUserDBModel l(Intent intent) {
        return intent.getParcelableExtra("model", MultiUserDBModel.class);
    }

    public static StreamDataModel m(Intent intent) {
        return intent.getParcelableExtra("model", StreamDataModel.class);
    }

    public static FolderModel o(Intent intent) {
        return intent.getParcelableExtra("model", FolderModel.class);
    }

    public static FileModel q(Intent intent) {
        return intent.getParcelableExtra("model", FileModel.class);
    }

    public static EpisodeSeasonModel r(Intent intent) {
        return intent.getParcelableExtra("episode_model", EpisodeSeasonModel.class);
    }

    public static TMDBCastModel n(Intent intent) {
        return intent.getParcelableExtra("model", TMDBCastModel.class);
    }

    public static ArrayList<EpisodeSeasonModel> i(Intent intent) {
        return intent.getParcelableArrayListExtra("episode_list", EpisodeSeasonModel.class);
    }
}
