/*
 * Runs one of many small deferred actions chosen by `kind`, casting the stored `target` and
 * `argument` to the types that action needs, so a single Runnable type can be posted to threads,
 * executors and UI queues. Kind 0 drives a complete ping, download and upload measurement on the
 * calling thread and posts every screen change back through `runOnUiThread`. Other kinds filter
 * list adapters, fill purchase detail panels, launch an update flow, finish a scheduled job, show
 * a date-format error, set or collect injected providers, or wrap work for thread factories and
 * futures. Later kinds force an event upload and release a latch, persist rollout records, or fan
 * player events out to listeners.
 */
package app.ui;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.IntentSender;
import android.database.SQLException;
import android.graphics.Color;
import android.location.Location;
import android.os.StrictMode;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.IntentSenderRequest;

import com.android.billingclient.api.Purchase;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.SpeedTestActivity;
import com.velbevel.iptvxtreamplayer.subs.BuySubscription;
import com.velbevel.iptvxtreamplayer.subs.SubActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.textfield.TextInputLayout;

import app.iptv.focus.AppUpdateHelper;
import app.iptv.permission.AppUtils;
import app.ui.adapters.CategoryAdapter;
import app.ui.adapters.SearchListAdapter;
import app.ui.binding.ActivityBuySubscriptionBinding;
import app.ui.binding.ActivitySubBinding;
import app.ui2.CategoryFragment;
import app.ui2.StreamCatFragment;
import app.util3.CoreUtils;

import result.IntentCallback;
import app.util.CollectionUtils;
import common.Holder;
import components.DeferredProvider;
import components.ProviderSet;
import crashreport.RolloutRecord;
import crashreport.RolloutRecords;
import crashreport.RolloutsWriteTask;
import delivery.EventSender;
import dispatch.ViewDispatchTask;
import executors.PriorityThreadFactory;
import executors.ResultFuture;
import futures.ResolvableResult;
import inject.DeferredHandler;
import inject.ValueProvider;
import rollouts.RolloutEntry;
import rollouts.RolloutEntryValue;
import rollouts.RolloutsSnapshot;
import rolloutsync.RolloutsUpdateHandler;
import speedtest.DownloadTest;
import speedtest.PingTest;
import speedtest.ServerListLoader;
import speedtest.UploadTest;
import state.RolloutsStore;
import app.text.StringUtils;
import transport.EventPriority;
import transport.EventTransport;
import transport.runtime.LogTags;
import transport.runtime.TransportHandle;
import transport.runtime.TransportRuntimeHolder;
import transport.runtime.TransportTarget;
import workers.BackgroundWorker;
import youtube.listeners.PlayerListener;
import youtube.player.PlaybackSpeed;
import youtube.player.Player;
import youtube.player.PlayerCallbackDispatcher;
import youtube.player.PlayerFailure;
import youtube.player.PlayerStatus;
import youtube.player.VideoQuality;
import youtube.views.PlayerWebView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Immutable triple of kind, target and argument. The constructor does no checking, so a kind
 * paired with the wrong object types only fails inside `run()` with a ClassCastException.
 */
public final class DispatchTask implements Runnable {

	/**
	 * Codes 0 to 9 and 11 to 18 have their own cases. Any other value, such as 10 or 19, falls to
	 * the default branch, which treats the target as a player callback dispatcher and the argument
	 * as a player failure.
	 */
	public final int kind;
	/**
	 * Receiver of the action; its expected type depends entirely on `kind`.
	 */
	public final Object target;
	/**
	 * Payload for the action; its type also depends on `kind`. Some kinds require it to be
	 * non-null.
	 */
	public final Object argument;


	/**
	 * Parameter order is target, argument, kind, which differs from the order the fields are
	 * declared in, so callers must match this signature rather than the field order.
	 */
	public DispatchTask(Object target, Object argument, int kind) {
		this.kind = kind;
		this.target = target;
		this.argument = argument;
	}

	/**
	 * Sets the value of a deferred provider exactly once and hands it to the waiting handler. A
	 * second delivery to the same provider finds its delegate no longer equal to the sentinel and
	 * throws IllegalStateException.
	 */
	private final void deliver() {
		DeferredProvider provider = (DeferredProvider) target;
		ValueProvider value = (ValueProvider) argument;
		// The sentinel is compared by reference, so only the exact `NOT_PROVIDED` object counts as
		// not yet provided.
		if (provider.delegate != DeferredProvider.NOT_PROVIDED) {
			throw new IllegalStateException("provide() can be called only once.");
		}
		DeferredHandler handler;
		// Reading and clearing the handler and storing the delegate happen under the provider's
		// own monitor, so another thread locking the same provider sees either the old pair or the
		// new pair, never a mix.
		synchronized (provider) {
			handler = provider.handler;
			provider.handler = null;
			provider.delegate = value;
		}
		// The handler runs after the lock is released, so its callback never holds the provider's
		// monitor while it executes.
		handler.handle(value);
	}

	/**
	 * Adds a provider's value to a shared set. While `values` is still null, the provider itself
	 * is queued in `pendingProviders` and `get()` is not called. Once `values` exists, the value
	 * is fetched immediately and stored. Both branches hold the set's monitor, so `get()` runs
	 * while that lock is held.
	 */
	private final void collect() {
		ProviderSet providerSet = (ProviderSet) target;
		ValueProvider provider = (ValueProvider) argument;
		synchronized (providerSet) {
			if (providerSet.values == null) {
				providerSet.pendingProviders.add(provider);
			} else {
				providerSet.values.add(provider.get());
			}
		}
	}

    // kind selects which deferred action this task performs
    @Override
    public final void run() {
        // Each case casts `target` and `argument` for its own use and then returns; no case falls
        // through into the next. Kind 0 sleeps in loops for the whole test, so it must run on a
        // background thread: every view change it makes goes through `runOnUiThread`.
        switch (kind) {
            case 0: {
                SpeedTestActivity activity = (SpeedTestActivity) target;
                DecimalFormat dec = (DecimalFormat) argument;
                int xUiCommand = SpeedTestActivity.NONE;
                CoreUtils.checkParameterNotNull(activity, "this$0");
                CoreUtils.checkParameterNotNull(dec, "$dec");
                // The updater with mode 0 is posted before any waiting starts, so the screen
                // changes as soon as the task begins.
                activity.runOnUiThread(new SpeedTestUiUpdater(activity, 0));
                // waits up to 600 polls of 100 ms for the server list
                int attempts = 600;
                // The loader is re-read from `activity.testThread` on every poll. With 600
                // attempts and a 100 ms sleep, the wait lasts about 60 seconds. On timeout, mode 2
                // is posted, the loader reference is cleared, and the task returns without
                // testing. An interrupt is only printed, so it does not shorten the wait.
                while (true) {
                    ServerListLoader loader = activity.testThread;
                    CoreUtils.checkNotNull(loader);
                    if (loader.finished) {
                        break;
                    }
                    attempts--;
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException interrupted) {
                        interrupted.printStackTrace();
                    } catch (Exception failure) {
                        failure.printStackTrace();
                    }
                    if (attempts <= 0) {
                        activity.runOnUiThread(new SpeedTestUiUpdater(activity, 2));
                        activity.testThread = null;
                        return;
                    }
                }
                // After loading finishes, four values are taken from the same loader. `serverUrls`
                // and `serverInfo` share integer server ids as keys. In each info list, index 0 is
                // parsed as latitude, index 1 as longitude, index 5 is checked against
                // `activity.results`, and index 6 supplies the ping host.
                ServerListLoader urlsLoader = activity.testThread;
                CoreUtils.checkNotNull(urlsLoader);
                HashMap serverList = urlsLoader.serverUrls;
                ServerListLoader infoLoader = activity.testThread;
                CoreUtils.checkNotNull(infoLoader);
                HashMap serverInfo = infoLoader.serverInfo;
                ServerListLoader latitudeLoader = activity.testThread;
                CoreUtils.checkNotNull(latitudeLoader);
                double selfLat = latitudeLoader.selfLatitude;
                ServerListLoader longitudeLoader = activity.testThread;
                CoreUtils.checkNotNull(longitudeLoader);
                double selfLon = longitudeLoader.selfLongitude;
                // Starting upper bound for the nearest-server search. Only a server strictly
                // closer than this can be picked. If none qualifies, `nearestId` stays 0 and
                // `dist` stays 0.0.
                double nearestDist = 1.9349458E7;
                int nearestId = 0;
                double dist = 0.0;
                // Servers whose info entry 5 is already in `activity.results` are skipped. For the
                // rest, `Location.distanceTo` gives metres from the device position. The strict
                // `>` keeps the first of equal distances, and HashMap key order is unspecified.
                // For example, with candidates at 1200 m and then 800 m, the 800 m server wins and
                // `dist` becomes 800.
                for (Object serverKey : serverList.keySet()) {
                    // The key is unboxed by casting, so the map keys must be Integer objects.
                    int serverId = (int) serverKey;
                    HashSet hashSet = activity.results;
                    Object infoEntry = serverInfo.get(Integer.valueOf(serverId));
                    CoreUtils.checkNotNull(infoEntry);
                    if (!hashSet.contains(((List) infoEntry).get(5))) {
                        Location locA = new Location("Source");
                        locA.setLatitude(selfLat);
                        locA.setLongitude(selfLon);
                        Object infoEntry2 = serverInfo.get(Integer.valueOf(serverId));
                        CoreUtils.checkNotNull(infoEntry2);
                        List list2 = (List) infoEntry2;
                        Location locB = new Location("Dest");
                        String string = (String) list2.get(0);
                        CoreUtils.checkNotNullWithSuffix(string, "list[0]");
                        locB.setLatitude(Double.parseDouble(string));
                        String string2 = (String) list2.get(1);
                        CoreUtils.checkNotNullWithSuffix(string2, "list[1]");
                        locB.setLongitude(Double.parseDouble(string2));
                        double distToTestNode = locA.distanceTo(locB);
                        if (nearestDist > distToTestNode) {
                            CoreUtils.checkNotNullWithSuffix(serverKey, "index");
                            nearestDist = distToTestNode;
                            dist = distToTestNode;
                            nearestId = serverId;
                        }
                    }
                }
                // Both lookups autobox `nearestId`. The info-based updates are posted only when an
                // info list was found. `rstr` may be null, which the download URL step checks
                // separately.
                String rstr = (String) serverList.get(nearestId);
                List info = (List) serverInfo.get(nearestId);
                if (info != null) {
                    activity.runOnUiThread(new SpeedTestUiUpdater(activity, 3));
                    activity.runOnUiThread(new ServerInfoUpdater(activity, info, dist));
                }
                // Three charts are set up the same way for the ping, download and upload layouts:
                // a filled line with no values or legend, zero label counts, zoom off, and a fully
                // transparent margin colour (alpha 0). The only difference is that the ping chart
                // allows panning on both axes while the other two disable it.
                LinearLayout ll = (LinearLayout) activity.findViewById(R.id.ping);
                XYSeriesRenderer renderer = new XYSeriesRenderer();
                XYSeriesRenderer.FillOutsideLine fillOutsideLineA = new XYSeriesRenderer.FillOutsideLine(XYSeriesRenderer.FillOutsideLine.Type.BOUNDS_ALL);
                fillOutsideLineA.setColor(Color.parseColor("#4d5a6a"));
                renderer.addFillOutsideLine(fillOutsideLineA);
                renderer.setDisplayChartValues(false);
                renderer.setShowLegendItem(false);
                renderer.setColor(Color.parseColor("#04D9F5"));
                renderer.setLineWidth(5.0f);
                XYMultipleSeriesRenderer renderer2 = new XYMultipleSeriesRenderer();
                renderer2.setXLabels(0);
                renderer2.setYLabels(0);
                renderer2.setZoomEnabled(false);
                renderer2.setXAxisColor(Color.parseColor("#647488"));
                renderer2.setYAxisColor(Color.parseColor("#2F3C4C"));
                renderer2.setPanEnabled(true, true);
                renderer2.setZoomButtonsVisible(false);
                renderer2.setMarginsColor(Color.argb(0, 255, 0, 0));
                renderer2.addSeriesRenderer(renderer);
                LinearLayout ll_2 = (LinearLayout) activity.findViewById(R.id.download);
                XYSeriesRenderer renderer3 = new XYSeriesRenderer();
                XYSeriesRenderer.FillOutsideLine fillOutsideLineB = new XYSeriesRenderer.FillOutsideLine(XYSeriesRenderer.FillOutsideLine.Type.BOUNDS_ALL);
                fillOutsideLineB.setColor(Color.parseColor("#4d5a6a"));
                renderer3.addFillOutsideLine(fillOutsideLineB);
                renderer3.setDisplayChartValues(false);
                renderer3.setColor(Color.parseColor("#04D9F5"));
                renderer3.setShowLegendItem(false);
                renderer3.setLineWidth(5.0f);
                XYMultipleSeriesRenderer renderer4 = new XYMultipleSeriesRenderer();
                renderer4.setXLabels(0);
                renderer4.setYLabels(0);
                renderer4.setZoomEnabled(false);
                renderer4.setXAxisColor(Color.parseColor("#647488"));
                renderer4.setYAxisColor(Color.parseColor("#2F3C4C"));
                renderer4.setPanEnabled(false, false);
                renderer4.setZoomButtonsVisible(false);
                renderer4.setMarginsColor(Color.argb(0, 255, 0, 0));
                renderer4.addSeriesRenderer(renderer3);
                LinearLayout ll_3 = (LinearLayout) activity.findViewById(R.id.upload);
                XYSeriesRenderer renderer5 = new XYSeriesRenderer();
                XYSeriesRenderer.FillOutsideLine fillOutsideLineC = new XYSeriesRenderer.FillOutsideLine(XYSeriesRenderer.FillOutsideLine.Type.BOUNDS_ALL);
                fillOutsideLineC.setColor(Color.parseColor("#4d5a6a"));
                renderer5.addFillOutsideLine(fillOutsideLineC);
                renderer5.setDisplayChartValues(false);
                renderer5.setColor(Color.parseColor("#04D9F5"));
                renderer5.setShowLegendItem(false);
                renderer5.setLineWidth(5.0f);
                XYMultipleSeriesRenderer renderer6 = new XYMultipleSeriesRenderer();
                renderer6.setXLabels(0);
                renderer6.setYLabels(0);
                renderer6.setZoomEnabled(false);
                renderer6.setXAxisColor(Color.parseColor("#647488"));
                renderer6.setYAxisColor(Color.parseColor("#2F3C4C"));
                renderer6.setPanEnabled(false, false);
                renderer6.setZoomButtonsVisible(false);
                renderer6.setMarginsColor(Color.argb(0, 255, 0, 0));
                renderer6.addSeriesRenderer(renderer5);
                // The three chart containers are passed together to one UI-thread task before any
                // measurement starts.
                activity.runOnUiThread(new ViewDispatchTask(activity, ll, ll_2, ll_3, 2));
                // Each list gathers every sample of its stage for its chart. The same list object
                // is handed to every chart update for that stage.
                ArrayList pings = new ArrayList();
                ArrayList downloads = new ArrayList();
                ArrayList uploads = new ArrayList();
                CoreUtils.checkNotNull(info);
                // The ping host is info entry 6 with ":8080" removed; for example "node:8080"
                // becomes "node". The ping runs 6 probes.
                String ip = (String) info.get(6);
                CoreUtils.checkNotNullWithSuffix(ip, "info!![6]");
                String host = StringUtils.replace(ip, ":8080", "");
                PingTest pingTest = new PingTest();
                HashMap hashMap = new HashMap();
                pingTest.server = host;
                pingTest.count = 6;
                String dUrl = null;
                if (rstr != null) {
                    // The download URL is `rstr` with its last "/"-separated segment replaced by
                    // an empty string, leaving the directory part; for example "a/b/file" gives
                    // "a/b/". The upload test uses `rstr` unchanged. If `rstr` is null, the
                    // download URL stays null.
                    dUrl = StringUtils.replace(rstr, ((String[]) ((Collection) StringUtils.split(rstr, new String[]{"/"})).toArray(new String[0]))[((Collection) StringUtils.split(rstr, new String[]{"/"})).toArray(new String[0]).length - 1], "");
                }
                DownloadTest downloadTest = new DownloadTest();
                downloadTest.fileUrl = dUrl;
                // Every progress and result field of the download test is reset here before it
                // starts, so rates and byte counts begin from zero.
                downloadTest.startTime = 0L;
                downloadTest.downloadedBytes = 0.0d;
                downloadTest.chunkCount = 0;
                downloadTest.finalDownloadRate = 0.0d;
                downloadTest.finished = false;
                downloadTest.instantDownloadRate = 0.0d;
                downloadTest.timeout = 15;
                downloadTest.connection = null;
                UploadTest uploadTest = new UploadTest();
                uploadTest.finished = false;
                uploadTest.finalUploadRate = 0.0d;
                uploadTest.fileUrl = rstr;
                // The int pairs act as started and completed flags that make the stages strictly
                // sequential. Download starts only after ping completion has been seen, and upload
                // only after download completion. Each `start()` call is guarded, so it runs at
                // most once.
                int pingCompleted = 0;
                int pingStarted = 0;
                int dwStarted = 0;
                int upStarted = 0;
                int dwCompleted = 0;
                int upCompleted = 0;
                // Each pass starts any stage that is due, reports each stage that has begun,
                // checks for the end, then copies the tests' `finished` flags and sleeps. Because
                // the flags are copied after reporting, a stage's final result is first posted on
                // the pass after it finishes, and it is posted again on every later pass.
                while (true) {
                    if (pingStarted == 0) {
                        pingTest.start();
                        pingStarted = 1;
                    }

                    if (pingCompleted != 0 && dwStarted == 0) {
                        downloadTest.start();
                        dwStarted = 1;
                    }

                    if (dwCompleted != 0 && upStarted == 0) {
                        uploadTest.start();
                        upStarted = 1;
                    }
                    if (pingCompleted != 0) {
                        // A zero average round trip is treated as a failed ping. It is only
                        // printed, and no final ping result is posted.
                        if (pingTest.averageRtt == 0.0d) {
                            System.out.println("Ping error...");
                        } else {
                            activity.runOnUiThread(new PingResultUpdater(dec, pingTest, activity, 0));
                        }
                    } else {
                        // While ping runs, every pass records the current round trip for the chart
                        // and posts the in-progress ping display (mode 1).
                        pings.add(Double.valueOf(pingTest.instantRtt));
                        activity.runOnUiThread(new PingResultUpdater(dec, pingTest, activity, 1));
                        activity.runOnUiThread(new SpeedTestChartUpdater(pings, activity, renderer2, ll, 2));
                    }
                    if (pingCompleted != 0) {
                        if (dwCompleted != 0) {
                            double bd;
                            try {
                                // The final rate is rounded to two decimals with HALF_UP. A rate
                                // below 0.005, such as 0.004, rounds to 0.00 and is reported as an
                                // error. BigDecimal rejects NaN or infinite doubles with an
                                // exception, which the catch also turns into 0.
                                bd = new BigDecimal(downloadTest.finalDownloadRate)
                                        .setScale(2, RoundingMode.HALF_UP)
                                        .doubleValue();
                            } catch (Exception notFinite) {
                                bd = 0.0d;
                            }
                            if (bd == 0.0d) {
                                System.out.println("Download error...");
                            } else {
                                activity.runOnUiThread(new DownloadResultUpdater(dec, downloadTest, activity));
                            }
                        } else {
                            // The instant download rate is stored for the chart and converted to a
                            // dial angle with `speedToAngle`. `currentSpeed` and `peakSpeed` are
                            // then both set to the converted value. The in-progress and final
                            // displays use different constructor signatures of the same updater
                            // class.
                            double dlSpeed = downloadTest.instantDownloadRate;
                            downloads.add(Double.valueOf(dlSpeed));
                            double smoothValue = SpeedTestActivity.speedToAngle(dlSpeed);
                            activity.currentSpeed =  com.google.android.play.core.appupdate.b_2.J(smoothValue);
                            activity.runOnUiThread(new DownloadResultUpdater(activity, dec, downloadTest));
                            activity.peakSpeed = activity.currentSpeed;
                            activity.runOnUiThread(new SpeedTestChartUpdater(downloads, activity, renderer4, ll_2, 0));
                        }
                    }
                    if (dwCompleted != 0) {
                        if (upCompleted != 0) {
                            // Same rounding rule as the download result: a NaN or infinite rate,
                            // or one that rounds to 0.00, prints an error instead of posting a
                            // final upload result.
                            double bd;
                            try {
                                bd = new BigDecimal(uploadTest.finalUploadRate)
                                        .setScale(2, RoundingMode.HALF_UP)
                                        .doubleValue();
                            } catch (Exception notFinite) {
                                bd = 0.0d;
                            }
                            if (bd == 0.0d) {
                                System.out.println("Upload error...");
                            } else {
                                activity.runOnUiThread(new UploadResultUpdater(dec, uploadTest, activity));
                            }
                        } else {
                            // Upload progress mirrors the download branch: the sample is added to
                            // the upload chart list and converted to a dial angle, then
                            // `currentSpeed` and `peakSpeed` are set to the same value.
                            double dlSpeed = uploadTest.getInstantUploadRate();
                            uploads.add(Double.valueOf(dlSpeed));
                            double smoothValue = SpeedTestActivity.speedToAngle(dlSpeed);
                            activity.currentSpeed =  com.google.android.play.core.appupdate.b_2.J(smoothValue);
                            activity.runOnUiThread(new UploadResultUpdater(activity, dec, uploadTest));
                            activity.peakSpeed = activity.currentSpeed;
                            activity.runOnUiThread(new SpeedTestChartUpdater(uploads, activity, renderer6, ll_3, 1));
                        }
                    }
                    // The task ends on the pass after all three stages are seen as finished. For
                    // example, if upload finishes during pass k, pass k+1 posts its final result,
                    // mode 1 is posted, and the method returns.
                    if (pingCompleted != 0 && dwCompleted != 0 && upCompleted != 0) {
                        activity.runOnUiThread(new SpeedTestUiUpdater(activity, 1));
                        return;
                    }
                    // The flags are only ever set from 0 to 1 and never reset, so a stage cannot
                    // restart within one run.
                    if (pingTest.finished) {
                        pingCompleted = 1;
                    }
                    if (downloadTest.finished) {
                        dwCompleted = 1;
                    }
                    if (uploadTest.finished) {
                        upCompleted = 1;
                    }
                    // Ping passes sleep 300 ms and all other passes sleep 100 ms, so ping samples
                    // come about 3 times a second and transfer samples about 10. The time spent on
                    // each pass's own work adds to these intervals.
                    if (pingStarted != 0 && pingCompleted == 0 ) {
                        try {
                            Thread.sleep(300L);
                        } catch (InterruptedException interrupted) {
                            interrupted.printStackTrace();
                        }
                    } else {
                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException interrupted) {
                            interrupted.printStackTrace();
                        }
                    }
                }
            }

            // Target is the search text and argument is the fragment. A null or empty query makes
            // no filter call, so the adapter is left in whatever filtered state it already had.
            case 1: {
                String str = (String) target;
                CategoryFragment fragment = (CategoryFragment) argument;
                int defaultType = CategoryFragment.DEFAULT_TYPE;
                CoreUtils.checkParameterNotNull(fragment, "this$0");
                if (str != null && str.length() != 0) {
                    SearchListAdapter adapter = fragment.adapter;
                    if (adapter != null) {
                        adapter.getFilter().filter(str);
                    }
                }
                return;
            }

            // Unlike kind 1, a non-null empty query is still passed to the filter. Filtering is
            // skipped when there is no category adapter or when the fragment's stream collection
            // is null or empty.
            case 2: {
                StreamCatFragment fragment = (StreamCatFragment) target;
                CharSequence s = (CharSequence) argument;
                CoreUtils.checkParameterNotNull(fragment, "this$0");
                CoreUtils.checkParameterNotNull(s, "$s");
                CategoryAdapter adapter;
                if ((adapter = fragment.categoryAdapter) != null) {
                    Collection streams = fragment.streams;
                    if (streams != null && !streams.isEmpty()) {
                        adapter.getFilter().filter(s.toString());
                    }
                }
                return;
            }

            // Fills the purchase panel from the Purchase's `c` object using opt getters for
            // orderId, purchaseTime and autoRenewing. A missing or empty order id is normalised to
            // "". The status value here is always empty.
            case 3: {
                BuySubscription activity = (BuySubscription) target;
                Purchase purchaseInfo = (Purchase) argument;
                int defaultTab = BuySubscription.DEFAULT_TAB;
                CoreUtils.checkParameterNotNull(activity, "this$0");
                CoreUtils.checkParameterNotNull(purchaseInfo, "$purchaseInfo");
                ActivityBuySubscriptionBinding binding = (ActivityBuySubscriptionBinding)activity.getBinding();
                String orderIdLabel = activity.getString(R.string.order_id);
                CoreUtils.checkNotNullWithSuffix(orderIdLabel, "getString(R.string.order_id)");
                String strOptString = purchaseInfo.c.optString("orderId");
                if (TextUtils.isEmpty(strOptString)) {
                    strOptString = null;
                }
                // Both a null and an empty order id end up as "", so the label is always shown
                // with some value.
                if (strOptString == null) {
                    strOptString = "";
                }
                Spanned spanned = BuySubscription.formatBenefitText(orderIdLabel, strOptString);
                binding.tvOrderId.setText(spanned);
                String string = activity.getString(R.string.DOP);
                CoreUtils.checkNotNullWithSuffix(string, "getString(R.string.DOP)");
                String strFormatDateTime = AppUtils.formatDateTime(purchaseInfo.c.optLong("purchaseTime"));
                Spanned spanned2 = BuySubscription.formatBenefitText(string, strFormatDateTime);
                binding.tvPurchaseDate.setText(spanned2);
                String string2 = activity.getString(R.string.status);
                CoreUtils.checkNotNullWithSuffix(string2, "getString(R.string.status)");
                Spanned spanned3 = BuySubscription.formatBenefitText(string2, "");
                binding.tvStatus.setText(spanned3);
                com.bumptech.glide.c_2.o0(binding.layoutPurchaseDetails, true);
                boolean booleanValue = purchaseInfo.c.optBoolean("autoRenewing");
                // The auto-renewal text is written only when the flag is true. Otherwise the view
                // keeps whatever text it already had.
                if (booleanValue) {
                    String string3 = activity.getString(R.string.auto_renewal);
                    binding.tvAutoRenewal.setText(string3);
                }
                return;
            }

            // Same panel as kind 3 for the other screen, except that the status text comes from
            // the purchase state. State 1 shows PURCHASED, 2 shows PENDING, and anything else
            // shows NOT PURCHASE. When `billingManager` is null the status stays empty, and the
            // auto-renewal view is null-checked before use.
            case 4: {
                SubActivity activity = (SubActivity) target;
                Purchase purchaseInfo = (Purchase) argument;
                int defaultPage = SubActivity.DEFAULT_PAGE;
                CoreUtils.checkParameterNotNull(activity, "this$0");
                CoreUtils.checkParameterNotNull(purchaseInfo, "$purchaseInfo");
                ActivitySubBinding binding = (ActivitySubBinding)activity.getBinding();
                String orderIdLabel = activity.getString(R.string.order_id);
                CoreUtils.checkNotNullWithSuffix(orderIdLabel, "getString(R.string.order_id)");
                String strOptString = purchaseInfo.c.optString("orderId");
                if (TextUtils.isEmpty(strOptString)) {
                    strOptString = null;
                }
                if (strOptString == null) {
                    strOptString = "";
                }
                Spanned spanned = SubActivity.formatBenefitText(orderIdLabel, strOptString);
                binding.tvOrderId.setText(spanned);
                String string = activity.getString(R.string.DOP);
                CoreUtils.checkNotNullWithSuffix(string, "getString(R.string.DOP)");
                String strFormatDateTime = AppUtils.formatDateTime(purchaseInfo.c.optLong("purchaseTime"));
                Spanned spanned2 = SubActivity.formatBenefitText(string, strFormatDateTime);
                binding.tvPurchaseDate.setText(spanned2);
                String string2 = activity.getString(R.string.status);
                CoreUtils.checkNotNullWithSuffix(string2, "getString(R.string.status)");
                String strT = "";
                if (activity.billingManager != null) {
                    int state = purchaseInfo.b();
                    if (state == 1) {
                        strT = "PURCHASED";
                    } else if (state == 2) {
                        strT = "PENDING";
                    } else {
                        strT = "NOT PURCHASE";
                    }
                }
                Spanned spanned3 = SubActivity.formatBenefitText(string2, strT);
                binding.tvStatus.setText(spanned3);
                com.bumptech.glide.c_2.o0(binding.layoutPurchaseDetails, true);
                boolean booleanValue = purchaseInfo.c.optBoolean("autoRenewing");
                if (booleanValue) {
                    TextView textView = binding.tvAutoRenewal;
                    if (textView != null) {
                        String string3 = activity.getString(R.string.auto_renewal);
                        textView.setText(string3);
                    }
                }
                return;
            }

            // Launches the update flow only when the update manager and launcher exist,
            // `a(options)` returns a non-null result, and `i` is false. Setting `i` to true before
            // launching means a second dispatch with the same info object does nothing.
            case 5: {
                AppUpdateHelper helper = (AppUpdateHelper) target;
                com.google.android.play.core.appupdate.a_2 appUpdateInfo = (com.google.android.play.core.appupdate.a_2) argument;
                CoreUtils.checkParameterNotNull(helper, "this$0");
                CoreUtils.checkParameterNotNull(appUpdateInfo, "$appUpdateInfo");
                try {
                    // lets the SendIntentException handler below compile
                    if (false) {
                        throw (IntentSender.SendIntentException) null;
                    }
                    if (helper.updateManager != null) {
                        IntentCallback intentCallback = helper.updateLauncher;
                        byte setFlags = (byte) ((byte) 1 | 2);
                        if (setFlags != 3) {
                            StringBuilder builder = new StringBuilder();
                            if ((setFlags & 1) == 0) {
                                builder.append(" appUpdateType");
                            }
                            if ((setFlags & 2) == 0) {
                                builder.append(" allowAssetPackDeletion");
                            }
                            String message = "Missing required properties:".concat(builder.toString());
                            throw new IllegalStateException(message);
                        }
                        com.google.android.play.core.appupdate.m_2 options = new com.google.android.play.core.appupdate.m_2(1, false);
                        if (intentCallback != null && appUpdateInfo.a(options) != null && !appUpdateInfo.i) {
                            appUpdateInfo.i = true;
                            IntentSender intentSender = appUpdateInfo.a(options).getIntentSender();
                            CoreUtils.checkParameterNotNull(intentSender, "intentSender");
                            // The request carries no fill-in intent and zero flag mask and value,
                            // so the sender's intent is launched unchanged through the registered
                            // result launcher.
                            intentCallback.launch(new IntentSenderRequest(intentSender, null, 0, 0));
                        }
                    }
                } catch (IntentSender.SendIntentException sendFailure) {
                    sendFailure.printStackTrace();
                }
                return;
            }

            // Reports the job as finished with needsReschedule set to false, so the system will
            // not retry this run.
            case 6: {
                JobInfoSchedulerService service = (JobInfoSchedulerService) target;
                JobParameters parameters = (JobParameters) argument;
                int serviceFlag = JobInfoSchedulerService.a;
                service.jobFinished(parameters, false);
                return;
            }

            // Builds a three-line error for the date field: the invalid-format message, the
            // expected pattern text, and an example made from today's date formatted by `c`.
            // Spaces in the pattern and in the example are swapped for non-breaking spaces (0xa0),
            // so neither value wraps mid-line.
            case 7: {
                com.google.android.material.datepicker.g_2 formatter = (com.google.android.material.datepicker.g_2) target;
                String inputText = (String)argument;
                TextInputLayout textInputLayout = formatter.a;
                Context context = textInputLayout.getContext();
                String invalidFormat = context.getString(R.string.mtrl_picker_invalid_format);
                String useFormat = String.format(context.getString(R.string.mtrl_picker_invalid_format_use), inputText.replace(' ', (char)0xa0));
                String exampleFormat = context.getString(R.string.mtrl_picker_invalid_format_example);
                long now = com.google.android.material.datepicker.f0_2.h().getTimeInMillis();
                Date date = new Date(now);
                String formattedDate = formatter.c.format(date).replace(' ', (char)0xa0);
                String ending = String.format(exampleFormat, formattedDate);
                textInputLayout.setError(invalidFormat + "\n" + useFormat + "\n" + ending);
                formatter.a();
                return;
            }

            case 8: {
                // Kind 8 sets a deferred provider's value; see `deliver`.
                this.deliver();
                return;
            }

            case 9: {
                // Kind 9 adds a provider to a provider set; see `collect`.
                this.collect();
                return;
            }

            // ---- background / concurrency runnables ----

            case 11: { // runs the task with the factory's thread priority and StrictMode policy
                {
                    PriorityThreadFactory factory = (PriorityThreadFactory) target;
                    Runnable runnable = (Runnable) argument;
                    // `setThreadPriority` changes the priority of the calling thread, so this must
                    // run on the thread that will execute the task, before the task body. A null
                    // policy leaves the thread's current StrictMode policy unchanged.
                    android.os.Process.setThreadPriority(factory.threadPriority);
                    StrictMode.ThreadPolicy threadPolicy = factory.threadPolicy;
                    if (threadPolicy != null) {
                        StrictMode.setThreadPolicy(threadPolicy);
                    }
                    runnable.run();
                }
                return;
            }

            case 12: {
                // Completes the future stored in the holder with the callable's result, or with
                // the thrown Exception. The holder's `value` must already be set when this runs. A
                // thrown Error is not an Exception, so it is not caught and the future stays
                // incomplete.
                Callable callable = (Callable) target;
                Holder task = (Holder) argument;
                try {
                    Object result = callable.call();
                    ResolvableResult future = (ResultFuture) task.value;
                    int state = ResultFuture.STATE;
                    future.set(result);
                } catch (Exception exc) {
                    ResolvableResult future = (ResultFuture) task.value;
                    int state = ResultFuture.STATE;
                    future.setException(exc);
                }
                return;
            }

            case 13: { // sends pending events at the highest priority, then releases the latch
                {
                    EventSender component = (EventSender) target;
                    CountDownLatch latch = (CountDownLatch) argument;
                    component.getClass();
                    try {
                        // A forced upload happens only when the transport is a TransportHandle:
                        // its context is copied with HIGHEST priority and passed to the runtime
                        // uploader. Any other transport only logs a warning, and only if WARN
                        // logging is enabled for the tag.
                        EventTransport forcedSender = component.transport;
                        EventPriority priority = EventPriority.HIGHEST;
                        if (forcedSender instanceof TransportHandle) {
                            TransportTarget schedulerConfig = ((TransportHandle) forcedSender).context.withPriority(priority);
                            TransportRuntimeHolder scheduler = TransportRuntimeHolder.getInstance();
                            scheduler.uploader.upload(schedulerConfig, 1);
                        } else {
                            String tag = LogTags.tag("ForcedSender");
                            if (Log.isLoggable(tag, Log.WARN)) {
                                Log.w(tag, String.format(
                                        "Expected instance of `TransportImpl`, got `%s`.",
                                        forcedSender));
                            }
                        }
                    } catch (SQLException ignored) {
                        // Ignore and just release the latch
                    }
                    // The latch is released after a successful upload, a warning, or an
                    // SQLException, so a thread waiting on it is not left blocked by those
                    // outcomes.
                    latch.countDown();
                }
                return;
            }

            // Converts each rollout assignment in the snapshot into a RolloutRecord and stores the
            // list. The list is pre-sized from `sizeOrDefault` and keeps the set's iteration
            // order. A background write is queued only when the store reports that the update was
            // accepted.
            case 14: {
                RolloutsUpdateHandler handler = (RolloutsUpdateHandler) target;
                RolloutsSnapshot rolloutsState = (RolloutsSnapshot) argument;
                handler.getClass();
                CoreUtils.checkParameterNotNull(rolloutsState, "rolloutsState");
                androidx.appcompat.widget.g4_2 controller = (androidx.appcompat.widget.g4_2) handler.controller;
                Set set = rolloutsState.assignments;
                CoreUtils.checkNotNullWithSuffix(set, "rolloutsState.rolloutAssignments");
                Iterable iterable = (Iterable)set;
                int expectedSize = CollectionUtils.sizeOrDefault(iterable);
                ArrayList arrayList = new ArrayList(expectedSize);
                for (RolloutEntry entry : (Iterable<RolloutEntry>) iterable) {
                    RolloutEntryValue rolloutAssignment = (RolloutEntryValue) entry;
                    String rolloutId = rolloutAssignment.rolloutId;
                    String variantId = rolloutAssignment.variantId;
                    String str = rolloutAssignment.parameterValue;
                    String parameterKey = rolloutAssignment.parameterKey;
                    long templateVersion = rolloutAssignment.templateVersion;
                    Holder defaultRecord = RolloutRecords.DEFAULT;
                    // Parameter values are capped at 256 characters; for example, a 300-character
                    // value keeps only its first 256.
                    String variantParameterValue = str.length() > 256 ? str.substring(0, 256) : str;
                    RolloutRecord rolloutAssignment2 = new RolloutRecord(rolloutId, variantId, variantParameterValue, parameterKey, templateVersion);
                    arrayList.add(rolloutAssignment2);
                }
                RolloutsStore persistedRolloutsState = (RolloutsStore) controller.f;
                // The store's monitor is held across both the update and the read of its
                // assignments, so the list handed to the write task is exactly the state that was
                // just accepted.
                synchronized (persistedRolloutsState) {
                    if (((RolloutsStore) controller.f).update(arrayList)) {
                        List currentRolloutAssignmentList = ((RolloutsStore) controller.f).getAssignments();
                        ((BackgroundWorker) controller.b).submit(new RolloutsWriteTask(controller, currentRolloutAssignmentList, 0));
                    }
                }
                // A debug line is logged only when DEBUG logging is enabled for that tag.
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", "Updated Crashlytics Rollout State", null);
                }
                return;
            }

            // ---- player events dispatched to listeners ----

            case 15: {
                PlayerCallbackDispatcher dispatcher = (PlayerCallbackDispatcher) target;
                VideoQuality playbackQuality = (VideoQuality) argument;
                CoreUtils.checkParameterNotNull(dispatcher, "this$0");
                CoreUtils.checkParameterNotNull(playbackQuality, "$playbackQuality");
                PlayerWebView youTubePlayerTracker = (PlayerWebView) dispatcher.owner;
                for (PlayerListener listener : youTubePlayerTracker.getListeners()) {
                    Player youTubePlayer = youTubePlayerTracker.getInstance();
                    listener.getClass();
                    CoreUtils.checkParameterNotNull(youTubePlayer, "youTubePlayer");
                }
                return;
            }

            case 16: {
                PlayerCallbackDispatcher dispatcher = (PlayerCallbackDispatcher) target;
                // Each registered listener receives the video id together with the player
                // instance, which is fetched again for every listener.
                String str = (String) argument;
                CoreUtils.checkParameterNotNull(dispatcher, "this$0");
                CoreUtils.checkParameterNotNull(str, "$videoId");
                PlayerWebView youTubePlayerTracker = (PlayerWebView) dispatcher.owner;
                for (PlayerListener listener : youTubePlayerTracker.getListeners()) {
                    Player youTubePlayer = youTubePlayerTracker.getInstance();
                    listener.onVideoId(youTubePlayer, str);
                }
                return;
            }

            case 17: {
                PlayerCallbackDispatcher dispatcher = (PlayerCallbackDispatcher) target;
                PlaybackSpeed playbackRate = (PlaybackSpeed) argument;
                CoreUtils.checkParameterNotNull(dispatcher, "this$0");
                CoreUtils.checkParameterNotNull(playbackRate, "$playbackRate");
                PlayerWebView youTubePlayerTracker = (PlayerWebView) dispatcher.owner;
                for (PlayerListener listener : youTubePlayerTracker.getListeners()) {
                    Player youTubePlayer = youTubePlayerTracker.getInstance();
                    listener.getClass();
                    CoreUtils.checkParameterNotNull(youTubePlayer, "youTubePlayer");
                }
                return;
            }

            case 18: {
                PlayerCallbackDispatcher dispatcher = (PlayerCallbackDispatcher) target;
                // Each listener gets the new player state in the order `getListeners()` returns
                // them.
                PlayerStatus playerState = (PlayerStatus) argument;
                CoreUtils.checkParameterNotNull(dispatcher, "this$0");
                CoreUtils.checkParameterNotNull(playerState, "$playerState");
                PlayerWebView youTubePlayerTracker = (PlayerWebView) dispatcher.owner;
                for (PlayerListener listener : youTubePlayerTracker.getListeners()) {
                    Player youTubePlayer = youTubePlayerTracker.getInstance();
                    listener.onStateChange(youTubePlayer, playerState);
                }
                return;
            }

            // Reached for kinds without a case of their own, such as 10. The target must be a
            // player callback dispatcher and the argument a player failure, which is delivered to
            // every listener through `onError`.
            default: {
                PlayerCallbackDispatcher dispatcher = (PlayerCallbackDispatcher) target;
                PlayerFailure playerError = (PlayerFailure) argument;
                CoreUtils.checkParameterNotNull(dispatcher, "this$0");
                CoreUtils.checkParameterNotNull(playerError, "$playerError");
                PlayerWebView youTubePlayerTracker = (PlayerWebView) dispatcher.owner;
                for (PlayerListener listener : youTubePlayerTracker.getListeners()) {
                    Player youTubePlayer = youTubePlayerTracker.getInstance();
                    listener.onError(youTubePlayer, playerError);
                }
                return;
            }
        }
    }

}
