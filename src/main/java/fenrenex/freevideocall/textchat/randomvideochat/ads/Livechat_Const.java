/*
 * Global mutable ad settings held in public static fields: ad unit and placement IDs, on/off
 * switches and counters that any class can read or change at run time.
 */
package fenrenex.freevideocall.textchat.randomvideochat.ads;

public class Livechat_Const {
    public static String ADMOB_BANNER_PUB_ID = "YOUR_ADMOB_BANNER_UNIT_ID";

    public static String ADMOB_INTRESTITIAL_AD_PUB_ID1 = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_1";
    public static String ADMOB_INTRESTITIAL_AD_PUB_ID2 = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_2";
    public static String ADMOB_INTRESTITIAL_AD_PUB_ID3 = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_3";
    public static String ADMOB_INTRESTITIAL_AD_PUB_ID4 = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_4";

    /**
     * Copied into Constant.Google_Native when Constant is first loaded, so a new value must be
     * assigned before that point to take effect.
     */
    public static String ADMOB_NATIVE_PUB_ID1 = "YOUR_ADMOB_NATIVE_UNIT_ID_1";
    public static String ADMOB_NATIVE_PUB_ID2 = "YOUR_ADMOB_NATIVE_UNIT_ID_2";
    public static String ADMOB_AppID = "YOUR_ADMOB_APP_ID";

    public static String AD_SCREEN_VISIBLE = "";

    public static String REWARD_VIDEO = "";

    public static String isAppEnable = "YES";

    /**
     * Set to true by Constant when a native ad is clicked, and reset to false by
     * MoreAppActivity.onResume before it requests a native ad.
     */
    public static boolean isintertial_loaded = false;
    /**
     * Checked by MoreAppActivity.onResume; when false, no native ad request is made there.
     */
    public static boolean is_Ads_Active = true;//Set False if You Don't Want to Show Ads

    public static String APPOPEN_ID = "YOUR_ADMOB_APP_OPEN_UNIT_ID";
    public static String PRIVACY_POLICY = "https://policy.example/privacy-policy.html";
    public static String START_APP_ID = "";
    public static String HOST_URL1 = "http://services.example/services/";

    //FB Id
    public static String FB_BANNER_PUB_ID = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static String FB_INTRESTITIAL_AD_PUB_ID1 = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID_1";
    public static String FB_INTRESTITIAL_AD_PUB_ID2 = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID_2";
    public static String FB_NATIVE_PUB_ID1 = "YOUR_FB_NATIVE_PLACEMENT_ID_1";
    public static String FB_NATIVE_PUB_ID2 = "YOUR_FB_NATIVE_PLACEMENT_ID_2";
    public static int Adshowsec = 60;
    public static int FBAdshowsec = 40;
    public static int start_admob = 0;
    public static int start_fb = 0;
    public static int btn_click = 0;
    public static boolean local_intertial = false;
}
