/*
 * Registers a Robolectric shadow whose empty reportDexLoadingIssue replaces the real method, so no
 * report is built or sent; it takes effect only where a test or config lists it.
 */
package fenrenex.freevideocall.textchat.randomvideochat;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Keeps the Audience Network SDK from posting its dex-loading report to the vendor's host, which
 * it may do when its dex can't load under Robolectric.
 */
@Implements(className = "com.facebook.ads.internal.dynamicloading.DexLoadErrorReporter")
public class ShadowDexLoadErrorReporter {
    @Implementation
    protected static void reportDexLoadingIssue(Context context, String errorMessage, double samplingRate) {
    }
}
