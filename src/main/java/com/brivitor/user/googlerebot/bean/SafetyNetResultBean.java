/*
 * Plain data holder, extending BaseBean, for a verification result: a success flag, a challenge
 * timestamp and an APK package name, each with a getter and setter, plus a toString that prints
 * all three.
 */
package com.brivitor.user.googlerebot.bean;

import com.android.baselibrary.bean.BaseBean;

/**
 * 数据bean类
 */
public class SafetyNetResultBean extends BaseBean {
    private boolean success;// 验证结果
    private String challenge_ts;// 验证时间戳
    /**
     * Package name string, null until setApk_package_name is called; toString then prints it as
     * apk_package_name='null'.
     */
    private String apk_package_name;

    public String getApk_package_name() {
        return apk_package_name;
    }

    public String getChallenge_ts() {
        return challenge_ts;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setApk_package_name(String apk_package_name) {
        this.apk_package_name = apk_package_name;
    }

    public void setChallenge_ts(String challenge_ts) {
        this.challenge_ts = challenge_ts;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "SafetyNetResultBean{" +
                "success=" + success +
                ", challenge_ts='" + challenge_ts + '\'' +
                ", apk_package_name='" + apk_package_name + '\'' +
                '}';
    }

}
