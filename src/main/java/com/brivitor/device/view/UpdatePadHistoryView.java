package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.deviceapi.bean.UpdatePadHistoryBean;

import java.util.List;

/**
 * Callbacks of UpdatePadHistoryPresenter to its screen.
 */
public interface UpdatePadHistoryView extends BaseView {
    void getUpdateHistory(List<UpdatePadHistoryBean.ResultInfoBean.RenewalTaskListBean> list);

    void getUpdateHistoryFail(int code, String msg);
}
