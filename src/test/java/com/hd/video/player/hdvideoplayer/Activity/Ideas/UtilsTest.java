/*
 * Robolectric tests that run Utils against a simulated Android runtime, covering typed preferences
 * with their defaults, the network check, date reformatting and creation of the download folder.
 * Each test calls Utils statics with the shared application context, and the folder test also
 * builds a real Activity for CreateDir. Constant.storagePath is global state, so the last test
 * swaps it and restores it in finally, which keeps later tests on the real root.
 */
package com.hd.video.player.hdvideoplayer.Activity.Ideas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void preferencesKeepEachTypeAndFallBackToDefaults() {
        Utils.setPref(app, "s", "text");
        Utils.setPref(app, "i", 7);
        // A value above the int range checks that the long comes back whole rather than narrowed.
        Utils.setPref(app, "l", 1L << 40);
        Utils.setPref(app, "b", Boolean.TRUE);
        assertEquals("text", Utils.getPref(app, "s", "none"));
        assertEquals(7, Utils.getPref(app, "i", 0));
        assertEquals(1L << 40, Utils.getPref(app, "l", 0L));
        assertTrue(Utils.getPref(app, "b", Boolean.FALSE));
        // Keys never written must give back the caller's default, for both the String and the int
        // overloads.
        assertEquals("none", Utils.getPref(app, "missing", "none"));
        assertEquals(-1, Utils.getPref(app, "missing", -1));
    }

    @Test
    public void internetIsConnectedUntilTheNetworksGo() {
        // The default simulated network must count as connected, and after
        // IdeasTestSupport.offline() the same call must report false.
        assertTrue(Utils.isInternetConnected(app));
        IdeasTestSupport.offline();
        assertFalse(Utils.isInternetConnected(app));
    }

    @Test
    public void datesAreReformattedAndBadInputGivesEmpty() {
        assertEquals("15/12/2026", Utils.format("2026-12-15", "yyyy-MM-dd", "dd/MM/yyyy"));
        // Dots don't match the yyyy-MM-dd pattern, so the parse fails and an empty string is
        // expected rather than an exception.
        assertEquals("", Utils.format("15.12.2026", "yyyy-MM-dd", "dd/MM/yyyy"));
        Calendar day = Calendar.getInstance();
        // Calendar.getInstance keeps the current time of day, which the yyyy-MM-dd output drops,
        // so only the date is compared.
        day.set(2026, Calendar.DECEMBER, 15);
        assertEquals("2026-12-15", Utils.format(day.getTimeInMillis(), "yyyy-MM-dd"));
    }

    @Test
    public void downloadFolderNeedsStorageAndPermission() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // CreateDir must give empty while storage is unmounted, and again when storage is mounted
        // but write permission is missing; only with both does it return the fashionhub folder and
        // create it.
        assertEquals("", Utils.CreateDir(activity, true));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals("", Utils.CreateDir(activity, true));
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        String dir = Utils.CreateDir(activity, true);
        assertEquals(new File(Constant.storagePath, "fashionhub").getAbsolutePath(), dir);
        assertTrue(new File(dir).isDirectory());

        // A storage root that holds no folder: nothing is made, and the rescan dialog is offered.
        String root = Constant.storagePath;
        // An ordinary file as the root, so no folder can be made beneath it.
        File notAFolder = File.createTempFile("storage", "");
        Constant.storagePath = notAFolder.getPath();
        try {
            assertEquals("", Utils.CreateDir(activity, true));
            // The latest dialog is the one CreateDir opens when the folder can't be made.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            Constant.storagePath = root;
        }
    }
}
