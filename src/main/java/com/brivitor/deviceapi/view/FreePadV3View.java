package com.brivitor.deviceapi.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.deviceapi.bean.TastePadProbationBean;

/**
 * Answer of the trial pad check with the trial offer itself (null when the user may not apply).
 */
public interface FreePadV3View extends BaseView {
    void onCheckPadProbation(boolean isProbation, TastePadProbationBean.ResultInfoBean resultInfoBean);
}
