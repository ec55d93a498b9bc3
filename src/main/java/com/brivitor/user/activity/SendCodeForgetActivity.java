/*
 * First step of the forgotten-password flow: the user enters an account email, which must be
 * non-empty and a valid email before mPresenter sends a code. On success the saved account goes to
 * the code-verification route as the "email" extra, with isForget true and isReset false. On
 * failure the error is shown and a failure event is logged by hand. The next button is enabled
 * while the field has text, and focus changes move the prompt between the floating label and the
 * field hint. Page-view, click and success events come from BuriedTrace annotations.
 */
package com.brivitor.user.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.google.android.material.textfield.TextInputLayout;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.user.R;
import com.brivitor.user.presenter.impl.SendCodeForgetPresenterImp;
import com.brivitor.user.view.SendCodeForgetView;

import app.core.ActionWidget;
import app.core.StatusBarUtils;
import app.core.Router;
import app.core.StringUtils;
import app.core.ButtonStyleUtil;

/**
 * @description:发送忘记密码
 */
@Route(path = "/user_layer/forget_pw")
public class SendCodeForgetActivity extends BaseMVPActivity implements SendCodeForgetView, View.OnClickListener, TextWatcher {

    @InjectPresenter
    public SendCodeForgetPresenterImp mPresenter;

    public static EditText getAccountEditText(SendCodeForgetActivity activity) {
        return activity.accountEdit;
    }

    public static TextInputLayout getAccountLayout(SendCodeForgetActivity activity) {
        return activity.accountLayout;
    }

    public TextInputLayout accountLayout;
    public EditText accountEdit;
    public Button nextButton;
    /**
     * Last validated, trimmed email; senCodeForUpdatePWSucess forwards it, so it must be set
     * before the request is sent.
     */
    public String account;

    public ViewGroup contentLayout;
    public ActionWidget titleBar;

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_send_code_forget;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    /**
     * The annotation records a ResetPwd page-view event while the method builds the title bar and
     * wires the field and button.
     */
    @Override
    @BuriedTrace(action = "view", category = "page", scrren = "ResetPwd", label = "ResetPwd")
    public void initView() {
        StatusBarUtils.init(this);
        contentLayout = findViewById(R.id.layout_content);
        titleBar = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, contentLayout)
                .setText(R.id.tv_title, "")
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores the tap when isFastClick reports a rapid repeat, so finish is
                        // not called twice.
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                }).build();
        accountLayout = findViewById(R.id.tlayot_account);
        accountEdit = findViewById(R.id.et_account);
        nextButton = findViewById(R.id.btn_next_send_code);
        setClickListener(nextButton, this);

        // The prompt starts inside the field with no floating label; the focus listener moves it
        // between the two.
        accountLayout.setHint("");
        accountEdit.setHint(getResources().getString(R.string.input_account_hint));

        // 设置焦点切换
        accountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the label shows the account text and the inner hint clears. On blur an
                // empty field gets label "" and its inner prompt back, while typed text keeps the
                // label.
                if (hasFocus) {//正常情况下获取焦点
                    getAccountLayout(SendCodeForgetActivity.this).setHint(getResources().getString(R.string.account));
                    getAccountEditText(SendCodeForgetActivity.this).setHint("");
                } else {//失去焦点
                    getAccountEditText(SendCodeForgetActivity.this).setHint(getResources().getString(R.string.input_account_hint));
                    if (getAccountEditText(SendCodeForgetActivity.this).getText().toString().length() > 0) {
                        getAccountLayout(SendCodeForgetActivity.this).setHint(getResources().getString(R.string.account));
                    } else {
                        getAccountLayout(SendCodeForgetActivity.this).setHint("");
                        getAccountEditText(SendCodeForgetActivity.this).setHint(getResources().getString(R.string.input_account_hint));
                    }
                }
            }
        });


        // Disabled to match the empty field until onTextChanged sees text.
        ButtonStyleUtil.setButtonState(this, nextButton, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        accountEdit.addTextChangedListener(this);
    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public void onError(int requestCode, String error) {

    }

    /**
     * The input is trimmed first, so "   " counts as empty and gets the account-prompt toast. A
     * non-email such as "abc" gets the incorrect-email toast instead.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next_send_code) {
            String account = accountEdit.getText().toString().trim();
            if (StringUtils.isEmpty(account)) {
                longToast(getResources().getString(R.string.input_account_hint));
                return;
            }

            //校验邮箱格式
            if (StringUtils.isEmail(account) == false) {
                longToast(getResources().getString(R.string.incorrect_email));
                return;
            }
            // Saved before the request so the success callback forwards the same address that was
            // validated.
            this.account = account;
            //发送邮件的同时进行埋点
            mPresenter.senCodeForUpdatePW(this, account);
            // The click event is recorded right after the request is started, whatever its later
            // result.
            sendCodeBuired();
        }
    }

    /**
     * Empty body; calling it only fires the event in its annotation.
     */
    @BuriedTrace(action = "first_click", category = "send_code", scrren = "ResetPwd", label = "reset_pwd")
    public void sendCodeBuired() {

    }

    /**
     * The annotation records the success event. Nothing here finishes this screen, so it stays
     * under the verification screen.
     */
    @Override
    @BuriedTrace(action = "success", category = "send_code", scrren = "ResetPwd", label = "reset_pwd")
    public void senCodeForUpdatePWSucess(String msg) {
        Router.getInstance().build("/user_layer/ver_email_code_forget")
                .withString("email", account)
                .withBoolean("isReset", false)
                .withBoolean("isForget", true)
                .navigation();
    }

    /**
     * Failure has no annotation, so the event is logged explicitly with the error code and
     * message.
     */
    @Override
    public void senCodeForUpdatePWFail(int code, String error) {
        longToast(error);
        BuiredLogUploadHelper.logEventFail("send_code", "fail", "reset_pwd", "ResetPwd", code, error);
    }

    @Override
    public void onRequestFail(int requestCode, String error) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Any raw text, spaces included, enables the button; trimming and the email check wait for
     * onClick.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            ButtonStyleUtil.setButtonState(this, nextButton, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, true);
        } else {
            ButtonStyleUtil.setButtonState(this, nextButton, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
