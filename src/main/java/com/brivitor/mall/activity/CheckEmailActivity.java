/*
 * Verifies the signed-in user's email with a code. It shows the address from UserSessionManager
 * and, through EmailVerificationPresenterImp, requests a code and submits the typed one. Tapping
 * the countdown text starts a 60-second CountdownTimer and resends the code. onTick, onFinish and
 * onCountdownError switch that text's clickability, colour and label. The submit button's style
 * follows whether the input is empty, a passed verification closes the screen, and onDestroy
 * cancels the countdown through the kept disposable.
 */
package com.brivitor.mall.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.google.android.material.textfield.TextInputLayout;
import com.brivitor.mall.R;
import com.brivitor.mall.presenter.imp.EmailVerificationPresenterImp;
import com.brivitor.mall.view.EmailVerificationView;

import io.reactivex.disposables.Disposable;

import app.core.ActionWidget;
import app.core.ButtonStyleUtil;
import app.core.CountdownTimer;
import app.core.StatusBarUtils;
import app.core.UserSessionManager;

/**
 * ver account email
 */
@Route(path = "/mall_layer/ver_email")
public class CheckEmailActivity extends BaseMVPActivity implements EmailVerificationView, TextWatcher, CountdownTimer.CountdownListener, View.OnClickListener {
    //Presenter
    @InjectPresenter
    public EmailVerificationPresenterImp mEmailVerificationPresenterImp;

    public TextInputLayout emailCodeLayout;
    public Intent intent;
    public EditText codeInput;
    public TextView countdownText;
    public TextView emailText;
    public Button sendCodeButton;
    public String email;
    public ActionWidget navigationBar;
    public ViewGroup contentLayout;
    /**
     * Replaced on every tap of the countdown text and null until the first tap.
     */
    public Disposable countdownDisposable;

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_check_email;
    }

    @Override
    public void initData() {
        intent = getIntent();
        // emailText must already be bound here, because it is set below from the stored email.
        email = UserSessionManager.getInstance().getUserEmail();
        // With no stored email the label keeps its layout text, and resend and verify are called
        // with that null or empty value.
        if (!TextUtils.isEmpty(email)) {
            emailText.setText(email);
        }
    }

    @Override
    public void initView() {
        //设置通知栏
        StatusBarUtils.setStatusBarColor(this, com.brivitor.mall.R.color.white);
        contentLayout = (ViewGroup) findViewById(R.id.layout_content);
        navigationBar = new ActionWidget.Builder(this, R.layout.basecomp_single_back_navigation_bar, contentLayout)
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) finish();
                    }
                })
                .build();
        //views
        emailCodeLayout = (TextInputLayout) findViewById(R.id.tlayot_code);
        codeInput = (EditText) findViewById(R.id.et_code);
        countdownText = (TextView) findViewById(R.id.tv_countdowm);
        sendCodeButton = (Button) findViewById(R.id.btn_ver_code);
        emailText = (TextView) findViewById(R.id.tv_email);
        //init views params
        emailCodeLayout.setHint("");
        codeInput.setHint(getResources().getString(R.string.ver_code_hint));
        codeInput.addTextChangedListener(this);
        // The last argument false starts the button in its inactive style; onTextChanged switches
        // it once text is entered.
        ButtonStyleUtil.setButtonStyle(this, sendCodeButton, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        //init countdownText
        setClickListener(countdownText, this);
        setClickListener(sendCodeButton, this);
    }


    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_countdowm) {
            // onTick makes the text unclickable on every tick, so repeat taps are blocked until
            // onFinish or onCountdownError enable it again.
            countdownDisposable = CountdownTimer.startCountdown(60L, this);
            resendEmailCode();
        } else if (id == R.id.btn_ver_code && !isFastClick()) {
            submitVerifyCode();
        }
    }

    /**
     * 重新发送验证码
     */
    public final void resendEmailCode() {
        mEmailVerificationPresenterImp.sendEmailCode(this, email, true);
    }

    /**
     * 提交验证邮箱验证码
     */
    public final void submitVerifyCode() {
        // Read exactly as typed, with no trimming.
        String code = codeInput.getText().toString();
        mEmailVerificationPresenterImp.verify(this, email, code, "5", true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the running countdown when the screen is destroyed.
        CountdownTimer.cancelCountdown(countdownDisposable);
    }

    @Override
    public void onSendVerEmailCodeFail(int code, String msg) {
        longToast(msg);
    }

    @Override
    public void onSendVerEmailCodeSuccess(String msg) {
        longToast(msg);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing "1" gives length 1 and the active style; deleting it gives length 0 and the
        // inactive style again.
        if (s.length() > 0) {
            ButtonStyleUtil.setButtonStyle(this, sendCodeButton, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, true);
        } else {
            ButtonStyleUtil.setButtonStyle(this, sendCodeButton, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onTick(Long sec) {
        countdownText.setClickable(false);
        // For example, sec 45 shows retry_send plus "(45s)" in grey. At 0 the label turns blue
        // without a count but stays unclickable until onFinish.
        if (sec == 0) {
            countdownText.setTextColor(getResources().getColor(com.brivitor.mall.R.color.color_0078ff));
            countdownText.setText(getResources().getString(R.string.retry_send));
        } else {
            countdownText.setTextColor(getResources().getColor(com.brivitor.mall.R.color.color_aeb3c0));
            countdownText.setText(getResources().getString(R.string.retry_send) + "(" + sec + "s)");
        }
    }

    @Override
    public void onCountdownError(String error) {
        // Only clickability is restored, so the label keeps the text and colour of the last tick.
        countdownText.setClickable(true);
    }

    @Override
    public void onError(int requestCode, String error) {

    }

    @Override
    public void onRequestFail(int requestCode, String error) {

    }

    @Override
    public void onFinish() {
        // Restores the tappable blue label so the user can request another code.
        countdownText.setClickable(true);
        countdownText.setTextColor(getResources().getColor(com.brivitor.mall.R.color.color_0078ff));
        countdownText.setText(getResources().getString(R.string.retry_send));
    }

    @Override
    public void onVerPassEmail() {
        // Closes the screen without setting a result.
        finish();
    }

    @Override
    public void onVerEmailFail(int code, String msg) {
        longToast(msg);
    }
}
