/*
 * The user's play settings kept in MMKV; written from its callers. The list marks each pad
 * with whether its preview loads over Wi-Fi (on until the user turns it off).
 */
package app.core;

public final class AppConfigHolder {
    private static final String KEY_WIFI_PREVIEW = "key_under_wifi_load_preview";
    private static final String KEY_QUALITY_CODE = "key_pad_play_quality_code";
    private static final String KEY_QUALITY_INDEX = "key_pad_play_quality_index";
    private static final AppConfigHolder INSTANCE = new AppConfigHolder();

    private AppConfigHolder() {
    }

    public static AppConfigHolder getInstance() {
        return INSTANCE;
    }

    public boolean isUnderWifiLoadPreview() {
        return MmkvStore.getBoolean2(KEY_WIFI_PREVIEW, true);
    }

    /** The picture quality the user chose for playing (HD, SD, FAST, VERYFAST, AUTO), or null. */
    public String getQualityCode() {
        return MmkvStore.getString2(KEY_QUALITY_CODE, null);
    }

    public void saveQualityCode(String qualityCode) {
        MmkvStore.putString2(KEY_QUALITY_CODE, qualityCode);
    }

    public void saveQualityIndex(int qualityIndex) {
        MmkvStore.putInt2(KEY_QUALITY_INDEX, qualityIndex);
    }
}
