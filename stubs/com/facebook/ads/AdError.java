/* Stand-in for the Facebook Audience Network SDK (not served here, and ad services are not rebuilt): called members only. */
package com.facebook.ads;

/**
 * Keeps only a message, no error code, unlike the SDK.
 */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
