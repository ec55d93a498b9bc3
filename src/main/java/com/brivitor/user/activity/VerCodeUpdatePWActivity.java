/*
 * Screen where the user types an emailed verification code before changing or resetting a
 * password. A 60-second CountdownTimer starts when the view is built and locks the resend link.
 * Resend and verify requests go through mPresenter, which reports back through the
 * VerCodeUpdateView callbacks below. The isReset and isForget flags choose which analytics events
 * fire, and isReset also sets the resetpw flag sent to the update_pw route after a successful
 * check. The timer handle and the MessageBus subscription are both released in onDestroy.
 */
package com.brivitor.user.activity;

import android.graphics.Paint;
import android.text.Editable;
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
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.user.R;
import com.brivitor.user.dialog.CodeNotReceivedDialog;
import com.brivitor.user.presenter.impl.VerCodeUpdatePresenterImp;
import com.brivitor.user.view.VerCodeUpdateView;

import io.reactivex.disposables.Disposable;

import app.core.ActionWidget;
import app.core.MessageBus;
import app.core.StatusBarUtils;
import app.core.Router;
import app.core.StringUtils;
import app.core.CountdownTimer;
import app.core.ButtonStyleUtil;

@Route(path = "/user_layer/ver_email_code_forget")
public class VerCodeUpdatePWActivity extends BaseMVPActivity implements VerCodeUpdateView, View.OnClickListener, TextWatcher, CountdownTimer.Callback {

    /**
     * The bodies of these methods are empty; a call carries only its annotation's action,
     * category, label and screen values. Which one runs depends on isReset and isForget.
     */
    @BuriedTrace(action = "view", category = "page", label = "ChangePwd", scrren = "ChangePwd")
    public void resetPwdScreen() {
    }

    @BuriedTrace(action = "view", category = "page", label = "ResetPwd", scrren = "ResetPwd")
    public void setForgetPwdScreen() {
    }

    @BuriedTrace(action = "view", category = "page", label = "ResetPwd", scrren = "ResetPwd")
    public void retievetPwdScreen() {
    }

    @BuriedTrace(action = "resend_click", category = "send_code", label = "change_pwd", scrren = "ChangePwd")
    public void sendCodeResetBuried() {
    }

    @BuriedTrace(action = "resend_click", category = "send_code", label = "reset_pwd", scrren = "ResetPwd")
    public void sendCodeForgetBuried() throws NoSuchMethodException {
    }

    @BuriedTrace(action = "resend_click", category = "send_code", label = "reset_pwd", scrren = "ResetPwd")
    public void sendCodeRetievetBuried() {
    }

    @BuriedTrace(action = "success", category = "send_code", label = "change_pwd", scrren = "")
    public void sendCodeResetSuccessBuired() {
    }

    @BuriedTrace(action = "success", category = "send_code", label = "reset_pwd", scrren = "")
    public void sendCodeRetievetSuccessBuired() {
    }


    @BuriedTrace(action = "success", category = "reset_pwd", label = "", scrren = "ResetPwd")
    public void verSuccessCodeRetievetBuried() {
    }


    @BuriedTrace(action = "success", category = "change_pwd", label = "", scrren = "ChangePwd")
    public void verSuccessCodeResetBuried() {
    }


    public ActionWidget titleBar;
    public TextInputLayout codeInputLayout;
    public EditText codeEditText;
    public Button verCodeButton;
    public TextView countdownView;
    @InjectPresenter
    public VerCodeUpdatePresenterImp mPresenter;
    public ViewGroup contentLayout;
    /**
     * Handle of the running countdown; it is replaced on each successful resend and cancelled on
     * verification success and in onDestroy.
     */
    public Disposable countdownDisposable;
    /**
     * True selects the change_pwd analytics labels and resetpw=true navigation; false selects the
     * reset_pwd ones.
     */
    public boolean isReset = false;
    public String email;
    /**
     * Read only when isReset is false, to choose between the two reset-screen view events.
     */
    public boolean isForget = false;
    public final MessageBus messageBus = new MessageBus();

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_ver_code_update_pw;
    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onRequestFail(int code, String message) {

    }

    /**
     * Makes the resend link clickable again so a failed send can be retried.
     */
    @Override
    public void onSendCodeError(String message) {
        countdownView.setClickable(true);
    }

    @Override
    public void updateCountdown(Long aLong) {
        // The tick value is the seconds left. On 0 the blue retry label returns, but clickability
        // is left to onCountdownFinished. For example, 45 gives grey retry_send text followed by
        // (45s), with the link unclickable.
        if (aLong == 0) {
            countdownView.setTextColor(getResources().getColor(R.color.color_0078ff));
            countdownView.setText(getResources().getString(R.string.retry_send));
        } else {
            countdownView.setClickable(false);
            countdownView.setTextColor(getResources().getColor(R.color.color_aeb3c0));
            countdownView.setText(getResources().getString(R.string.retry_send) + "(" + aLong + "s)");
        }
    }

    @Override
    public void onCountdownFinished() {
        countdownView.setClickable(true);
        countdownView.setTextColor(getResources().getColor(R.color.color_0078ff));
        countdownView.setText(getResources().getString(R.string.retry_send));
    }

    @Override
    public void initData() {
        // Subscribes with whatever email holds at this point as the key; messages arrive later as
        // long toasts.
        subscribeToMessages();
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBar(this);
        contentLayout = (ViewGroup) findViewById(R.id.layout_content);
        titleBar = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, contentLayout)
                .setText(R.id.tv_title, "")
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Back closes the screen unless isFastClick reports a rapid repeat click.
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                })
                .build();
        codeInputLayout = (TextInputLayout) findViewById(R.id.tlayot_code);
        codeEditText = (EditText) findViewById(R.id.et_code);
        countdownView = (TextView) findViewById(R.id.tv_countdowm);
        verCodeButton = (Button) findViewById(R.id.btn_ver_code);
        setClickListener(countdownView, this);
        setClickListener(verCodeButton, this);
        setupNotReceivedLink();
        // Starts with the inline hint and an empty floating label; the focus listener below swaps
        // them.
        codeInputLayout.setHint("");
        codeEditText.setHint(getResources().getString(R.string.ver_code_hint));
        codeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // When focused, the label moves to the layout. When unfocused, it stays there only
                // if text was typed; otherwise the inline hint returns.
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
        // The verify button starts in its unfilled style because the field is empty; onTextChanged
        // toggles it.
        ButtonStyleUtil.updateButtonState(this, verCodeButton, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        codeEditText.addTextChangedListener(this);
        // The timer starts as soon as the screen opens, so the resend link is locked for the first
        // 60 seconds.
        countdownDisposable = CountdownTimer.start(60, this);
        // Exactly one view event fires: ChangePwd when isReset is true, otherwise ResetPwd through
        // one of two methods chosen by isForget.
        if (isReset) {
            resetPwdScreen();
        } else {
            if (isForget) {
                setForgetPwdScreen();
            } else {
                retievetPwdScreen();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_countdowm) {
            // The resend goes straight to the presenter; the link is disabled only by
            // updateCountdown ticks.
            mPresenter.senCodeRetryUpdatePW(this, email);
            if (!isReset) {
                sendCodeRetievetBuried();
            } else {
                sendCodeResetBuried();
            }
        } else if (id == R.id.btn_ver_code) {
            if (!isFastClick()) {
                // The text is trimmed, so a field holding only spaces enables the button yet stops
                // here with the enter_code toast.
                String code = codeEditText.getText().toString().trim();
                if (StringUtils.isEmpty(code)) {
                    longToast(getResources().getString(R.string.enter_code));
                    return;
                }
                mPresenter.verUpdatePWEmailCode(this, email, code);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the timer handle and the message subscription taken during the activity's life.
        CountdownTimer.cancel(countdownDisposable);
        messageBus.unsubscribe();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any character, spaces included, gives the filled button style; clearing the field
        // reverts it.
        if (s.length() > 0) {
            ButtonStyleUtil.updateButtonState(this, verCodeButton, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, true);
        } else {
            ButtonStyleUtil.updateButtonState(this, verCodeButton, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 发送邮箱验证码失败
     */
    @Override
    public void senCodeForUpdatePWFail(int code, String msg) {
        // Shows the code and the message joined by a colon, e.g. 500 and busy give 500:busy.
        longToast(code + ":" + msg);
        // Failure events use the send_code category, with the change_pwd or reset_pwd label chosen
        // by isReset.
        if (isReset) {
            BuiredLogUploadHelper.logEventFail("send_code", "fail", "change_pwd", "", code, msg);
        } else {
            BuiredLogUploadHelper.logEventFail("send_code", "fail", "reset_pwd", "", code, msg);
        }
    }

    /**
     * 发送邮箱验证码成功
     */
    @Override
    public void senCodeForUpdatePWSucess(String result) {
        longToast(result);
        // A sent code restarts the 60-second lock and subscribes again with the current email.
        CountdownTimer.cancel(countdownDisposable);
        countdownDisposable = CountdownTimer.start(60, this);
        subscribeToMessages();
        if (isReset) {
            sendCodeResetSuccessBuired();
        } else {
            sendCodeRetievetSuccessBuired();
        }

    }

    @Override
    public void verCodeUpdateFail(int code, String msg) {
        // The event category names the flow, change_pwd or reset_pwd, together with the matching
        // screen name.
        longToast(msg);
        if (isReset) {
            BuiredLogUploadHelper.logEventFail("change_pwd", "fail", "", "ChangePwd", code, msg);
        } else {
            BuiredLogUploadHelper.logEventFail("reset_pwd", "fail", "", "ResetPwd", code, msg);
        }
    }

    /**
     * 修改密码界面校验验证码成功
     */
    @Override
    public void verCodeUpdatePwSucess(String result) {
        // The timer is cancelled before navigating; this code does not finish the activity.
        CountdownTimer.cancel(countdownDisposable);
        if (isReset) {
            verSuccessCodeResetBuried();
            // resetpw carries the isReset value and email carries the address to the update_pw
            // route.
            Router.getInstance().build("/user_layer/update_pw").withString("email", email).withBoolean("resetpw", true).navigation();
        } else {
            verSuccessCodeRetievetBuried();
            Router.getInstance().build("/user_layer/update_pw").withString("email", email).withBoolean("resetpw", false).navigation();
        }
    }

    /**
     * 未收到验证码，弹出提示对话框
     */
    private void onCodeNotReceivedClick(View view) {
        // Rapid repeat taps return early so only one dialog is shown per tap burst.
        if (isFastClick()) {
            return;
        }
        CodeNotReceivedDialog.newInstance().show(this);
    }

    /**
     * Shows the message as a long toast.
     *
     * @param text Message to display.
     */
    private void showToast(final String text) {
        longToast(text);
    }

    private void setupNotReceivedLink() {
        TextView notReceivedLink = (TextView) findViewById(R.id.tv_code_not_received);
        // The layout may lack this view; in that case the link setup is skipped.
        if (notReceivedLink == null) {
            return;
        }
        // OR-ing in the underline flag keeps the paint flags that were already set.
        notReceivedLink.setPaintFlags(notReceivedLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        notReceivedLink.setOnClickListener(this::onCodeNotReceivedClick);
    }

    private void subscribeToMessages() {
        // Keyed by email, so this call depends on email already being set; each message is shown
        // through showToast.
        messageBus.subscribe(email, "1", s -> VerCodeUpdatePWActivity.this.showToast(s));
    }

}
