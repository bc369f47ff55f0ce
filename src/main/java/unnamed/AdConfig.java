package unnamed;

/**
 * Ad settings shared by every screen. Ads_SplashActivity fills the ids from the ad server at start;
 * until then each id is the empty literal, which the screens test with {@code equals("")}.
 */
public class AdConfig {

    /** Master switch for every ad call of the screens. */
    public static boolean adsEnabled = true;

    /** "YES" when the server asks for the ad screen after the splash. */
    public static String adScreenActive = "NO";

    /** Folder of the ad server's scripts (getalladswithadid.php, updatedownloadcount.php). */
    public static String baseUrl = "http://adserver.example/prank_adservice/";

    public static String facebookNativeId = "";
    public static String facebookInterstitialId = "";
    public static String facebookBannerId = "";
    public static String admobNativeId = "";
    public static String admobNativeFallbackId = "";
    public static String admobInterstitialId = "";
    public static String admobBannerId = "";
    public static String startAppId = "";

    public static String nativeAdId2 = "";
    public static String interstitialAdId2 = "";
    public static String rewardAdId = "";
    public static String gNativeAdId2 = "";
    public static String gInterstitialAdId2 = "";
}
