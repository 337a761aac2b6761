/*
 * Checks the menu activity that the launcher opens. It covers the seven visible category tiles, an
 * interstitial reported once the looper has run, up finishing the screen, and a native ad inflated
 * into its container with all its parts. It also checks that the gujrati tile starts the grid with
 * url_path set to whatsup. Each test starts from deviceUp(), so the network counts as connected
 * and no state is left from earlier tests.
 */
package com.hd.video.player.hdvideoplayer.Activity.Ideas;

import static com.hd.video.player.hdvideoplayer.Activity.Ideas.IdeasTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.hd.video.player.hdvideoplayer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusMainTest {

    @Before
    public void setUp() throws Exception {
        deviceUp();
    }

    @Test
    public void menuShowsSevenTilesAsksForAnInterstitialAndGoesBackWithUp() throws Exception {
        Activity main = launch();
        assertTrue(main instanceof StatusMain);
        int[] tiles = {R.id.ll_english, R.id.ll_hindi, R.id.ll_gujrati, R.id.ll_love, R.id.ll_hug,
                R.id.ll_gu_romance, R.id.ll_importent_thing};
        for (int tile : tiles) {
            assertTrue(main.findViewById(tile).isShown());
        }
        // The interstitial is reported only after work posted to the main thread has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("google interstitial shown"));

        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The up arrow exists only when a navigation icon is set; up() then clicks it.
        assertNotNull(toolbar.getNavigationIcon());
        up(toolbar);
        assertTrue(main.isFinishing());
    }

    @Test
    public void loadedNativeAdIsBoundIntoItsContainers() throws Exception {
        Activity main = launch();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = main.findViewById(R.id.native_ad_container);
        // Exactly one ad view is inflated into the container; its children are then looked up by
        // id.
        assertEquals(1, container.getChildCount());
        View ad = container.getChildAt(0);
        for (int id : new int[]{R.id.native_ad_icon, R.id.native_ad_title, R.id.native_ad_body,
                R.id.native_ad_social_context, R.id.native_ad_call_to_action}) {
            assertNotNull(ad.findViewById(id));
        }
        assertTrue(ad.findViewById(R.id.native_ad_media) instanceof MediaView);
        ViewGroup choices = main.findViewById(R.id.ad_choices_container);
        // The AdChoices view goes into its own container, outside the ad view.
        assertTrue(choices.getChildAt(0) instanceof AdChoicesView);
    }

    @Test
    public void gujratiTileOpensTheGridWithWhatsup() throws Exception {
        Activity main = launch();
        main.findViewById(R.id.ll_gujrati).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(StatusGrid.class.getName(), started.getComponent().getClassName());
        assertEquals("whatsup", started.getStringExtra("url_path"));
    }
}
