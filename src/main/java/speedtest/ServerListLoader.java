package speedtest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loads the speed-test servers and this client's position, then sets finished. serverUrls maps a
 * server id to its upload URL; serverInfo to [lat, lon, name, country, cc, sponsor, host]. The
 * lists come from the system property "speedtest.url" (servers.xml, config.xml under it), else from
 * speedtest.net.
 */
public class ServerListLoader extends Thread {
    public volatile boolean finished;
    public final HashMap<Integer, String> serverUrls = new HashMap<>();
    public final HashMap<Integer, List<String>> serverInfo = new HashMap<>();
    public double selfLatitude;
    public double selfLongitude;

    private static final Pattern TAG = Pattern.compile("<(server|client)\\s([^>]*)/?>");
    private static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    @Override
    public void run() {
        String base = System.getProperty("speedtest.url");
        String configUrl = base != null ? base + "config.xml" : "https://www.speedtest.net/speedtest-config.php";
        String serversUrl = base != null ? base + "servers.xml" : "https://www.speedtest.net/speedtest-servers-static.php";
        try {
            for (HashMap<String, String> client : read(configUrl, "client")) {
                selfLatitude = Double.parseDouble(client.get("lat"));
                selfLongitude = Double.parseDouble(client.get("lon"));
            }
            for (HashMap<String, String> server : read(serversUrl, "server")) {
                int id = Integer.parseInt(server.get("id"));
                serverUrls.put(id, server.get("url"));
                List<String> info = new ArrayList<>();
                for (String key : new String[]{"lat", "lon", "name", "country", "cc", "sponsor", "host"}) {
                    String value = server.get(key);
                    info.add(value == null ? "" : value);
                }
                serverInfo.put(id, info);
            }
            finished = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static List<HashMap<String, String>> read(String url, String tag) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            connection.disconnect();
        }
        List<HashMap<String, String>> items = new ArrayList<>();
        Matcher tags = TAG.matcher(out.toString("UTF-8"));
        while (tags.find()) {
            if (tags.group(1).equals(tag)) {
                HashMap<String, String> attributes = new HashMap<>();
                Matcher a = ATTRIBUTE.matcher(tags.group(2));
                while (a.find()) {
                    attributes.put(a.group(1), a.group(2));
                }
                items.add(attributes);
            }
        }
        return items;
    }
}
