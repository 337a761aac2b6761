/*
 * Shared setup for the Robolectric tests. deviceUp() must run before every test: it starts the
 * local image server once per JVM and resets the per-test state. The navigation helpers then walk
 * from the launcher through the tiles a test taps. The server thread and the test thread share
 * requests and missing, which is why they are copy-on-write lists; the server writes to requests
 * and tests add to missing. waitFor() keeps draining the main looper while it polls, because Glide
 * loads run on background threads but post their results to the main thread.
 */
package com.hd.video.player.hdvideoplayer.Activity.Ideas;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * Plays the device's part: an image server reached through the JVM's HTTP proxy (the code's own
 * URLs stay), mounted storage with the manifest's permissions granted, and the network state.
 * Screens are reached as the app joins them: the launcher activity first, then each started intent.
 */
class IdeasTestSupport {
    /**
     * Tests build the URLs they expect from this base; its host is only reached through the proxy
     * that deviceUp() sets.
     */
    static final String PREFIX = "http://images.example/idea/";
    static HttpServer server;
    /**
     * The body served for every URL that is found: an 8x8 JPEG made once, which tests also compare
     * byte for byte with saved files.
     */
    static byte[] image;
    /** Full URLs the server was asked for. */
    static final List<String> requests = new CopyOnWriteArrayList<>();
    /** Full URLs the server answers with 404. */
    static final List<String> missing = new CopyOnWriteArrayList<>();

    static void deviceUp() throws Exception {
        // The server and the proxy properties last for the whole JVM; only the state after this
        // block is reset for each test.
        if (server == null) {
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
            image = jpeg.toByteArray();
            // Port 0 lets the OS choose a free port, which is read back below for the proxy
            // setting; a backlog of 0 means the system default.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                // Because the server acts as the HTTP proxy, the request URI is the full URL, so
                // requests and missing hold full URLs. The URL is recorded before the answer is
                // sent, so a 404 still counts as requested.
                requests.add(exchange.getRequestURI().toString());
                if (missing.contains(exchange.getRequestURI().toString())) {
                    // A length of -1 sends the headers with no body.
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                exchange.sendResponseHeaders(200, image.length);
                try (OutputStream body = exchange.getResponseBody()) {
                    body.write(image);
                }
            });
            server.start();
            // Sends the JVM's plain HTTP connections to this server, so the app's URLs work
            // without any change.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        }
        // Everything is reset before each test, so loads and cached images left by an earlier test
        // can neither satisfy nor disturb this test's checks.
        freshGlide();
        requests.clear();
        missing.clear();
        ShadowLog.clear();
        // Mounted storage plus the write permission let the save paths run.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * Glide is a static singleton and would outlive a test, with its caches and the loads that the
     * test left running: each test gets a new one, as a new app process does.
     */
    static void freshGlide() throws Exception {
        // Clearing the private singleton field makes the next Glide.get build a new instance.
        Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        glide.set(null, null);
        // The retriever keeps its own application-level request manager tied to the old Glide, so
        // that is dropped as well.
        Field manager = RequestManagerRetriever.class.getDeclaredField("applicationManager");
        manager.setAccessible(true);
        manager.set(RequestManagerRetriever.get(), null);
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With null info for both mobile and Wi-Fi, ConnectivityManager reports neither network.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
    }

    /** Starts the activity that the manifest names as the launcher, as Android does. */
    @SuppressWarnings("unchecked")
    static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The manifest's launch intent names the activity class, which is then loaded by name.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> main =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be clicked.
        return Robolectric.buildActivity(main, intent).setup().get();
    }

    /** Taps a view and starts the activity that the tap asked for. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T tapAndFollow(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        // Robolectric only records the started intent, so it is turned into an activity by hand.
        // If the tap started nothing, this is null and the next line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<T> target = (Class<T>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(target, next).setup().get();
    }

    static StatusGrid openGrid(int tile) throws Exception {
        // A fresh menu on every call; the tile must start a StatusGrid, or the cast at the return
        // fails.
        return tapAndFollow(launch(), tile);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The wait fails the test after 15 seconds.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Runs work posted to the main thread, such as image-load callbacks, between polls;
            // the sleep gives background threads time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Taps the toolbar's up arrow. */
    static void up(Toolbar toolbar) {
        // The navigation button is an ImageButton child of the toolbar, and every ImageButton
        // child gets a click.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    static boolean gone(Activity activity, int id) {
        // Only GONE counts; a view that is INVISIBLE is not treated as gone.
        return activity.findViewById(id).getVisibility() == View.GONE;
    }

    static boolean logged(String text) {
        // Matches on a prefix of the message under the AdStandIn tag, so messages may carry more
        // text after the phrase.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdStandIn")) {
            if (item.msg.startsWith(text)) {
                return true;
            }
        }
        return false;
    }
}
