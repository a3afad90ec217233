package app.iptv.focus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.prefs.AppPreferences;
import kotlin.jvm.internal.Ref;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Records a live stream: copies the bytes of url into path/originalFileName until the duration
 * is over or the stream ends, then emits true; any failure emits false. fileName gets the file's
 * path once the stream answers. A retry (downloadCount above 0) appends to the file.
 */
public final class DownloadTask implements ObservableOnSubscribe<Boolean> {
    public final String url;
    public final Ref.ObjectRef path;
    public final Ref.ObjectRef originalFileName;
    public final Ref.ObjectRef fileName;
    public final long durationMillis;

    public DownloadTask(String url, Ref.ObjectRef path, Ref.ObjectRef originalFileName, Ref.ObjectRef fileName, long durationMillis) {
        this.url = url;
        this.path = path;
        this.originalFileName = originalFileName;
        this.fileName = fileName;
        this.durationMillis = durationMillis;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) {
        boolean success = false;
        DownloadHelper.saveRecordingStatus("processing");
        try {
            File folder = new File((String) path.element);
            folder.mkdirs();
            File file = new File(folder, (String) originalFileName.element);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestProperty("User-Agent", AppPreferences.getString("userAgent", "Xtream Player"));
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file, DownloadHelper.downloadCount > 0)) {
                fileName.element = file.getAbsolutePath();
                byte[] buffer = new byte[8192];
                long end = System.currentTimeMillis() + durationMillis;
                int read;
                while (System.currentTimeMillis() < end && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                connection.disconnect();
            }
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
            // Marks the retry path that RecordingCallback.onNext takes on false.
            DownloadHelper.isMuted = true;
        }
        emitter.onNext(success);
        emitter.onComplete();
    }
}
