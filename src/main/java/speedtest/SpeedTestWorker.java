package speedtest;

/** The server-list loader the speed-test screen starts (see ServerListLoader). */
public final class SpeedTestWorker extends ServerListLoader {
}
