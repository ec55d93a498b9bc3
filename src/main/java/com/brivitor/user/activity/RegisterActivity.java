/*
 * Collects a password for an email received through routing, registers the account through
 * RegisterPresenterImp, then signs the user in. initView wires the back bar, the moving hint text
 * and the show/hide toggle, and onClick checks the length before performRegister, which keeps the
 * password for later. registerSuccess saves session data to UserSession, packs user, IDC and
 * channel data plus the kept password into a LoginResultBean, and hands it to LoginRouter. A
 * callback then picks the new-user guide or the main screen. The selected pre-install game IDs go
 * with the request and are cleared on success.
 */
package com.brivitor.user.activity;

import android.app.Activity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.bean.PageUtmArgBean;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.widget.DrawableEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.user.R;
import com.brivitor.user.presenter.impl.RegisterPresenterImp;
import com.brivitor.user.view.RegisterView;
import com.brivitor.userapi.bean.LoginResultBean;
import com.brivitor.userapi.bean.UserBean;

import app.core.ActionWidget;
import app.core.IdcConfig;
import app.core.ButtonStyleUtil;
import app.core.LoginNavigator;
import app.core.LoginRouter;
import app.core.LoginType;
import app.core.SoftItemSelection;
import app.core.StatusBarUtils;
import app.core.StringUtils;
import app.core.TermsNavigator;
import app.core.UserGuideNavigator;
import app.core.UserSession;

@Route(path = "/user_layer/register")
public class RegisterActivity extends BaseMVPActivity implements RegisterView, TextWatcher, View.OnClickListener, DrawableEditText.DropArrowClickListener {
    //注册presenter
    @InjectPresenter
    RegisterPresenterImp registerPresenter;

    /**
     * Filled from the email intent extra by the injector class, then passed unchanged to the
     * register request.
     */
    @Autowired(name = "email")
    String userEmail;

    ActionWidget navigationBar;
    private DrawableEditText passwordEditText;
    private TextInputLayout passwordLayout;
    private Button registerButton;
    //用户协议
    private TextView termsText;
    //包含标题的容器
    private ViewGroup contentLayout;
    //记录输入框的密码
    private String password;

    /**
     * When true, the next eye-icon tap reveals the password; each tap flips it.
     */
    private boolean passwordVisible = true;

    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_register;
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
                        // Back closes the screen unless isFastClick reports a rapid repeat tap.
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                }).build();

        Log.i("register_log", "用户邮箱：" + userEmail);

        registerButton = findViewById(R.id.btn_register);
        //设置注册按钮不可点击
        registerButton.setClickable(false);
        setClickListener(registerButton, this);
        passwordLayout = findViewById(R.id.tlayot_password);
        passwordEditText = findViewById(R.id.et_password);
        termsText = findViewById(R.id.tv_user_terms);
        setClickListener(termsText, this);

        //设置密码布局的提示文本和EditText的提示文本
        passwordLayout.setHint("");
        passwordEditText.setHint(getResources().getString(R.string.set_login_password));
        // Moves the hint between the field and the layout label. Focus shows the label and clears
        // the inner hint; on blur the label stays only if text was entered, and otherwise only the
        // inner hint remains.
        passwordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    passwordLayout.setHint(getResources().getString(R.string.password));
                    passwordEditText.setHint("");
                    //弹出键盘
                    setKeyboardStatus(true, passwordEditText);
                } else {
                    passwordEditText.setHint(getResources().getString(R.string.set_login_password));
                    if (passwordEditText.getText().toString().length() > 0) {
                        passwordLayout.setHint(getResources().getString(R.string.password));
                    } else {
                        //设置密码布局的提示文本和EditText的提示文本
                        passwordLayout.setHint("");
                        passwordEditText.setHint(getResources().getString(R.string.set_login_password));
                    }
                }
            }
        });
        passwordEditText.addTextChangedListener(this);
        //注册下拉箭头点击事件
        passwordEditText.setOnDropArrowClickListener(this);
        //设置注册按钮背景
        ButtonStyleUtil.setButtonBackground(this, registerButton, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_register) {
            //注册，先判断密码
            String password = passwordEditText.getText().toString();
            // isInvalid is checked first and shows the same length message, so both kinds of
            // failure look the same to the user.
            if (StringUtils.isInvalid(password)) {
                longToast(getResources().getString(R.string.password_length_limit));
                return;
            }
            // Accepts 8 to 20 characters inclusive: a 7-character password is rejected, while 8 or
            // 20 characters pass.
            if (password.length() >= 8 && password.length() <= 20) {
                // A rapid repeat tap is dropped, so register is not requested twice.
                if (!isFastClick()) {
                    performRegister(userEmail, password);
                }
            } else {
                longToast(getResources().getString(R.string.password_length_limit));
            }
        } else if (id == R.id.tv_user_terms) {
            //跳转用户协议
            TermsNavigator.navigateToTerms(this);
        }
    }

    /**
     * Per the TextWatcher contract, s is the text before the pending edit, so the length after the
     * edit is worked out; non-empty text passes true to ButtonStyleUtil and empty text passes false.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //根据输入内容切换按钮背景
        if (s.length() - count + after > 0) {
            ButtonStyleUtil.setButtonBackground(this, registerButton, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, true);
        } else {
            ButtonStyleUtil.setButtonBackground(this, registerButton, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    //执行注册
    @BuriedTrace(action = "btn_click", category = "register", label = "email", scrren = "RegisterActivity")
    private void performRegister(String email, String password) {
        // The password must be kept in the field because registerSuccess later copies it into the
        // login data.
        if (TextUtils.isEmpty(password)) {
            longToast(getResources().getString(R.string.must_fill_in_password));
            return;
        } else {
            //记录密码
            this.password = password;
            // Sends the selected pre-install game IDs along with the credentials; the result
            // arrives in registerSuccess or registerFail.
            registerPresenter.register(this, email, password, "", SoftItemSelection.getInstance().getSelectedGameIds());
        }
    }

    //注册失败回调
    @Override
    public void registerFail(int errorCode, String msg) {
        longToast(msg);
    }

    //注册成功回调
    @Override
    public void registerSuccess(UserBean userBean) {

        // Clearing happens before the null check, so the selection is dropped even when userBean
        // is null; in that case nothing else follows.
        SoftItemSelection.getInstance().clearSelectedItems();
        if (userBean != null) {
            longToast(userBean.getResultMsg());
            //1.保存用户会话信息
            String sessionUserId = userBean.getUserId();
            String sessionId = userBean.getSession();
            String userEmail = userBean.getUserEmail();
            String userPic = userBean.getImageUrl();
            // Session data is saved before login, and the normal login type is set to match
            // NORMAL_LOGIN_TYPE below.
            UserSession.getInstance().saveAllUserData(sessionUserId, sessionId, userEmail);
            UserSession.getInstance().setNormalLoginType();
            //2.保存用户登录信息
            LoginResultBean loginResultBean = new LoginResultBean();
            loginResultBean.setUserId(sessionUserId);
            loginResultBean.setSessionId(sessionId);
            loginResultBean.setEmail(userEmail);
            loginResultBean.setPic(userPic);
            //设置用户名
            loginResultBean.setName(userBean.getNickName());
            //设置idc
            loginResultBean.setIdc(IdcConfig.getInstance().getIdc());
            //设置渠道号
            loginResultBean.setChannelCode(ChannelManager.getInstance().getChannelCode());
            //设置密码
            loginResultBean.setPw(password);
            //设置新用户的标识
            loginResultBean.setNewUserFlag(userBean.getNewUserFlag());
            //设置首次登录标识
            loginResultBean.setIsFirstLogin(userBean.getIsFirstLogin());
            //痛点类型
            loginResultBean.setPainPointType(userBean.getPainPointType());
            // The callback picks the destination: with login data the new-user guide is routed,
            // and without it the main screen opens.
            LoginRouter.performLogin(this, LoginType.NORMAL_LOGIN_TYPE, loginResultBean, null, new LoginNavigator() {
                @Override
                public void navigateAfterLogin(Activity activity, LoginResultBean loginBean, PageUtmArgBean pageUtmArgBean) {
                    if (loginBean != null) {
                        UserGuideNavigator.routeNewUserGuide(activity, loginBean, pageUtmArgBean);
                    } else {
                        UserGuideNavigator.navigateToMain(activity, pageUtmArgBean);
                    }
                }
            });
        }
    }

    //过程出错的回调
    @Override
    public void onError(int errorType, String msg) {

    }

    //请求接口出错的回调
    @Override
    public void onRequestFail(int errorType, String msg) {

    }


    @Override
    public void onDropArrowClick(View v) {
        if (passwordVisible) {
            // With the flag true, the field switches to visible text with the eye_show icon;
            // otherwise it goes back to masked text with eye_hide.
            passwordEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.eye_show), null);
            passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            passwordEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.eye_hide), null);
            passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        //移动游标
        passwordEditText.setSelection(passwordEditText.getText().toString().length());
        // The flag flips after the change, so it always says what the next tap will do.
        passwordVisible = !passwordVisible;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
