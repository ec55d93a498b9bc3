package com.brivitor.basepay.view;

import com.android.basecomp.mvp.BaseView;
import java.util.List;


public interface SoftRecommendView extends BaseView {
    void onRecommendSoft(List list, boolean suggestGame);
    void onRecommendSoftFail(int res, String msg);
    void onRecommendSoftTitle(String title);
}
