/*
 * Process-wide switches and values that the server settings and the screens share, written from
 * their callers: each is a public static field that the settings helpers set and the screens read.
 * The flags that callers only ever clear (enabled, configFlag, needRefresh) start set.
 */
package app.core;

public final class AppConfig2 {
    public static final String goodsOptionsOn = "1";
    public static final String goodsOptionsOff = "0";
    /** The grant agreement page; GrantProixyHelper stores the server's value in grantProtocolUrl. */
    public static final String GRANT_AGREEMENT_URL = "";

    public static String goodsOptionsState = goodsOptionsOff;
    public static String paypalState = "0";
    public static String grantProtocolUrl = "";
    /** "WEBVIEW" or "BROWSER": how links are opened. */
    public static String redirectMode = "WEBVIEW";
    public static String jumpMode = "WEBVIEW";
    public static String cachedPadCode = "";
    public static String redeemCode = "";
    public static String payExtra = "";

    public static boolean isProbation;
    public static boolean freePadEnabled;
    public static boolean showRegister;
    public static boolean emailRegister;
    public static boolean googleOpen;
    public static boolean facebookOpen;
    public static boolean lineOpen;
    public static boolean enabled = true;
    public static boolean configFlag = true;
    public static boolean needRefresh = true;

    private AppConfig2() {
    }
}
