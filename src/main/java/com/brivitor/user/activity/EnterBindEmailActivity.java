/*
 * Shows a screen where the user types an email to bind. After checking the trimmed text is
 * non-empty and an email, it asks the presenter to send a bind code. On success it opens
 * "/user_layer/ver_bind_email" for a result with request code 301, passing the address and the
 * applyFreePad flag, and it finishes itself when that screen returns. The activity is its own
 * TextWatcher and click listener: text length drives the button style through ButtonStyleUtil, and
 * a focus listener moves the prompt between the floating label of the TextInputLayout and the
 * field's own hint.
 */
package com.brivitor.user.activity;

import android.content.Intent;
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
import com.brivitor.user.presenter.impl.EnterBindEmailPresenterImp;
import com.brivitor.user.view.EnterBindEmailView;

import app.core.ActionWidget;
import app.core.ButtonStyleUtil;
import app.core.Router;
import app.core.StatusBarUtils;
import app.core.StringUtils;

/**
 * @describe:    输入绑定邮箱页面
 */
@Route(path = "/user_layer/bindemail")
public class EnterBindEmailActivity extends BaseMVPActivity implements EnterBindEmailView, TextWatcher, View.OnClickListener {
    public ActionWidget titleBar;
    public ViewGroup contentLayout;
    public TextInputLayout accountLayout;
    public EditText accountInput;
    public Button sendCodeButton;
    @InjectPresenter
    public EnterBindEmailPresenterImp mPresenter;
    /**
     * Set from the intent extra "isApplayFreePad" and forwarded unchanged under the same key; it
     * is not read anywhere else here.
     */
    public boolean applyFreePad;//是否体验免费试用，默认否
    /**
     * Assigned on click, after trimming and validation, and read again in sendCodeSuccess. The
     * address forwarded is therefore the one checked at click time, even if the field is edited
     * while the request is in flight.
     */
    public String email;

    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_enter_bind_email;
    }

    @Override
    public void initData() {

    }

    @Override
    @BuriedTrace(action = "view", category = "page", label = "BindEmail", scrren = "BindEmail")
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
        accountLayout = (TextInputLayout) findViewById(R.id.tlayot_account);
        accountInput = (EditText) findViewById(R.id.et_account);
        sendCodeButton = (Button) findViewById(R.id.btn_next_send_code);
        setClickListener(sendCodeButton, this);
        // Starts with no floating label and a placeholder in the field itself, so the two texts
        // are never shown together.
        accountLayout.setHint("");
        accountInput.setHint(getResources().getString(R.string.input_account_hint));
        accountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // On focus the layout shows the account label and the field hint is cleared, so
                // the label takes over the prompt.
                if (hasFocus) {
                    accountLayout.setHint(getResources().getString(R.string.account));
                    accountInput.setHint("");
                } else {
                    accountInput.setHint(getResources().getString(R.string.enter_email_here));
                    // On losing focus, the label stays only if text was entered; an empty field
                    // goes back to the placeholder alone.
                    if (accountInput.getText().toString().length() > 0) {
                        accountLayout.setHint(getResources().getString(R.string.account));
                    }else {
                        accountLayout.setHint("");
                        accountInput.setHint(getResources().getString(R.string.enter_email_here));
                    }
                }
            }
        });
        accountInput.addTextChangedListener(this);
        // Puts the button in its disabled style at start, matching the empty field; onTextChanged
        // switches it once text appears.
        ButtonStyleUtil.setButtonState(this, sendCodeButton, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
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
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any character, whitespace included, enables the button; trimming and format checks
        // happen only in onClick.
        if (s.length() > 0) {
            ButtonStyleUtil.setButtonState(this, sendCodeButton, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, true);
        } else {
            ButtonStyleUtil.setButtonState(this, sendCodeButton, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next_send_code) {
            email = accountInput.getText().toString().trim();
            if (StringUtils.isEmpty(email)) {
                longToast(getResources().getString(R.string.input_account_hint));
            } else if (!StringUtils.isEmail(email)) {
                longToast(getResources().getString(R.string.incorrect_email));
            }else {
                // Here the request is sent before the tracking call, unlike the order used for the
                // device-verification send.
                mPresenter.sendBindPadCode(this,email);
                onSendEmailCodeBuired();
            }
        }
    }

    @BuriedTrace(action = "first_click", category = "send_code", label = "bind_email", scrren = "BindEmail")
    public void onSendEmailCodeBuired() {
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
    @BuriedTrace(action = "success", category = "send_code", label = "bind_email", scrren = "BindEmail")
    public void sendCodeSuccess(String msg) {
        longToast(msg);
        setKeyboardStatus(false,accountInput);
        // Opening for a result with 301 is what lets onActivityResult close this screen when the
        // code screen finishes.
        Router.getInstance().build("/user_layer/ver_bind_email")
                .withString("email",email)
                .withBoolean("isApplayFreePad", applyFreePad)
                .navigation(this, 301);
    }

    @Override
    public void sendCodeFail(int code, String msg) {
        longToast(msg);
        BuiredLogUploadHelper.logEventFail("send_code", "fail", "bind_email", "BindEmail", code, msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return with request code 301 closes this page,
        // including a plain back press that gives RESULT_CANCELED.
        if (requestCode == 301) {//邮箱验证码页面传过来的关闭页面信号
            finish();
        }
    }
}
