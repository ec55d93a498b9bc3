package com.brivitor.mall.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.mall.view.EmailVerificationView;

public abstract class EmailVerificationPresenter extends BasePresenter<EmailVerificationView> {
    public abstract void sendEmailCode(Context context, String email, boolean isShowDialog);
    public abstract void verify(Context context, String email, String code, String token, boolean isShowDialog);
}
