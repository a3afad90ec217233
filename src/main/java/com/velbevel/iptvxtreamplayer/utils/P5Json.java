/*
 * Checks the bundled raw resource terms_condition against fixed expected values, at most once per
 * stored preferences, as a WorkManager task. The resource is read as UTF-8 text and parsed by Gson
 * into a Terms object. A non-empty pack that StringUtils.matches rejects, or a non-empty p0 that
 * CoreUtils.areEqual finds different from "Xtream Player", stores isUserFullLogin as false. The
 * p5Check flag is then stored so later runs return at once.
 */
package com.velbevel.iptvxtreamplayer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.Terms;
import com.google.gson.Gson;

import app.prefs.AppPreferences;

import kotlin.text.Charsets;
import app.text.StringUtils;

import kotlin.io.CloseableKt;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.Charset;

import app.util3.app.CoreUtils;

import org.jetbrains.annotations.NotNull;

public final class P5Json extends Worker {

    public final Context context;

    public P5Json(@NotNull Context appContext, @NotNull WorkerParameters workerParams) {
        super(appContext, workerParams);
        this.context = appContext;
    }

    @Override
    public final ListenableWorker.Result doWork() {
        // When the shared preferences are still null the early exit cannot happen, so the check
        // runs on every such call.
        SharedPreferences sharedPreferences = AppPreferences.sharedPreferences;
        if (sharedPreferences != null) {
            // Once p5Check has been stored true, later runs report success without reopening the
            // resource.
            if (sharedPreferences.getBoolean("p5Check", false)) {
                return ListenableWorker.Result.success();
            }
        }
        try {
            Context context = this.context;
            String text = null;
            Resources resources = context.getResources();
            if (resources != null) {
                InputStream stream = resources.openRawResource(R.raw.terms_condition);
                if (stream != null) {
                    Charset charset = Charsets.UTF_8;
                    InputStreamReader inputStreamReader = new InputStreamReader(stream, charset);
                    Reader bufferedReader = (Object) inputStreamReader instanceof BufferedReader ? (BufferedReader) (Object) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
                    try {
                        StringWriter stringWriter = new StringWriter();
                        char[] buffer = new char[8192];
                        // Copies up to 8192 characters per pass until read returns -1, so text
                        // ends up holding the whole resource.
                        for (int read = bufferedReader.read(buffer); read >= 0; read = bufferedReader.read(buffer)) {
                            stringWriter.write(buffer, 0, read);
                        }
                        text = stringWriter.toString();
                    } catch (Throwable t) {
                        // Close the reader, keeping the original failure, then rethrow it
                        CloseableKt.closeFinally(bufferedReader, t);
                        throw t;
                    }
                    // Closes the reader on the normal path; the catch above closes it when reading
                    // fails.
                    CloseableKt.closeFinally(bufferedReader, null);
                }
            }
            // A missing or empty resource skips parsing, but p5Check is still stored below, so the
            // check is not attempted again.
            if (text != null && text.length() != 0) {
                Terms terms = new Gson().fromJson(text, Terms.class);
                if (terms != null) {
                    // The two checks are independent and an empty value skips its own check;
                    // either mismatch alone clears isUserFullLogin, and neither ever sets it back
                    // to true.
                    if (!TextUtils.isEmpty(terms.getPack())) {
                        if (!StringUtils.matches(terms.getPack(), "com.example.iptvxtreamplayer", false)) {
                            SharedPreferences.Editor editor = AppPreferences.editor;
                            if (editor != null) {
                                editor.putBoolean("isUserFullLogin", false);
                                editor.apply();
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(terms.getP0())) {
                        if (!CoreUtils.areEqual(terms.getP0(), "Xtream Player")) {
                            SharedPreferences.Editor editor2 = AppPreferences.editor;
                            if (editor2 != null) {
                                editor2.putBoolean("isUserFullLogin", false);
                                editor2.apply();
                            }
                        }
                    }
                }
            }
            // Reached only when nothing above threw; malformed JSON from Gson jumps to the catch
            // and leaves p5Check unset, so the next run repeats the whole check.
            SharedPreferences.Editor editor3 = AppPreferences.editor;
            if (editor3 != null) {
                editor3.putBoolean("p5Check", true);
                editor3.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both return statements report success, so WorkManager is never asked to retry this work.
        return ListenableWorker.Result.success();
    }
}
