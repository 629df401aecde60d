// Stand-in for the AdMob SDK, which no reachable registry serves: a banner that layouts hold and that stays blank.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the request and does nothing, where the SDK's AdView fetches and shows a banner;
     * this view stays blank.
     */
    public void loadAd(AdRequest request) {
    }
}
