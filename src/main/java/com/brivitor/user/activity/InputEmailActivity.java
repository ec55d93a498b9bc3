/*
 * Register by e-mail, first step: the user enters an e-mail, which must be non-empty and a valid
 * e-mail before mPresenter sends the register code. On success the address goes to the
 * code-verification route as the "email" extra; on failure the error is shown and a failure event
 * is logged. Built like SendCodeForgetActivity, whose layout it shares.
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
import com.brivitor.user.presenter.impl.InputEmailPresenterImp;
import com.brivitor.user.view.InputEmailView;

import app.core.ActionWidget;
import app.core.StatusBarUtils;
import app.core.Router;
import app.core.StringUtils;
import app.core.ButtonStyleUtil;

/**
 * @description:输入注册邮箱
 */
@Route(path = "/user_layer/input_email")
public class InputEmailActivity extends BaseMVPActivity implements InputEmailView, View.OnClickListener, TextWatcher {

    @InjectPresenter
    public InputEmailPresenterImp mPresenter;

    public TextInputLayout accountLayout;
    public EditText accountEdit;
    public Button nextButton;
    /**
     * Last validated, trimmed email; sendRegisterCodeSucess forwards it.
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

    @Override
    @BuriedTrace(action = "view", category = "page", scrren = "InputEmail", label = "InputEmail")
    public void initView() {
        StatusBarUtils.init(this);
        contentLayout = findViewById(R.id.layout_content);
        titleBar = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, contentLayout)
                .setText(R.id.tv_title, "")
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                }).build();
        accountLayout = findViewById(R.id.tlayot_account);
        accountEdit = findViewById(R.id.et_account);
        nextButton = findViewById(R.id.btn_next_send_code);
        setClickListener(nextButton, this);
        accountLayout.setHint("");
        accountEdit.setHint(getResources().getString(R.string.input_account_hint));
        ButtonStyleUtil.setButtonState(this, nextButton, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        accountEdit.addTextChangedListener(this);
    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public void onError(int requestCode, String error) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next_send_code) {
            String account = accountEdit.getText().toString().trim();
            if (StringUtils.isEmpty(account)) {
                longToast(getResources().getString(R.string.input_account_hint));
                return;
            }
            if (!StringUtils.isEmail(account)) {
                longToast(getResources().getString(R.string.incorrect_email));
                return;
            }
            this.account = account;
            mPresenter.sendEmailCode(this, account);
        }
    }

    @Override
    @BuriedTrace(action = "success", category = "send_code", scrren = "InputEmail", label = "register")
    public void sendRegisterCodeSucess(String msg) {
        Router.getInstance().build("/user_layer/ver_email_code")
                .withString("email", account)
                .navigation();
    }

    @Override
    public void sendRegisterCodeFail(int code, String msg) {
        longToast(msg);
        BuiredLogUploadHelper.logEventFail("send_code", "fail", "register", "InputEmail", code, msg);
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

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ButtonStyleUtil.setButtonState(this, nextButton, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
