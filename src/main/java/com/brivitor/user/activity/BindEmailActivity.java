/*
 * Lets the user set a login password for the email passed in through the router; the applyFreePad
 * flag decides where the screen goes afterwards. The flow takes three steps. onClick checks the
 * password length and asks getKeyPresenterImp for a key for that email. onGetKeySuccess encrypts
 * the stored password with the returned RSA public key and hands it to mPresenter, and then
 * bindEmailCreatePWSucessed or bindEmailCreatePWFail reports the result. The create button stays
 * disabled while the field is empty.
 */
package com.brivitor.user.activity;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.http.encrypt.EncryptUtil;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.widget.DrawableEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.databaseapi.user.entity.Users;
import com.brivitor.user.R;
import com.brivitor.user.presenter.impl.BindEmailPresenterImp;
import com.brivitor.user.presenter.impl.GetKeyPresenterImp;
import com.brivitor.user.presenter.impl.UserInfoPresenterImp;
import com.brivitor.user.view.BindEmailView;
import com.brivitor.user.view.GetKeyView;
import com.brivitor.userapi.bean.RegistKeyInfo;

import app.core.ActionWidget;
import app.core.ActivityStackManager;
import app.core.ButtonStyleUtil;
import app.core.IdcManager;
import app.core.Md5Util;
import app.core.Router;
import app.core.StatusBarUtils;
import app.core.StringUtils;
import app.core.UserLocalDataManager;
import app.core.UserSession;

@Route(path = "/user_layer/email_set_pw")
public class BindEmailActivity extends BaseMVPActivity implements BindEmailView, TextWatcher, DrawableEditText.DropArrowClickListener, View.OnClickListener, GetKeyView {
    public TextInputLayout passwordLayout;
    public DrawableEditText passwordEdit;
    public Button createPwButton;
    public TextView termsTextView;
    /**
     * True means the next arrow tap reveals the text and false means it hides it; onDropArrowClick
     * flips it after each tap.
     */
    public boolean passwordVisible = true;
    public ActionWidget navigationBar;
    public ViewGroup contentLayout;
    /**
     * Set only in onClick, before the key request, and read later in onGetKeySuccess for
     * encryption.
     */
    public String password;
    /**
     * Filled from the "email" extra by the companion injector. It is used for both the key request
     * and the bind call.
     */
    public String email;
    @InjectPresenter
    public BindEmailPresenterImp mPresenter;
    @InjectPresenter
    public UserInfoPresenterImp userInfoPresenterImp;
    @InjectPresenter
    public GetKeyPresenterImp getKeyPresenterImp;
    /**
     * Filled from the "isApplayFreePad" extra and defaults to false. When true, a successful bind
     * updates the stored user and finishes this screen instead of opening the main screen.
     */
    public boolean applyFreePad;

    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_bind_email;
    }

    @Override
    public void onError(int requestId, String message) {
    }

    @Override
    public void loadDataforMvp() {
    }

    @Override
    public void initData() {
    }

    @Override
    @BuriedTrace(action = "view", category = "page", label = "BindEmail", scrren = "BindEmail")
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        contentLayout = findViewById(R.id.layout_content);

        ActionWidget.Builder actionWidgetBuilder = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, contentLayout);
        actionWidgetBuilder.setText(R.id.tv_title, "");
        actionWidgetBuilder.setOnClickListener(R.id.rl_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick()) {
                    finish();
                }
            }
        });
        navigationBar = actionWidgetBuilder.build();
        Log.i("bind_email_log", "用户邮箱：" + email);
        createPwButton = findViewById(R.id.btn_create_pw);
        setClickListener(createPwButton, this);
        passwordLayout = findViewById(R.id.tlayot_password);
        passwordEdit = findViewById(R.id.et_password);
        termsTextView = findViewById(R.id.tv_user_terms);
        passwordLayout.setHint("");
        passwordEdit.setHint(getResources().getString(R.string.set_login_password));
        // The floating label reads "password" whenever the field has focus or holds text. An empty
        // field without focus clears the label and puts the long hint back inside the edit text,
        // so the two hints never show together.
        passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    passwordLayout.setHint(getResources().getString(R.string.password));
                    passwordEdit.setHint("");
                    setKeyboardStatus(true, passwordEdit);
                } else {
                    passwordEdit.setHint(getResources().getString(R.string.set_login_password));
                    if (passwordEdit.getText().toString().length() > 0) {
                        passwordLayout.setHint(getResources().getString(R.string.password));
                    } else {
                        passwordLayout.setHint("");
                        passwordEdit.setHint(getResources().getString(R.string.set_login_password));
                    }
                }
            }
        });
        passwordEdit.addTextChangedListener(this);
        passwordEdit.setOnDropArrowClickListener(this);
        // Starts disabled; onTextChanged enables it once the field holds at least one character.
        ButtonStyleUtil.setButtonState(this, createPwButton, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_create_pw) {
            password = passwordEdit.getText().toString();
            // An empty field gets the same length message as a password that is too short.
            if (StringUtils.isEmpty(password)) {
                longToast(getResources().getString(R.string.password_length_limit));
                return;
            }
            // Accepts 8 to 20 characters inclusive, so 7 or 21 only show the toast while 8 or 20
            // request the key. The trace call happens as soon as the request starts, not when the
            // bind succeeds.
            if (password.length() >= 8 && password.length() <= 20) {
                setKeyboardStatus(false, passwordEdit);
                getKeyPresenterImp.getKey(BindEmailActivity.this,email);//获取key
                createPwBuired();
            } else {
                longToast(getResources().getString(R.string.password_length_limit));
            }
        }
    }

    // Only reported through the BuriedTrace aspect.
    @BuriedTrace(action = "btn_click", category = "user_bind_email", label = "bind_email", scrren = "BindEmail")
    public void createPwBuired() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only emptiness is checked here, so a 3-character password still enables the button and
        // is then rejected in onClick.
        if (s.length() > 0) {
            ButtonStyleUtil.setButtonState(this, createPwButton, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, true);
        } else {
            ButtonStyleUtil.setButtonState(this, createPwButton, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onDropArrowClick(View v) {
        if (passwordVisible) {
            // Changes the eye icon and the input type together, so the icon always matches whether
            // the text can be read.
            passwordEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.eye_show), null);
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            passwordEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.eye_hide), null);
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Puts the cursor back at the end after the input type changes, so typing continues after
        // the last character.
        passwordEdit.setSelection(passwordEdit.getText().toString().length());
        passwordVisible = !passwordVisible;
    }

    @BuriedTrace(action = "success", category = "user_bind_email", label = "", scrren = "BindEmail")
    @Override
    public void bindEmailCreatePWSucessed(String msg) {
        setKeyboardStatus(false, passwordEdit);
        longToast(msg);
        // The normal flow opens the main screen. Once it has arrived, every other activity is
        // closed, so pressing back does not return here.
        if (!applyFreePad) {
            Router.getInstance().build("/app_layer/main").navigation(this, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    ActivityStackManager.getInstance().finishExcept("MainActivity");//结束除了MainActivity的所有Activity
                }
            });
        } else {
            // Free pad flow: the new email goes into the session and then into the locally stored
            // user. finish runs whether the save succeeds or fails. If no local user is found,
            // nothing is saved and the activity stays open.
            UserSession.getInstance().setUserEmail(email);
            Users users = UserLocalDataManager.getInstance().getLocalUser(AppStartHelper.INSTANCE.getApplication(), IdcManager.getInstance().getIdc(), UserSession.getInstance().getUserId());
            if (users != null) {
                users.setEmail(email);
                UserLocalDataManager.getInstance().saveUser(this, users, new UserLocalDataManager.UserCallback() {
                    @Override
                    public void onUserLoaded(Users user) {
                        finish();
                    }

                    @Override
                    public void onFailure() {
                        finish();
                    }
                });
            }
        }
    }

    @Override
    public void bindEmailCreatePWFail(int code, String msg) {
        setKeyboardStatus(false, passwordEdit);
        longToast(msg);
        // Reports the failure with its code and message under the same category as the success
        // trace.
        BuiredLogUploadHelper.logEventFail("user_bind_email", "fail", "", "BindEmail", code, msg);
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
    public void onRequestFail(int requestId, String msg) {

    }

    @Override
    public void onGetKeySuccess(RegistKeyInfo registKeyInfo) {
        // Encrypts the password saved in onClick with the server's RSA public key, and sends the
        // MD5 of that same key along with it.
        String encryptPwd = EncryptUtil.instance().newUserPwdEncrypt(password, registKeyInfo.getRsaPubKey());
        String mdChannelPublicKey = Md5Util.md5(registKeyInfo.getRsaPubKey());
        mPresenter.bindEmailCreatePW(this, email, encryptPwd, mdChannelPublicKey);
    }

    @Override
    public void onGetKeyFail(int errorCode, String errorMsg) {
        // Only shows a toast. The field keeps its text, so tapping create again starts a new key
        // request.
        toastShort(errorMsg);
    }
}
