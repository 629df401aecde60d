// Stand-in for the AdMob SDK, which no reachable registry serves: the callback that InterstitialAd calls once its ad has loaded.
package com.google.android.gms.ads;

/**
 * Only onAdLoaded is declared here; the SDK's AdListener also has callbacks such as onAdClosed and
 * onAdFailedToLoad.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
