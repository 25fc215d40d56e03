// Stand-in for the AdMob SDK (com.google.android.gms.ads), which no registry serves here: an ad
// request, built as the app builds it.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class AdRequest {
    private AdRequest() {
    }

    /**
     * No ad server is reached from here, so every load ends as an unfilled placeholder unit would:
     * the failure is posted to the main looper and given to the listener set by then, if any.
     */
    static void reportNoFill(Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener adListener = listener.get();
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
