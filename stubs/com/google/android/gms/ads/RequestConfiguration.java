/** Plain stand-in for the AdMob SDK (Google Mobile Ads): only the members this app calls; no ad is ever loaded. */
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {

    public static class Builder {
        /**
         * Test IDs are ignored here.
         */
        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
