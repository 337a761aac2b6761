/*
 * Drives the category grid, starting from the menu, through IdeasTestSupport. Each test opens a
 * category tile and, where it needs images, waits until the six expected image URLs were requested
 * and every progress bar is GONE. The tests then check paging, the position and URL prefix handed
 * to the viewer, offline handling, ad log entries and Glide cleanup. Image URLs are the category
 * folder followed by a numbered file, counting from 1.
 */
package com.hd.video.player.hdvideoplayer.Activity.Ideas;

import static com.hd.video.player.hdvideoplayer.Activity.Ideas.IdeasTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.hd.video.player.hdvideoplayer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class StatusGridTest {

    /**
     * Seven progress bar ids, all of which must be GONE before a grid counts as loaded.
     */
    static final int[] SPINNERS = {R.id.progressBar00, R.id.progressBar01, R.id.progressBar02,
            R.id.progressBar03, R.id.progressBar04, R.id.progressBar05, R.id.progressBar06};
    /**
     * The six tile ids, in page order.
     */
    static final int[] TILES = {R.id.frmImage01, R.id.frmImage02, R.id.frmImage03,
            R.id.frmImage04, R.id.frmImage05, R.id.frmImage06};

    @Before
    public void setUp() throws Exception {
        deviceUp();
    }

    static void waitForImages(StatusGrid grid, String category, int first) throws Exception {
        HashSet<String> wanted = new HashSet<>();
        // Six images per page, so first = 7 expects images 7 to 12.
        for (int n = first; n < first + 6; n++) {
            wanted.add(PREFIX + category + "/1%20(" + n + ").jpg");
        }
        // requests is copied before containsAll because the server thread may add to it during the
        // check.
        waitFor(() -> new HashSet<>(requests).containsAll(wanted)
                && Arrays.stream(SPINNERS).allMatch(id -> gone(grid, id)));
    }

    static int opens(StatusGrid grid, int tile) {
        grid.findViewById(tile).performClick();
        // Returns -1 if the started intent has no imgposition.
        return shadowOf(grid).getNextStartedActivity().getIntExtra("imgposition", -1);
    }

    @Test
    public void categoryLoadsSixTilesAndTheBanner() throws Exception {
        StatusGrid grid = openGrid(R.id.ll_english);
        waitForImages(grid, "English", 1);
        assertTrue(logged("google banner loaded"));
        assertFalse(gone(grid, R.id.adView));
    }

    @Test
    public void offlineShowsTheSettingsDialogAndNoBanner() throws Exception {
        offline();
        StatusGrid grid = openGrid(R.id.ll_hindi);
        assertTrue(gone(grid, R.id.adView));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // While offline, no Hindi image was requested at all.
        assertTrue(requests.stream().noneMatch(url -> url.contains("/Hindi/")));
    }

    @Test
    public void noCategoryFinishes() {
        // Started without url_path, the grid finishes itself during setup.
        assertTrue(Robolectric.buildActivity(StatusGrid.class, new Intent()).setup().get().isFinishing());
    }

    @Test
    public void pagingWrapsAtBothEndsAndTilesOpenWhatTheyShow() throws Exception {
        StatusGrid grid = openGrid(R.id.ll_love);
        waitForImages(grid, "love", 1);
        // One page forward gives images 7 to 12, and the first tile then opens 7.
        grid.findViewById(R.id.frm_next).performClick();
        waitForImages(grid, "love", 7);
        assertEquals(7, opens(grid, R.id.frmImage01));
        // Two pages back from 7–12 passes 1–6 and wraps to the last page of love, which starts at
        // 85.
        grid.findViewById(R.id.frm_previous).performClick();
        grid.findViewById(R.id.frm_previous).performClick();
        waitForImages(grid, "love", 85);
        for (int i = 0; i < 6; i++) {
            assertEquals(85 + i, opens(grid, TILES[i]));
        }
        // Images 1..6 are cached since the first page: drop Glide's caches so they are fetched again.
        Glide.get(grid).clearMemory();
        // Glide does not allow clearDiskCache on the main thread, hence the separate thread; it is
        // joined before the test goes on.
        Thread clearDisk = new Thread(Glide.get(grid)::clearDiskCache);
        clearDisk.start();
        clearDisk.join();
        requests.clear();
        // Next from the last page wraps back to the first.
        grid.findViewById(R.id.frm_next).performClick();
        waitForImages(grid, "love", 1);
        assertEquals(1, opens(grid, R.id.frmImage01));
    }

    @Test
    public void tileOpensTheViewerWithItsNumberAndPrefix() throws Exception {
        StatusGrid grid = openGrid(R.id.ll_gujrati);
        grid.findViewById(R.id.frmImage03).performClick();
        Intent viewer = shadowOf(grid).getNextStartedActivity();
        assertEquals(StatusWall.class.getName(), viewer.getComponent().getClassName());
        assertEquals(3, viewer.getIntExtra("imgposition", 0));
        // The gujrati tile uses the whatsup folder. The viewer gets the URL only up to the open
        // parenthesis, without the number or the suffix.
        assertEquals(PREFIX + "whatsup/1%20(", viewer.getStringExtra("imgurl_name"));
    }

    @Test
    public void everySixthTapLoadsTheFacebookInterstitialBehindTheProgressDialog() throws Exception {
        StatusGrid grid = openGrid(R.id.ll_hug);
        // The first five taps show no dialog. The sixth shows the progress dialog, which stays up
        // until the looper runs and the interstitial is reported as shown.
        for (int i = 0; i < 5; i++) {
            grid.findViewById(R.id.frm_next).performClick();
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        grid.findViewById(R.id.frm_next).performClick();
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(progress.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("facebook interstitial shown"));
        assertFalse(progress.isShowing());
    }

    @Test
    public void upClearsGlidesMemoryAndFinishes() throws Exception {
        StatusGrid grid = openGrid(R.id.ll_gu_romance);
        BitmapPool pool = Glide.get(grid).getBitmapPool();
        // A 4x4 bitmap goes into the pool; get returning null after up proves the pool was
        // emptied.
        pool.put(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        up(grid.findViewById(R.id.toolbar));
        assertTrue(grid.isFinishing());
        assertNull(pool.get(4, 4, Bitmap.Config.ARGB_8888));
    }
}
