package speedtest;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Measures the round trip to server ("host" or "host:port", port 80 by default) count times, as
 * the time to open a TCP connection: instantRtt is the last one, averageRtt their mean (ms).
 */
public final class PingTest extends Thread {
    public String server;
    public int count;
    public volatile double instantRtt;
    public volatile double averageRtt;
    public volatile boolean finished;

    @Override
    public void run() {
        String host = server;
        int port = 80;
        int colon = host.lastIndexOf(':');
        if (colon > 0) {
            port = Integer.parseInt(host.substring(colon + 1));
            host = host.substring(0, colon);
        }
        double total = 0;
        int done = 0;
        for (int i = 0; i < count; i++) {
            long start = System.nanoTime();
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(host, port), 5000);
                instantRtt = (System.nanoTime() - start) / 1e6;
                total += instantRtt;
                done++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        averageRtt = done == 0 ? 0.0 : total / done;
        finished = true;
    }
}
