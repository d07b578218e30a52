/** Plain stand-in for the AdMob SDK (Google Mobile Ads): only the members this app calls; no ad is ever loaded. */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    public static class Builder {
        /**
         * The bundle is ignored here, while the SDK attaches it to the request.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
