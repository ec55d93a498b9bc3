/*
 * View callbacks for the free-time record request: success delivers a possibly null list of
 * CloudGameFreeTimeRecordBean.RecordItem, and failure delivers a code and message.
 */
package com.brivitor.cloudgame.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.cloudgame.bean.CloudGameFreeTimeRecordBean;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface GetCloudGameFreeTimeRecordView extends BaseView {

    void onGetFreeTimeRecordSuccess(@Nullable List<CloudGameFreeTimeRecordBean.RecordItem> listRecord);

    void onGetFreeTimeRecordFail(int what, @Nullable String msg);
}
