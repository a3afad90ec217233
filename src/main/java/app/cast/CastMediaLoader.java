package app.cast;

import app.library.actions.CastStatusCallback;
import app.ui.CallbackDispatcher;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Checks that a stream URL answers (redirects followed) before it is cast. The answer reaches the
 * callback through CallbackDispatcher kind 1.
 */
public final class CastMediaLoader {
    public static final OkHttpClient client = new OkHttpClient();

    public static void load(String url, CastStatusCallback callback) {
        try {
            Request request = new Request.Builder().url(url).head().build();
            client.newCall(request).enqueue(new CallbackDispatcher(callback, 1));
        } catch (IllegalArgumentException e) {
            // Not an http(s) URL.
            callback.onCastResult(false);
        }
    }
}
