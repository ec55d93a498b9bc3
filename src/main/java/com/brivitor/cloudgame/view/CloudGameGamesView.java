/*
 * View callbacks for the games request: success delivers a possibly null
 * CloudGameInfos.ResultInfoBean, and failure delivers a code and message.
 */
package com.brivitor.cloudgame.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.cloudgame.bean.CloudGameInfos;

import org.jetbrains.annotations.Nullable;

public interface CloudGameGamesView extends BaseView {

    void onGetGamesSuccess(@Nullable CloudGameInfos.ResultInfoBean resultInfo);

    void onGetGamesFail(int what, @Nullable String msg);
}
