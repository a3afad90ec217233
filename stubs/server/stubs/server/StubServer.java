package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;

/**
 * Stand-in for the outside servers the app talks to, on 127.0.0.1: an Xtream Codes panel
 * (player_api.php, get.php, xmltv.php, stream and timeshift URLs), TMDB (/tmdb/3/...), the
 * app-version check (/version) and a speed-test server (/speedtest/...). Every answer is computed
 * from the data file stubs/server/panel-data.txt (another file: system property stub.data).
 * Start it in a test with {@link #start()}; {@link #main} runs it for the start command.
 */
public final class StubServer {

    private static HttpServer server;
    private static int port;
    private static final Map<String, List<String[]>> data = new LinkedHashMap<>();
    private static byte[] media;

    private StubServer() {
    }

    /** Starts the server on an ephemeral port of 127.0.0.1 (once) and returns the port. */
    public static synchronized int start() {
        if (server != null) {
            return port;
        }
        try {
            load();
            media = tone();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", StubServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            port = server.getAddress().getPort();
            return port;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    /** The base URL, e.g. "http://127.0.0.1:41234/". */
    public static String baseUrl() {
        return "http://127.0.0.1:" + start() + "/";
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println("stand-in server: " + baseUrl());
        Thread.currentThread().join();
    }

    // ---- data ----

    private static void load() throws IOException {
        String path = System.getProperty("stub.data");
        File file = path != null ? new File(path) : null;
        if (file == null) {
            File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
            while (dir != null && !new File(dir, "stubs/server/panel-data.txt").exists()) {
                dir = dir.getParentFile();
            }
            file = new File(dir != null ? dir : new File("."), "stubs/server/panel-data.txt");
        }
        data.clear();
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            data.computeIfAbsent(f[0], k -> new ArrayList<>()).add(f);
        }
    }

    private static List<String[]> rows(String kind) {
        return data.getOrDefault(kind, new ArrayList<>());
    }

    private static String[] row(String kind, int field, String value) {
        for (String[] r : rows(kind)) {
            if (r[field].equals(value)) {
                return r;
            }
        }
        return null;
    }

    // ---- HTTP ----

    private static final class Reply {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body = new byte[0];

        Reply(int code, String type, String body) {
            this.code = code;
            this.type = type;
            this.body = body.getBytes(StandardCharsets.UTF_8);
        }

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private static Reply json(String body) {
        return new Reply(200, "application/json; charset=utf-8", body);
    }

    private static Reply status(int code) {
        return new Reply(code, "text/plain; charset=utf-8", code == 404 ? "Not Found" : code == 401 ? "Unauthorized" : "Forbidden");
    }

    private static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] upload = readAll(ex.getRequestBody());
            reply = route(ex.getRequestMethod(), ex.getRequestURI().getRawPath(), query(ex.getRequestURI().getRawQuery()), upload);
        } catch (RuntimeException e) {
            reply = new Reply(500, "text/plain", String.valueOf(e));
        }
        byte[] body = reply.body;
        int code = reply.code;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (code == 200 && range != null && range.startsWith("bytes=") && reply.type.startsWith("audio")) {
            String[] r = range.substring(6).split("-", -1);
            int from = Integer.parseInt(r[0]);
            int to = r.length > 1 && !r[1].isEmpty() ? Math.min(Integer.parseInt(r[1]), body.length - 1) : body.length - 1;
            if (from < body.length) {
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
                byte[] part = new byte[to - from + 1];
                System.arraycopy(body, from, part, 0, part.length);
                body = part;
                code = 206;
            }
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static Reply route(String method, String path, Map<String, String> q, byte[] upload) {
        String[] p = path.replaceAll("^/+", "").split("/");
        switch (p[0]) {
            case "player_api.php":
                return playerApi(q);
            case "get.php":
                return playlist(q);
            case "xmltv.php":
                return xmltv(q);
            case "live":
            case "movie":
            case "series":
                return stream(p);
            case "timeshift":
                return timeshift(p);
            case "hls":
                return p.length == 5 && user(p[1], p[2]) != null ? media() : status(404);
            case "images":
                return new Reply(200, "image/png", png());
            case "tmdb":
                return tmdb(p, q);
            case "version":
                return version();
            case "speedtest":
                return speedtest(method, p, upload);
            default:
                return status(404);
        }
    }

    // ---- panel ----

    /** The user with these credentials, or null. */
    private static String[] user(String username, String password) {
        String[] u = row("user", 1, String.valueOf(username));
        return u != null && u[2].equals(password) ? u : null;
    }

    private static boolean active(String[] user) {
        return user != null && "Active".equals(user[3]) && (user[4].isEmpty() || Integer.parseInt(user[4]) >= 0);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static Reply playerApi(Map<String, String> q) {
        String[] u = user(q.get("username"), q.get("password"));
        if (u == null) {
            return json("{\"user_info\":{\"auth\":0}}");
        }
        String action = q.get("action");
        if (action == null || action.isEmpty()) {
            return json(account(u));
        }
        if (!active(u)) {
            return status(403);
        }
        String category = q.get("category_id");
        switch (action) {
            case "get_live_categories":
                return json(categories("live"));
            case "get_vod_categories":
                return json(categories("movie"));
            case "get_series_categories":
                return json(categories("series"));
            case "get_live_streams":
                return json(liveStreams(category));
            case "get_vod_streams":
                return json(vodStreams(category));
            case "get_series":
                return json(seriesList(category));
            case "get_vod_info":
                return json(vodInfo(q.get("vod_id")));
            case "get_series_info":
                return json(seriesInfo(q.get("series_id")));
            case "get_short_epg":
                return json(epg(q.get("stream_id"), q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : 4, false));
            case "get_simple_data_table":
                return json(epg(q.get("stream_id"), Integer.MAX_VALUE, true));
            default:
                return json("[]");
        }
    }

    private static String account(String[] u) {
        long now = now();
        String exp = u[4].isEmpty() ? "null" : q(String.valueOf(now + Long.parseLong(u[4]) * 86400));
        String status = "Active".equals(u[3]) && !u[4].isEmpty() && Integer.parseInt(u[4]) < 0 ? "Expired" : u[3];
        return "{\"user_info\":{\"username\":" + q(u[1]) + ",\"password\":" + q(u[2]) + ",\"message\":\"\",\"auth\":1,"
                + "\"status\":" + q(status) + ",\"exp_date\":" + exp + ",\"is_trial\":" + q(u[6]) + ",\"active_cons\":\"0\","
                + "\"created_at\":" + q(String.valueOf(now - 400 * 86400L)) + ",\"max_connections\":" + q(u[5])
                + ",\"allowed_output_formats\":[\"m3u8\",\"ts\"]},"
                + "\"server_info\":{\"url\":\"127.0.0.1\",\"port\":" + q(String.valueOf(port)) + ",\"https_port\":\"443\","
                + "\"server_protocol\":\"http\",\"rtmp_port\":\"8880\",\"timezone\":\"UTC\",\"timestamp_now\":" + now
                + ",\"time_now\":" + q(format(now, "yyyy-MM-dd HH:mm:ss")) + ",\"process\":true}}";
    }

    private static String categories(String type) {
        List<String> items = new ArrayList<>();
        for (String[] c : rows("category")) {
            if (c[1].equals(type)) {
                items.add("{\"category_id\":" + q(c[2]) + ",\"category_name\":" + q(c[3]) + ",\"parent_id\":0}");
            }
        }
        return "[" + String.join(",", items) + "]";
    }

    private static String categoryName(String type, String id) {
        for (String[] c : rows("category")) {
            if (c[1].equals(type) && c[2].equals(id)) {
                return c[3];
            }
        }
        return "";
    }

    private static String icon(String id) {
        return baseUrl() + "images/" + id + ".png";
    }

    private static String liveStreams(String category) {
        List<String> items = new ArrayList<>();
        for (String[] s : rows("live")) {
            if (category != null && !category.isEmpty() && !category.equals(s[4])) {
                continue;
            }
            items.add("{\"num\":" + s[2] + ",\"name\":" + q(s[3]) + ",\"stream_type\":" + q(s[8]) + ",\"stream_id\":" + s[1]
                    + ",\"stream_icon\":" + q(icon(s[1])) + ",\"epg_channel_id\":" + (s[5].isEmpty() ? "null" : q(s[5]))
                    + ",\"added\":" + q(String.valueOf(now() - 30 * 86400L)) + ",\"category_id\":" + q(s[4])
                    + ",\"custom_sid\":\"\",\"tv_archive\":" + s[6] + ",\"direct_source\":\"\",\"tv_archive_duration\":" + s[7] + "}");
        }
        return "[" + String.join(",", items) + "]";
    }

    private static String rating5(String rating) {
        return String.valueOf(Math.round(Double.parseDouble(rating) * 5) / 10.0);
    }

    private static String vodStreams(String category) {
        List<String> items = new ArrayList<>();
        for (String[] s : rows("movie")) {
            if (category != null && !category.isEmpty() && !category.equals(s[4])) {
                continue;
            }
            items.add("{\"num\":" + s[2] + ",\"name\":" + q(s[3]) + ",\"stream_type\":\"movie\",\"stream_id\":" + s[1]
                    + ",\"stream_icon\":" + q(icon(s[1])) + ",\"rating\":" + q(s[6]) + ",\"rating_5based\":" + rating5(s[6])
                    + ",\"added\":" + q(String.valueOf(now() - Long.parseLong(s[7]) * 86400)) + ",\"category_id\":" + q(s[4])
                    + ",\"container_extension\":" + q(s[5]) + ",\"custom_sid\":\"\",\"direct_source\":\"\"}");
        }
        return "[" + String.join(",", items) + "]";
    }

    private static String backdrops(String id) {
        return "[" + q(baseUrl() + "images/" + id + "-backdrop1.png") + "," + q(baseUrl() + "images/" + id + "-backdrop2.png") + "]";
    }

    private static String seriesFields(String[] s) {
        return "\"name\":" + q(s[3]) + ",\"cover\":" + q(icon(s[1])) + ",\"plot\":" + q(s[12]) + ",\"cast\":" + q(s[11])
                + ",\"director\":" + q(s[10]) + ",\"genre\":" + q(s[9]) + ",\"releaseDate\":" + q(s[8])
                + ",\"last_modified\":" + q(String.valueOf(now() - Long.parseLong(s[6]) * 86400)) + ",\"rating\":" + q(s[5])
                + ",\"rating_5based\":" + rating5(s[5]) + ",\"backdrop_path\":" + backdrops(s[1])
                + ",\"youtube_trailer\":" + q(s[13]) + ",\"episode_run_time\":\"\",\"category_id\":" + q(s[4])
                + ",\"tmdb_id\":" + q(s[7]);
    }

    private static String seriesList(String category) {
        List<String> items = new ArrayList<>();
        for (String[] s : rows("series")) {
            if (category != null && !category.isEmpty() && !category.equals(s[4])) {
                continue;
            }
            items.add("{\"num\":" + s[2] + ",\"series_id\":" + s[1] + "," + seriesFields(s) + "}");
        }
        return "[" + String.join(",", items) + "]";
    }

    private static String duration(int minutes) {
        return String.format(Locale.US, "%02d:%02d:00", minutes / 60, minutes % 60);
    }

    private static String vodInfo(String id) {
        String[] s = row("movie", 1, String.valueOf(id));
        if (s == null) {
            return "{\"info\":[],\"movie_data\":[]}";
        }
        int minutes = Integer.parseInt(s[15]);
        return "{\"info\":{\"movie_image\":" + q(icon(s[1])) + ",\"cover_big\":" + q(icon(s[1])) + ",\"tmdb_id\":" + q(s[8])
                + ",\"backdrop_path\":" + backdrops(s[1]) + ",\"youtube_trailer\":" + q(s[14]) + ",\"genre\":" + q(s[10])
                + ",\"plot\":" + q(s[13]) + ",\"description\":" + q(s[13]) + ",\"cast\":" + q(s[12]) + ",\"rating\":" + q(s[6])
                + ",\"director\":" + q(s[11]) + ",\"releasedate\":" + q(s[9]) + ",\"duration_secs\":" + minutes * 60
                + ",\"duration\":" + q(duration(minutes)) + "},"
                + "\"movie_data\":{\"stream_id\":" + s[1] + ",\"name\":" + q(s[3]) + ",\"added\":"
                + q(String.valueOf(now() - Long.parseLong(s[7]) * 86400)) + ",\"category_id\":" + q(s[4])
                + ",\"container_extension\":" + q(s[5]) + ",\"custom_sid\":\"\",\"direct_source\":\"\"}}";
    }

    private static String seriesInfo(String id) {
        String[] s = row("series", 1, String.valueOf(id));
        if (s == null) {
            return "{\"seasons\":[],\"info\":[],\"episodes\":[]}";
        }
        Map<String, List<String>> seasons = new LinkedHashMap<>();
        for (String[] e : rows("episode")) {
            if (!e[1].equals(s[1])) {
                continue;
            }
            int minutes = Integer.parseInt(e[7]);
            seasons.computeIfAbsent(e[2], k -> new ArrayList<>()).add("{\"id\":" + q(e[4]) + ",\"episode_num\":" + e[3]
                    + ",\"title\":" + q(s[3] + " - S" + pad(e[2]) + "E" + pad(e[3]) + " - " + e[5])
                    + ",\"container_extension\":" + q(e[6]) + ",\"info\":{\"movie_image\":" + q(icon(e[4])) + ",\"plot\":" + q(e[8])
                    + ",\"releasedate\":" + q(s[8]) + ",\"rating\":" + s[5] + ",\"name\":" + q(e[5]) + ",\"duration_secs\":" + minutes * 60
                    + ",\"duration\":" + q(duration(minutes)) + "},\"custom_sid\":\"\",\"added\":" + q(String.valueOf(now() - 86400))
                    + ",\"season\":" + e[2] + ",\"direct_source\":\"\"}");
        }
        List<String> seasonItems = new ArrayList<>();
        List<String> episodeItems = new ArrayList<>();
        for (Map.Entry<String, List<String>> season : seasons.entrySet()) {
            seasonItems.add("{\"air_date\":" + q(s[8]) + ",\"episode_count\":" + season.getValue().size() + ",\"id\":" + season.getKey()
                    + ",\"name\":" + q("Season " + season.getKey()) + ",\"overview\":\"\",\"season_number\":" + season.getKey()
                    + ",\"cover\":" + q(icon(s[1])) + ",\"cover_big\":" + q(icon(s[1])) + "}");
            episodeItems.add(q(season.getKey()) + ":[" + String.join(",", season.getValue()) + "]");
        }
        return "{\"seasons\":[" + String.join(",", seasonItems) + "],\"info\":{" + seriesFields(s) + "},\"episodes\":{"
                + String.join(",", episodeItems) + "}}";
    }

    private static String pad(String n) {
        return n.length() < 2 ? "0" + n : n;
    }

    /** The programmes of a channel, each {start, end} in seconds; whole hours and minutes, so they line up. */
    private static List<long[]> times(List<String[]> programmes) {
        long base = now() / 60 * 60;
        List<long[]> list = new ArrayList<>();
        for (String[] p : programmes) {
            long start = base + Long.parseLong(p[2]) * 60;
            list.add(new long[]{start, start + Long.parseLong(p[3]) * 60});
        }
        return list;
    }

    private static List<String[]> programmes(String channel) {
        List<String[]> list = new ArrayList<>();
        for (String[] p : rows("programme")) {
            if (p[1].equals(channel)) {
                list.add(p);
            }
        }
        return list;
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String epg(String streamId, int limit, boolean all) {
        String[] s = row("live", 1, String.valueOf(streamId));
        List<String> items = new ArrayList<>();
        if (s != null && !s[5].isEmpty()) {
            List<String[]> programmes = programmes(s[5]);
            List<long[]> times = times(programmes);
            long now = now();
            for (int i = 0; i < programmes.size() && items.size() < limit; i++) {
                long[] t = times.get(i);
                if (!all && t[1] <= now) {
                    continue;
                }
                String[] p = programmes.get(i);
                boolean playing = t[0] <= now && now < t[1];
                items.add("{\"id\":" + q(streamId + "" + i) + ",\"epg_id\":" + q(s[5]) + ",\"title\":" + q(b64(p[4])) + ",\"lang\":\"en\","
                        + "\"start\":" + q(format(t[0], "yyyy-MM-dd HH:mm:ss")) + ",\"end\":" + q(format(t[1], "yyyy-MM-dd HH:mm:ss"))
                        + ",\"description\":" + q(b64(p[5])) + ",\"channel_id\":" + q(p[1]) + ",\"start_timestamp\":" + q(String.valueOf(t[0]))
                        + ",\"stop_timestamp\":" + q(String.valueOf(t[1]))
                        + (all ? ",\"now_playing\":" + (playing ? 1 : 0) + ",\"has_archive\":" + ("1".equals(s[6]) && t[1] <= now ? 1 : 0) : "")
                        + "}");
            }
        }
        return "{\"epg_listings\":[" + String.join(",", items) + "]}";
    }

    private static Reply playlist(Map<String, String> q) {
        String[] u = user(q.get("username"), q.get("password"));
        if (u == null) {
            return status(401);
        }
        if (!active(u)) {
            return status(403);
        }
        String base = baseUrl();
        String auth = u[1] + "/" + u[2] + "/";
        String ext = "m3u8".equals(q.get("output")) ? "m3u8" : "ts";
        StringBuilder sb = new StringBuilder("#EXTM3U\n");
        for (String[] s : rows("live")) {
            sb.append("#EXTINF:-1 tvg-id=\"").append(s[5]).append("\" tvg-name=\"").append(s[3]).append("\" tvg-logo=\"")
                    .append(icon(s[1])).append("\" group-title=\"").append(categoryName("live", s[4])).append("\",").append(s[3]).append('\n')
                    .append(base).append("live/").append(auth).append(s[1]).append('.').append(ext).append('\n');
        }
        for (String[] s : rows("movie")) {
            sb.append("#EXTINF:-1 tvg-id=\"\" tvg-name=\"").append(s[3]).append("\" tvg-logo=\"").append(icon(s[1]))
                    .append("\" group-title=\"").append(categoryName("movie", s[4])).append("\",").append(s[3]).append('\n')
                    .append(base).append("movie/").append(auth).append(s[1]).append('.').append(s[5]).append('\n');
        }
        for (String[] e : rows("episode")) {
            String[] s = row("series", 1, e[1]);
            String name = s[3] + " S" + pad(e[2]) + " E" + pad(e[3]);
            sb.append("#EXTINF:-1 tvg-id=\"\" tvg-name=\"").append(name).append("\" tvg-logo=\"").append(icon(e[4]))
                    .append("\" group-title=\"").append(categoryName("series", s[4])).append("\",").append(name).append('\n')
                    .append(base).append("series/").append(auth).append(e[4]).append('.').append(e[6]).append('\n');
        }
        return new Reply(200, "audio/x-mpegurl; charset=utf-8", sb.toString());
    }

    private static Reply xmltv(Map<String, String> q) {
        String[] u = user(q.get("username"), q.get("password"));
        if (u == null) {
            return status(401);
        }
        if (!active(u)) {
            return status(403);
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\" ?>\n<tv generator-info-name=\"stand-in\">\n");
        for (String[] s : rows("live")) {
            if (!s[5].isEmpty()) {
                sb.append("  <channel id=\"").append(xml(s[5])).append("\"><display-name>").append(xml(s[3]))
                        .append("</display-name><icon src=\"").append(xml(icon(s[1]))).append("\" /></channel>\n");
            }
        }
        for (String[] s : rows("live")) {
            if (s[5].isEmpty()) {
                continue;
            }
            List<String[]> programmes = programmes(s[5]);
            List<long[]> times = times(programmes);
            for (int i = 0; i < programmes.size(); i++) {
                sb.append("  <programme start=\"").append(format(times.get(i)[0], "yyyyMMddHHmmss")).append(" +0000\" stop=\"")
                        .append(format(times.get(i)[1], "yyyyMMddHHmmss")).append(" +0000\" channel=\"").append(xml(s[5]))
                        .append("\"><title>").append(xml(programmes.get(i)[4])).append("</title><desc>").append(xml(programmes.get(i)[5]))
                        .append("</desc></programme>\n");
            }
        }
        sb.append("</tv>\n");
        return new Reply(200, "application/xml; charset=utf-8", sb.toString());
    }

    /** /live|movie|series/user/password/id.ext */
    private static Reply stream(String[] p) {
        if (p.length != 4) {
            return status(404);
        }
        String[] u = user(p[1], p[2]);
        if (u == null) {
            return status(401);
        }
        if (!active(u)) {
            return status(403);
        }
        int dot = p[3].lastIndexOf('.');
        String id = dot < 0 ? p[3] : p[3].substring(0, dot);
        String ext = dot < 0 ? "" : p[3].substring(dot + 1);
        boolean known = "live".equals(p[0]) ? row("live", 1, id) != null
                : "movie".equals(p[0]) ? row("movie", 1, id) != null : row("episode", 4, id) != null;
        if (!known) {
            return status(404);
        }
        if ("m3u8".equals(ext)) {
            return new Reply(200, "application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n"
                    + "#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:2.0,\n/hls/" + p[1] + "/" + p[2] + "/" + id + "/0.ts\n");
        }
        return media();
    }

    /** /timeshift/user/password/minutes/yyyy-MM-dd:HH-mm/id.ts: only channels with tv_archive 1. */
    private static Reply timeshift(String[] p) {
        if (p.length != 6) {
            return status(404);
        }
        String[] u = user(p[1], p[2]);
        if (u == null) {
            return status(401);
        }
        if (!active(u)) {
            return status(403);
        }
        String id = p[5].replaceAll("\\..*$", "");
        String[] s = row("live", 1, id);
        if (s == null || !"1".equals(s[6]) || !p[4].matches("\\d{4}-\\d{2}-\\d{2}:\\d{2}-\\d{2}") || !p[3].matches("\\d+")) {
            return status(404);
        }
        return media();
    }

    private static Reply media() {
        return new Reply(200, "audio/x-wav", media);
    }

    // ---- TMDB ----

    private static Reply notFound() {
        return new Reply(404, "application/json; charset=utf-8",
                "{\"success\":false,\"status_code\":34,\"status_message\":\"The resource you requested could not be found.\"}");
    }

    /** /tmdb/3/search/tv?query=, /tmdb/3/tv/{id}[/credits][?append_to_response=credits], /tmdb/3/person/{id}. */
    private static Reply tmdb(String[] p, Map<String, String> q) {
        if (p.length < 4 || !"3".equals(p[1])) {
            return notFound();
        }
        String append = q.getOrDefault("append_to_response", "");
        switch (p[2]) {
            case "search":
                return json(search(p[3], q.getOrDefault("query", "")));
            case "tv": {
                String[] m = row("tmdb_" + p[2], 1, p[3]);
                if (m == null) {
                    return notFound();
                }
                if (p.length > 4 && "credits".equals(p[4])) {
                    return json(credits(p[2], p[3]));
                }
                return json(details(p[2], m, append.contains("credits")));
            }
            case "person": {
                String[] m = row("tmdb_person", 1, p[3]);
                return m == null ? notFound() : json(person(m, append.contains("images")));
            }
            default:
                return notFound();
        }
    }

    private static String search(String type, String query) {
        List<String> items = new ArrayList<>();
        String needle = query.toLowerCase(Locale.ROOT).trim();
        for (String[] m : rows("tmdb_" + type)) {
            if (needle.isEmpty() || !m[2].toLowerCase(Locale.ROOT).contains(needle)) {
                continue;
            }
            items.add("{\"id\":" + m[1] + ",\"name\":" + q(m[2]) + ",\"first_air_date\":" + q(m[3]) + ",\"overview\":" + q(m[4]) + ",\"backdrop_path\":" + q(m[7]) + ",\"vote_average\":" + m[6] + "}");
        }
        return "{\"page\":1,\"results\":[" + String.join(",", items) + "],\"total_pages\":1,\"total_results\":" + items.size() + "}";
    }

    private static String credits(String type, String id) {
        List<String> cast = new ArrayList<>();
        List<String> crew = new ArrayList<>();
        for (String[] c : rows("tmdb_credit")) {
            if (!c[1].equals(type) || !c[2].equals(id)) {
                continue;
            }
            String common = "{\"id\":" + c[3] + ",\"name\":" + q(c[4]) + ",\"gender\":" + c[7] + ",\"known_for_department\":" + q(c[8])
                    + ",\"profile_path\":" + (c[9].isEmpty() ? "null" : q(c[9]));
            if ("cast".equals(c[6])) {
                cast.add(common + ",\"character\":" + q(c[5]) + "}");
            } else {
                crew.add(common + ",\"job\":" + q(c[5]) + ",\"department\":" + q(c[8]) + "}");
            }
        }
        return "{\"id\":" + id + ",\"cast\":[" + String.join(",", cast) + "],\"crew\":[" + String.join(",", crew) + "]}";
    }

    private static String details(String type, String[] m, boolean withCredits) {
        List<String> genres = new ArrayList<>();
        int g = 0;
        for (String name : m[8].split(";")) {
            genres.add("{\"id\":" + (++g) + ",\"name\":" + q(name) + "}");
        }
        StringBuilder sb = new StringBuilder("{\"id\":" + m[1]);
        sb.append(",\"name\":").append(q(m[2])).append(",\"first_air_date\":").append(q(m[3])).append(",\"episode_run_time\":[")
                .append(m[5]).append("],\"created_by\":[{\"name\":").append(q(m[9])).append("}]");
        sb.append(",\"overview\":").append(q(m[4])).append(",\"vote_average\":").append(m[6]).append(",\"backdrop_path\":").append(q(m[7]))
                .append(",\"genres\":[").append(String.join(",", genres)).append("]");
        if (withCredits) {
            sb.append(",\"credits\":").append(credits(type, m[1]));
        }
        return sb.append("}").toString();
    }

    private static String person(String[] m, boolean withImages) {
        StringBuilder sb = new StringBuilder("{\"id\":" + m[1] + ",\"name\":" + q(m[2]) + ",\"gender\":" + m[3]
                + ",\"known_for_department\":" + q(m[4]) + ",\"birthday\":" + q(m[5]) + ",\"place_of_birth\":" + q(m[6])
                + ",\"biography\":" + q(m[7]) + ",\"popularity\":1.0,\"profile_path\":" + q(m[8]));
        if (withImages) {
            List<String> profiles = new ArrayList<>();
            for (String path : m[9].split(";")) {
                profiles.add("{\"file_path\":" + q(path) + ",\"width\":500,\"height\":750}");
            }
            sb.append(",\"images\":{\"profiles\":[").append(String.join(",", profiles)).append("]}");
        }
        return sb.append("}").toString();
    }

    // ---- app version, speed test ----

    private static Reply version() {
        String[] v = rows("version").get(0);
        List<String> allowed = new ArrayList<>();
        for (String code : v[6].split(";")) {
            if (!code.isEmpty()) {
                allowed.add(code);
            }
        }
        return json("{\"versionCode\":" + v[1] + ",\"versionName\":" + q(v[2]) + ",\"description\":" + q(v[3]) + ",\"storeUrl\":" + q(v[4])
                + ",\"allowCheckAppVersion\":" + v[5] + ",\"allowAppVersion\":[" + String.join(",", allowed) + "]}");
    }

    /** /speedtest/servers.xml, /speedtest/config.xml, GET /speedtest/<any file> (download), POST /speedtest/upload.php. */
    private static Reply speedtest(String method, String[] p, byte[] upload) {
        String file = p.length > 1 ? p[1] : "";
        String host = "127.0.0.1:" + port;
        if ("servers.xml".equals(file)) {
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<settings>\n<servers>\n");
            for (String[] s : rows("speedserver")) {
                sb.append("<server url=\"").append(baseUrl()).append("speedtest/upload.php\" lat=\"").append(s[5]).append("\" lon=\"")
                        .append(s[6]).append("\" name=\"").append(xml(s[2])).append("\" country=\"").append(xml(s[3]))
                        .append("\" cc=\"\" sponsor=\"").append(xml(s[4])).append("\" id=\"").append(s[1]).append("\" host=\"")
                        .append(host).append("\" />\n");
            }
            return new Reply(200, "application/xml", sb.append("</servers>\n</settings>\n").toString());
        }
        if ("config.xml".equals(file)) {
            String[] c = rows("speedclient").get(0);
            return new Reply(200, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<settings>\n<client ip=\"127.0.0.1\" lat=\""
                    + c[1] + "\" lon=\"" + c[2] + "\" isp=\"Stand-in\" />\n</settings>\n");
        }
        if ("upload.php".equals(file) && "POST".equals(method)) {
            return new Reply(200, "text/plain", "size=" + upload.length);
        }
        if (!file.isEmpty() && "GET".equals(method)) {
            byte[] bytes = new byte[Integer.parseInt(rows("speedfile").get(0)[1])];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (i * 31);
            }
            return new Reply(200, "image/jpeg", bytes);
        }
        return status(404);
    }

    // ---- helpers ----

    private static String format(long seconds, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(seconds * 1000));
    }

    /** A JSON string literal. */
    private static String q(String s) {
        if (s == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.append('"').toString();
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Two seconds of a 440 Hz tone: 16-bit mono PCM at 8 kHz in a WAV container (Media3 plays it without a decoder). */
    private static byte[] tone() {
        int rate = 8000;
        int samples = rate * 2;
        int dataSize = samples * 2;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeAscii(out, "RIFF");
        writeInt(out, 36 + dataSize);
        writeAscii(out, "WAVEfmt ");
        writeInt(out, 16);
        writeShort(out, 1);
        writeShort(out, 1);
        writeInt(out, rate);
        writeInt(out, rate * 2);
        writeShort(out, 2);
        writeShort(out, 16);
        writeAscii(out, "data");
        writeInt(out, dataSize);
        for (int i = 0; i < samples; i++) {
            writeShort(out, (int) (Math.sin(2 * Math.PI * 440 * i / rate) * 8000));
        }
        return out.toByteArray();
    }

    /** A 1x1 grey PNG for every image URL. */
    private static byte[] png() {
        System.setProperty("java.awt.headless", "true");
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(1, 1, java.awt.image.BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 0x808080);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.US_ASCII));
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
    }

    private static void writeShort(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
    }
}
