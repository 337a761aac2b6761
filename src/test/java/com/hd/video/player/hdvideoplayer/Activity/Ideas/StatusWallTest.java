/*
 * Exercises the full-screen viewer reached from the menu, a category and a tile. It covers image
 * loading and the banner, drag and pinch through the image matrix, and next and previous with
 * wrap-around. It also covers saving into the fashionhub folder under the storage root, delete,
 * the wallpaper and share intents, the interstitial on every sixth tap, offline dialogs, and Glide
 * cleanup on back. openViewer waits for the grid's spinners and then for the viewer's progress
 * view, so each test starts with the image shown. A saved file is found by comparing the folder's
 * contents before and after a tap, because the exact name is not known in advance.
 */
package com.hd.video.player.hdvideoplayer.Activity.Ideas;

import static com.hd.video.player.hdvideoplayer.Activity.Ideas.IdeasTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.hd.video.player.hdvideoplayer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class StatusWallTest {

    /** The device's media scanner answers with the scanned file. */
    @Implements(MediaScannerConnection.class)
    public static class ScannerAnswers {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            // Only the first path is answered, whatever the length of paths.
            callback.onScanCompleted(paths[0], Uri.fromFile(new File(paths[0])));
        }
    }

    @Before
    public void setUp() throws Exception {
        deviceUp();
    }

    /** Menu, a category, a tile once the grid is done, then the viewer. */
    static StatusWall openViewer(int category, int tile) throws Exception {
        StatusGrid grid = openGrid(category);
        waitFor(() -> Arrays.stream(StatusGridTest.SPINNERS).allMatch(id -> gone(grid, id)));
        StatusWall wall = tapAndFollow(grid, tile);
        // Tests that inspect the image or its matrix rely on the load having finished here.
        waitFor(() -> gone(wall, R.id.progress));
        return wall;
    }

    static String url(String category, int n) {
        return PREFIX + category + "/1%20(" + n + ").jpg";
    }

    static File saved(StatusWall wall, int control) throws Exception {
        File dir = new File(Constant.storagePath, "fashionhub");
        // The names present before the tap are recorded; a folder that does not exist yet counts
        // as empty.
        Set<String> before = new HashSet<>(Arrays.asList(dir.exists() ? dir.list() : new String[0]));
        wall.findViewById(control).performClick();
        // Both views being GONE marks the save as finished; a save that never hides them times
        // out.
        waitFor(() -> gone(wall, R.id.frmDownload) && gone(wall, R.id.progress00));
        for (String name : dir.list()) {
            if (!before.contains(name)) {
                return new File(dir, name);
            }
        }
        throw new AssertionError("nothing saved");
    }

    static MotionEvent touch(int action, float... xy) {
        // xy holds x,y pairs, one per pointer, so four values give two pointers with ids 0 and 1.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down time and event time are 0, meta and button state are 0, x and y precision are 1,
        // and device id, edge flags, source and flags are all 0.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    static float[] values(ImageView view) {
        // The 3x3 matrix in row order, indexed by constants such as Matrix.MSCALE_X and MTRANS_X.
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values;
    }

    @Test
    public void showsTheImageWithTheBanner() throws Exception {
        requests.clear();
        StatusWall wall = openViewer(R.id.ll_importent_thing, R.id.frmImage01);
        // The importent_thing tile maps to the importent_things folder.
        assertTrue(requests.contains(url("importent_things", 1)));
        ImageView photo = wall.findViewById(R.id.imgFullPhoto);
        assertNotNull(photo.getDrawable());
        ViewGroup banner = wall.findViewById(R.id.banner_container);
        // The banner view is the container's first child.
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertTrue(logged("facebook banner loaded"));
    }

    @Test
    public void oneFingerDragsAndTwoFingersScaleTheImage() throws Exception {
        ImageView photo = openViewer(R.id.ll_importent_thing, R.id.frmImage02).findViewById(R.id.imgFullPhoto);
        float[] start = values(photo);
        // A drag from (10,10) to (30,50) moves the image by (20,40).
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 50));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 30, 50));
        float[] dragged = values(photo);
        assertEquals(ImageView.ScaleType.MATRIX, photo.getScaleType());
        assertEquals(start[Matrix.MTRANS_X] + 20, dragged[Matrix.MTRANS_X], 0.01);
        assertEquals(start[Matrix.MTRANS_Y] + 40, dragged[Matrix.MTRANS_Y], 0.01);

        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // Pointer index 1 goes down 100 px from the first finger. The move spreads the fingers to
        // 200 px apart, so the scale doubles relative to the dragged matrix.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN
                | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 100, 250, 100));
        assertEquals(2 * dragged[Matrix.MSCALE_X], values(photo)[Matrix.MSCALE_X], 0.01);
    }

    @Test
    public void nextAndPreviousLoadTheNeighbours() throws Exception {
        StatusWall wall = openViewer(R.id.ll_gu_romance, R.id.frmImage05);
        requests.clear();
        // From image 5, previous requests 4; then two nexts go through 5 to 6.
        wall.findViewById(R.id.img_previous).performClick();
        waitFor(() -> requests.contains(url("gujrati_romance", 4)));
        wall.findViewById(R.id.img_next).performClick();
        wall.findViewById(R.id.img_next).performClick();
        waitFor(() -> requests.contains(url("gujrati_romance", 6)));
    }

    @Test
    public void nextAndPreviousWrapAtBothEndsOfTheSeries() throws Exception {
        StatusWall wall = openViewer(R.id.ll_hindi, R.id.frmImage01);
        requests.clear();
        // Previous from 1 wraps to 60, the last in the series; two nexts then go from 60 to 1 to
        // 2, and neither 0 nor 61 is ever requested.
        wall.findViewById(R.id.img_previous).performClick();
        waitFor(() -> requests.contains(url("Hindi", 60)));
        wall.findViewById(R.id.img_next).performClick();
        wall.findViewById(R.id.img_next).performClick();
        waitFor(() -> requests.contains(url("Hindi", 2)));
        assertFalse(requests.contains(url("Hindi", 0)) || requests.contains(url("Hindi", 61)));
    }

    @Test
    public void downloadSavesTheImageAndOffersDelete() throws Exception {
        StatusWall wall = openViewer(R.id.ll_gujrati, R.id.frmImage04);
        File file = saved(wall, R.id.frmDownload);
        // The name is fashionhub_, then 14 digits, then _04, the zero-padded number of the image
        // shown.
        assertTrue(file.getName().matches("fashionhub_\\d{14}_04\\.jpg"));
        // The file is compared with the server's JPEG, so it must hold the downloaded bytes
        // unchanged.
        assertArrayEquals(image, Files.readAllBytes(file.toPath()));
        assertEquals(wall.getString(R.string.Downloaded_successfully), ShadowToast.getTextOfLatestToast());
        // After a save the delete control is shown; deleteRemovesTheSavedFile checks that it swaps
        // back.
        assertEquals(View.VISIBLE, wall.findViewById(R.id.frmdelete).getVisibility());
    }

    @Test
    public void deleteRemovesTheSavedFile() throws Exception {
        StatusWall wall = openViewer(R.id.ll_gujrati, R.id.frmImage03);
        File file = saved(wall, R.id.frmDownload);
        wall.findViewById(R.id.frmdelete).performClick();
        assertFalse(file.exists());
        assertEquals(wall.getString(R.string.Deleted_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, wall.findViewById(R.id.frmDownload).getVisibility());
        assertTrue(gone(wall, R.id.frmdelete));
    }

    @Test
    public void aFailedDownloadIsNotShownAsDoneAndNotShared() throws Exception {
        StatusWall wall = openViewer(R.id.ll_importent_thing, R.id.frmImage03);
        // Added after the viewer has loaded, so only the save of image 3 gets the 404.
        missing.add(url("importent_things", 3));
        // Reset so that no toast from opening the screen can pass for a success toast.
        ShadowToast.reset();
        wall.findViewById(R.id.action_bar_icon_downloand).performClick();
        waitFor(() -> gone(wall, R.id.progress00));
        // No toast, no started activity and the download control still offered: the failed save
        // leaves the screen as it was.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(wall).getNextStartedActivity());
        assertEquals(View.VISIBLE, wall.findViewById(R.id.frmDownload).getVisibility());
        assertTrue(gone(wall, R.id.frmdelete));
    }

    /**
     * ScannerAnswers makes the scan complete. The chooser wraps an ATTACH_DATA intent whose data
     * is the URI of the saved file.
     */
    @Test
    @Config(shadows = ScannerAnswers.class)
    public void setAsWallpaperSavesScansAndOffersTheChooser() throws Exception {
        StatusWall wall = openViewer(R.id.ll_gujrati, R.id.frmImage02);
        File file = saved(wall, R.id.frmSetAsWallpaper);
        Intent chooser = shadowOf(wall).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(Uri.fromFile(file), attach.getData());
    }

    @Test
    public void shareSavesAndSharesTheFile() throws Exception {
        StatusWall wall = openViewer(R.id.ll_gujrati, R.id.frmImage01);
        // The action bar download icon saves first and then shares the file it saved.
        File file = saved(wall, R.id.action_bar_icon_downloand);
        Intent chooser = shadowOf(wall).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void everySixthTapAsksForAGoogleInterstitial() throws Exception {
        StatusWall wall = openViewer(R.id.ll_hug, R.id.frmImage06);
        // Five nexts after opening give no interstitial. The log is cleared and the looper idled
        // so that only a report caused by the sixth tap can match.
        for (int i = 0; i < 5; i++) {
            wall.findViewById(R.id.img_next).performClick();
        }
        ShadowLog.clear();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(logged("google interstitial shown"));
        wall.findViewById(R.id.img_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("google interstitial shown"));
    }

    @Test
    public void offlineShowsTheDialogInsteadOfLoadingOrSaving() throws Exception {
        offline();
        StatusGrid grid = openGrid(R.id.ll_english);
        // Reset so that only dialogs raised by the viewer count.
        ShadowDialog.reset();
        StatusWall wall = tapAndFollow(grid, R.id.frmImage06);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(gone(wall, R.id.banner_container));
        // Each of the three save controls raises its own dialog while offline.
        for (int control : new int[]{R.id.frmDownload, R.id.frmSetAsWallpaper, R.id.action_bar_icon_downloand}) {
            ShadowDialog.reset();
            wall.findViewById(control).performClick();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Even after idling, image 6 was never fetched and no file ending in _06.jpg exists.
        assertFalse(requests.contains(url("English", 6)));
        File[] saved = new File(Constant.storagePath, "fashionhub").listFiles((dir, name) -> name.endsWith("_06.jpg"));
        assertTrue(saved == null || saved.length == 0);
    }

    @Test
    public void backClearsGlidesMemoryAndFinishes() throws Exception {
        StatusWall wall = openViewer(R.id.ll_gujrati, R.id.frmImage05);
        BitmapPool pool = Glide.get(wall).getBitmapPool();
        // The same pool check as in StatusGridTest, reached here through back instead of up.
        pool.put(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        wall.onBackPressed();
        assertTrue(wall.isFinishing());
        assertNull(pool.get(4, 4, Bitmap.Config.ARGB_8888));
    }
}
