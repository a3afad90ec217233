/*
 * Shows a series' episodes as a list of cards. The constructor keeps the given episode list and
 * sorts it by the "episodeSort" preference before any row is bound. onCreateViewHolder picks one
 * of two row layouts from the "seriesItemViewType" preference, and onBindViewHolder fills each
 * text field of the EpisodeViewHolder, hiding the duration, release date and plot when they are
 * empty. It loads the episode image when its URL is valid and otherwise a random image from the
 * fallback list. It also attaches click, long-click and download listeners that get this adapter
 * or the holder with the episode.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.collections.ListUtils;
import app.util3.app.CoreUtils;
import app.prefs.AppPreferences;
import app.listeners.VisibilityClickListener;
import app.solnevex.StreamOptionsMenu;
import app.text.StringUtils;
import app.ui.ControlClickListener;
import app.view.UiUtils;
import app.iptv.dialog.ViewUtils;

import com.bumptech.glide.c_2;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.EpisodeSeasonModel;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;
import com.google.android.gms.internal.play_billing.a_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Random;

public final class EpisodeAdapter extends RecyclerView.Adapter
{
    public final EpisodeCallback callback;

    public final StreamDataModel streamData;

    public final Context context;

    public final StreamOptionsMenu repository;

    /**
     * Image URLs to use when an episode has no usable image; this may be null or empty, and then
     * the image is loaded with an empty string.
     */
    public final ArrayList fallbackImages;

    /**
     * The episode list shown, which is the same object the caller passed in; getItemCount and each
     * bind read it directly.
     */
    public final ArrayList episodes;

    public EpisodeAdapter(
            ArrayList arrayList,
            Context context,
            ArrayList arrayList2,
            StreamDataModel streamDataModel,
            StreamOptionsMenu repo,
            EpisodeCallback callBack) {
        super();
        this.episodes = arrayList;
        this.context = context;
        this.fallbackImages = arrayList2;
        this.streamData = streamDataModel;
        this.repository = repo;
        this.callback = callBack;
        // "0" is used when preferences are not loaded or hold no sort value.
        SharedPreferences preferences = AppPreferences.preferences;
        String string = "0";
        if (preferences != null) {
            String sort = preferences.getString("episodeSort", "0");
            if (sort != null) {
                string = sort;
            }
        }

        // "1", "2" and "3" sort by episode number, title or release date; "0" and any other value
        // keep the order the caller gave.
        switch (string) {
            case "1":
                ListUtils.sortWith(arrayList, new SortComparator(EpisodeSortKey.EPISODE_NUMBER, 2));
                break;

            case "2":
                ListUtils.sortWith(arrayList, new SortComparator(EpisodeSortKey.TITLE, 3));
                break;

            case "3":
                ListUtils.sortWith(arrayList, new SortComparator(EpisodeSortKey.RELEASE_DATE, 4));
                break;

            default:
                break;
        }
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        return this.episodes.size();
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
                                       int i) {
        String str;
        String string2;
        EpisodeViewHolder holder = (EpisodeViewHolder) viewHolder;

        Object obj = episodes.get(i);
        EpisodeSeasonModel episodeSeasonModel = (EpisodeSeasonModel) obj;

        int length = episodeSeasonModel.getEpisodeNumber().length();
        EpisodeAdapter episodesAdapter = holder.adapter;
        // An empty episode number or "0" clears the label; otherwise it reads as the episode_no
        // string, a space, then the number.
        if (length > 0 && !CoreUtils.areEqual(episodeSeasonModel.getEpisodeNumber(), "0")) {
            str = a_2.m(episodesAdapter.context.getString(R.string.episode_no), " ",
                    episodeSeasonModel.getEpisodeNumber());
            TextView textView = holder.episodeView;

            if (textView != null) {
                textView.setText(str);
            }
        } else if (holder.episodeView != null) {
            holder.episodeView.setText("");
        }

        // The season text is cleared first so a recycled row never keeps the previous episode's
        // season when this one has none or has season 0.
        if (holder.seasonView != null) {
            holder.seasonView.setText("");
        }
        if (episodeSeasonModel.getSeasonNumber() != null) {
            Integer season_number = episodeSeasonModel.getSeasonNumber();
            if (season_number == null || season_number.intValue() != 0) {
                String string5 = episodesAdapter.context.getString(R.string.sessons);
                Object seasonNumber = episodeSeasonModel.getSeasonNumber();
                // For example, season number 2 gives the sessons string followed by ": 2".
                str = string5 + ": " + String.valueOf(seasonNumber == null ? "" : seasonNumber);

                TextView textView = holder.seasonView;
                if (textView != null) {
                    textView.setText(str);
                }
            }
        }

        TextView textView = holder.titleView;
        if (textView != null) {
            String title = episodeSeasonModel.getTitle();
            c_2.L(textView, title == null || title.length() == 0);
        }
        if (textView != null) {
            str = episodeSeasonModel.getTitle();
            if (str == null) {
                str = "";
            }
            textView.setText(str);
        }

        String duration = episodeSeasonModel.getDuration();
        TextView textView2 = holder.durationView;

        if (duration != null && duration.length() != 0) {
            if (textView2 != null) {
                textView2.setVisibility(0);
            }

            SharedPreferences preferences = AppPreferences.preferences;
            // In TV mode the raw duration is shown; otherwise it is prefixed with the duration
            // label and a space.
            if (preferences != null && preferences.getBoolean("isAppRunningInTV", false)) {
                if (textView2 != null) {
                    textView2.setText(duration);
                }
            } else {
                string2 = a_2.m(episodesAdapter.context.getString(R.string.duration), " ", duration);

                if (textView2 != null) {
                    textView2.setText(string2);
                }
            }

        } else {
            if (textView2 != null) {
                textView2.setVisibility(8);
            }
        }

        String s2 = episodeSeasonModel.getReleasedate();
        TextView textView3 = holder.releaseDateView;
        // The release date row is shown only for a non-empty date, with the release_date label in
        // front.
        if (s2 != null && s2.length() != 0) {
            if (textView3 != null) {
                textView3.setVisibility(0);
            }
            string2 = a_2.m(episodesAdapter.context.getString(R.string.release_date), " ", s2);

            if (textView3 != null) {
                textView3.setText(string2);
            }
        } else {
            if (textView3 != null) {
                textView3.setVisibility(8);
            }
        }

        String movieimage = episodeSeasonModel.getMovieimage();
        string2 = "";
        boolean validImage = false;

        if (movieimage != null && movieimage.length() != 0) {
            try {
                // An image counts as valid only if URLUtil accepts it as a URL and it fully
                // matches Patterns.WEB_URL; any exception while checking is printed and the image
                // is treated as invalid.
                if (URLUtil.isValidUrl(movieimage) && Patterns.WEB_URL.matcher(movieimage).matches()) {
                    string2 = movieimage;
                    validImage = true;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        // Without a usable episode image, pick a random fallback image
        if (!validImage) {
            Collection images = episodesAdapter.fallbackImages;
            if (images != null && !images.isEmpty()) {
                ArrayList arrayList = episodesAdapter.fallbackImages;
                if (arrayList != null) {
                    // A new Random is made on each bind, so rebinding the same episode may show a
                    // different fallback image.
                    string2 = (String) arrayList.get(new Random().nextInt(arrayList.size()));
                } else {
                    string2 = null;
                }
            }
        }

        c_2.K(episodesAdapter.context, string2, holder.imageView);

        String plot = episodeSeasonModel.getPlot();
        TextView textView4 = holder.plotView;

        // A plot equal to "N/A" is hidden like an empty one, compared through
        // StringUtils.equalsIgnoreCase.
        if (plot != null && plot.length() != 0 && !StringUtils.equalsIgnoreCase(plot, "N/A", true)) {
            if (textView4 != null) {
                textView4.setVisibility(0);
            }
            if (textView4 != null) {
                textView4.setText(plot);
            }
        } else {
            if (textView4 != null) {
                textView4.setVisibility(8);
            }
        }

        View view = holder.itemView;
        // The tap listener gets this adapter with mode 3, the long-press listener gets the holder
        // with mode 1, and the download view below gets mode 5; each one receives the bound
        // episode.
        ViewUtils.setSafeClickListener(view, new VisibilityClickListener(episodesAdapter, episodeSeasonModel, 3));
        view.setOnLongClickListener(new ItemLongClickListener(holder, episodeSeasonModel, 1));

        View imageView = holder.downloadView;
        if (imageView != null) {
            c_2.o0(imageView, UiUtils.isTvMode());
        }

        if (imageView != null) {
            imageView.setOnClickListener(new ControlClickListener(episodesAdapter, episodeSeasonModel, 5));
        }
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup viewGroup, int i) {
        SharedPreferences preferences = AppPreferences.preferences;

        int id = R.layout.custom_episode_view_adapter;

        // A stored value of 2 selects the box layout; the default of 1, any other value, or
        // unloaded preferences give the list layout.
        if (preferences != null && preferences.getInt("seriesItemViewType", 1) == 2) {
            id = R.layout.item_episode_box_view;
        }

        // The layout is inflated with the adapter's own context rather than the parent's, attached
        // to nothing until RecyclerView adds it.
        View view = LayoutInflater.from(context).inflate(id, viewGroup, false);
        return new EpisodeViewHolder(this, view);
    }
}
