package app.iptv.dialog;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velbevel.iptvxtreamplayer.models.EpgListing;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import api.ApiClient;
import app.solnevex.ProgramLoadCallback;

/**
 * The panel's short EPG of a stream (player_api.php action get_short_epg) for a live row; titles
 * and descriptions arrive Base64 encoded.
 */
public final class StreamApi {
    public final ApiClient apiClient;

    public StreamApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /** The listings of streamId at serverUrl, or an empty list when the request fails. */
    public ArrayList<EpgListing> fetchShortEpg(String serverUrl, String streamId) {
        ArrayList<EpgListing> listings = new ArrayList<>();
        try {
            JsonElement answer = apiClient.panel(serverUrl, "get_short_epg", Collections.singletonMap("stream_id", streamId));
            JsonObject body = answer.isJsonObject() ? answer.getAsJsonObject() : null;
            if (body != null && body.has("epg_listings") && body.get("epg_listings").isJsonArray()) {
                listings.addAll(Arrays.asList(apiClient.getGson().fromJson(body.get("epg_listings"), EpgListing[].class)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listings;
    }

    /** Requests the short EPG off the main thread and hands the listings to callback on it. */
    public void loadEpg(String serverUrl, String streamId, boolean shortEpg, ProgramLoadCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<EpgListing> listings = fetchShortEpg(serverUrl, streamId);
            main.post(() -> callback.onListings(listings));
        }).start();
    }
}
