package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's part of a run of the app (README, "Start"): Robolectric creates the manifest's
 * Application, this starts its launcher activity, then follows the user steps of -Dsteps (a file,
 * or the steps themselves separated by ';'), each on the activity in front, starting every
 * activity the app starts. Steps: tap ID-OR-TEXT | hold ID-OR-TEXT | scroll ID | type ID TEXT | grant |
 * pick FILE | back | wait MS | shot FILE.png;
 * $SERVER in a step stands for the stand-in server's URL. After each step it prints the front
 * activity, its visible views' ids and texts, and a toast shown meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** Of each activity started for a result: the activity that started it, and its request. */
    private final Map<Activity, Activity> callers = new HashMap<>();
    private final Map<Activity, Intent> requests = new HashMap<>();
    private String server = "";
    private int toasts;
    private Intent permissionRequest;
    private Intent documentRequest;

    @Test
    public void run() throws Exception {
        String server = System.getProperty("server", "true");
        if (!"false".equals(server)) {
            stubs.server.StubServer.start();
            String base = stubs.server.StubServer.baseUrl();
            this.server = base;
            System.setProperty("tmdb.url", base + "tmdb/3/");
            System.setProperty("version.url", base + "version");
            System.setProperty("speedtest.url", base + "speedtest/");
            System.out.println("Stand-in servers on " + base);
        }
        // Android creates the manifest's content providers as the app starts.
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            @SuppressWarnings("unchecked")
            Class<ContentProvider> type = (Class<ContentProvider>) Class.forName(info.name);
            Robolectric.buildContentProvider(type).create(info);
        }
        // A device's download ids start above 0 (Robolectric's at 0, which the app reads as none).
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        downloads.remove(downloads.enqueue(new DownloadManager.Request(android.net.Uri.parse("http://127.0.0.1/"))));
        // The device's Play Store, with the app's plans (stubs/server/store-data.txt).
        settings.SubscriptionTest.playStoreWithPlans();
        // Media files on the device's shared storage: -Dmedia=FILE,... (copied into Movies/).
        for (String media : System.getProperty("media", "").split(",")) {
            if (!media.isEmpty()) {
                File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
                movies.mkdirs();
                Files.copy(Paths.get(media), new File(movies, new File(media).getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // Player apps installed on the device: -Dplayers=package:Label,...
        for (String player : System.getProperty("players", "").split(",")) {
            if (!player.isEmpty()) {
                media.MediaTests.installPlayer(player.split(":")[0], player.substring(player.indexOf(':') + 1));
            }
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        start(launch);
        print("start");
        for (String step : steps()) {
            step = step.replace("$SERVER", this.server);
            step(step.trim());
            follow();
            if (stack.isEmpty()) {
                System.out.println("--- after '" + step.trim() + "': the app has no activity left");
                return;
            }
            print(step.trim());
        }
    }

    private List<String> steps() throws Exception {
        String steps = System.getProperty("steps", "");
        List<String> list = new ArrayList<>();
        if (steps.startsWith("@")) {
            list.addAll(Files.readAllLines(Paths.get(steps.substring(1)), StandardCharsets.UTF_8));
        } else {
            for (String step : steps.split(";")) {
                list.add(step);
            }
        }
        list.removeIf(s -> s.trim().isEmpty() || s.trim().startsWith("#"));
        return list;
    }

    private void start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("==> starting " + type.getName());
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    private void start(Activity caller, ShadowActivity.IntentForResult next) throws ClassNotFoundException {
        start(next.intent);
        if (next.requestCode >= 0) {
            callers.put(stack.peek().get(), caller);
            requests.put(stack.peek().get(), next.intent);
        }
    }

    /** Starts what the front activity started, and drops activities that finished. */
    private void follow() throws ClassNotFoundException {
        for (int i = 0; i < 20 && !stack.isEmpty(); i++) {
            Activity front = stack.peek().get();
            // Robolectric keeps each start in two lists, with and without its request code.
            ShadowActivity.IntentForResult forResult = shadowOf(front).getNextStartedActivityForResult();
            Intent next = shadowOf(front).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                permissionRequest = next;
                continue;
            }
            if (next != null && (Intent.ACTION_CREATE_DOCUMENT.equals(next.getAction()) || Intent.ACTION_GET_CONTENT.equals(next.getAction()))) {
                // The system's document picker: the `pick` step answers it.
                documentRequest = next;
                continue;
            }
            if (next != null && next.getComponent() != null) {
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    // A new task replaces every activity of the old one.
                    while (!stack.isEmpty()) {
                        stack.pop().pause().stop().destroy();
                    }
                } else if (!front.isFinishing()) {
                    stack.peek().pause().stop();
                }
                if (forResult != null) {
                    start(front, forResult);
                } else {
                    start(next);
                }
                continue;
            }
            if (front.isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) {
                    stack.peek().restart();
                    // A screen started for a result hands it to the one that started it, before that resumes.
                    Activity caller = callers.remove(front);
                    if (caller == stack.peek().get()) {
                        shadowOf(caller).receiveResult(requests.get(front), shadowOf(front).getResultCode(), shadowOf(front).getResultIntent());
                    }
                    requests.remove(front);
                    stack.peek().resume();
                }
                continue;
            }
            return;
        }
    }

    private void step(String step) throws Exception {
        String[] parts = step.split("\\s+", 3);
        Activity front = stack.peek().get();
        switch (parts[0]) {
            case "wait":
                long end = System.currentTimeMillis() + Long.parseLong(parts[1]);
                long last = System.currentTimeMillis();
                while (System.currentTimeMillis() < end) {
                    Thread.sleep(50);
                    long now = System.currentTimeMillis();
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
                    last = now;
                    download();
                    // Screens open and close meanwhile: the rest of the wait runs on the one in front.
                    follow();
                }
                break;
            case "back":
                // Back closes a popup or dialog in front first, as on Android.
                PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (window != null && window.isShowing()) {
                    window.dismiss();
                } else if (dialog != null && dialog.isShowing()) {
                    dialog.onBackPressed();
                } else {
                    front.onBackPressed();
                }
                break;
            case "type":
                ((EditText) find(root(), parts[1])).setText(parts.length > 2 ? parts[2] : "");
                break;
            case "tap":
            case "hold":
                String target = step.substring(4).trim();
                PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
                if (popup != null && shadowOf(popup).isShowing() && tapMenu(popup, target)) {
                    break;
                }
                View view = find(root(), target);
                boolean hold = parts[0].equals("hold");
                if (!hold && tapItem(view)) {
                    break;
                }
                while (view != null && !(hold ? view.isLongClickable() : view.isClickable()) && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                if (view == null) {
                    throw new IllegalArgumentException("No view " + target);
                }
                if (hold) {
                    view.performLongClick();
                } else {
                    view.performClick();
                }
                break;
            case "grant":
                // The user allows what the app asked for in the permission dialog.
                String[] names = permissionRequest.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
                shadowOf(front).receiveResult(permissionRequest, Activity.RESULT_OK, new Intent()
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]));
                break;
            case "pick":
                // The user chooses FILE in the system's document picker.
                shadowOf(front).receiveResult(documentRequest, Activity.RESULT_OK,
                        new Intent().setData(android.net.Uri.fromFile(new File(step.substring(4).trim()))));
                break;
            case "scroll":
                View list = find(root(), parts[1]);
                list.scrollBy(0, list.getHeight());
                break;
            case "shot":
                View decor = root();
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(parts[1])) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown step " + step);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The system download manager's part: fetches each new request's URL (with its headers) into
     * its destination, marks it successful with its size and broadcasts its completion.
     */
    private void download() throws Exception {
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // Ids count up from 0; a removed request leaves a gap.
        int left = shadowOf(manager).getRequestCount();
        for (long id = 0; left > 0; id++) {
            DownloadManager.Request request = shadowOf(manager).getRequest(id);
            if (request == null) {
                continue;
            }
            left--;
            if (shadowOf(request).getStatus() != 0 && shadowOf(request).getStatus() != DownloadManager.STATUS_PENDING) {
                continue;
            }
            ShadowDownloadManager.ShadowRequest shadow = shadowOf(request);
            HttpURLConnection connection = (HttpURLConnection) new URL(shadow.getUri().toString()).openConnection();
            for (Pair<String, String> header : shadow.getRequestHeaders()) {
                connection.setRequestProperty(header.first, header.second);
            }
            File file = new File(shadow.getDestination().getPath());
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream()) {
                shadow.setTotalSize(Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING));
                shadow.setBytesSoFar(shadow.getTotalSize());
                shadow.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            } catch (IOException e) {
                shadow.setStatus(DownloadManager.STATUS_FAILED);
            }
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
    }

    /** Taps the list item holding view, as a list (a ListView, a spinner's list) takes it. */
    private boolean tapItem(View view) {
        for (View row = view; row != null && row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof AdapterView) {
                AdapterView<?> items = (AdapterView<?>) row.getParent();
                int position = items.getPositionForView(row);
                return items.performItemClick(row, position, items.getItemIdAtPosition(position));
            }
        }
        return false;
    }

    private boolean tapMenu(PopupMenu popup, String title) {
        for (int i = 0; i < popup.getMenu().size(); i++) {
            if (title.contentEquals(popup.getMenu().getItem(i).getTitle())) {
                popup.getMenu().performIdentifierAction(popup.getMenu().getItem(i).getItemId(), 0);
                popup.dismiss();
                return true;
            }
        }
        return false;
    }

    /** The window in front: the latest showing popup window or dialog, else the front activity's. */
    private View root() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (window != null && window.isShowing()) {
            return window.getContentView();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            return dialog.getWindow().getDecorView();
        }
        return stack.peek().get().getWindow().getDecorView();
    }

    private View find(View view, String key) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (key.equals(idName(view)) || view instanceof TextView && key.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void print(String step) {
        System.out.println("--- after '" + step + "': " + stack.peek().get().getClass().getName());
        print(root(), "  ");
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        if (popup != null && shadowOf(popup).isShowing()) {
            for (int i = 0; i < popup.getMenu().size(); i++) {
                System.out.println("  menu: \"" + popup.getMenu().getItem(i).getTitle() + '"');
            }
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            View view = ShadowToast.getLatestToast().getView();
            if (view == null) {
                System.out.println("  toast: \"" + ShadowToast.getTextOfLatestToast() + '"');
            } else {
                print(view, "  toast: ");
            }
        }
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (id != null || !text.isEmpty()) {
            System.out.println(indent + (id == null ? "" : "#" + id + " ") + (text.isEmpty() ? "" : '"' + text + '"'));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
