/* Stand-in for the Facebook Audience Network SDK (not served here, and ad services are not rebuilt): called members only. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        // Ignores nativeAd and expandable; the SDK's view shows the AdChoices icon.
        super(context);
    }
}
