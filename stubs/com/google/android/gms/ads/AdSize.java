/** Plain stand-in for the AdMob SDK (Google Mobile Ads): only the members this app calls; no ad is ever loaded. */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    /**
     * Width ignored; every call gives an empty size.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
