/*
 * Lazily created singleton that keeps the sapphire switch from the global settings in memory only,
 * inside a SapphireFeatureConfig created on first use, and answers whether it is on.
 */
package com.android.basecomp.config;

import com.android.basecomp.bean.GlobalSettingBean;
import com.android.basecomp.bean.SapphireFeatureConfig;

import app.core.AppLogger;

public class SnapphireSwitchConfigManager {


    public static SnapphireSwitchConfigManager getInstance() {
        if (instance == null) {
            synchronized (PadFunctionConfigManager.class) {
                if (instance == null) {
                    instance = new SnapphireSwitchConfigManager();
                }
            }
        }
        return instance;
    }


    private static volatile SnapphireSwitchConfigManager instance;

    private SapphireFeatureConfig sapphireFeatureConfig;

    private SnapphireSwitchConfigManager() {

    }


    /**
     * The bean must not be null, since its model switch object is read at once; a null model
     * switch object leaves any earlier value in place.
     */
    public void handle(GlobalSettingBean bean) {

        GlobalSettingBean.ModelSwitchDtoBean modelSwitchDtoBean = bean.getModelSwitchDtoBean();
        if (null != modelSwitchDtoBean) {
            if (null == sapphireFeatureConfig) {
                sapphireFeatureConfig = new SapphireFeatureConfig();
            }
            sapphireFeatureConfig.setSapphireSwitch(modelSwitchDtoBean.getSapphireSwitch());
        }
    }


    /**
     * False until handle has seen a model switch object, and again after a restart since nothing
     * is persisted; otherwise true only for exactly "1".
     */
    public boolean isSapphireOpen() {

        AppLogger.error("蓝宝石开关：" + sapphireFeatureConfig);

        return sapphireFeatureConfig != null && "1".equals(sapphireFeatureConfig.getSapphireSwitch());
    }

}
