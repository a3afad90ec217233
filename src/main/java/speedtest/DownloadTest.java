package speedtest;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads test files from the folder fileUrl until they are done or timeout seconds have passed:
 * instantDownloadRate is the rate so far, finalDownloadRate the rate of the whole test (Mbit/s).
 */
public final class DownloadTest extends Thread {
    private static final String[] FILES = {"random350x350.jpg", "random500x500.jpg", "random750x750.jpg", "random1000x1000.jpg"};

    public String fileUrl;
    public long startTime;
    public double downloadedBytes;
    public int chunkCount;
    public volatile double finalDownloadRate;
    public volatile boolean finished;
    public volatile double instantDownloadRate;
    public int timeout;
    public HttpURLConnection connection;

    @Override
    public void run() {
        startTime = System.currentTimeMillis();
        byte[] buffer = new byte[10240];
        try {
            for (String file : FILES) {
                connection = (HttpURLConnection) new URL(fileUrl + file).openConnection();
                connection.setConnectTimeout(timeout * 1000);
                connection.setReadTimeout(timeout * 1000);
                try (InputStream in = connection.getInputStream()) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        downloadedBytes += n;
                        chunkCount++;
                        instantDownloadRate = rate(downloadedBytes, System.currentTimeMillis() - startTime);
                    }
                } finally {
                    connection.disconnect();
                }
                if (System.currentTimeMillis() - startTime > timeout * 1000L) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finalDownloadRate = rate(downloadedBytes, System.currentTimeMillis() - startTime);
        finished = true;
    }

    /** Mbit/s for bytes in millis. */
    static double rate(double bytes, long millis) {
        return millis <= 0 ? 0.0 : bytes * 8 / 1000000.0 / (millis / 1000.0);
    }
}
