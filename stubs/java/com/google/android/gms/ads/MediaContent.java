// Stand-in for the AdMob SDK (com.google.android.gms.ads): the media of a native ad.
package com.google.android.gms.ads;

/**
 * Declares no methods, unlike the SDK's, which reports aspect ratio and video content.
 */
public interface MediaContent {
}
