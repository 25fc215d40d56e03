// Stand-in for the AdMob SDK (com.google.android.gms.ads): a banner size, which a plain stand-in ignores.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Has no width or height here, unlike the SDK's BANNER, which is 320 by 50 dp.
     */
    public static final AdSize BANNER = new AdSize();
}
