/*
 * The user's play settings kept in MMKV; written from its callers. The list marks each pad
 * with whether its preview loads over Wi-Fi (on until the user turns it off).
 */
package app.core;

public final class AppConfigHolder {
    private static final String KEY_WIFI_PREVIEW = "key_under_wifi_load_preview";
    private static final AppConfigHolder INSTANCE = new AppConfigHolder();

    private AppConfigHolder() {
    }

    public static AppConfigHolder getInstance() {
        return INSTANCE;
    }

    public boolean isUnderWifiLoadPreview() {
        return MmkvStore.getBoolean2(KEY_WIFI_PREVIEW, true);
    }
}
