// Stand-in for StartApp's com.startapp.android.publish.ads.nativead.NativeAdDetails (the SDK is not served here).
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;

/** One loaded StartApp native ad. The stand-in never loads one. */
public interface NativeAdDetails {

    void sendImpression(Context context);

    Bitmap getImageBitmap();

    String getTitle();
}
