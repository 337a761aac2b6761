/* Stand-in for the Facebook Audience Network SDK (not served here, and ad services are not rebuilt): called members only. */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
