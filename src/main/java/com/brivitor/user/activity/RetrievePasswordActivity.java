/*
 * Screen where the user sets a new password and submits it in two network steps. A tap on the
 * reset button checks the 8 to 20 character length, records an analytics event chosen by
 * resetPwMode, and asks getKeyPresenterImp for a public key for email. When the key arrives,
 * onGetKeySuccess encrypts the saved strPassword with it and passes the result to
 * mPresenter.updatePassword. Success goes to the login route and closes the other screens, and
 * failures from either presenter appear as toasts. The password field also moves its prompt
 * between label and hint on focus changes, and its arrow icon toggles whether the text is shown.
 */
package com.brivitor.user.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.http.encrypt.EncryptUtil;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.widget.DrawableEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.user.R;
import com.brivitor.user.presenter.impl.GetKeyPresenterImp;
import com.brivitor.user.presenter.impl.RetrievePasswordPresenterImp;
import com.brivitor.user.view.GetKeyView;
import com.brivitor.user.view.RetrievePasswordView;
import com.brivitor.userapi.bean.RegistKeyInfo;

import app.core.ActionWidget;
import app.core.ActivityStackManager;
import app.core.Md5Util;
import app.core.Router;
import app.core.StatusBarUtils;
import app.core.StringUtils;
import app.core.ButtonStyleUtil;

/**
 * @description:重置密码
 */
@Route(path = "/user_layer/update_pw")
public class RetrievePasswordActivity extends BaseMVPActivity implements RetrievePasswordView, TextWatcher,
        DrawableEditText.DropArrowClickListener, View.OnClickListener, GetKeyView {


    /**
     * Presenter that sends the encrypted password; it is only called from onGetKeySuccess, after a
     * key has arrived.
     */
    @InjectPresenter
    public RetrievePasswordPresenterImp mPresenter;
    /**
     * Account email used for both the key request and the password update; the injector fills it
     * from the "email" extra and keeps its prior value when the extra is absent.
     */
    public String email;
    /**
     * Chooses which analytics method onClick calls: false records the forgotten-password event,
     * true the change-password event.
     */
    public boolean resetPwMode;
    public TextInputLayout passwordLayout;
    public DrawableEditText passwordEdit;
    public Button resetButton;
    /**
     * Read by onDropArrowClick: while true, the next tap shows the text with the open-eye icon,
     * and every tap then flips the flag.
     */
    public boolean passwordVisible = true;
    /**
     * Password captured on the reset tap and read later in onGetKeySuccess, so it must be set
     * before getKey is called.
     */
    public String strPassword;


    /**
     * Presenter that fetches the public key; it answers through onGetKeySuccess or onGetKeyFail.
     */
    @InjectPresenter
    public GetKeyPresenterImp getKeyPresenterImp;

    /**
     * Static accessors that the anonymous focus listener in initView uses to reach the fields
     * through the activity instance.
     */
    public static DrawableEditText getPasswordEditText(RetrievePasswordActivity activity) {
        return activity.passwordEdit;
    }

    public static TextInputLayout getPasswordLayout(RetrievePasswordActivity activity) {
        return activity.passwordLayout;
    }

    public ViewGroup contentLayout;
    public ActionWidget titleBar;

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_retrieve_password;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    /**
     * Builds the title bar with a back button, reads the mode flag, finds the views, and wires the
     * focus, text and arrow listeners. The reset button starts disabled.
     */
    @Override
    public void initView() {
        StatusBarUtils.init(this);
        contentLayout = findViewById(R.id.layout_content);
        titleBar = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, contentLayout)
                .setText(R.id.tv_title, "")
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Skips the tap when isFastClick reports a rapid repeat, so a double tap
                        // does not call finish twice.
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                }).build();
        // Assigns resetPwMode from "pw_type_tag", and the injector also sets it from "resetpw", so
        // whichever of the two runs later decides the mode.
        resetPwMode = getIntent().getBooleanExtra("pw_type_tag", false);
        resetButton = (Button) findViewById(R.id.btn_reset_pw);
        setClickListener(resetButton, this);
        passwordLayout = (TextInputLayout) findViewById(R.id.tlayot_password);
        passwordEdit = (DrawableEditText) findViewById(R.id.et_password);

        // Starts with an empty floating label and the prompt inside the field; the focus listener
        // below moves the text between the two.
        passwordLayout.setHint("");
        passwordEdit.setHint(getResources().getString(R.string.enter_new_pw));

        // 设置焦点切换
        passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the label shows the password text and the inner hint clears, so the two
                // do not overlap. On blur the label stays only if text was typed: an empty field
                // gets label "" and its inner prompt back.
                if (hasFocus) {//正常情况下获取焦点
                    RetrievePasswordActivity.getPasswordLayout(RetrievePasswordActivity.this).setHint(getResources().getString(R.string.password));
                    RetrievePasswordActivity.getPasswordEditText(RetrievePasswordActivity.this).setHint("");
                    setKeyboardStatus(true, RetrievePasswordActivity.getPasswordEditText(RetrievePasswordActivity.this));
                } else {//失去焦点
                    RetrievePasswordActivity.getPasswordEditText(RetrievePasswordActivity.this).setHint(getResources().getString(R.string.enter_new_pw));
                    if (RetrievePasswordActivity.getPasswordEditText(RetrievePasswordActivity.this).getText().toString().length() > 0) {
                        RetrievePasswordActivity.getPasswordLayout(RetrievePasswordActivity.this).setHint(getResources().getString(R.string.password));
                    } else {
                        RetrievePasswordActivity.getPasswordLayout(RetrievePasswordActivity.this).setHint("");
                        RetrievePasswordActivity.getPasswordEditText(RetrievePasswordActivity.this).setHint(getResources().getString(R.string.enter_new_pw));
                    }
                }
            }
        });


        // Starts disabled to match the empty field; onTextChanged turns it on and off as text
        // appears or is cleared.
        ButtonStyleUtil.setButtonState(this, resetButton, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        passwordEdit.addTextChangedListener(this);
        passwordEdit.setOnDropArrowClickListener(this);
    }

    /**
     * An empty password and a length outside 8 to 20 both show the same length-limit toast. For
     * example, a 7-character entry returns here before any network call; length counts UTF-16
     * chars.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_reset_pw) {
            strPassword = passwordEdit.getText().toString();
            if (StringUtils.isEmpty(strPassword)) {
                longToast(getResources().getString(R.string.password_length_limit));
                return;
            }
            //密码长度范围8~20
            if (strPassword.length() < 8 || strPassword.length() > 20) {
                longToast(getResources().getString(R.string.password_length_limit));
                return;
            }

            // Both tracking methods have empty bodies; the event values sit in their BuriedTrace
            // annotations.
            if (!resetPwMode) {
                //忘记密码的埋点
                updateForgetPwBuired();
            } else {
                //重置密码的埋点
                updateResetPwBuired();
            }

            setKeyboardStatus(false, passwordEdit);
            // Only the key is requested here; the update itself starts in onGetKeySuccess, which
            // reads the strPassword saved above.
            getKeyPresenterImp.getKey(this, email);
        }
    }

    @Override
    public void loadDataforMvp() {
    }

    @Override
    public void onError(int requestCode, String error) {
    }

    /**
     * Shows the server message, then opens the login route with pw_check false. On arrival every
     * activity except LoginActivity is finished, so back navigation cannot return to this flow.
     */
    @Override
    public void updatePasswordSucessed(String msg) {
        longToast(msg);
        Router.getInstance().build("/user_layer/logins")
                .withBoolean("pw_check", false)
                .navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        ActivityStackManager.getInstance().finishExcept("LoginActivity");
                    }
                });


    }


    @Override
    public void onRequestFail(int requestCode, String error) {

    }

    /**
     * The user stays on this screen with the typed password, so another tap repeats the key
     * request and the update.
     */
    @Override
    public void updatePasswordFail(int code, String error) {
        longToast(error);
    }

    @Override
    public void initData() {

    }

    /**
     * 修改密码埋点
     */
    @BuriedTrace(action = "success", category = "send_code", label = "change_pwd", scrren = "ChangePwd")
    public void updateResetPwBuired() {
    }

    /**
     * 忘记密码埋点
     */
    @BuriedTrace(action = "success", category = "send_code", label = "reset_pwd", scrren = "ResetPwd")
    public void updateForgetPwBuired() {
    }



    /**
     * Switches between visible and masked input and swaps the eye icon to match. The cursor is
     * then put back after the last character, because the input type has just changed.
     */
    @Override
    public void onDropArrowClick(View v) {
        if (passwordVisible) {
            passwordEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.eye_show), null);
            passwordEdit.setInputType(0x0091);// InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            passwordEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.eye_hide), null);
            passwordEdit.setInputType(0x0081);// InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        passwordEdit.setSelection(passwordEdit.getText().toString().length());

        passwordVisible = !passwordVisible;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Any non-empty text enables the button, even one character; the 8 to 20 length rule is only
     * checked in onClick.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            ButtonStyleUtil.setButtonState(this, resetButton, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, true);
        } else {
            ButtonStyleUtil.setButtonState(this, resetButton, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Encrypts strPassword with the returned public key string and sends, as sign, the MD5 of that
     * same key string, together with email.
     */
    @Override
    public void onGetKeySuccess(RegistKeyInfo registKeyInfo) {
        String encode = EncryptUtil.instance().newUserPwdEncrypt(strPassword, registKeyInfo.getRsaPubKey());
        String sign = Md5Util.md5(registKeyInfo.getRsaPubKey());
        mPresenter.updatePassword(this, email, encode, sign);
    }

    /**
     * A failed key request stops the flow here: no update is sent, and the error shows as a short
     * toast.
     */
    @Override
    public void onGetKeyFail(int code, String error) {
        toastShort(error);
    }
}
