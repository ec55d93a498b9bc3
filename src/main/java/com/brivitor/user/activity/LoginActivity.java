/*
 * Runs an email-and-password login screen. initView builds the toolbar and binds the views, and
 * initData adds the focus and text listeners. loadDataforMvp prefills the account from the
 * injected jumpSource and account fields or from the session email. Each onResume clears session
 * data and reloads the saved accounts for the current IDC into userList, newest first, which the
 * arrow popup lists. Picking an entry fills both fields and sets accountSelected; the text
 * watchers and the eye toggle all read that flag. The login button validates the input and calls
 * ThirdLoginHelper.login with this activity as callback, whose onLoginSuccess or onLoginFail then
 * navigates or reports.
 */
package com.brivitor.user.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BasePageArgMVPActivity;
import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.bean.GlobalSettingBean;
import com.android.basecomp.bean.PageUtmArgBean;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.config.GlobalSettingConfigManager;
import com.android.basecomp.config.IdcConfigManager;
import com.android.basecomp.config.helper.UserRegisterConfigHelper;
import com.android.basecomp.http.HttpConfig;
import com.android.baselibrary.widget.DrawableEditText;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.user.entity.Users;
import com.brivitor.language.bean.LangOrderPathBean;
import com.brivitor.user.R;
import com.brivitor.userapi.bean.LoginResultBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.ActionWidget;
import app.core.AppConfig2;
import app.core.IdcConfig;
import app.core.AppLogger;
import app.core.AppUpdateManager;
import app.core.DeviceUuidManager;
import app.core.HtjManager;
import app.core.LanguageManager;
import app.core.LoginEventHelper;
import app.core.LoginNavigator;
import app.core.LoginRouter;
import app.core.LoginType;
import app.core.MultiAccountPopup;
import app.core.PadDataManager;
import app.core.PageUtmTracker;
import app.core.PerfTraceManager;
import app.core.Router;
import app.core.StatusBarUtils;
import app.core.StringUtils;
import app.core.ThirdLoginCallback;
import app.core.ThirdLoginHelper;
import app.core.TrackingManager;
import app.core.UserAccountAdapter;
import app.core.UserDatabaseHelper;
import app.core.UserGuideNavigator;
import app.core.UserHistoryHelper;
import app.core.UserSessionManager;

/**
 * Registered at "/user_layer/logins", the same path passed to the language switch below. The
 * activity is its own listener for clicks, the password field's drop arrow, login results, popup
 * account actions and service-config results.
 */
@Route(path = "/user_layer/logins")
public class LoginActivity extends BasePageArgMVPActivity implements DrawableEditText.DropArrowClickListener , View.OnClickListener, ThirdLoginCallback, UserAccountAdapter.OnUserActionListener, GlobalSettingConfigManager.ServiceConfoigListener {

    public TextView loginButton;
    public DrawableEditText passwordEdit;
    public TextView registerText;
    public View emailDividerLine;
    public EditText accountEdit;
    public TextView regionText;
    /**
     * Initial state of the remember-password checkbox, applied in loadDataforMvp and filled from
     * the "pw_check" extra.
     */
    public boolean pwCheck = false;
    /**
     * Filled from "jump_source_to_login"; only the value 1 makes loadDataforMvp prefill from
     * account instead of the session email.
     */
    public int jumpSource = 0;
    public String account;
    public TextView forgetPwText;
    public CheckBox rememberPwCheckBox;
    public boolean isGoogleLogin = false;
    /**
     * True while the password is masked; onToggleEyeState applies the opposite state and then
     * flips this flag.
     */
    public boolean passwordHidden = true;
    public ViewGroup contentLayout;
    public ActionWidget loginToolbar;
    /**
     * Subscription of the latest saved-account query, replaced by queryUsers and disposed by
     * cancelUserQuery.
     */
    public Disposable userQuery;
    /**
     * While true, any edit to either field wipes the password, and the eye icon is ignored.
     */
    public boolean accountSelected = false; //是否已通过历史账号选中设置了账号密码
    /**
     * Saved Users for the current IDC, sorted by newest update; when it is empty, the account
     * arrow does nothing.
     */
    public List userList = new ArrayList();
    public View accountLine;
    public ImageView multiAccountArrow;

    @BuriedTrace(category = "password", action = "btn_click", label = "forgot", scrren = "UserRegisterActivity")
    public void forgetPWBuired() {

    }

    @BuriedTrace(category = "login", action = "btn_click", label = "email_submit", scrren = "Login")
    public void loginByEmail() {
        // Called from onClick right before the login request is sent.
        isGoogleLogin = false;
    }

    @BuriedTrace(category = "server", action = "select", label = "asia", scrren = "Login")
    public void idcAsiaBuired() {

    }

    @BuriedTrace(category = "server", action = "select", label = "us", scrren = "Login")
    public void idcUsBuired() {

    }

    @BuriedTrace(category = "login", action = "btn_click", label = "google", scrren = "Login")
    public void loginByGoogle() {
        isGoogleLogin = true;
    }

    @BuriedTrace(category = "login", action = "btn_click", label = "support_icon", scrren = "Login")
    public void startFacebookChat() {
        // Reached from both customer toolbar items after a fast-click check.
        Router.getInstance().build("/customer_layer/customer_center").navigation();
    }

    @BuriedTrace(category = "page", action = "view", label = "LoginEmail", scrren = "LoginEmail")
    @Override
    public void initView() {

        PerfTraceManager.discardTrace("app_pad_first_frame");
        StatusBarUtils.setTransparent(this);
        contentLayout = (ViewGroup) findViewById(R.id.layout_content);
        // Inflates the toolbar layout into contentLayout and wires five toolbar ids to their click
        // handlers.
        loginToolbar = new ActionWidget.Builder(this, R.layout.user_login_toolbar, contentLayout)
                .setOnClickListener(R.id.tv_room_tag, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean isFastClick = isFastClick();
                        boolean isVoipSet = ChannelManager.getInstance().isIdcSelectionRequired();
                        // Opens IDC options only when this is not a fast click, the channel
                        // requires IDC selection and the option is not closed. regionText is set
                        // GONE in initView and in both config callbacks.
                        if (!isFastClick && isVoipSet&&!IdcConfigManager.getInstance().isCloseIdcOption()) {
                            Router.getInstance().build("/app_layer/idc_options").withSerializable("page_utm_arg", getPageUtmArgBean()).navigation();
                        }
                    }
                })
                .setOnClickListener(R.id.imv_customer, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!isFastClick()) {
                            startFacebookChat();
                        }
                    }
                })
                .setOnClickListener(R.id.tv_customer, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!isFastClick()) {
                            startFacebookChat();
                        }
                    }
                })
                .setOnClickListener(R.id.iv_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .setOnClickListener(R.id.iv_lang, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // LoginThirdActivity and its route are passed as related pages of this
                        // route for the language switch.
                        String[] relateAcitities = {"LoginThirdActivity"};
                        String[] relatePaths = {"/user_layer/third_logins"};
                        LangOrderPathBean langOrderPathBean = new LangOrderPathBean("/user_layer/logins", relateAcitities, relatePaths);
                        LanguageManager.getInstance().switchLanguage(LoginActivity.this, false, "/user_layer/logins", langOrderPathBean);
                    }
                })
                .build();
        View mLoginToolbarLayout = loginToolbar.findView(R.id.login_toolbar_layout);
        LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) mLoginToolbarLayout.getLayoutParams();
        // The status bar was made transparent above, so the toolbar is pushed down by its height
        // to avoid drawing under it.
        mLayoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this);
        mLoginToolbarLayout.setLayoutParams(mLayoutParams);

        // findViewById returns null when an id is absent from the toolbar layout, so each hide is
        // guarded. The listeners above stay attached to these now hidden views.
        View customerReference = loginToolbar.getView().findViewById(R.id.imv_customer);
        if (customerReference != null) {
            customerReference.setVisibility(View.GONE);
        }
        View langReference = loginToolbar.getView().findViewById(R.id.iv_lang);
        if (langReference != null) {
            langReference.setVisibility(View.GONE);
        }
        if (loginToolbar.getView().findViewById(R.id.tv_env_switch) != null) {
            loginToolbar.getView().findViewById(R.id.tv_env_switch).setVisibility(View.GONE);
        }
        if (loginToolbar.getView().findViewById(R.id.imv_invite_code) != null) {
            loginToolbar.getView().findViewById(R.id.imv_invite_code).setVisibility(View.GONE);
        }

        accountEdit = (EditText) findViewById(R.id.et_account);//设置账号
        passwordEdit = (DrawableEditText) findViewById(R.id.et_passwords);//设置密码
        loginButton = (TextView) findViewById(R.id.btn_login_in);//设置登录
        regionText = loginToolbar.getView().findViewById(R.id.tv_room_tag);
        registerText = (TextView) findViewById(R.id.tv_regist);
        emailDividerLine = findViewById(R.id.view_line);
        forgetPwText = (TextView) findViewById(R.id.tv_forget);
        rememberPwCheckBox = (CheckBox) findViewById(R.id.remember_pw_cb);

        // All four click targets share onClick, which dispatches on the view id.
        setClickListener(forgetPwText, this);
        setClickListener(registerText, this);
        regionText.setVisibility(View.GONE);
        setClickListener(loginButton, this);

        DeviceUuidManager.getInstance().loadUuid(getApplication(), false);

        ThirdLoginHelper.getInstance().onActivityDestroy(this);
        AppLogger.info("LoginActivity", "我进来的是这个LoginActivity啊");

        accountLine = findViewById(R.id.v_account_line);
        multiAccountArrow = findViewById(R.id.imv_multi_accout_arrow);
        setClickListener(multiAccountArrow, this);

        // Paired with unregister in onDestroy.
        LoginEventHelper.getInstance().register();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_login;
    }

    @Override
    public void initData() {
        accountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Hides the hint and opens the keyboard while focused, and restores the hint on
                // blur.
                if (hasFocus) {
                    accountEdit.setHint("");
                    setKeyboardStatus(true, accountEdit);
                } else {
                    accountEdit.setHint(getResources().getString(R.string.input_account_hint));
                    if (accountEdit.getText().toString().length() <= 0) {
                        accountEdit.setHint(getResources().getString(R.string.input_account_hint));
                    }
                }
            }
        });
        accountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any account edit drops the selection and wipes the password. Clearing the
                // password fires the password watcher, which finds accountSelected already false
                // and does nothing more.
                accountSelected = false;
                passwordEdit.getText().clear();
            }
        });
        passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    passwordEdit.setHint("");
                    setKeyboardStatus(true, passwordEdit);
                } else {
                    if (passwordEdit.getText().toString().length() <= 0) {
                        passwordEdit.setHint(getResources().getString(R.string.please_enter_your_password));
                    }
                }
            }
        });
        // Taps on the field's drop arrow go to onDropArrowClick.
        passwordEdit.setOnDropArrowClickListener(this);

        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A password filled from a saved account cannot be partly edited. The first change
                // wipes it entirely and ends the selection, so the next edit is kept.
                if (accountSelected) {
                    LoggerDebug.i("LoginActivity", "清空密码");
                    passwordEdit.getText().clear();
                    accountSelected = false;
                }
            }
        });
        DeviceUuidManager.getInstance().loadUuid(getApplication(), false);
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
    public void onError(int code, String message) {

    }

    @Override
    public void onRequestFail(int code, String message) {

    }

    @Override
    public void onCinfigFail(int netWorkCode, String message) {
        // Success and failure take the same action: hide the region label and run initNewWork.
        regionText.setVisibility(View.GONE);
        AppStartHelper.INSTANCE.initNewWork();
    }

    @Override
    public void onConfigSuccessed(GlobalSettingBean data) {
        regionText.setVisibility(View.GONE);
        AppStartHelper.INSTANCE.initNewWork();
    }

    @Override
    public void onLoginCancel(LoginType loginType) {

    }

    @Override
    public void onLoginSuccess(LoginType loginType, LoginResultBean result) {
        // The checkbox state is copied into the result before performLogin receives it.
        LoggerDebug.i("login_log", "是否记住密码：" + rememberPwCheckBox.isChecked());
        if (result != null) {
            result.setRemberPW(rememberPwCheckBox.isChecked());
        }

        LoginRouter.performLogin(this, loginType, result, getPageUtmArgBean(), new LoginNavigator() {
            @Override
            public void navigateAfterLogin(Activity activity, LoginResultBean loginResult, PageUtmArgBean pageUtmArgBean) {
                // A non-null result goes through new-user guide routing, and a null one goes
                // straight to the main page.
                if (loginResult != null) {
                    UserGuideNavigator.routeNewUserGuide(activity, loginResult, pageUtmArgBean);
                } else {
                    UserGuideNavigator.navigateToMain(activity, pageUtmArgBean);
                }
            }
        });
    }

    @Override
    public void onLoginFail(LoginType loginType, int errorCode, String errorMsg) {
        AppLogger.info("LoginActivity", errorCode + "" + errorMsg);

        // Error code 3 or the force-update code starts an update check instead of a message; any
        // other error shows "message: code" in a long toast.
        if (3 == errorCode || HttpConfig.APP_UPDATE_FORCE_CODE == errorCode) {
            AppUpdateManager.getInstance().checkUpdate(this, false, false);
        } else {
            toastLong(errorMsg + ": " + errorCode);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_login_in) {
            // Runs on every login tap, before any validation.
            HtjManager.getInstance().fetchZToken(this);
            setKeyboardStatus(false, passwordEdit);
            setKeyboardStatus(false, accountEdit);
            String account = accountEdit.getText().toString().trim();
            if (StringUtils.isEmpty(account)) {
                longToast(getResources().getString(R.string.enter_email));
            } else if (!StringUtils.isEmail(account)) {
                longToast(getResources().getString(R.string.incorrect_email));
            } else {
                String password = passwordEdit.getText().toString().trim();
                if (StringUtils.isEmpty(password)) {
                    longToast(getResources().getString(R.string.must_fill_in_password));
                } else {
                    loginByEmail();
                    // Passes this activity as callback, so the result arrives in onLoginSuccess,
                    // onLoginFail or onLoginCancel.
                    ThirdLoginHelper.getInstance().login(this, LoginType.NORMAL_LOGIN_TYPE, account, password, this);
                }
            }
        } else if (id == R.id.tv_regist) {
            if (!isFastClick()) {
                setKeyboardStatus(false, passwordEdit);
                setKeyboardStatus(false, accountEdit);
                Router
                    .getInstance()
                    .build("/user_layer/register_process")
                    .withSerializable("page_utm_arg", getPageUtmArgBean())
                    .withInt("jump_source_to_register", 2)
                    .navigation();
            }
        } else if (id == R.id.tv_forget) {
            AppLogger.debug("获取的用户ID：" + UserSessionManager.getInstance().getUserId() + "   " + UserSessionManager.getInstance().getUserSession());
            if (!isFastClick()) {
                setKeyboardStatus(false, passwordEdit);
                setKeyboardStatus(false, accountEdit);
                Router.getInstance().build("/user_layer/forget_pw").navigation();
            }
            // Sits outside the fast-click check, so it runs on every tap.
            forgetPWBuired();
        } else if (id == R.id.imv_multi_accout_arrow) {
            if(!isFastClick()){
                setKeyboardStatus(false, passwordEdit);
                setKeyboardStatus(false, accountEdit);
                toggleMultiAccountList();
            }
        }
    }

    /**
     * Dispose errors are only logged. The field is not reset, so userQuery may still hold a
     * disposed subscription.
     */
    public void cancelUserQuery() {
        if (userQuery != null) {
            try {
                userQuery.dispose();
            } catch (Throwable ex) {
                LoggerDebug.e(ex.toString());
            }
        }

    }

    public void queryUsers(final Context context) {
        // Disposes any earlier query first, so only the newest result can rewrite userList.
        cancelUserQuery();
        userQuery = UserDatabaseHelper.getInstance(context).queryUsers(IdcConfig.getInstance().getCurrentIdc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List list) throws Exception {
                        // The result arrives on the main thread and replaces userList as a whole:
                        // clear it, sort the new list in place, then add it. On an error only a
                        // log line is written, and userList is left as it was.
                        userList.clear();
                        sortUsersByUpdateTime(list);
                        userList.addAll(list);
                        UserHistoryHelper.getInstance().addUserHjts(list);
                        AppLogger.debug("用户：" + list.toString() + " Thread:" + Thread.currentThread().getName());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AppLogger.debug("用户查询失败：" + throwable);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消用户查询
        cancelUserQuery();
        LoginEventHelper.getInstance().unregister();
        Map<String, String> map = new HashMap<>();
        // Reports the time on this page as "<n>ms" in a stay_time event.
        map.put("duration", getRemaidTime() + "ms");
        BuiredLogUploadHelper.logEvent("page", "stay_time", "login_email", "LoginEmail", map);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The popup is dismissed on both pause and stop, so it never outlives the visible screen.
        MultiAccountPopup.dismissPopup();
        HtjManager.getInstance().release(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        MultiAccountPopup.dismissPopup();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume repeats these steps, including a return from the register or
        // forget-password screens. They are: check for updates, query the service time (answered
        // in onConfigSuccessed or onCinfigFail), clear session and tracking ids and pad caches,
        // reload saved accounts and refresh the register link.
        AppUpdateManager.getInstance().checkUpdate(this, false, false);
        GlobalSettingConfigManager.getInstance().queryServiceTimeSetting(this);
        updateRegionLabel();
        AppLogger.debug("清除用户数据了啊啊啊啊");
        UserSessionManager.getInstance().clearAllUserData();
        TrackingManager.INSTANCE.clearUserId();
        queryUsers(this);

        //清除垫子数据
        PadDataManager.getInstance().clearAllCaches();
        PageUtmTracker.getInstance().track(this, getPageUtmArgBean());


        AppConfig2.enabled = false;
        refreshEmailRegisterVisibility();

        // Starts the event under the same id that onTouchEvent forwards to; onPause releases it.
        HtjManager.getInstance().startEvent(this, 200013);
    }


    @Override
    public void loadDataforMvp() {
        // Setting the text fires the account watcher, which clears the password field. An empty
        // value shows the hint instead.
        if (jumpSource == 1) {
            if (!StringUtils.isEmpty(account)) {
                accountEdit.setHint("");
                accountEdit.setText(account);

            } else {
                accountEdit.setHint(getResources().getString(R.string.input_account_hint));
            }
        } else {
            String email = UserSessionManager.getInstance().getUserEmail();
            if (!StringUtils.isEmpty(email)) {
                accountEdit.setHint("");
                accountEdit.setText(email);
            } else {
                accountEdit.setHint(getResources().getString(R.string.input_account_hint));
            }
        }
        rememberPwCheckBox.setChecked(pwCheck);
    }

    public void refreshEmailRegisterVisibility() {
        // The register link and its divider are shown or hidden together, and this is re-checked
        // on each resume.
        if (UserRegisterConfigHelper.isEmailRegister()) {
            registerText.setVisibility(View.VISIBLE);
            emailDividerLine.setVisibility(View.VISIBLE);
        } else {
            registerText.setVisibility(View.GONE);
            emailDividerLine.setVisibility(View.GONE);
        }
    }

    public final void updateRegionLabel() {
        // Picks the label for the current IDC and calls the matching empty trace method.
        if (IdcConfig.getInstance().isUsIdc()) {
            regionText.setText(getResources().getString(R.string.los));
            idcUsBuired();
        } else {
            regionText.setText(getResources().getString(R.string.taiwan));
            idcAsiaBuired();
        }
    }

    public void onToggleEyeState(View view) {
        LoggerDebug.i("LoginActivity", "是否隐藏眼睛：" + passwordHidden);
        if (passwordHidden) {
            passwordEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_eye_show), null);
            // Password input types make the field monospace, so the typeface is set back to
            // DEFAULT after either change.
            passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            passwordEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_eye_hide), null);
            passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        passwordEdit.setTypeface(Typeface.DEFAULT);
        passwordHidden = !passwordHidden;
    }

    @Override
    public void onDropArrowClick(View view) {
        LoggerDebug.i("LoginActivity", "是否是多账号选择：" + accountSelected);
        if (!accountSelected) {
            onToggleEyeState(view);
            passwordEdit.setSelection(passwordEdit.getText().length());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // DOWN and UP are forwarded and reported as not consumed, without calling super; other
        // actions go to super.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                HtjManager.getInstance().sendMotionEvent(this, 200013, event);
                return false;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onUserClick(int position, Users user) {
        // Order matters. Setting the account text clears the password and the flag, then the
        // password is set while the flag is still false, so nothing wipes it. Only then is
        // accountSelected set true. Setting the flag earlier would make the password watcher clear
        // the new password.
        accountEdit.setText(user.getEmail());
        passwordEdit.setText(user.getPw());
        LoggerDebug.i("LoginActivity", "设置密码");
        accountSelected = true;

        // Forcing false makes onToggleEyeState take its mask branch, so a saved password always
        // appears masked and passwordHidden ends true.
        passwordHidden = false;
        onToggleEyeState(passwordEdit);

        rememberPwCheckBox.setChecked(true);

        MultiAccountPopup.dismissPopup();
    }

    @Override
    public void onDeleteClick(int position, Users user) {
        // Deletes on the IO thread and handles the result on the main thread; a failure is only
        // logged.
        UserDatabaseHelper.getInstance(this).deleteUser(user).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        LoggerDebug.i("LoginActivity", "删除用户成功");
                        String accountStr = accountEdit.getText().toString().trim();
                        // The fields are reset only when the deleted email equals the current
                        // account text. Clearing that text also clears the password through the
                        // account watcher.
                        if (user != null && !TextUtils.isEmpty(user.getEmail()) && user.getEmail().equals(accountStr)) {
                            accountEdit.setText("");
                            accountEdit.setHint(getResources().getString(R.string.input_account_hint));
                            passwordEdit.setHint(getResources().getString(R.string.please_enter_your_password));
                        }
                        // Reloads userList so the deleted account disappears from the next popup.
                        queryUsers(LoginActivity.this);
                        MultiAccountPopup.dismissPopup();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        LoggerDebug.i("LoginActivity", "删除用户失败：" + error);
                    }
                });
    }

    /**
     * Sorts in place by descending update timestamp. For example, timestamps 100, 300 and 200 end
     * up as 300, 200, 100. Long.compare avoids the overflow that subtracting two longs could
     * cause.
     */
    public void sortUsersByUpdateTime(List<Users> data) {
        if (data.size() <= 0) {
            return;
        }

        Collections.sort(data, new Comparator<Users>() {
            @Override
            public int compare(Users first, Users second) {
                return Long.compare(second.getUpdateTimtamp(), first.getUpdateTimtamp());
            }
        });
    }

    public void toggleMultiAccountList() {
        // Does nothing with no saved accounts. Otherwise it turns the arrow to open, hides the
        // keyboard and shows the popup under accountLine, and on dismiss it turns the arrow back.
        if (userList.size() <= 0) {
            return;
        }

        rotateArrow(multiAccountArrow, true);
        setKeyboardStatus(false, accountEdit);
        MultiAccountPopup.showAccountPopup(this, accountLine, userList, new MultiAccountPopup.OnPopupDismissListener() {
            @Override
            public void onPopupDismiss() {
                rotateArrow(multiAccountArrow, false);
            }
        }, this);
    }

    public void rotateArrow(View arrow, boolean isOpen) {
        if (arrow == null) {
            return;
        }

        RotateAnimation rotateAnim;
        // Opening turns the arrow 0→180°, and closing turns it 180→0°, around its center.
        // setFillAfter keeps the final angle after the 500 ms linear run. A null arrow is skipped.
        if (!isOpen) {
            rotateAnim = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            rotateAnim = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }

        rotateAnim.setDuration(500);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setRepeatMode(Animation.REVERSE);
        rotateAnim.setFillAfter(true);

        arrow.startAnimation(rotateAnim);
    }
}
