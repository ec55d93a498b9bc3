/*
 * View of the community entry: receives the community list, or the failure to load it.
 */
package com.brivitor.info.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.info.bean.CommuntiyInfoBean;

public interface CommunityView extends BaseView {

    void onGetCommunityListSuccess(CommuntiyInfoBean.ResultInfoBean resultInfo);

    void onGetCommunityListFailed(int code, String msg);
}
