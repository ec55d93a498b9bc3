/*
 * The user's play settings kept in MMKV; written from its callers. The list marks each pad
 * with whether its preview loads over Wi-Fi (on until the user turns it off).
 */
package app.core;

public final class AppConfigHolder {
    private static final String KEY_WIFI_PREVIEW = "key_under_wifi_load_preview";
    private static final String KEY_QUALITY_CODE = "key_pad_play_quality_code";
    private static final String KEY_QUALITY_INDEX = "key_pad_play_quality_index";
    private static final String KEY_MOBILE_DATA_PREVIEW = "key_mobile_data_load_preview";
    private static final String KEY_PAD_SOUND = "key_pad_sound";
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

    /** The settings screen's Wi-Fi preview switch: the same flag as isUnderWifiLoadPreview. */
    public boolean isWifiPreviewEnabled() {
        return isUnderWifiLoadPreview();
    }

    public void setWifiPreviewEnabled(boolean enabled) {
        MmkvStore.putBoolean2(KEY_WIFI_PREVIEW, enabled);
    }

    /** Whether previews also load over mobile data (off until the user turns it on). */
    public boolean isMobileDataPreviewEnabled() {
        return MmkvStore.getBoolean2(KEY_MOBILE_DATA_PREVIEW, false);
    }

    public void setMobileDataPreviewEnabled(boolean enabled) {
        MmkvStore.putBoolean2(KEY_MOBILE_DATA_PREVIEW, enabled);
    }

    /** Whether the cloud phone's sound plays (on until the user turns it off). */
    public boolean isPadSoundEnabled() {
        return MmkvStore.getBoolean2(KEY_PAD_SOUND, true);
    }

    public void setPadSoundEnabled(boolean enabled) {
        MmkvStore.putBoolean2(KEY_PAD_SOUND, enabled);
    }
}
