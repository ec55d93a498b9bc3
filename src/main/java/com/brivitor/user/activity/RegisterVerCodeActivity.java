/*
 * Runs the registration step where the user enters a code sent to their email, with a 60-second
 * countdown that decides when a resend is allowed. The email comes from the routed intent.
 * initView builds the screen and starts the first countdown at once, and each successful resend
 * starts it again. Typing enables the submit button, and submitting asks the presenter to verify.
 * On success the countdown is cancelled and the register screen opens with request code 1002.
 * Returning from that screen with 1002 disables the button and starts a new countdown.
 * countdownSubscription is the one handle shared by every start and cancel.
 */
package com.brivitor.user.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.google.android.material.textfield.TextInputLayout;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.user.R;
import com.brivitor.user.presenter.impl.VerCodePresentersImp;
import com.brivitor.user.view.VerCodeView;

import io.reactivex.disposables.Disposable;

import app.core.ActionWidget;
import app.core.ButtonStyleUtil;
import app.core.CountdownTimer;
import app.core.Router;
import app.core.StatusBarUtils;
import app.core.StringUtils;

@Route(path = "/user_layer/ver_email_code")
public class RegisterVerCodeActivity extends BaseMVPActivity implements CountdownTimer.Callback, VerCodeView, TextWatcher, View.OnClickListener {
    public ActionWidget navigationBar;
    public ViewGroup contentLayout;
    @InjectPresenter
    public VerCodePresentersImp mVerPresenter;
    /**
     * Filled by the generated Autowired injector from the intent extra "email". It keeps its
     * current value, null by default, when the intent has no extras.
     */
    @Autowired(name = "email")
    public String email;
    /**
     * Each CountdownTimer.start call replaces this handle. It is cancelled on verification success
     * and in onDestroy.
     */
    public Disposable countdownSubscription;
    public Button sendButton;
    public EditText codeEditText;
    public TextInputLayout codeInputLayout;
    public TextView countdownView;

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
    public int getContentLayoutId() {
        return R.layout.user_activity_register_ver_code;
    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        contentLayout = findViewById(R.id.layout_content);
        navigationBar = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, contentLayout)
                .setText(R.id.tv_title, "")
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores the tap when isFastClick reports a rapid repeat, so one double
                        // tap cannot finish the screen twice.
                        if (isFastClick()) return;
                        finish();
                    }
                }).build();
        sendButton = findViewById(R.id.btn_ver_code);
        setClickListener(sendButton, this);
        codeInputLayout = findViewById(R.id.user_register_tlayot_code);
        codeEditText = findViewById(R.id.et_code);
        countdownView = findViewById(R.id.tv_countdowm);
        setClickListener(countdownView, this);
        // While the field is empty and unfocused, only the inline hint shows. The focus listener
        // below moves the label between the layout hint and the field hint.
        codeInputLayout.setHint("");
        codeEditText.setHint(getResources().getString(R.string.ver_code_hint));
        //根据焦点状态切换提示文字
        codeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When focused, the label moves up to the layout. When focus leaves, the label
                // stays up if any text was typed; otherwise the inline hint comes back.
                if (hasFocus) {
                    codeInputLayout.setHint(getResources().getString(R.string.enter_verification_code));
                    codeEditText.setHint("");
                } else {
                    if (codeEditText.getText().toString().length() > 0) {
                        codeInputLayout.setHint(getResources().getString(R.string.enter_verification_code));
                    } else {
                        codeInputLayout.setHint("");
                        codeEditText.setHint(getResources().getString(R.string.ver_code_hint));
                    }
                }
            }
        });
        // Submit starts disabled. onTextChanged enables it once the field holds at least one
        // character.
        ButtonStyleUtil.setButtonState(this, sendButton, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        codeEditText.addTextChangedListener(this);
        ButtonStyleUtil.setButtonState(this, sendButton, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        // Starts the 60-second lock when the screen is built. The resend link stays unclickable
        // until onFinish or onError.
        countdownSubscription = CountdownTimer.start(60L, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1002 is the request code used in verCodeSucessed. Coming back from the register screen
        // disables submit and starts a new 60-second countdown.
        if (requestCode == 1002) {
            ButtonStyleUtil.setButtonState(this, sendButton, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
            codeEditText.addTextChangedListener(this);
            countdownSubscription = CountdownTimer.start(60L, this);
        }
    }

    @Override
    public void sendRegisterCodeSucess(String msg) {
        longToast(msg);
        // The countdown restarts only after the server reports a successful send. A failure only
        // shows a toast and leaves the link clickable.
        CountdownTimer.cancel(countdownSubscription);
        countdownSubscription = CountdownTimer.start(60L, this);
        onSendResisterCodeSuccessBuired();
    }

    @Override
    public void sendRegisterCodeFail(int errorCode, String msg) {
        longToast(msg);
        onSendResisterCodeFailBuired();
    }

    @Override
    public void onError(String msg) {
        // Makes the resend link clickable again so the user can retry after an error.
        countdownView.setClickable(true);

    }

    @Override
    public void veCodeFail(int errorCode, String msg) {
        longToast(msg);
    }

    @Override
    public void verCodeSucessed() {
        // Stops the ticks before leaving, so the countdown does not keep changing this screen
        // while the register screen is on top.
        CountdownTimer.cancel(countdownSubscription);
        Router.getInstance().build("/user_layer/register").
                withString("email", email).navigation(this, 1002);
    }

    @Override
    public void onTick(Long value) {
        // At zero only the text and colour reset; clickability returns in onFinish. For any other
        // value, for example 42, the link is grey, unclickable and shows the retry text followed
        // by "(42s)".
        if (value == 0) {//倒计时结束，恢复按钮
            countdownView.setTextColor(getResources().getColor(R.color.color_0078ff));
            countdownView.setText(getResources().getString(R.string.retry_send));
        } else {
            countdownView.setClickable(false);
            countdownView.setTextColor(getResources().getColor(R.color.color_aeb3c0));
            countdownView.setText(getResources().getString(R.string.retry_send) + "(" + value + "s)");
        }
    }

    @Override
    public void onFinish() {
        countdownView.setClickable(true);
        countdownView.setTextColor(getResources().getColor(R.color.color_0078ff));
        countdownView.setText(getResources().getString(R.string.retry_send));
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_countdowm) {
            // This link is only clickable after the countdown ends or after an error. A tap
            // requests a new code for the same email and records the resend tracking event.
            mVerPresenter.sendEmailCode(this, email);
            resetSendRegister();
        } else if (id == R.id.btn_ver_code) {
            // The input is trimmed, so whitespace-only input counts as empty. Empty input shows a
            // toast and never reaches the presenter.
            String code = codeEditText.getText().toString().trim();
            if (StringUtils.isEmpty(code)) {
                longToast(getResources().getString(R.string.enter_code));
                return;
            }
            //请求注册验证
            mVerPresenter.verification(this, email, code, "4");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any running countdown so its callbacks do not touch views after the screen is
        // destroyed.
        CountdownTimer.cancel(countdownSubscription);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit: a non-empty field enables submit, and clearing it disables submit
        // again.
        if (s.length() > 0) {
            ButtonStyleUtil.setButtonState(this, sendButton, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, true);
        } else {
            ButtonStyleUtil.setButtonState(this, sendButton, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * The body is empty; calling it attaches this BuriedTrace tracking label to the resend click.
     */
    @BuriedTrace(label = "register", scrren = "RegisterVerCodeActivity", category = "send_code", action = "resend_click")
    public void resetSendRegister() {

    }


    /**
     * Called from sendRegisterCodeFail, right after the failure toast.
     */
    @BuriedTrace(label = "register", scrren = "RegisterVerCodeActivity", category = "send_code", action = "fail")
    public void onSendResisterCodeFailBuired() {

    }

    /**
     * Called from sendRegisterCodeSucess, after the countdown has restarted.
     */
    @BuriedTrace(label = "register", scrren = "RegisterVerCodeActivity", category = "send_code", action = "success")
    public void onSendResisterCodeSuccessBuired() {

    }


}
