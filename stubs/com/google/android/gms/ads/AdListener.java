/* Stand-in for Google Mobile Ads (not served here, and ad services are not rebuilt): called members only. */
package com.google.android.gms.ads;

/**
 * Lacks the SDK's other callbacks, such as onAdClosed.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
