/*
 * Holds one configuration entry as a code and its value, both plain strings set and read through
 * accessors.
 */
package com.brivitor.mallapi.bean;

import com.android.baselibrary.bean.BaseBean;

public class ExperienceInfoBean extends BaseBean {

    private String configCode;
    private String configValue;

    public String getConfigCode() {
        return configCode;
    }

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

    @Override
    public String toString() {
        // Log output is labelled PadExperienceBean, so search logs for that label.
        return "PadExperienceBean{" +
                "configCode='" + configCode + '\'' +
                ", configValue='" + configValue + '\'' +
                '}';
    }


}
