/*
 * The sapphire switch from the global settings ("1" is on).
 */
package com.android.basecomp.bean;

public class SapphireFeatureConfig {
    private String sapphireSwitch;

    public String getSapphireSwitch() {
        return sapphireSwitch;
    }

    public void setSapphireSwitch(String sapphireSwitch) {
        this.sapphireSwitch = sapphireSwitch;
    }

    @Override
    public String toString() {
        return "SapphireFeatureConfig{sapphireSwitch='" + sapphireSwitch + "'}";
    }
}
