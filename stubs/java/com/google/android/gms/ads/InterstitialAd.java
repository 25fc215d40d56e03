// Stand-in for the AdMob SDK (com.google.android.gms.ads): a full-screen ad. A load reports no
// fill on the main looper, so show() is never reached through the app's listeners.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.reportNoFill(() -> adListener);
    }

    /**
     * Does nothing here; the SDK's show() displays a loaded ad full screen.
     */
    public void show() {
    }
}
