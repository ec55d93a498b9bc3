/*
 * View of the customer centre's question list: receives the questions, or the failure to load them.
 */
package com.elbero.customerserviceapi.view;

import com.android.basecomp.mvp.BaseView;
import com.elbero.customerserviceapi.bean.QuestionBean;

public interface SupportView extends BaseView {

    void questionSuccess(QuestionBean data);

    void questionFail(int errCode, String errMsg);
}
