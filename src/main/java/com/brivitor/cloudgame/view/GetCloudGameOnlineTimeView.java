/*
 * View callbacks for the online-time query: success delivers a nullable Integer time and Long
 * expiry, and failure delivers a code and message.
 */
package com.brivitor.cloudgame.view;

import com.android.basecomp.mvp.BaseView;

import org.jetbrains.annotations.Nullable;

public interface GetCloudGameOnlineTimeView extends BaseView {

    void onGetOnlineTimeSuccess(@Nullable Integer onlineTime, @Nullable Long variationExpire);

    void onGetOnlineTimeFail(int what, @Nullable String msg);
}
