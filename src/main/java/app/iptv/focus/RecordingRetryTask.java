package app.iptv.focus;

import android.content.Context;

import kotlin.jvm.internal.Ref;

/** Starts a failed recording again (both cases, 0 and 1, do the same), counting the attempt. */
public final class RecordingRetryTask implements Runnable {
    public final Context context;
    public final Ref.ObjectRef originalFileName;
    public final long duration;
    public final String url;
    public final int caseId;

    public RecordingRetryTask(Context context, Ref.ObjectRef originalFileName, long duration, String url, int caseId) {
        this.context = context;
        this.originalFileName = originalFileName;
        this.duration = duration;
        this.url = url;
        this.caseId = caseId;
    }

    @Override
    public void run() {
        DownloadHelper.downloadCount++;
        DownloadHelper.startDownload(context, (String) originalFileName.element, duration, url, false);
    }
}
