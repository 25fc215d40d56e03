// Stand-in for the AdMob SDK (com.google.android.gms.ads), which no registry serves here: an ad
// request, built as the app builds it.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    private AdRequest() {
    }

    /**
     * No ad server is reached from here, so every load ends as an unfilled placeholder unit would:
     * the result is posted to the main looper, after the caller has set its listener.
     */
    static void later(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }

    static LoadAdError noFill() {
        return new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill.");
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
