// Stand-in for Facebook Audience Network's com.facebook.ads.AdError (the SDK is not served here).
package com.facebook.ads;

/** Why a Facebook ad did not load. The stand-in only ever answers "no fill". */
public class AdError {

    public static final int NO_FILL_ERROR_CODE = 1001;
    public static final AdError NO_FILL = new AdError(NO_FILL_ERROR_CODE, "No fill");

    public AdError(int errorCode, String errorMessage) {
    }
}
