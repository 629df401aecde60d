// Stand-in for the AdMob SDK, which no reachable registry serves: a request that asks for nothing, since no ad network is reached.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    public static class Builder {
        /**
         * Ignores both arguments and just returns the builder, so no extras reach the built
         * request, whereas the SDK's builder keeps them for the adapter class.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
