/* Stand-in for the Facebook Audience Network SDK (not served here, and ad services are not rebuilt): called members only. */
package com.facebook.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View implements Ad {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    /** As tall as its size, in dp. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                Math.round(adSize.height * getResources().getDisplayMetrics().density));
    }

    public void loadAd() {
        // Only logs; nothing is fetched or drawn and no listener is called, while the SDK's loadAd
        // requests a banner.
        Log.i("AdStandIn", "facebook banner loaded: " + placementId);
    }
}
