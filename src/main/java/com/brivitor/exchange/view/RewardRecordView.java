package com.brivitor.exchange.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.exchange.bean.RewardRecordBean;


public interface RewardRecordView extends BaseView {
    void getRewardRecordSuccessed(RewardRecordBean recordBean);
    void getRewardRecordFali(int code, String msg);
}
