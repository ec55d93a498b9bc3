package com.brivitor.basepay.presenter;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.basepay.view.PayMethodView;

public abstract class PayMethodPresenter extends BasePresenter<PayMethodView> {

}
