/*
 * One callback object serves many unrelated interfaces. Each instance holds an int kind and an
 * untyped payload, and each interface method casts payload to the type it needs. Where a method
 * has several branches, kind picks the branch: apply covers an HTTP POST with gzip and JSON,
 * grouping cursor rows and encoding an event to bytes; execute covers event-store maintenance; the
 * two then methods handle report-enqueue results and a latch. Elsewhere kind is passed on
 * directly, as the state in f and as an argument in a. A payload that does not match the method's
 * cast fails with ClassCastException at the first cast.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import androidx.activity.result.ActivityResult;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.DashboardActivity;
import com.velbevel.iptvxtreamplayer.ndplayer.activities.MainActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.sidesheet.SideSheetBehavior;

import app.prefs.AppPreferences;
import app.ui.BaseBindingActivity;
import app.ui.binding.ContentNewDashboardBinding;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.Reference;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.messaging.h1_2;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.NodeFilter;
import org.jsoup.select.NodeVisitor;

import t1.k1_2;

/**
 * Shared callback implementation; {@code kind} selects which behaviour runs for the given {@code payload}.
 */
public final class DispatchAdapter implements i5.i_2, androidx.core.widget.k_2, b.b_2, u9.b_2, t9.h_2, p0.d_2, hc.a_2, Continuation,
        SuccessContinuation, k9.d_2, NodeFilter, NodeVisitor, w1.q_2, p0.z_2 {
    /**
     * Picks the branch in the switching methods. In f it is the requested sheet state, and in a it
     * is passed on to J.
     */
    public final int kind;
    /**
     * Its runtime type depends on which interface method the caller will invoke, and each method
     * casts it without checking.
     */
    public final Object payload;

    public DispatchAdapter(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void a(Object o) {
        t1.i0_2 builder = (t1.i0_2) this.payload;
        ((t1.t0_2) o).J(builder, this.kind);
    }

    @Override
    public final Object apply(Object obj) {
        // The catch covers every branch and rethrows each throwable unchanged, checked ones
        // included, even though apply declares none.
        try {
            int type = this.kind;
            Object target = this.payload;
            switch (type) {
                case 7: {
                    l9.d_2 backend = (l9.d_2) target;
                    l9.b_2 request = (l9.b_2) obj;
                    backend.getClass();
                    URL url = request.a;
                    String requestTag = n9.m_2.p("CctTransportBackend");
                    if (Log.isLoggable(requestTag, 4)) {
                        Log.i(requestTag, String.format("Making request to: %s", url));
                    }
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.a.openConnection();
                    // The connect timeout is fixed at 30000 ms (30 s), while the read timeout
                    // comes from the backend's g field.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(backend.g);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed automatically. A 301, 302 or 307 is instead
                    // reported to the caller with its Location URL.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
                    // The body is gzip-compressed JSON, and the server is told a gzip response is
                    // accepted.
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.c;
                    // The API key header is added only when the request carries a key.
                    if (apiKey != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Closing the gzip stream first writes the gzip trailer, then closes the
                    // connection's output stream, so the body is complete before the response code
                    // is read.
                    try (OutputStream outputStream = httpURLConnection.getOutputStream();
                         OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                        backend.a.m(request.b, new BufferedWriter(new OutputStreamWriter(gzipStream)));
                    } catch (ConnectException | UnknownHostException e) {
                        n9.m_2.l("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new l9.c_2(500, null, 0L);
                    } catch (bc.b_2 | IOException e) {
                        n9.m_2.l("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new l9.c_2(400, null, 0L);
                    }
                    int responseCode = httpURLConnection.getResponseCode();
                    Integer code = responseCode;
                    String statusTag = n9.m_2.p("CctTransportBackend");
                    if (Log.isLoggable(statusTag, 4)) {
                        Log.i(statusTag, String.format("Status Code: %d", code));
                    }
                    n9.m_2.k("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
                    n9.m_2.k("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
                    // For example, 404 returns (404, null, 0); 200 goes on to parse the body; 302
                    // skips to the Location-based result below.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        if (responseCode != 200) {
                            return new l9.c_2(responseCode, null, 0L);
                        }
                        try (InputStream inputStream = httpURLConnection.getInputStream();
                             InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                                     ? new GZIPInputStream(inputStream) : inputStream) {
                            // The parsed response's a value becomes the third result value, while
                            // the redirect stays null.
                            long nextRequestWaitMillis = m9.o_2.a(new BufferedReader(new InputStreamReader(responseStream))).a;
                            return new l9.c_2(responseCode, null, nextRequestWaitMillis);
                        }
                    }
                    // If the Location header is missing or malformed, the URL constructor throws
                    // and the outer catch rethrows it.
                    return new l9.c_2(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
                }
                case 14: {
                    Map map = (Map) target;
                    // Column 0 is read as a long key, and columns 1 and 2 as the two strings of
                    // each entry.
                    Cursor cursor = (Cursor) obj;
                    // static read kept for class initialisation
                    k9.b_2 encoding = t9.j_2.f;
                    // Rows are grouped into the payload map by key. For example, rows (5,"a","b")
                    // and (5,"c","d") put two entries into the set under key 5. The map is filled
                    // in place, and the method returns null.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        Set set = (Set) map.get(id);
                        if (set == null) {
                            set = new HashSet<>();
                            map.put(id, set);
                        }
                        set.add(new t9.i_2(cursor.getString(1), cursor.getString(2)));
                    }
                    return null;
                }
                default: {
                    tc.k_2 logger = (tc.k_2) target;
                    tc.f0_2 sessionEvent = (tc.f0_2) obj;
                    logger.getClass();
                    // The session event is encoded to a string, logged at debug level, and
                    // returned as bytes in the charset held by if_.a_2.a.
                    String encoded = tc.g0_2.b.d(sessionEvent);
                    le.d_2.f(encoded, "SessionEvents.SESSION_EVENT_ENCODER.encode(value)");
                    Log.d("EventGDTLogger", "Session Event: ".concat(encoded));
                    byte[] bytes = encoded.getBytes(if_.a_2.a);
                    le.d_2.f(bytes, "this as java.lang.String).getBytes(charset)");
                    return bytes;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void b(k1_2 entityDataModel) {
        ((k2.e0_2) (t1.v0_2) this.payload).T(entityDataModel);
    }

    @Override
    public final void d(hc.c_2 provider) {
        int type = this.kind;
        Object target = this.payload;
        switch (type) {
            case 16: {
                ob.b_2 component = (ob.b_2) target;
                component.getClass();
                // Level 3 is Log.DEBUG, so the message appears only when that tag allows debug
                // output.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
                }
                ob.a_2 crashlyticsNativeComponent = (ob.a_2) provider.get();
                // The component taken from the provider is stored in the payload's b field for
                // later use.
                component.b.set(crashlyticsNativeComponent);
                return;
            }
            default: {
                z3.c_2 rolloutsStateSubscriber = (z3.c_2) target;
                x5.o_2 subscriptionHandler = ((oc.h_2) (rc.a_2) provider.get()).a().c;
                ((Set) subscriptionHandler.e).add(rolloutsStateSubscriber);
                Task task = ((pc.f_2) subscriptionHandler.b).b();
                task.addOnSuccessListener((Executor) subscriptionHandler.d, new qc.a_2(subscriptionHandler, task, rolloutsStateSubscriber));
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null);
                }
                return;
            }
        }
    }

    @Override
    public final Object execute() {
        int type = this.kind;
        Object target = this.payload;
        switch (type) {
            case 8: {
                t9.j_2 eventStore = (t9.j_2) (t9.d_2) target;
                // The cutoff is the clock's current value minus the store's d.d. For example,
                // 10000 and 3000 give 7000, which is passed with kind 1 into the transaction g
                // runs. The Integer result is then unboxed.
                long cutoff = ((v9.c_2) eventStore.b).a() - eventStore.d.d;
                return ((Integer) eventStore.g(new l2.j_2(eventStore, cutoff, 1))).intValue();
            }
            case 9: {
                t9.j_2 eventStore = (t9.j_2) ((s9.i_2) target).i;
                eventStore.getClass();
                // The store's g runs a t9.g_2 built with 0, and nothing is returned.
                eventStore.g(new t9.g_2(eventStore, 0));
                return null;
            }
            case 10: {
                t9.j_2 eventStore = (t9.j_2) (t9.c_2) target;
                eventStore.getClass();
                // static read kept for class initialisation
                int defaultValue = q9.a_2.e;
                x5.o_2 metricsBuilder = new x5.o_2(8);
                HashMap map = new HashMap<>();
                SQLiteDatabase database = eventStore.a();
                // endTransaction sits in finally, so the transaction always ends.
                // setTransactionSuccessful is reached only if the query and mapping return
                // normally, so a failure leaves the transaction unmarked.
                database.beginTransaction();
                q9.a_2 metrics;
                try {
                    metrics = (q9.a_2) t9.j_2.w(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            new String[0]), new r9.a_2(eventStore, map, metricsBuilder, 4));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return metrics;
            }
            default: {
                s9.k_2 uploader = (s9.k_2) target;
                t9.j_2 eventStore = (t9.j_2) uploader.b;
                eventStore.getClass();
                // For each transport context returned by the store, the uploader's c is called
                // with 1 and false.
                for (n9.i_2 transportContext : (Iterable<n9.i_2>) eventStore.g(new x3.b_2(22))) {
                    ((s9.d_2) uploader.c).a(transportContext, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public final boolean f(View child) {
        SideSheetBehavior behavior = (SideSheetBehavior) this.payload;
        behavior.getClass();
        int state = this.kind;
        // States 1 and 2 are refused. For example, kind 1 throws "STATE_DRAGGING should not be set
        // externally."
        if (state == 1 || state == 2) {
            throw new IllegalArgumentException(a2.t_2.p(new StringBuilder("STATE_"), state == 1 ? "DRAGGING" : "SETTLING",
                    " should not be set externally."));
        }
        Reference reference = behavior.p;
        // With a live sheet view, the state change is wrapped in a runnable. Without one, the
        // state is set directly through s.
        if (reference != null && reference.get() != null) {
            View sheet = (View) behavior.p.get();
            e0.n_2 runnable = new e0.n_2(state, 2, behavior);
            ViewParent parent = sheet.getParent();
            // The change is posted to run after the pending layout only when the parent has a
            // layout request and o0.s0_2.b(sheet) is true. In every other case it runs now. The
            // method always returns true unless it throws.
            if (parent != null && parent.isLayoutRequested()) {
                // static read kept for class initialisation
                WeakHashMap viewTags = h1_2.a;
                if (o0.s0_2.b(sheet)) {
                    sheet.post(runnable);
                    return true;
                }
            }
            runnable.run();
        } else {
            behavior.s(state);
        }
        return true;
    }

    @Override
    public final void g(Object obj) {
        MainActivity mainActivity = (MainActivity) this.payload;
        ActivityResult result = (ActivityResult) obj;
        // static read kept for class initialisation
        int stable = MainActivity.STABLE;
        le.d_2.g(mainActivity, "this$0");
        // The ActivityResult is not read, and every result triggers handleActivityResult.
        mainActivity.handleActivityResult();
    }

    @Override
    public final NodeFilter.FilterResult head_2(Node context, int depth) {
        // The filter result is delegated to Element.c with the payload as an AtomicBoolean.
        return Element.c((AtomicBoolean) this.payload, context, depth);
    }

    @Override
    public final void i(NestedScrollView nestedScrollView, int scrollY) {
        androidx.fragment.app.c0_2 fragment = (PlaybackFragmentHost) this.payload;
        // static read kept for class initialisation
        int stable = PlaybackFragmentHost.STABLE;
        le.d_2.g(fragment, "this$0");
        le.d_2.g(nestedScrollView, "<anonymous parameter 0>");
        androidx.fragment.app.f0_2 activity = fragment.getActivity();
        // Only a DashboardActivity host is changed, and other hosts leave the header alone.
        if (activity != null && activity instanceof DashboardActivity) {
            BaseBindingActivity dashboardActivity = (DashboardActivity) activity;
            // The threshold is 500 px of scroll. At 501, TV mode or b_2.C gives a transparent
            // header and other devices get the colour from b_2.t. At 500 or less the header turns
            // transparent and resetHeader runs.
            if (scrollY > 500) {
                SharedPreferences sharedPreferences = AppPreferences.preferences;
                if (sharedPreferences != null && sharedPreferences.getBoolean("isAppRunningInTV", false)
                        || com.google.android.play.core.appupdate.b_2.C(dashboardActivity)) {
                    ((ConstraintLayout) ((ContentNewDashboardBinding) dashboardActivity.getBinding()).header.headerContainer)
                            .setBackgroundColor(c0.k_2.getColor(dashboardActivity, R.color.transparent));
                } else {
                    ((ConstraintLayout) ((ContentNewDashboardBinding) dashboardActivity.getBinding()).header.headerContainer)
                            .setBackgroundColor(com.google.android.play.core.appupdate.b_2.t(dashboardActivity));
                }
            } else {
                ((ConstraintLayout) ((ContentNewDashboardBinding) dashboardActivity.getBinding()).header.headerContainer)
                        .setBackgroundColor(c0.k_2.getColor(dashboardActivity, R.color.transparent));
                dashboardActivity.resetHeader();
            }
        }
    }

    @Override
    public final NodeFilter.FilterResult tail_2(Node context, int depth) {
        return org.jsoup.select.c_2.a(this, context, depth);
    }

    @Override
    public final Object then(Task task) {
        int type = this.kind;
        Object target = this.payload;
        switch (type) {
            case 18: {
                ((vb.b_2) target).getClass();
                boolean executionSafe;
                // On success, the report file is deleted and true is returned whether or not
                // deletion worked; only the log line differs. On failure, a warning with the
                // task's exception is logged and false is returned.
                if (task.isSuccessful()) {
                    rb.a_2 report = (rb.a_2) task.getResult();
                    ob.c_2 logger = ob.c_2.a;
                    logger.c("Crashlytics report successfully enqueued to DataTransport: " + report.b);
                    File file = report.c;
                    if (file.delete()) {
                        logger.c("Deleted report file: " + file.getPath());
                    } else {
                        logger.f("Crashlytics could not delete report file: " + file.getPath(), null);
                    }
                    executionSafe = true;
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                            task.getException());
                    executionSafe = false;
                }
                return executionSafe;
            }
            default: {
                CountDownLatch countDownLatch = (CountDownLatch) target;
                // static read kept for class initialisation
                ExecutorService executorService = rb.a0_2.a;
                // Counting down lets a thread waiting on this latch continue once the task
                // finishes, whatever its outcome.
                countDownLatch.countDown();
                return null;
            }
        }
    }

    @Override
    public final void head(Node source, int depth) {
        // Node visits are delegated to Element.b, with the payload used as the StringBuilder.
        Element.b((StringBuilder) this.payload, source, depth);
    }

    @Override
    public final void tail(Node node, int depth) {
        org.jsoup.select.d_2.a(this, node, depth);
    }

    @Override
    public final Task then(Object obj) {
        pc.j_2 rolloutsState = (pc.j_2) this.payload;
        pc.h_2 configUpdate = (pc.h_2) obj;
        // static read kept for class initialisation
        int[] value = pc.k_2.j;
        // The config update is not read. The result is always an already-completed task that holds
        // the payload.
        return Tasks.forResult(rolloutsState);
    }

    /** Rethrows a checked throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable propagates unchanged and no
        // value is ever returned.
        throw (T) thrown;
    }
}
