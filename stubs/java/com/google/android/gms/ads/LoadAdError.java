// Stand-in for the AdMob SDK (com.google.android.gms.ads): the error an ad load reports.
package com.google.android.gms.ads;

public class LoadAdError {
    /** The code a request gets when no ad is served for its unit id. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message=" + message + "}";
    }
}
