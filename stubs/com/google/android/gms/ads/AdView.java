/* Stand-in for Google Mobile Ads (not served here, and ad services are not rebuilt): called members only. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        // Only logs; nothing is requested or shown.
        Log.i("AdStandIn", "google banner loaded");
    }
}
