// Stand-in for the AdMob SDK, which no reachable registry serves. loadAd delivers a blank ad with no network: it posts
// to the main looper the onAdLoaded of whichever listener is set by then; show() puts up a plain "Ad" dialog and uses
// the ad up.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class InterstitialAd {
    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /**
     * Ignores the id; the SDK requires an ad unit id before loadAd and throws if none is set,
     * which this stub never does.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the request and never fails to load. The listener field is read only when the posted
     * runnable runs, so a listener set after this call still gets onAdLoaded.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Neither checks isLoaded nor calls any listener method, whereas the SDK reports onAdOpened
     * and onAdClosed; closing this dialog signals nothing.
     */
    public void show() {
        loaded = false;
        TextView text = new TextView(context);
        text.setText("Ad");
        Dialog dialog = new Dialog(context);
        dialog.setContentView(text);
        dialog.show();
    }
}
