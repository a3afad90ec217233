/*
 * Turns stored or server-side EPG data for one stream into display values: a title, a time range
 * and a percent of the program elapsed, written to an EpgView or a ProgressUpdater.
 * loadProgramInfo picks the source from the "external_epg" preference. The database path runs
 * loadInternalEpg, then loadPrograms, parseEpgTime and toEpgListing. The server path runs
 * loadExternalEpg, then streamApi.loadEpg with a ProgramLoadCallback built on this helper.
 * Progress comes from start and stop milliseconds through getRemainingPercent, and the caller
 * flips it to elapsed. updateFromListing, updateFromEncodedListing and loadProgramInfo catch their
 * own exceptions and fall back to the "no program found" text.
 */
package app.solnevex;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.EPGModel;
import com.velbevel.iptvxtreamplayer.models.EpgListing;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;
import com.google.android.play.core.appupdate.b_2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.LocalDateTime;

import app.adapter.ProgressUpdater;
import app.iptv.dialog.app.MixedHandler;
import app.iptv.dialog.StreamApi;
import app.iptv.permission.app.AppUtils;
import app.drarivan.EpgView;
import app.binding.BindingAdapters;
import callback.ProgressListener;
import app.util.CollectionUtils;
import app.prefs.AppPreferences;
import data.EpgDatabase;
import app.util3.app.CoreUtils;

/**
 * Loads EPG data for a stream, either from the local EPG database or from the
 * server API, and writes the current/next program and its progress to an
 * [EpgView] or a [ProgressUpdater].
 */
public final class EpgHelper {

    /**
     * Source of EPG rows for loadPrograms; its writableDb field is overwritten there with the
     * connection each query opens.
     */
    public final EpgDatabase epgDatabase;
    /**
     * Supplies the localized "now", "next" and "no program found" strings used by the display
     * methods.
     */
    public final ToastHelper toastMaker;
    /**
     * Used only by loadExternalEpg to request EPG data from the server.
     */
    public final StreamApi streamApi;

    public EpgHelper(
            EpgDatabase epgDataBase,
            MixedHandler mixedHandler,
            ToastHelper toastMaker,
            StreamApi streamApi
    ) {
        this.epgDatabase = epgDataBase;
        this.toastMaker = toastMaker;
        this.streamApi = streamApi;
    }

    // --- Static helpers -------------------------------------------------

    /** Parses an EPG time like "yyyyMMddHHmmss +hhmm" into UTC milliseconds, 0 on failure. */
    public static long parseEpgTime(String time) {
        // Stays 0 unless parsing reaches the end, so null, empty, shorter-than-14-character or
        // malformed input all return 0.
        long millis = 0;
        if (time != null && time.length() != 0) {
            try {
                int offset = 0;

                // Offset hours are read only when the text reaches position 18. With a '+' at
                // position 15 they start after it; otherwise position 15 is taken along, so a '-'
                // there makes parseInt return a negative hour count.
                if (time.length() >= 18) {
                    int index;
                    if (time.charAt(15) == '+') {
                        index = 16;
                    } else {
                        index = 15;
                    }

                    String string = time.substring(index, 18);
                    CoreUtils.checkNotNullWithSuffix(string, "substring(...)");

                    // Hours become minutes: for a suffix " +0130" the hour part "01" gives 60.
                    offset = Integer.parseInt(string) * 60;
                }

                // Everything from position 18 on is the minutes part; for " +0130" it is "30",
                // bringing the offset to 90 minutes.
                if (time.length() >= 19) {
                    String string = time.substring(18);
                    CoreUtils.checkNotNullWithSuffix(string, "substring(...)");

                    // The minutes take the offset's sign: " -0330" is -210 minutes, not -150.
                    offset += time.charAt(15) == '-' ? -Integer.parseInt(string) : Integer.parseInt(string);
                }

                // The first 14 characters are read as if they were UTC wall time, and the offset
                // is removed afterwards to reach the real UTC instant.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

                String string = time.substring(0, 14);
                CoreUtils.checkNotNullWithSuffix(string, "substring(...)");

                Date date = simpleDateFormat.parse(string);

                millis = date != null ? date.getTime() : 0;
                // Subtracting turns local time into UTC: a 90-minute offset removes 5,400,000 ms,
                // and a negative offset adds time back.
                millis -= (long) (offset * 60000);

            } catch (NumberFormatException e) {
                e.printStackTrace();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return millis;
    }

    /**
     * Builds a new listing from a database-backed EPGModel. The raw start and stop strings go to
     * start and end. The parsed millisecond timestamps go to the external timestamp fields that
     * the display code reads. The listing is flagged as external EPG.
     */
    public static EpgListing toEpgListing(EPGModel epg) {
        EpgListing epgListing = new EpgListing(null, null, null, null, null, null, null, null, null, null, null, false, 0, 0, null, null, 65535, null);
        epgListing.setStart(epg.getStart());
        epgListing.setEnd(epg.getStop());
        epgListing.setExternalStartTimeStamp(epg.getStartTimeStamp());
        epgListing.setExternalStopTimeStamp(epg.getEndTimeStamp());
        epgListing.setExternalEpg(true);
        epgListing.setTitle(epg.getTitle());
        epgListing.setDescription(epg.getDesc());
        return epgListing;
    }

    /**
     * Returns the share still remaining, using the device clock. For start
     * 1000, end 2000 and now 1250 it returns 75. It returns 100 before start, and 0 once ended or
     * when start >= end. Callers turn it into elapsed with 100 - x.
     */
    public static int getRemainingPercentByDeviceClock(long start, long end) {
        // Integer division truncates: start 0, end 3 and now 1 give 2 * 100 / 3 = 66.
        try {
            long current = System.currentTimeMillis();
            if (start >= end || current >= end) return 0;
            return current > start
                    ? (int) ((end - current) * 100 / (end - start))
                    : 100;
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getRemainingPercent(long start, long end) {
        try {
            // Same formula as getRemainingPercentByDeviceClock, but now includes b_2.x(), the same clock
            // loadPrograms uses to pick the current row.
            long current = LocalDateTime.now().toDateTime().getMillis() + b_2.x();
            // A zero or negative span returns 0 before the division, so end - start is never 0
            // when it is divided by.
            if (start >= end || current >= end) return 0;

            return current > start
                    ? (int) ((end - current) * 100 / (end - start))
                    : 100;
        } catch (Exception e) {
            return 0;
        }
    }

    // --- EPG loading and display ----------------------------------------

    public void showNoProgram(EpgView view) {
        // Resets both the now and next rows to the "no program found" text with empty times and 0
        // progress; used when a listing is missing or an update throws.
        String noProgram = toastMaker.getString(R.string.no_program_found);
        view.setNowTitle(noProgram);
        view.setNowTime("");
        view.setNextTitle(noProgram);
        view.setNextTime("");
        view.viewModel.epgProgress.postValue(0);
    }

    public void showNoProgramCallback(ProgressListener callBack) {
        // The listener must be a ProgressUpdater or the casts below throw ClassCastException; a
        // null listener is ignored.
        if (callBack != null) {
            String noProgram = toastMaker.getString(R.string.no_program_found);
            ProgressListener progressListener = callBack;
            ((ProgressUpdater) progressListener).setTitle(noProgram);
            ((ProgressUpdater) progressListener).setProgress(0);
        }
    }

    /**
     * Reads the EPG rows for the stream's channel id out of the DB and returns
     * the currently-airing program as an [EpgListing] (for limit > 1 also the
     * programs after it, up to [limit]), or null if the channel has no rows.
     */
    public ArrayList<EpgListing> loadPrograms(int limit, StreamDataModel model) {
        CoreUtils.checkParameterNotNull(model, "model");

        // The channel id falls back to the stream name when missing or empty, then to an empty
        // string, so the bound query argument is never null.
        String epgChannelId = model.getEpgChannelId();

        if (epgChannelId == null || epgChannelId.length() == 0) {
            epgChannelId = model.getName();
        }

        if (epgChannelId == null) {
            epgChannelId = "";
        }
        String string = epgChannelId;

        EpgDatabase epgDatabase = this.epgDatabase;
        // Throws NullPointerException here if the database field is null, before any query runs.
        epgDatabase.getClass();

        ArrayList<EPGModel> arrayList = new ArrayList<>();
        Cursor cursor = null;
        // The channel id is bound as an argument instead of being put into the SQL text
        String query = "SELECT * FROM epg WHERE channel_id=?";

        try {
            // The connection opened here is also stored on the database object. If it comes back
            // null, no cursor is made and the method returns null, just as for a channel with no
            // rows.
            SQLiteDatabase writableDatabase = epgDatabase.getWritableDatabase();
            epgDatabase.writableDb = writableDatabase;

            if (writableDatabase != null) {
                cursor = writableDatabase.rawQuery(query, new String[]{string});
            }

            // Rows are collected in the order SQLite returns them. The query has no ORDER BY, so
            // the "following" programs below are the ones that follow in that order.
            if (cursor != null && cursor.moveToFirst()) {
                do {

                    EPGModel epgModel = new EPGModel();
                    epgModel.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    epgModel.setStart(cursor.getString(cursor.getColumnIndex("start")));
                    epgModel.setStop(cursor.getString(cursor.getColumnIndex("stop")));
                    epgModel.setDesc(cursor.getString(cursor.getColumnIndex("description")));
                    epgModel.setChannel(cursor.getString(cursor.getColumnIndex("channel_id")));

                    arrayList.add(epgModel);

                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            // A failing query is only logged and leaves the rows read so far; the finally block
            // closes the cursor on every path.
            e.printStackTrace();
            AppUtils.logDebugFor(epgDatabase, String.valueOf(e.getCause()));

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        ArrayList<EpgListing> arrayList2;

        // Three outcomes: null when no rows were read, an empty list when rows exist but none is
        // airing, otherwise a list starting with the airing row.
        if (!arrayList.isEmpty()) {
            arrayList2 = new ArrayList<>();
            int i = 0;
            for (Object o : arrayList) {
                int i2 = i + 1;
                if (i < 0) {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }

                EPGModel epgModel2 = (EPGModel) o;

                long jParseEpgTime = parseEpgTime(epgModel2.getStart());
                long jParseEpgTime2 = parseEpgTime(epgModel2.getStop());

                // The clock is read again for every row rather than once per call.
                long millis = LocalDateTime.now().toDateTime().getMillis();

                long now = millis + b_2.x();

                // Both bounds are inclusive, so a row ending exactly now still counts as current.
                // A row whose times fail to parse has start and stop 0, so it never matches.
                if (jParseEpgTime <= now && now <= jParseEpgTime2) {
                    epgModel2.setStartTimeStamp(jParseEpgTime);
                    epgModel2.setEndTimeStamp(jParseEpgTime2);

                    arrayList2.add(toEpgListing(epgModel2));

                    // With limit 1 the first airing row is returned at once. Example: rows A
                    // (airing), B and C with limit 2 return [A, B].
                    if (limit <= 1) {
                        return arrayList2;
                    }

                    // Add the programs that follow the current one
                    int j = i2;
                    // Following rows get their timestamps here, since the outer loop sets them
                    // only on the airing row.
                    for (int size = arrayList.size(); j < size; j++) {
                        Object obj = arrayList.get(j);
                        CoreUtils.checkNotNullWithSuffix(obj, "list[i]");

                        epgModel2 = (EPGModel) obj;
                        epgModel2.setStartTimeStamp(parseEpgTime(epgModel2.getStart()));
                        epgModel2.setEndTimeStamp(parseEpgTime(epgModel2.getStop()));

                        arrayList2.add(toEpgListing(epgModel2));

                        // The count includes the airing row, so the list stops growing as soon as
                        // it holds limit entries.
                        if (arrayList2.size() >= limit) {
                            return arrayList2;
                        }
                    }
                }
                i = i2;
            }
            return arrayList2;
        } else {
            arrayList2 = null;
            return arrayList2;
        }
    }

    /**
     * Fetches EPG info for [model] and forwards the percent-played + title to
     * [callBack]. The local EPG database is used while the "external_epg"
     * preference is on (the default), otherwise the server API.
     */
    public void loadProgramInfo(StreamDataModel model, ProgressUpdater callBack) {
        CoreUtils.checkParameterNotNull(callBack, "callBack");
        try {
            SharedPreferences sharedPreferences = AppPreferences.prefs;

            // A missing preferences object counts as the default, so the database path is taken.
            if (sharedPreferences == null || sharedPreferences.getBoolean("external_epg", true)) { // User preference

                loadInternalEpg(model, callBack);
            } else {
                loadExternalEpg(model, callBack);
            }

        } catch (Exception e) {
            // An exception thrown by either path resets the listener to the no-program state.
            e.printStackTrace();
            showNoProgramCallback(callBack);
        }
    }

    public void loadInternalEpg(StreamDataModel model, ProgressUpdater callBack) {
        // Only the airing row is needed here, so limit is 1; a null or empty result goes to the
        // no-program branch below.
        List<EpgListing> list = loadPrograms(1, model);
        EpgListing epgListing = null;
        if (list != null && (!list.isEmpty())) {
            epgListing = list.get(0);
        }

        try {
            if (epgListing != null) {
                String title = epgListing.getTitle();

                if (title == null || title.length() == 0) {
                    title = toastMaker.getString(R.string.no_program_found);
                }

                if (callBack != null) {
                    callBack.setTitle(title);
                }

                // These are 0 when the EPG time strings failed to parse, and then progress falls
                // to 0 below.
                long startTime = epgListing.getExternalStartTimeStamp();
                long endTime = epgListing.getExternalStopTimeStamp();

                // unit records whether a progress value was sent, so the block below sends 0 only
                // when none was.
                kotlin.Unit unit = null;
                if (startTime > 0 && endTime > 0) {
                    // Remaining is flipped to elapsed: start 1000, end 2000 and clock 1250 give 75
                    // remaining, sent as 25. A result of 0, from an ended program or a bad span,
                    // is sent as 0, not 100.
                    int percent = getRemainingPercent(startTime, endTime);

                    if (percent != 0) {
                        percent = 100 - percent;
                    }

                    if (callBack != null) {
                        callBack.setProgress(percent);
                        unit = kotlin.Unit.INSTANCE;
                    }
                }

                if (unit == null) {
                    if (callBack != null) {
                        callBack.setProgress(0);
                    }
                }

            } else {
                if (callBack != null) {
                    callBack.setTitle(toastMaker.getString(R.string.no_program_found));
                    callBack.setProgress(0);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            showNoProgramCallback(callBack);
        }
    }

    public void loadExternalEpg(StreamDataModel model, final ProgressUpdater callBack) {
        SharedPreferences sharedPreferences = AppPreferences.prefs;
        // login_type defaults to "xtream code api" when the preferences or the stored value are
        // missing.
        String str = "xtream code api";
        if (sharedPreferences == null || (str = sharedPreferences.getString("login_type", str)) == null) {
            str = "xtream code api";
        }

        String strV = "";

        // Both branches read the same "url" preference; only the "xtream code m3u" login type
        // passes it through b_2.v.
        if (CoreUtils.areEqual(str, "xtream code m3u")) {
            SharedPreferences sharedPreferences2 = BindingAdapters.prefs;

            if (sharedPreferences2 != null) {
                String string2 = sharedPreferences2.getString("url", "");

                if (string2 != null) {
                    strV = string2;
                }
            }
            strV = b_2.v(strV);
        } else {
            SharedPreferences sharedPreferences2 = BindingAdapters.prefs;

            if (sharedPreferences2 != null) {
                String string2 = sharedPreferences2.getString("url", "");

                if (string2 != null) {
                    strV = string2;
                }
            }
        }

        // The login type is read again with the same default, and it decides whether the stream id
        // goes through b_2.q.
        SharedPreferences sharedPreferences3 = AppPreferences.prefs;
        String str2 = "xtream code api";
        if (sharedPreferences3 != null) {
            String strStringValue = sharedPreferences3.getString("login_type", str2);
            if (strStringValue != null) {
                str2 = strStringValue;
            }
        }

        String stringValueQ;
        if (CoreUtils.areEqual(str2, "xtream code m3u")) {
            stringValueQ = b_2.q(model.getStreamId());
        } else {
            stringValueQ = model.getStreamId();
        }

        // Without a URL or a stream id the method returns without calling the listener, so its
        // title and progress keep their earlier values.
        if (strV.length() == 0 || stringValueQ == null || stringValueQ.length() == 0) return;

        // The reply to loadEpg is handled by ProgramLoadCallback, which receives this helper and
        // the listener.
        ProgramLoadCallback programLoadCallback = new ProgramLoadCallback(this, callBack);
        streamApi.loadEpg(strV, stringValueQ, true, programLoadCallback);
    }

    /** Applies a single EPG listing (either the "now" or the "next" row
     *  depending on [next]) to the player's EPG section. */
    public void updateFromListing(boolean next, EpgListing epgListing, EpgView view) {
        try {
            Object item = null;

            // item stays null only when the listing is null, and then both rows are reset, not
            // just the one chosen by next.
            if (epgListing != null) {

                String title = epgListing.getTitle();
                // The text is the localized "now" or "next" label, a colon and a space, then the
                // title or the no-program text.
                String text = toastMaker.getString(next ? R.string.next : R.string.now) + ": " + ((title == null || title.length() == 0) ? toastMaker.getString(R.string.no_program_found) : title);

                if (next) {
                    view.setNextTitle(text);
                } else {
                    view.setNowTitle(text);
                }

                long externalStartTimeStamp = epgListing.getExternalStartTimeStamp();
                long externalStopTimeStamp = epgListing.getExternalStopTimeStamp();

                if (externalStartTimeStamp > 0 && externalStopTimeStamp > 0) {

                    // Only the now row drives the progress bar; the next row gets a title and a
                    // time range and leaves the bar alone.
                    if (!next) {
                        int remainingPercent = getRemainingPercent(externalStartTimeStamp, externalStopTimeStamp);

                        if (remainingPercent != 0) {
                            remainingPercent = 100 - remainingPercent;
                        }

                        view.viewModel.epgProgress.postValue(remainingPercent);
                    }

                    // The time range is both timestamps formatted by AppUtils.formatTimeAlt and
                    // joined by a hyphen.
                    String str = AppUtils.formatTimeAlt(externalStartTimeStamp) + "-" + AppUtils.formatTimeAlt(externalStopTimeStamp);

                    if (next) {
                        view.setNextTime(str);
                    } else {
                        view.setNowTime(str);
                    }

                    item = str;
                } else {
                    // Missing timestamps blank only the time text of the chosen row and keep the
                    // title already written.
                    if (next) {
                        view.setNextTime("");
                    } else {
                        view.setNowTime("");
                    }

                    item = kotlin.Unit.INSTANCE;
                }
            }

            if (item == null) {
                showNoProgram(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showNoProgram(view);
        }
    }

    /** Same as [updateFromListing] but for listings with base64-encoded titles
     *  and start/end date strings. */
    public void updateFromEncodedListing(boolean next, EpgListing epgListing, EpgView view) {
        try {
            // Unlike updateFromListing, a null listing changes nothing on the view.
            if (epgListing != null) {
                String title = epgListing.getTitle();

                String strStringPlus = toastMaker.getString(next ? R.string.next : R.string.now);
                String title2 = title;
                String str = "";

                if (title2 != null && title2.length() != 0) {
                    try {
                        // Titles are Base64 with default flags, decoded as UTF-8. Input that fails
                        // to decode leaves an empty title, so only the label and the colon show.
                        byte[] data = Base64.decode(title2, 0);
                        CoreUtils.checkNotNullWithSuffix(data, "dataReceive");
                        Charset charsetForName = StandardCharsets.UTF_8;
                        CoreUtils.checkNotNullWithSuffix(charsetForName, "UTF_8");

                        title2 = new String(data, charsetForName);

                    } catch (Exception e) {
                        e.printStackTrace();
                        title2 = "";
                    }
                    str = title2;
                } else {
                    str = toastMaker.getString(R.string.no_program_found);
                }

                String strC = strStringPlus + ": " + str;

                if (next) {
                    view.setNextTitle(strC);
                } else {
                    view.setNowTitle(strC);
                }

                String start = epgListing.getStart(); // StartDate
                String end = epgListing.getEnd();     // StopDate

                // Both strings must be non-empty. AppUtils.parseServerTime turns them into
                // milliseconds, which are used for progress and then rendered by
                // AppUtils.formatTime.
                if (start != null && start.length() != 0 && end != null && end.length() != 0) {
                    long time = AppUtils.parseServerTime(start);
                    long time2 = AppUtils.parseServerTime(end);
                    // As in updateFromListing, progress is posted only for the now row.
                    if (!next) {
                        // Uses the device clock without the b_2.x() adjustment. The remaining
                        // share is turned into elapsed.
                        int elapsedPercent = getRemainingPercentByDeviceClock(time, time2);
                        if (elapsedPercent != 0) {
                            elapsedPercent = 100 - elapsedPercent;
                        }
                        view.viewModel.epgProgress.postValue(elapsedPercent);
                    }

                    String strP = AppUtils.formatTime(time) + "-" + AppUtils.formatTime(time2);

                    if (next) {
                        view.setNextTime(strP);
                    } else {
                        view.setNowTime(strP);
                    }
                } else if (next) {
                    // Missing dates blank the time text of the chosen row only.
                    view.setNextTime("");
                } else {
                    view.setNowTime("");
                }
            }
        } catch (Exception e) {
            // Any error resets both rows through showNoProgram.
            e.printStackTrace();
            showNoProgram(view);
        }
    }
}
