/** Plain stand-in for the AdMob SDK (Google Mobile Ads): only the members this app calls; no ad is ever loaded. */
package com.google.android.gms.ads;

public class MobileAds {

    /**
     * Configuration ignored here.
     */
    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    }
}
