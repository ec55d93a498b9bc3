/*
 * Starts a password reset for the signed-in account. It shows the account email taken from
 * UserSession, and tapping next asks the presenter to send a reset code to that address. On
 * success it hides the keyboard and routes to the forgotten-password code screen, passing the
 * email and isReset true. On failure it shows the error and uploads a failure log. account is set
 * in initView and used by both onClick and the success callback, so initView must run before
 * either.
 */
package com.brivitor.user.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.user.R;
import com.brivitor.user.presenter.impl.ResetPasswordPresenterImp;
import com.brivitor.user.view.ResetPasswordView;

import app.core.ActionWidget;
import app.core.Router;
import app.core.StatusBarUtils;
import app.core.UserSession;

@Route(path = "/user_layer/password")

public class ResetPasswordActivity extends BaseMVPActivity implements ResetPasswordView, View.OnClickListener {
    public ActionWidget navigationBar;
    public ViewGroup contentLayout;
    public Button nextButton;
    public String account;
    public TextView accountView;
    @InjectPresenter
    public ResetPasswordPresenterImp mPrsenter;

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public void onError(int errorType, String errorMsg) {

    }

    @Override
    public void onRequestFail(int requestCode, String msg) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_reset_password;
    }


    @BuriedTrace(label = " ChangePwd", scrren = "ChangePwd", category = "page", action = "view")
    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        contentLayout = findViewById(R.id.layout_content);
        navigationBar = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, contentLayout)
                .setText(R.id.tv_title, "")
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFastClick()) return;
                        finish();
                    }
                }).build();
        // Read once when the view is built; later changes to the session are not reflected on this
        // screen.
        account = UserSession.getInstance().getUserEmail();
        accountView = findViewById(R.id.tv_account);
        nextButton = findViewById(R.id.btn_next_send_code);
        setClickListener(nextButton, this);
        accountView.setText(account);


    }

    @BuriedTrace(label = "change_pwd", scrren = "ChangePwd", category = "send_code", action = "success")
    @Override
    public void senCodeForResetPWSucess(String msg) {
        // Hides the keyboard before routing. This screen is not finished and no request code is
        // used, so pressing back returns here.
        setKeyboardStatus(false, null);
        Router.getInstance().build("/user_layer/ver_email_code_forget").
                withString("email", account).withBoolean("isReset", true).navigation();
    }


    @BuriedTrace(label = "reset_pwd", scrren = "ResetPasswordActivity", category = "send_code", action = "fail")
    @Override
    public void senCodeForResetPWFail(int errorCode, String msg) {
        // Shows the code and message together; for example, errorCode 500 with msg "busy" gives
        // "500:busy".
        longToast(errorCode + ":" + msg);
        // Sends the failure with its code and message, in addition to the fail tracking annotation
        // on this method.
        BuiredLogUploadHelper.logEventFail("send_code", "fail", "change_pwd", "", errorCode, msg);

    }

    @BuriedTrace(label = "change_pwd", scrren = "ChangePwd", category = "send_code", action = "first_click")
    public void sendCodeBuired() {

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next_send_code) {
            // Drops rapid repeat taps so one double tap cannot send two reset-code requests.
            if (isFastClick()) return;
            mPrsenter.senCodeForResetPW(this, account);
            // Records the first_click tracking event after the request has been sent.
            sendCodeBuired();
        }
    }
}
