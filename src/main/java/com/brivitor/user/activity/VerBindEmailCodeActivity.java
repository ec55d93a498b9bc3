/*
 * Runs the screen where the user types the code sent to an email address they are binding.
 * initView wires the views and starts a 60-unit countdown on the resend link, and initData asks
 * VerCodeHelper for a code for the injected email. Tapping the link calls the send presenter, and
 * its success callback restarts the countdown and repeats the helper request. Tapping verify sends
 * the trimmed code to the verify presenter; on success the set-password route opens with request
 * code 301, and its return finishes this screen. countdownDisposable is the shared handle that
 * success and onDestroy cancel.
 */
package com.brivitor.user.activity;

import android.content.Intent;
import android.graphics.Paint;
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
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.user.R;
import com.brivitor.user.dialog.CodeNotReceivedDialog;
import com.brivitor.user.presenter.impl.EnterBindEmailPresenterImp;
import com.brivitor.user.presenter.impl.VerBindEmailCodePresenterImp;
import com.brivitor.user.view.EnterBindEmailView;
import com.brivitor.user.view.VerBindEmailCodeView;

import io.reactivex.disposables.Disposable;

import app.core.ActionWidget;
import app.core.ButtonStyleUtil;
import app.core.CountdownUtil;
import app.core.Router;
import app.core.StatusBarUtils;
import app.core.StringUtils;
import app.core.VerCodeHelper;

/**
 * Serves as the view for both presenters, the text watcher of the code field, the click listener
 * of the link and button, and the countdown callback.
 */
@Route(path = "/user_layer/ver_bind_email")
public class VerBindEmailCodeActivity extends BaseMVPActivity implements VerBindEmailCodeView, EnterBindEmailView, TextWatcher, View.OnClickListener, CountdownUtil.Callback {

    public TextInputLayout codeInputLayout;
    public EditText codeEditText;
    public TextView countdownView;
    public Button verifyButton;
    public ViewGroup contentLayout;
    public ActionWidget navigationBar;

    @InjectPresenter
    public VerBindEmailCodePresenterImp mPresenter;

    @InjectPresenter
    public EnterBindEmailPresenterImp mSendVerPresenter;

    /**
     * One helper per activity; onDestroy releases it after the countdown is cancelled.
     */
    public final VerCodeHelper verCodeHelper = new VerCodeHelper();

    /**
     * Filled from the "email" extra by the generated injector; it keeps its current value, null by
     * default, when the Intent carries no extras.
     */
    @Autowired(name = "email")
    public String email;

    /**
     * Read with getBooleanExtra, so it is false when the extra is absent; it is only passed on
     * unchanged to the set-password screen.
     */
    @Autowired(name = "isApplayFreePad")
    public boolean applyForFreePad;

    /**
     * Holds the latest countdown subscription; each restart overwrites it, so later cancel calls
     * reach the newest one.
     */
    public Disposable countdownDisposable;


    @BuriedTrace(category = "page",
            action = "view",
            label = "BindEmail",
            scrren = "BindEmail")
    @Override
    public void initView() {
        StatusBarUtils.setColor(this, R.color.white);
        contentLayout = findViewById(R.id.layout_content);
        // The back button finishes the screen unless isFastClick reports a rapid repeat tap.
        navigationBar = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, contentLayout)
                .setText(R.id.tv_title, "")
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick())
                            finish();
                    }
                })
                .build();
        codeInputLayout = findViewById(R.id.tlayot_code);
        codeEditText = findViewById(R.id.et_code);
        countdownView = findViewById(R.id.tv_countdowm);
        setClickListener(countdownView, this);
        verifyButton = findViewById(R.id.btn_ver_code);
        setClickListener(verifyButton, this);
        initNotReceivedLink();
        // The placeholder starts on the EditText and moves to the TextInputLayout label on focus,
        // so the label and placeholder never show together.
        codeInputLayout.setHint("");
        codeEditText.setHint(getResources().getString(R.string.ver_code_hint));
        codeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    codeInputLayout.setHint(getResources().getString(R.string.enter_verification_code));
                    codeEditText.setHint("");
                } else {
                    // On losing focus the floating label stays if text was entered; an empty field
                    // gets its placeholder back.
                    if (codeEditText.getText().toString().length() > 0) {
                        codeInputLayout.setHint(getResources().getString(R.string.enter_verification_code));
                    } else {
                        codeInputLayout.setHint("");
                        codeEditText.setHint(getResources().getString(R.string.ver_code_hint));
                    }
                }
            }
        });
        // The verify button starts in its disabled style (false) until onTextChanged sees input.
        ButtonStyleUtil.apply(this, verifyButton, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        codeEditText.addTextChangedListener(this);
        // The countdown starts at once because initData requests a code as soon as the screen
        // opens.
        countdownDisposable = CountdownUtil.start(60L, this);
        ButtonStyleUtil.apply(this, verifyButton, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
    }

    private void showCodeNotReceivedDialog(View v) {
        if (!isFastClick()) {
            CodeNotReceivedDialog dialog = CodeNotReceivedDialog.newInstance();
            dialog.show(this);
        }
    }

    private void initNotReceivedLink() {
        // The link may be absent from the layout; returning on null lets the rest of initView
        // continue.
        TextView link = (TextView) findViewById(R.id.tv_code_not_received);
        if (link == null) {
            return;
        }
        link.setPaintFlags(link.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        link.setOnClickListener(v -> showCodeNotReceivedDialog(v));
    }


    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, typing "1" switches the button to the enabled style and deleting it
        // switches back; whitespace-only input also enables it, but onClick trims it and shows the
        // enter_code toast instead.
        if (s.length() > 0) {
            ButtonStyleUtil.apply(this, verifyButton, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, true);
        } else {
            ButtonStyleUtil.apply(this, verifyButton, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        }
    }

    @Override
    public void onError(int id, String msg) {
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_ver_bind_email_code;
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public void initData() {
        requestBindCode();
    }

    private void showToast(String msg) {
        longToast(msg);
    }

    @Override
    public void onRequestFail(int errorCode, String msg) {
    }

    @Override
    public void loadDataforMvp() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 301 matches the request code used when opening the set-password screen; any result code
        // from it finishes this screen.
        if (requestCode == 301) {
            finish();
        }
    }

    /**
     * The body is empty; calling it from onClick lets the BuriedTrace annotation record a resend
     * tap.
     */
    @BuriedTrace(category = "send_code",
            action = "resend_click",
            label = "bind_email",
            scrren = "BindEmail")
    public void senCodeBuired() {
    }

    @BuriedTrace(category = "send_code",
            action = "success",
            label = "bind_email",
            scrren = "BindEmail")
    @Override
    public void sendCodeSuccess(String msg) {
        showToast(msg);
        // The countdown restarts before the helper request so the link shows its waiting state
        // again.
        CountdownUtil.cancel(countdownDisposable);
        countdownDisposable = CountdownUtil.start(60L, this);
        requestBindCode();
    }

    @Override
    public void sendCodeFail(int code, String msg) {
        showToast(msg);
        BuiredLogUploadHelper.logEventFail(
                "send_code",
                "fail",
                "bind_email",
                "BindEmail",
                code, msg);
    }

    @BuriedTrace(category = "bind_email",
            action = "success",
            label = "",
            scrren = "BindEmail")
    @Override
    public void verBindEmailCodeSucessed(String msg) {
        // The keyboard is hidden and the countdown stopped before leaving, so no tick updates this
        // screen while set-password is shown.
        setKeyboardStatus(false, codeEditText);
        CountdownUtil.cancel(countdownDisposable);
        //设置密码
        Router.getInstance().build("/user_layer/email_set_pw")
                .withString("email", email)
                .withBoolean("isApplayFreePad", applyForFreePad)
                .navigation(this, 301);
    }

    @Override
    public void verBindEmailCodeFail(int code, String msg) {
        setKeyboardStatus(false, codeEditText);
        // The toast puts the code before the message, e.g. code 1001 with "expired" shows
        // "1001:expired".
        showToast(code + ":" + msg);
        BuiredLogUploadHelper.logEventFail(
                "bind_email",
                "fail",
                "",
                "BindEmail",
                code, msg);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_countdowm) {
            // There is no isFastClick check here; resends are limited only by onTick making the
            // link non-clickable until onFinish or onCountdownError restores it.
            mSendVerPresenter.sendBindPadCode(this, email);
            senCodeBuired();
        } else if (id == R.id.btn_ver_code) {
            // The keyboard is hidden even when isFastClick rejects the tap.
            setKeyboardStatus(false, codeEditText);
            if (!isFastClick()) {
                String etcode = codeEditText.getText().toString().trim();
                if (StringUtils.isEmpty(etcode)) {
                    showToast(getResources().getString(R.string.enter_code));
                    return;
                }
                mPresenter.verBindEmailCode(this, email, etcode);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from touching views after the activity is destroyed.
        CountdownUtil.cancel(countdownDisposable);
        verCodeHelper.release();
    }

    // region 倒计时

    @Override
    public void onTick(Long aLong) {
        // Every tick disables the link; at 0 it shows the plain retry text in blue, otherwise grey
        // text with the count, e.g. 42 gives retry_send followed by "(42s)".
        countdownView.setClickable(false);
        if (aLong == 0) {
            countdownView.setTextColor(getResources().getColor(R.color.color_0078ff));
            countdownView.setText(getResources().getString(R.string.retry_send));
        } else {
            countdownView.setTextColor(getResources().getColor(R.color.color_aeb3c0));
            countdownView.setText(getResources().getString(R.string.retry_send) + "(" + aLong + "s)");
        }
    }

    @Override
    public void onFinish() {
        // Only onFinish and onCountdownError make the link clickable again.
        countdownView.setClickable(true);
        countdownView.setTextColor(getResources().getColor(R.color.color_0078ff));
        countdownView.setText(getResources().getString(R.string.retry_send));
    }

    @Override
    public void onCountdownError(String tag) {
        // On error only clickability is restored; the text and colour keep the last tick's values.
        countdownView.setClickable(true);
    }

    // endregion

    private void requestBindCode() {
        // Both initData and sendCodeSuccess run this request; the helper's callback message is
        // shown as a long toast.
        verCodeHelper.request(email, "3", msg -> {
            showToast(msg);
        });
    }
}
