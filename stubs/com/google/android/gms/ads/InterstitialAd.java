/* Stand-in for Google Mobile Ads (not served here, and ad services are not rebuilt): called members only. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Every load answers "loaded" on the main thread; show() only logs, as no ad is there to show.
 */
public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void show() {
        // No ad appears and no listener callback follows, while the SDK shows the ad and later
        // reports it closing.
        Log.i("AdStandIn", "google interstitial shown: " + adUnitId);
    }
}
