package app.ui.app;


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

import app.iptv.permission.app.AppUtils;
import app.ui.binding.ActivityBuySubscriptionBinding;
import app.ui.binding.ActivitySubBinding;
import app.util3.app.CoreUtils;

import app.util.CollectionUtils;
import speedtest.DownloadTest;
import speedtest.PingTest;
import speedtest.ServerListLoader;
import speedtest.UploadTest;
import app.text.StringUtils;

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


import app.iptv.focus.AppUpdateManager;
import dispatch.ViewDispatchTask;
import app.ui.DownloadResultUpdater;
import app.ui.PingResultUpdater;
import app.ui.ServerInfoUpdater;
import app.ui.SpeedTestChartUpdater;
import app.ui.SpeedTestUiUpdater;
import app.ui.UploadResultUpdater;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;

/**
 * The app kinds (0, 3-5) of app.ui.DispatchTask, a Runnable whose kind picks the deferred action (the
 * original's other kinds are library internals or have no caller).
 */
public final class DispatchTask implements Runnable {

	public final int kind;
	public final Object target;
	public final Object argument;

	/**
	 * Arguments are stored as given and nothing is checked until run() casts them for the chosen
	 * kind.
	 */
	public DispatchTask(Object target, Object argument, int kind) {
		this.kind = kind;
		this.target = target;
		this.argument = argument;
	}

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                SpeedTestActivity activity = (SpeedTestActivity) target;
                DecimalFormat dec = (DecimalFormat) argument;
                int xUiCommand = SpeedTestActivity.NONE;
                CoreUtils.checkParameterNotNull(activity, "this$0");
                CoreUtils.checkParameterNotNull(dec, "$dec");
                activity.runOnUiThread(new SpeedTestUiUpdater(activity, 0));
                // waits up to 600 polls of 100 ms for the server list
                int attempts = 600;
                // The finished flag is checked before the first sleep, so a list that is already
                // loaded costs no wait. An interrupt does not end the wait; it only uses up one
                // attempt.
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
                    // After 600 failed polls of 100 ms, about 60 s, the UI is told and testThread
                    // is cleared, so later runs start without a loader.
                    if (attempts <= 0) {
                        activity.runOnUiThread(new SpeedTestUiUpdater(activity, 2));
                        activity.testThread = null;
                        return;
                    }
                }
                // Each read goes through activity.testThread again, and each read requires it to
                // be non-null.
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
                // The nearest distance starts at 1.9349458E7 metres, the unit Location.distanceTo
                // returns. A server counts only if it is closer than that. If none is, nearestId
                // stays 0.
                double nearestDist = 1.9349458E7;
                int nearestId = 0;
                double dist = 0.0;
                for (Object serverKey : serverList.keySet()) {
                    // Server-list keys must be Integers, and every key must also have an entry in
                    // serverInfo.
                    int serverId = (int) serverKey;
                    HashSet hashSet = activity.results;
                    Object infoEntry = serverInfo.get(Integer.valueOf(serverId));
                    CoreUtils.checkNotNull(infoEntry);
                    // Servers whose entry at index 5 is already in activity.results are skipped.
                    if (!hashSet.contains(((List) infoEntry).get(5))) {
                        Location locA = new Location("Source");
                        locA.setLatitude(selfLat);
                        locA.setLongitude(selfLon);
                        Object infoEntry2 = serverInfo.get(Integer.valueOf(serverId));
                        CoreUtils.checkNotNull(infoEntry2);
                        List list2 = (List) infoEntry2;
                        Location locB = new Location("Dest");
                        // Entries 0 and 1 must be numeric strings for latitude and longitude.
                        // Anything else makes parseDouble throw and ends the run.
                        String string = (String) list2.get(0);
                        CoreUtils.checkNotNullWithSuffix(string, "list[0]");
                        locB.setLatitude(Double.parseDouble(string));
                        String string2 = (String) list2.get(1);
                        CoreUtils.checkNotNullWithSuffix(string2, "list[1]");
                        locB.setLongitude(Double.parseDouble(string2));
                        double distToTestNode = locA.distanceTo(locB);
                        // The comparison is strict, so on a tie the server met first in HashMap
                        // iteration order wins, and that order is not fixed.
                        if (nearestDist > distToTestNode) {
                            CoreUtils.checkNotNullWithSuffix(serverKey, "index");
                            nearestDist = distToTestNode;
                            dist = distToTestNode;
                            nearestId = serverId;
                        }
                    }
                }
                String rstr = (String) serverList.get(nearestId);
                List info = (List) serverInfo.get(nearestId);
                if (info != null) {
                    activity.runOnUiThread(new SpeedTestUiUpdater(activity, 3));
                    activity.runOnUiThread(new ServerInfoUpdater(activity, info, dist));
                }
                // The three charts share one style. Only the ping chart allows panning; download
                // and upload turn it off on both axes.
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
                // The margins colour has alpha 0, so the margins are fully transparent.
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
                // The chart views are attached on the UI thread. The renderers are built here on
                // the worker thread.
                activity.runOnUiThread(new ViewDispatchTask(activity, ll, ll_2, ll_3, 2));
                ArrayList pings = new ArrayList();
                ArrayList downloads = new ArrayList();
                ArrayList uploads = new ArrayList();
                // From here on, info must exist for the chosen server.
                CoreUtils.checkNotNull(info);
                String ip = (String) info.get(6);
                CoreUtils.checkNotNullWithSuffix(ip, "info!![6]");
                // The port suffix is removed before pinging, e.g. "host:8080" becomes "host".
                String host = StringUtils.replace(ip, ":8080", "");
                PingTest pingTest = new PingTest();
                HashMap hashMap = new HashMap();
                pingTest.server = host;
                // Six pings are sent.
                pingTest.count = 6;
                String dUrl = null;
                if (rstr != null) {
                    // The last "/"-separated segment of the upload URL is removed to get the
                    // download base, e.g. "srv/speedtest/upload.php" becomes "srv/speedtest/".
                    dUrl = StringUtils.replace(rstr, ((String[]) ((Collection) StringUtils.split(rstr, new String[]{"/"})).toArray(new String[0]))[((Collection) StringUtils.split(rstr, new String[]{"/"})).toArray(new String[0]).length - 1], "");
                }
                DownloadTest downloadTest = new DownloadTest();
                downloadTest.fileUrl = dUrl;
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
                int pingCompleted = 0;
                int pingStarted = 0;
                int dwStarted = 0;
                int upStarted = 0;
                int dwCompleted = 0;
                int upCompleted = 0;
                // The phases run in order: ping first, download once ping has completed, then
                // upload once download has completed. Each start flag makes sure start() is called
                // only once.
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
                    // The completed flags are updated only at the end of a pass, so the
                    // final-result branch of a phase first runs on the pass after its test reports
                    // finished. It then runs again on every later pass.
                    if (pingCompleted != 0) {
                        // An average RTT of exactly 0.0 is treated as a failed ping, and no result
                        // is posted.
                        if (pingTest.averageRtt == 0.0d) {
                            System.out.println("Ping error...");
                        } else {
                            activity.runOnUiThread(new PingResultUpdater(dec, pingTest, activity, 0));
                        }
                    } else {
                        // While ping is running, each pass adds one instant RTT sample to the
                        // chart series.
                        pings.add(Double.valueOf(pingTest.instantRtt));
                        activity.runOnUiThread(new PingResultUpdater(dec, pingTest, activity, 1));
                        activity.runOnUiThread(new SpeedTestChartUpdater(pings, activity, renderer2, ll, 2));
                    }
                    if (pingCompleted != 0) {
                        if (dwCompleted != 0) {
                            double bd;
                            // new BigDecimal throws for NaN or infinite rates. That case becomes
                            // 0.0 and is reported as an error. Rounding is to 2 places, so 3.14159
                            // gives 3.14, and any rate below 0.005, e.g. 0.004, rounds to 0.0 and
                            // also counts as an error.
                            try {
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
                            // Each pass before download finishes adds one live sample to the
                            // download series and updates the gauge value.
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
                            // Upload uses the same sampling as download, but feeds its own series
                            // and chart.
                            double dlSpeed = uploadTest.getInstantUploadRate();
                            uploads.add(Double.valueOf(dlSpeed));
                            double smoothValue = SpeedTestActivity.speedToAngle(dlSpeed);
                            activity.currentSpeed =  com.google.android.play.core.appupdate.b_2.J(smoothValue);
                            activity.runOnUiThread(new UploadResultUpdater(activity, dec, uploadTest));
                            activity.peakSpeed = activity.currentSpeed;
                            activity.runOnUiThread(new SpeedTestChartUpdater(uploads, activity, renderer6, ll_3, 1));
                        }
                    }
                    if (pingCompleted != 0 && dwCompleted != 0 && upCompleted != 0) {
                        activity.runOnUiThread(new SpeedTestUiUpdater(activity, 1));
                        return;
                    }
                    if (pingTest.finished) {
                        pingCompleted = 1;
                    }
                    if (downloadTest.finished) {
                        dwCompleted = 1;
                    }
                    if (uploadTest.finished) {
                        upCompleted = 1;
                    }
                    // Polling is every 300 ms while ping is running and every 100 ms otherwise.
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
                // A missing or empty orderId is shown as empty text, never as null.
                if (TextUtils.isEmpty(strOptString)) {
                    strOptString = null;
                }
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
                // This screen always shows an empty status value.
                Spanned spanned3 = BuySubscription.formatBenefitText(string2, "");
                binding.tvStatus.setText(spanned3);
                com.bumptech.glide.c_2.o0(binding.layoutPurchaseDetails, true);
                boolean booleanValue = purchaseInfo.c.optBoolean("autoRenewing");
                // The auto-renewal text is set only when autoRenewing is true. Otherwise the view
                // keeps whatever text it already had.
                if (booleanValue) {
                    String string3 = activity.getString(R.string.auto_renewal);
                    binding.tvAutoRenewal.setText(string3);
                }
                return;
            }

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
                // The status stays empty unless billingManager exists. Then b() maps 1 to
                // PURCHASED, 2 to PENDING and any other value to NOT PURCHASE.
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
                    // This binding's auto-renewal view may be null, so it is checked before use.
                    if (textView != null) {
                        String string3 = activity.getString(R.string.auto_renewal);
                        textView.setText(string3);
                    }
                }
                return;
            }

            case 5: {
                AppUpdateManager helper = (AppUpdateManager) target;
                AppUpdateInfo appUpdateInfo = (AppUpdateInfo) argument;
                CoreUtils.checkParameterNotNull(helper, "this$0");
                CoreUtils.checkParameterNotNull(appUpdateInfo, "$appUpdateInfo");
                // An immediate update without asset pack deletion, launched through the
                // activity's result launcher.
                com.google.android.play.core.appupdate.AppUpdateManager updateManager = helper.getAppUpdateManager();
                if (updateManager != null) {
                    updateManager.startUpdateFlowForResult(appUpdateInfo, helper.getResultLauncher(),
                            AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).setAllowAssetPackDeletion(false).build());
                }
                return;
            }
            default:
                return;
        }
    }
}
