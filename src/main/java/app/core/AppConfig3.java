/*
 * Whether trial cloud phones (grade "2", the "taste" phones) may take uploads: the global
 * settings' tasteUploadSwitch ("1" = on), read from the copy of the settings that
 * GlobalSettingConfigManager stores under getConfig_rule_key. Without stored settings it is off.
 */
package app.core;

import android.text.TextUtils;

import com.android.basecomp.bean.GlobalSettingBean;

public final class AppConfig3 {
    private static final AppConfig3 INSTANCE = new AppConfig3();

    private AppConfig3() {
    }

    public static AppConfig3 getInstance() {
        return INSTANCE;
    }

    public boolean isUploadEnabled() {
        String json = MmkvStore.getString2("getConfig_rule_key", "");
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        GlobalSettingBean bean = GsonProvider.getGson().fromJson(json, GlobalSettingBean.class);
        return bean != null && "1".equals(bean.getTasteUploadSwitch());
    }
}
