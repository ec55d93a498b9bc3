/*
 * Told once the app's channel properties are settled (AppChannelHelper.initAppChannelProperty).
 */
package com.android.basecomp.application;

import com.android.basecomp.channel.bean.AppPropertyBean;

public interface OnSettingAppPropertyListener {
    void onSetCompile(AppPropertyBean appPropertyBean);
}
