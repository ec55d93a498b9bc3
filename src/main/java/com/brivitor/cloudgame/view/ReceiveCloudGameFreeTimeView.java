/*
 * View callbacks for claiming free time: success delivers a nullable free time, message and
 * expiry, and failure delivers a code and message.
 */
package com.brivitor.cloudgame.view;

import com.android.basecomp.mvp.BaseView;

import org.jetbrains.annotations.Nullable;

public interface ReceiveCloudGameFreeTimeView extends BaseView {

    void onReceiveFreeTimeSuccess(@Nullable Integer freeTime, @Nullable String msg, @Nullable Long variationExpire);

    void onReceiveFreeTimeFail(int what, @Nullable String msg);
}
