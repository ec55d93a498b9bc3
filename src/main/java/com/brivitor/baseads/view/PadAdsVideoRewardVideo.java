/*
 * View callbacks for reward requests: a success response string, or a failure code and message.
 */
package com.brivitor.baseads.view;

import com.android.basecomp.mvp.BaseView;

public interface PadAdsVideoRewardVideo extends BaseView {

    void onReward(String response);

    void onRewardFail(int code, String message);

}
