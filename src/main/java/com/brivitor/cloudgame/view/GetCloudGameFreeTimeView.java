/*
 * View callbacks for the free-time query: success delivers a boxed free time, a message and an
 * expiry, all nullable, and failure uses onReceiveTimeFail.
 */
package com.brivitor.cloudgame.view;

import com.android.basecomp.mvp.BaseView;

import org.jetbrains.annotations.Nullable;

public interface GetCloudGameFreeTimeView extends BaseView {

    void onGetCloudTimeFreeTimeSuccess(@Nullable Integer freeTime, @Nullable String msg, @Nullable Long variationExpire);

    void onReceiveTimeFail(int what, @Nullable String msg);
}
