/*
 * Verifies a sign-in from a new device with a code sent to the email passed in through routing. On
 * start it begins a 60-second resend countdown and subscribes for messages about that email. The
 * verify button stays disabled until the code field has text. Pressing verify sends the trimmed
 * code and the email to the device-verification presenter, by the normal or third-party path
 * chosen by thirdPartyLogin. A successful normal login stores the session and hands off to
 * post-login navigation. Tapping the countdown text once it is clickable again asks the other
 * presenter to resend the code. onDestroy releases the countdown, the subscription and the
 * LifecycleGuard enabled in initView.
 */
package com.brivitor.user.activity;

import android.app.Activity;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.bean.PageUtmArgBean;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.mvp.InjectPresenter;
import com.google.android.material.textfield.TextInputLayout;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.user.R;
import com.brivitor.user.dialog.CodeNotReceivedDialog;
import com.brivitor.user.presenter.impl.DeviceVerPresenterImp;
import com.brivitor.user.presenter.impl.EmailSatefyPresenterImp;
import com.brivitor.user.view.DeviceVerView;
import com.brivitor.user.view.EmailSatefyView;
import com.brivitor.userapi.bean.LoginResultBean;
import com.brivitor.userapi.bean.UserBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import app.core.ActionWidget;
import app.core.AppLogger3;
import app.core.ButtonStyleUtil;
import app.core.CountdownHelper;
import app.core.IdcManager;
import app.core.LifecycleGuard;
import app.core.LoginNavigator;
import app.core.LoginRouter;
import app.core.LoginType;
import app.core.MessageSubscriber;
import app.core.StatusBarUtils;
import app.core.StringUtils;
import app.core.UserGuideNavigator;
import app.core.UserSession;

@Route(path = "/user_layer/new_device_ver")
public class DeviceVerActivity extends BaseMVPActivity implements EmailSatefyView,
        DeviceVerView, CountdownHelper.Callback, TextWatcher, View.OnClickListener {

    public String tag = DeviceVerActivity.class.getSimpleName();

    @InjectPresenter
    public EmailSatefyPresenterImp presenter;

    @InjectPresenter
    public DeviceVerPresenterImp deviceVerPresenter;

    /**
     * Filled from the "email" intent extra by the injector; used as the recipient for resends, the
     * subscription key and the account to verify.
     */
    @Autowired
    public String email;

    public TextInputLayout codeInputLayout;
    public EditText codeEditText;
    public TextView countdownView, verCodeButton;
    public Disposable countdownDisposable;

    public ActionWidget navigationBar;
    public ViewGroup contentLayout;

    /**
     * One subscriber kept for the screen's life; subscribe is called in initData and after each
     * successful resend, and unsubscribe in onDestroy.
     */
    public final MessageSubscriber dispatcher = new MessageSubscriber();
    /**
     * Read from the boolean "loginType" extra; true sends the code through loginThird instead of
     * getUserInfo. Stays false when the extra is absent.
     */
    @Autowired(name = "loginType")
    public boolean thirdPartyLogin = false;

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_device_ver;
    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public void initData() {
        subscribeEmailCodeStatus();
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
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                }).build();
        verCodeButton = findViewById(R.id.btn_ver_code);
        setClickListener(verCodeButton, this);
        initCodeNotReceivedView();
        codeInputLayout = findViewById(R.id.tlayot_code);
        codeEditText = findViewById(R.id.et_code);
        countdownView = findViewById(R.id.tv_countdowm);
        setClickListener(countdownView, this);

        // The label starts blank and the placeholder sits in the field; the focus listener below
        // moves the text between the two.
        codeInputLayout.setHint("");
        codeEditText.setHint(getResources().getString(R.string.ver_code_hint));
        codeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the text moves up to the floating label. On blur the label stays only
                // if a code was typed; otherwise the placeholder returns to the field.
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
        // Verify starts disabled; onTextChanged enables it once the field holds at least one
        // character.
        ButtonStyleUtil.setButtonState(this, verCodeButton,
                R.drawable.bg_btn_normal_state, R.drawable.bg_btn_unnormal_state, false);
        codeEditText.addTextChangedListener(this);

        // The countdown starts on open, so resending is blocked for the first 60 seconds; the
        // handle is kept for disposal in onDestroy.
        countdownDisposable = CountdownHelper.startCountdown(60, this);

        // Enabled here and disabled in onDestroy, so the two calls stay paired across this
        // screen's life.
        LifecycleGuard.getInstance().enable();
    }

    /**
     * 显示"收不到验证码？"的界面
     */
    public final void initCodeNotReceivedView() {
        TextView tvCodeNotReceived = (TextView) findViewById(R.id.tv_code_not_received);
        // The layout may not contain this view; then the underline and the tap handler are both
        // skipped.
        if (tvCodeNotReceived == null) {
            return;
        }
        // OR-ing the flag keeps the existing paint flags and adds underlining.
        tvCodeNotReceived.setPaintFlags(tvCodeNotReceived.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvCodeNotReceived.setOnClickListener(this::onCodeNotReceivedClick);
    }

    public final void onCodeNotReceivedClick(View view) {
        if (!isFastClick()) {
            CodeNotReceivedDialog.newInstance().showDialog(this);
        }
    }

    @Override
    public void onClick(View v) {
        AppLogger3.log(tag, "点击了：" + v.getId());
        int id = v.getId();
        if (id == R.id.btn_ver_code) {
            // The code is trimmed, so input of only whitespace counts as empty: a toast with the
            // hint text appears and no request is sent.
            String code = codeEditText.getText().toString().trim();
            if (StringUtils.isEmpty(code)) {
                longToast(getResources().getString(R.string.ver_code_hint));
                return;
            }
            if (!thirdPartyLogin) {
                deviceVerPresenter.getUserInfo(this, email, code);
            } else {
                deviceVerPresenter.loginThird(this, email, code);
            }
        } else if (id == R.id.tv_countdowm) {
            // The tracking hook runs before the resend request goes out.
            resendEmailCodeBuired();
            presenter.senEmailCode(this, email);
        }
    }

    // 订阅该邮箱的状态消息，收到后以 Toast 提示
    private void subscribeEmailCodeStatus() {
        String account = email;
        dispatcher.subscribe(account, "9", s -> showToast(s));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the countdown handle stored last, the subscriber and the guard enabled in
        // initView.
        CountdownHelper.dispose(countdownDisposable);
        dispatcher.unsubscribe();
        LifecycleGuard.getInstance().disable();
    }

    @Override
    public void onTick(Long aLong) {
        // A tick of 0 resets the text to the blue retry style without making the view clickable;
        // clickability returns only in onFinish. Other ticks, e.g. 42, show the retry text
        // followed by "(42s)" in grey and keep taps blocked.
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
    public void onFinish() {
        countdownView.setClickable(true);
        countdownView.setTextColor(getResources().getColor(R.color.color_0078ff));
        countdownView.setText(getResources().getString(R.string.retry_send));
    }

    @Override
    public void onError(int code, String error) {
        longToast(error);
    }

    @Override
    public void onRequestFail(int code, String message) {
        longToast(message);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any character, even a space, enables verify; onClick still trims the code and rejects
        // blank input.
        if (s.length() > 0) {
            ButtonStyleUtil.setButtonState(this, verCodeButton,
                    R.drawable.bg_btn_normal_state, R.drawable.bg_btn_unnormal_state, true);
        } else {
            ButtonStyleUtil.setButtonState(this, verCodeButton,
                    R.drawable.bg_btn_normal_state, R.drawable.bg_btn_unnormal_state, false);
        }
    }

    private void showToast(String message) {
        longToast(message);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void sendEmailCodeFail(int code, String error) {
        longToast(error);
        // The failure event carries the server code and message; the toast shows the same message.
        BuiredLogUploadHelper.logEventFail("send_code", "fail", "new_device", "NewDevice", code, error);
    }

    @Override
    @BuriedTrace(action = "success", category = "send_code", label = "new_device", scrren = "NewDevice")
    public void sendEmailCodeSuccess() {
        longToast(getResources().getString(R.string.send_email_code_success));
        // A successful resend restarts the 60-second countdown and subscribes again for this
        // email.
        CountdownHelper.dispose(countdownDisposable);
        countdownDisposable = CountdownHelper.startCountdown(60, this);
        subscribeEmailCodeStatus();
    }

    @Override
    public void getUserInfoSuccess(UserBean userBean) {
        // The keyboard is hidden and the success event logged before the null check, so a null
        // userBean still records success but stores nothing and does not navigate.
        setKeyboardStatus(false, codeEditText);
        Map<String, String> params = new HashMap<>();
        params.put("new_device", "yes");
        BuiredLogUploadHelper.logEvent("login", "success", "email", "NewDevice", params);
        if (userBean != null) {
            String email = userBean.getUserEmail();
            String userId = userBean.getUserId();
            String sessionId = userBean.getSession();
            String pic = userBean.getImageUrl();
            // Session data is stored and the login type set to normal before the hand-off below.
            UserSession.getInstance().saveAllUserData(userId, sessionId, email);
            UserSession.getInstance().setNormalLoginType();

            LoginResultBean loginData = new LoginResultBean();
            loginData.setUserId(userId);
            loginData.setSessionId(sessionId);
            loginData.setEmail(email);
            loginData.setPic(pic);
            loginData.setName(userBean.getNickName());
            loginData.setIdc(IdcManager.getInstance().getIdc());
            loginData.setChannelCode(ChannelManager.getInstance().getChannelCode());
            loginData.setPw("");

            loginData.setNewUserFlag(userBean.getNewUserFlag());
            loginData.setIsFirstLogin(userBean.getIsFirstLogin());
            loginData.setPainPointType(userBean.getPainPointType());
            // The navigator passed here goes to the new-user guide when it receives login data and
            // to the main screen when it receives null; no page UTM argument is supplied from this
            // screen.
            LoginRouter.performLogin(this, LoginType.NORMAL_LOGIN_TYPE, loginData, null, new LoginNavigator() {
                @Override
                public void navigateAfterLogin(Activity activityContext, LoginResultBean data, PageUtmArgBean pageUtmArgBean) {
                    if (data != null) {
                        UserGuideNavigator.routeNewUserGuide(activityContext, data, pageUtmArgBean);
                    } else {
                        UserGuideNavigator.navigateToMain(activityContext, pageUtmArgBean);
                    }
                }
            });
        }
    }

    @Override
    public void loginByGoogleSuccess(JSONObject jSONObject) {

    }

    @Override
    public void loginByGoogleFail(int code, String msg) {
        longToast(msg);
    }

    @Override
    public void getUserFail(int code, String msg) {
        // The failure event includes the error code and message alongside new_device=yes.
        longToast(msg);
        Map<String, String> params = new HashMap<>();
        params.put("new_device", "yes");
        params.put("errcode", String.valueOf(code));
        params.put("msg", msg);
        BuiredLogUploadHelper.logEvent("login", "fail", "new_device", "NewDevice", params);
    }

    @Override
    public void onMessage(String str) {
    }

    /**
     * The body is empty; it is called from the resend tap only so that the tracking named in its
     * annotation applies.
     */
    @BuriedTrace(action = "resend_click", category = "send_code", label = "new_device", scrren = "NewDevice")
    public void resendEmailCodeBuired() {
    }

}
