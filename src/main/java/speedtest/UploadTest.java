package speedtest;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

/**
 * Posts test data to fileUrl (the server's upload.php) a few times: getInstantUploadRate() is the
 * rate so far, finalUploadRate the rate of the whole test (Mbit/s).
 */
public final class UploadTest extends Thread {
    private static final int POSTS = 4;
    private static final int POST_BYTES = 256 * 1024;

    public String fileUrl;
    public volatile boolean finished;
    public volatile double finalUploadRate;
    private volatile double uploadedBytes;
    private volatile long startTime;

    public double getInstantUploadRate() {
        return startTime == 0 ? 0.0 : DownloadTest.rate(uploadedBytes, System.currentTimeMillis() - startTime);
    }

    @Override
    public void run() {
        byte[] data = new byte[POST_BYTES];
        new Random().nextBytes(data);
        startTime = System.currentTimeMillis();
        try {
            for (int i = 0; i < POSTS; i++) {
                HttpURLConnection connection = (HttpURLConnection) new URL(fileUrl).openConnection();
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setFixedLengthStreamingMode(data.length);
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(data);
                }
                try (InputStream in = connection.getInputStream()) {
                    while (in.read() >= 0) {
                        // the answer is only drained
                    }
                } finally {
                    connection.disconnect();
                }
                uploadedBytes += data.length;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finalUploadRate = DownloadTest.rate(uploadedBytes, System.currentTimeMillis() - startTime);
        finished = true;
    }
}
