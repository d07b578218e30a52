/** Plain stand-in for the AdMob SDK (Google Mobile Ads): only the members this app calls; no ad is ever loaded. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /** Does nothing: no ad is requested, so the listener is never called. */
    public void loadAd(AdRequest adRequest) {
    }

    public void destroy() {
    }
}
