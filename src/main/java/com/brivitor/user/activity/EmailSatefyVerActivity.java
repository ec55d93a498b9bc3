/*
 * Shows a screen that takes an email address, asks the presenter to send a verification code to
 * it, and on success moves to the "/user_layer/new_device_ver" route with that address and a login
 * flag. The `email` and `loginType` fields are filled from the launching intent before the views
 * are used. initView binds the views and installs a watcher that enables the send button only
 * while the field has text. initData must run after initView, because it dereferences the views
 * that initView assigns; it then either locks a supplied address or leaves the field editable. The
 * presenter reports back through sendEmailCodeSuccess or sendEmailCodeFail.
 */
package com.brivitor.user.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.user.R;
import com.brivitor.user.presenter.impl.EmailSatefyPresenterImp;
import com.brivitor.user.view.EmailSatefyView;

import app.core.ActionWidget;
import app.core.AppLogger;
import app.core.DeviceUuidManager;
import app.core.Router;
import app.core.StatusBarUtils;
import app.core.StringUtils;
import app.core.UserSession;

/**
 * 描述：邮箱安全验证
 */

@Route(path = "/user_layer/email_satefy_ver")
public class EmailSatefyVerActivity extends BaseMVPActivity implements EmailSatefyView, View.OnClickListener {

    public ActionWidget titleBar;
    public ViewGroup contentLayout;
    public EditText emailInput;
    public TextView sendCodeButton;
    /**
     * Starts false and may be set from the intent, but sendEmailCodeSuccess overwrites it from the
     * session state before navigating.
     */
    public boolean loginType = false;

    @InjectPresenter
    public EmailSatefyPresenterImp presenter;

    /**
     * Address passed in by the caller; when non-empty, initData shows it read-only.
     */
    public String email;

    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_email_satefy_ver;
    }

    @Override
    public void initData() {
        // With a supplied address, the field is filled and disabled so the user can't change it,
        // and the button is enabled at once. Because the watcher is already attached, setText also
        // fires onTextChanged, which enables the button the same way.
        if (!StringUtils.isEmpty(email)) {
            emailInput.setText(email);
            emailInput.setEnabled(false);
            sendCodeButton.setEnabled(true);
            sendCodeButton.setBackground(getResources().getDrawable(R.drawable.bg_btn_normal_state));
        } else {
            // Without an address, the button stays disabled until the watcher sees at least one
            // character.
            emailInput.setEnabled(true);
            sendCodeButton.setEnabled(false);
            sendCodeButton.setBackground(getResources().getDrawable(R.drawable.bg_btn_unnormal_state));
        }
    }

    @Override
    @BuriedTrace(action = "view", category = "page", label = "NewDevice", scrren = "NewDevice")
    public void initView() {
        StatusBarUtils.setStatusBarColor(this,R.color.white);
        contentLayout = (ViewGroup) findViewById(R.id.layout_content);
        titleBar = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, contentLayout)
                .setText(R.id.tv_title, "")
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                })
                .build();
        // 刷新devieUid
        DeviceUuidManager.getInstance().loadUuid(getApplication(), false);
        emailInput = ((EditText) findViewById(R.id.tv_account));
        // Assigns sendCodeButton and registers this activity as its click listener in one step;
        // onClick then filters by view id.
        setClickListener(sendCodeButton = ((TextView) findViewById(R.id.btn_ver_code)), this);
        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Only the length is checked here, so even a single space enables the button;
                // there is no email-format check on this screen.
                if (charSequence.length() > 0) {
                    sendCodeButton.setEnabled(true);
                    sendCodeButton.setBackground(getResources().getDrawable(R.drawable.bg_btn_normal_state));
                } else {
                    sendCodeButton.setEnabled(false);
                    sendCodeButton.setBackground(getResources().getDrawable(R.drawable.bg_btn_unnormal_state));

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void onClick(View view) {
        // Only the send-code button is handled; other ids routed here are ignored.
        if (view.getId() == R.id.btn_ver_code) {
            String account = emailInput.getText().toString();
            // A second guard in case the button is clicked with an empty field, for example when
            // it was enabled by initData.
            if (StringUtils.isEmpty(account)) {
                longToast(getResources().getString(R.string.input_account_hint));
            } else {
                // The first-click tracking call is made before the request is sent, so it is
                // recorded even if the send later fails.
                sendEmaliCodeBuired();
                presenter.senEmailCode(this, account);
            }
        }
    }

    /**
     * Empty body: a call to it matters only through the BuriedTrace annotation it carries.
     */
    @BuriedTrace(action = "first_click", category = "send_code", label = "new_device", scrren = "NewDevice")
    public void sendEmaliCodeBuired() {
    }

    @Override
    public void onError(int code, String error) {

    }

    @Override
    public void onRequestFail(int code, String error) {

    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    @BuriedTrace(action = "success", category = "send_code", label = "new_device", scrren = "NewDevice")
    public void sendEmailCodeSuccess() {
        // Reads the field again rather than using the `email` field; for a supplied address the
        // two are the same, because the field was locked.
        String email = emailInput.getText().toString();
        longToast(getResources().getString(R.string.send_email_code_success));
        AppLogger.info("EmailSatefyVerActivity", "发送设备验证码成功：" + email);
        // Hides the soft keyboard before leaving for the next screen.
        setKeyboardStatus(false, emailInput);
        // The flag is true only when no user session is logged in; for example, a logged-in user
        // is sent on with loginType=false.
        if(UserSession.getInstance().isLoggedIn()){
            loginType = false;
        }else {
            loginType = true;
        }
        Router.getInstance().build("/user_layer/new_device_ver")
                .withString("email", email)
                .withBoolean("loginType", loginType)
                .navigation();
    }

    @Override
    public void sendEmailCodeFail(int code, String msg) {
        // Shows the message from the failure and records a "send_code" failure event with an empty
        // label and the given code.
        longToast(msg);
        BuiredLogUploadHelper.logEventFail("send_code", "fail", "", "NewDevice", code, msg);
    }
}
