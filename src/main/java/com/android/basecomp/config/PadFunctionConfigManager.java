/*
 * The cloud-phone function switches of the global settings: whether root may be switched on
 * ("1" in the model switches' rootSwitch).
 */
package com.android.basecomp.config;

import com.android.basecomp.bean.GlobalSettingBean;

public class PadFunctionConfigManager {
    private static final PadFunctionConfigManager INSTANCE = new PadFunctionConfigManager();
    private volatile String rootSwitch;

    public static PadFunctionConfigManager getInstance() {
        return INSTANCE;
    }

    public void handle(GlobalSettingBean bean) {
        GlobalSettingBean.ModelSwitchDtoBean modelSwitch = bean == null ? null : bean.getModelSwitchDtoBean();
        if (modelSwitch != null) {
            rootSwitch = modelSwitch.getRootSwitch();
        }
    }

    public boolean rootOpen() {
        return "1".equals(rootSwitch);
    }
}
