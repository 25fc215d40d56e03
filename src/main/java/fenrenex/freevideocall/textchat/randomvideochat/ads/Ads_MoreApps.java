/*
 * Immutable value for one listed app, plus a shared static list of them that other classes read
 * through getArrAdDataExit.
 */
package fenrenex.freevideocall.textchat.randomvideochat.ads;

import java.util.ArrayList;

/**
 * One app of the more-apps list, as the services host lists it.
 */
public class Ads_MoreApps {
    /**
     * The list shown on the more-apps screen; Ads_SplashActivity fills it once it has read the
     * services host.
     */
    static ArrayList<Ads_MoreApps> arrAdDataExit = new ArrayList<>();

    private final String app_name;
    private final String package_name;
    private final String icon_uri;
    private final String app_icon;

    public Ads_MoreApps(String app_name, String package_name, String icon_uri, String app_icon) {
        this.app_name = app_name;
        this.package_name = package_name;
        this.icon_uri = icon_uri;
        this.app_icon = app_icon;
    }

    /**
     * Returns the list itself, not a copy, so a change any caller makes shows on every screen that
     * reads it. It is empty until the splash screen replaces it.
     */
    public static ArrayList<Ads_MoreApps> getArrAdDataExit() {
        return arrAdDataExit;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getIcon_uri() {
        return icon_uri;
    }

    public String getApp_icon() {
        return app_icon;
    }
}
