/*
 * Presents the third-party login screen: the Google, Facebook and LINE buttons hand off to
 * ThirdLoginHelper with this activity as the ThirdLoginCallback, and email, support and IDC taps
 * open other pages by route path. initView binds views and click handlers. onResume wipes stored
 * user data, caches and the tracking id, then queries the service-time setting, whose result in
 * onConfigSuccessed or onCinfigFail reshapes the login layouts and the IDC tag. The public fields
 * are filled from intent extras by the generated Autowired injector, and openEmailLogin is
 * consumed once in onResume.
 */
package com.brivitor.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BasePageArgMVPActivity;
import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.bean.GlobalSettingBean;
import com.android.basecomp.bean.PageUtmArgBean;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.config.EnvManager;
import com.android.basecomp.config.GlobalSettingConfigManager;
import com.android.basecomp.config.IdcConfigManager;
import com.android.basecomp.widget.XIndicator;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.helper.CommissionLogEventHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.language.bean.LangOrderPathBean;
import com.brivitor.user.R;
import com.brivitor.user.dialog.InviteCodeDialog;
import com.brivitor.userapi.bean.LoginResultBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import app.core.PageUtmTracker;
import app.core.ActivityRequestManager;
import app.core.ActivityStateUtils;
import app.core.AppConfig2;
import app.core.AppLogger;
import app.core.AppUpdateManager;
import app.core.DeviceUuidManager;
import app.core.GuidePresenter;
import app.core.HtjManager;
import app.core.IdcManager;
import app.core.InviteCodeGuide;
import app.core.LanguageManager;
import app.core.LoginLayoutHelper;
import app.core.LoginNavigator;
import app.core.LoginRouter;
import app.core.LoginSessionManager;
import app.core.LoginType;
import app.core.MmkvStore;
import app.core.PadDataManager;
import app.core.PerfTraceManager;
import app.core.Router;
import app.core.StatusBarUtils;
import app.core.ThirdLoginCallback;
import app.core.ThirdLoginHelper;
import app.core.TrackingManager;
import app.core.UserGuideNavigator;
import app.core.UserHistoryHelper;
import app.core.UserRewardState;
import app.core.UserSession;

/**
 * The same path string is passed to LanguageManager in langSwitchBuired, so the two must change
 * together.
 */
@Route(path = "/user_layer/third_logins")
public class LoginThirdActivity extends BasePageArgMVPActivity implements View.OnClickListener, ThirdLoginCallback, GlobalSettingConfigManager.ServiceConfoigListener {

    private ViewGroup googleLoginLayout;
    private ViewGroup facebookLoginLayout;
    private ViewGroup lineLoginLayout;
    private ViewGroup emailLoginLayout;
    private View toolbarLayout;
    /**
     * Provider of the login in progress, set by loginByGoogle, loginByFacebook or loginByLine and
     * read by onActivityResult; it stays null until one of them has run.
     */
    private LoginType loginType;
    private TextView idcTagView;
    private TextView envSwitchView;
    private RecyclerView guideRecyclerView;
    private XIndicator indicator;
    /**
     * Created with the activity and wired to the guide list and indicator at the end of initView.
     */
    private GuidePresenter guideHelper = new GuidePresenter();
    private View langView;
    private View customerView;
    private View inviteCodeView;
    /**
     * Kept only so onDestroy can dismiss a guide that is still on screen.
     */
    private InviteCodeGuide inviteCodeGuide;

    /**
     * Public so the generated injector can assign them from intent extras; isBackNav and isRestart
     * keep their defaults when the extras are absent.
     */
    public boolean isBackNav;
    public boolean isRestart;
    /**
     * When true, onResume opens email login once with account filled in, then resets the flag.
     */
    public boolean openEmailLogin;
    public String account;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_login_third;
    }

    @BuriedTrace(action = "view", category = "page", label = "Login", scrren = "Login")
    @Override
    public void initView() {
        PerfTraceManager.discardTrace("app_pad_first_frame");
        toolbarLayout = findViewById(R.id.toolbarLayout);
        // Pushes the toolbar below the status bar by setting its top margin to the status bar
        // height; the cast requires the toolbar's layout params to be LinearLayout.LayoutParams.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolbarLayout.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this);
        toolbarLayout.setLayoutParams(layoutParams);
        View backView = findViewById(R.id.iv_back);
        if (backView != null) {
            backView.setVisibility(View.GONE);
        }
        ThirdLoginHelper.getInstance().onActivityDestroy(this);
        googleLoginLayout = findViewById(R.id.google_login_layout);
        facebookLoginLayout = findViewById(R.id.facebook_login_layout);
        lineLoginLayout = findViewById(R.id.line_login_layout);
        emailLoginLayout = findViewById(R.id.email_login_layout);
        idcTagView = findViewById(R.id.tv_room_tag);
        guideRecyclerView = findViewById(R.id.guid_rv);
        indicator = findViewById(R.id.indicator);
        langView = findViewById(R.id.iv_lang);
        customerView = findViewById(R.id.imv_customer);
        inviteCodeView = findViewById(R.id.imv_invite_code);
        setClickListener(inviteCodeView, this);
        // Must follow the lookup of inviteCodeView, because scheduling posts on that view and
        // returns early if it is null.
        scheduleInviteCodeGuide();
        setClickListener(googleLoginLayout, this);
        setClickListener(facebookLoginLayout, this);
        setClickListener(lineLoginLayout, this);
        setClickListener(emailLoginLayout, this);
        setClickListener(langView, this);
        setClickListener(customerView, this);
        setClickListener(idcTagView, this);

        // 环境切换入口，仅在允许切换时可见
        envSwitchView = findViewById(R.id.tv_env_switch);
        // The switch view may be absent from the layout, so every use of envSwitchView is
        // null-guarded.
        if (envSwitchView != null) {
            envSwitchView.setVisibility(EnvManager.isSwitchAllowed() ? View.VISIBLE : View.GONE);
            refreshEnvName();
            setClickListener(envSwitchView, this);
        }

        // Starts hidden; onConfigSuccessed decides later whether it becomes visible.
        idcTagView.setVisibility(View.GONE);

        DeviceUuidManager.getInstance().loadUuid(getApplication(), false);
        // Called again in onConfigSuccessed so the layouts reflect the freshly loaded setting.
        LoginLayoutHelper.setupLoginLayouts(googleLoginLayout, facebookLoginLayout, lineLoginLayout, emailLoginLayout);
        LoggerDebug.i("push_log", "页面参数：" + getPageUtmArgBean());
        guideHelper.setup(this, guideRecyclerView, indicator);
    }

    private void scheduleInviteCodeGuide() {
        if (inviteCodeView == null) {
            return;
        }
        // A stored reward token permanently suppresses the guide by writing false before the flag
        // is read.
        if (!TextUtils.isEmpty(UserRewardState.getToken())) {
            MmkvStore.putBoolean2("invite_code_guide_need_show", false);
        }
        // The default is true, so a fresh install shows the guide.
        boolean needShow = MmkvStore.getBoolean2("invite_code_guide_need_show", true);
        if (!needShow) {
            return;
        }
        // The 500 ms delay runs the guide after layout, so the anchor view has a position.
        inviteCodeView.postDelayed(this::showInviteCodeGuide, 500L);
    }

    private void showInviteCodeGuide() {
        // The delayed callback can fire after the activity is finishing, so it bails out instead
        // of attaching a guide to a dead window.
        if (!ActivityStateUtils.isActivityAlive(this)
                || inviteCodeView == null) {
            return;
        }
        inviteCodeGuide = new InviteCodeGuide(this);
        inviteCodeGuide.show(inviteCodeView);
        CommissionLogEventHelper.inviteCodeShowTag();
        // The flag is written false after the first display, which makes the guide one-time.
        MmkvStore.putBoolean2("invite_code_guide_need_show", false);
    }

    @BuriedTrace(action = "btn_click", category = "login", label = "email", scrren = "Login")
    private void loginByEmail() {
        // Opens email login with pw_check false, unlike openEmailLoginIfNeeded, which passes true
        // with an account.
        Router.getInstance().build("/user_layer/logins")
                .withBoolean("pw_check", false)
                .withSerializable("page_utm_arg", getPageUtmArgBean())
                .navigation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is forwarded before super using the stored loginType, so it reaches the
        // provider whose login started it.
        ThirdLoginHelper.getInstance().onActivityResult(this, loginType, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void loadDataforMvp() {
        StatusBarUtils.applyStatusBarStyle(this);
        AppUpdateManager.getInstance().checkUpdate(this, false, false);
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public void initData() {

    }

    @BuriedTrace(action = "btn_click", category = "login", label = "google", scrren = "Login")
    public void loginByGoogle() {
        loginType = LoginType.GOOGLE_LOGIN_TYPE;
        // The two empty strings are passed identically by all three provider logins.
        ThirdLoginHelper.getInstance().login(this, loginType, "", "", this);
    }

    @BuriedTrace(action = "btn_click", category = "login", label = "facebook", scrren = "Login")
    private void loginByFacebook() {
        loginType = LoginType.FACEBOOK_LOGIN_TYPE;
        ThirdLoginHelper.getInstance().login(this, loginType, "", "", this);
    }

    @BuriedTrace(action = "btn_click", category = "login", label = "line", scrren = "Login")
    private void loginByLine() {
        loginType = LoginType.LINE_LOGIN_TYPE;
        ThirdLoginHelper.getInstance().login(this, loginType, "", "", this);
    }

    @BuriedTrace(action = "btn_click", category = "login", label = "support_icon", scrren = "Login")
    private void startFacebookChat() {
        Router.getInstance().build("/customer_layer/customer_center").navigation();
    }

    @Override
    public void onLoginSuccess(LoginType loginType, LoginResultBean loginResultBean) {
        // The login session is cleared before navigation begins.
        LoginSessionManager.getInstance().clearSession();
        LoginRouter.performLogin(
                this,
                loginType,
                loginResultBean,
                getPageUtmArgBean(),
                new LoginNavigator() {
                    @Override
                    public void navigateAfterLogin(Activity activity, LoginResultBean bean, PageUtmArgBean pageUtmArgBean) {
                        // A non-null result goes through the new-user guide routing; a null result
                        // goes straight to the main page.
                        if (bean != null) {
                            UserGuideNavigator.routeNewUserGuide(activity, bean, pageUtmArgBean);
                        } else {
                            UserGuideNavigator.navigateToMain(activity, pageUtmArgBean);
                        }
                    }
                }
        );
    }

    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void onLoginCancel(LoginType loginType) {
        toastShort(getResources().getString(R.string.basecomp_login_cancel));
    }

    @Override
    public void onLoginFail(LoginType loginType, int errCode, String msg) {
        // For LINE, a toast is shown only when msg is non-empty and is not a denial: "user
        // access_denied" is suppressed, as is "ACCESS_DENIED: request denied" (both substrings
        // present), while a bare "ACCESS_DENIED" lacks lowercase "denied" and is still shown.
        if (loginType == LoginType.LINE_LOGIN_TYPE) {
            if (!TextUtils.isEmpty(msg)
                    && !(msg.contains("access_denied")
                    || (msg.contains("ACCESS_DENIED") && msg.contains("denied")))) {
                toastShort(msg);
            }
        } else {
            // Other providers toast msg whatever its content.
            toastShort(msg);
        }
    }

    @Override
    public boolean isFull() {
        return false;
    }

    /**
     * These empty methods only carry tracking annotations; updateIdcOption calls one of them on
     * every resume.
     */
    @BuriedTrace(action = "select", category = "server", label = "asia", scrren = "Login")
    public void idcAsiaBuired() {
    }

    @BuriedTrace(action = "select", category = "server", label = "us", scrren = "Login")
    public void idcUsBuired() {
    }

    @BuriedTrace(action = "btn_click", category = "login", label = "language_switch", scrren = "Login")
    public void langSwitchBuired() {
        // The class name and path arrays tell LanguageManager which page to rebuild after the
        // language changes.
        String[] clsName = {"LoginThirdActivity"};
        String[] path = {"/user_layer/third_logins"};
        LanguageManager.getInstance().switchLanguage(this, false, "/user_layer/third_logins",
                new LangOrderPathBean("/user_layer/third_logins", clsName, path));
    }

    @Override
    public void onRequestFail(int requestCode, String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guide is dismissed and released so it is not left attached to the destroyed
        // activity.
        if (inviteCodeGuide != null) {
            inviteCodeGuide.dismiss();
            inviteCodeGuide = null;
        }
        Map<String, String> buriedInfo = new HashMap<>();
        // The stay time is taken from getRemaidTime and sent as a string with an "ms" suffix, for
        // example "5230ms".
        buriedInfo.put("duration", getRemaidTime() + "ms");
        BuiredLogUploadHelper.logEvent("page",
                "stay_time",
                "login",
                "Login", buriedInfo);
        // Pairs with clearSession in onLoginSuccess and with the HtjManager event started in
        // onResume.
        LoginSessionManager.getInstance().releaseSession();
        LoggerDebug.i("HtjManager", "LoginThird onDestroy");
        HtjManager.getInstance().release(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back fires its tracking hook and finishes through onFinishWithMainLauncher(true); other
        // keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackBuired();
            onFinishWithMainLauncher(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @BuriedTrace(action = "cancel", category = "login", label = "", scrren = "Login")
    public void onBackBuired() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The result arrives asynchronously in onConfigSuccessed or onCinfigFail, since this
        // activity is the listener.
        GlobalSettingConfigManager.getInstance().queryServiceTimeSetting(this);
        updateIdcOption();
        AppLogger.logMessage("清除用户数据了啊啊啊啊");
        // User data, tracking id and pad caches are wiped on every resume, so returning to this
        // screen always starts logged out.
        UserSession.getInstance().clearAllUserData();
        TrackingManager.INSTANCE.clearUserId();
        PadDataManager.getInstance().clearAllCaches();
        ActivityRequestManager.getInstance().initialize(getApplication(), null);
        PageUtmTracker.getInstance().track(this, getPageUtmArgBean());
        AppConfig2.configFlag = false;
        HtjManager.getInstance().startEvent(this, 200013);
        UserHistoryHelper.getInstance().loadHistory(this);
        // Runs last, so the email login page opens only after all the resets above.
        openEmailLoginIfNeeded();
    }

    private void updateIdcOption() {
        // The tag text and the tracking event follow the IDC currently selected.
        if (IdcManager.getInstance().isUs()) {
            idcTagView.setText(getResources().getString(R.string.los));
            idcUsBuired();
        } else {
            idcTagView.setText(getResources().getString(R.string.taiwan));
            idcAsiaBuired();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.email_login_layout) {
            // Each entry ignores rapid repeat taps through isFastClick before doing any work.
            if (isFastClick()) {
                return;
            }
            loginByEmail();
        } else if (id == R.id.google_login_layout) {
            if (isFastClick()) {
                return;
            }
            // fetchZToken is called before each third-party login, and the email path skips it.
            HtjManager.getInstance().fetchZToken(this);

            loginByGoogle();
        } else if (id == R.id.line_login_layout) {
            if (isFastClick()) {
                return;
            }
            HtjManager.getInstance().fetchZToken(this);

            loginByLine();
        } else if (id == R.id.facebook_login_layout) {
            if (isFastClick()) {
                return;
            }
            HtjManager.getInstance().fetchZToken(this);

            loginByFacebook();
        } else if (id == R.id.iv_lang) {
            langSwitchBuired();
        } else if (id == R.id.imv_customer) {
            if (isFastClick()) {
                return;
            }
            startFacebookChat();
        } else if (id == R.id.imv_invite_code) {
            if (isFastClick()) {
                return;
            }
            CommissionLogEventHelper.inviteCodeClickEntrance();
            showInviteCodeDialog();
        } else if (id == R.id.tv_room_tag) {
            // 点击切换 IDC
            boolean fastClick = isFastClick();
            // The three conditions are all evaluated first; the options page opens only when the
            // tap is not a fast repeat, the channel requires IDC selection, and the option is not
            // closed.
            boolean idcRequired = ChannelManager.getInstance().isIdcSelectionRequired();

            if (!fastClick && idcRequired && !IdcConfigManager.getInstance().isCloseIdcOption()) {
                Router.getInstance().build("/app_layer/idc_options")
                        .withSerializable("page_utm_arg", getPageUtmArgBean())
                        .navigation();
            }
        } else if (id == R.id.tv_env_switch) {
            // The env switch is rechecked at tap time as well as when the button's visibility is
            // set.
            if (!isFastClick() && EnvManager.isSwitchAllowed()) {
                showEnvDialog();
            }
        }
    }

    /** 弹出环境切换对话框 */
    private void showEnvDialog() {
        List<EnvManager.Env> envs = EnvManager.ENVIRONMENTS;
        int count = envs.size();
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            names[i] = envs.get(i).getName();
        }
        // A stored index outside the list becomes -1, which leaves no item checked: with 3
        // environments, a stored 5 shows none selected.
        int checkedIdx = EnvManager.getSelectedIndex();
        if (checkedIdx < 0 || checkedIdx >= count) {
            checkedIdx = -1; // 无选中（走打包环境）
        }

        new AlertDialog.Builder(this)
                .setTitle("切换环境")
                .setSingleChoiceItems(names, checkedIdx, (dialog, which) -> {
                    EnvManager.setSelectedIndex(which);
                    // The network environment is reloaded before the label refreshes, so the
                    // button shows the environment now in force.
                    AppStartHelper.INSTANCE.reloadNetworkEnv();
                    refreshEnvName();
                    Toast.makeText(LoginThirdActivity.this,
                            "已切换到：" + envs.get(which).getName()
                                    + "\n建议重新登录以使新环境完全生效", Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                })
                // 清除选中，回到打包环境
                .setNeutralButton("清除（用打包环境）", (dialog, which) -> {
                    // Clearing drops the selection, so getCurrentEnvName can return null and the
                    // label falls back to the packaged-environment text.
                    EnvManager.clear();
                    AppStartHelper.INSTANCE.reloadNetworkEnv();
                    refreshEnvName();
                    Toast.makeText(LoginThirdActivity.this,
                            "已恢复打包环境", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                })
                .setNegativeButton(getString(android.R.string.cancel), null)
                .show();
    }

    @Override
    public void onCinfigFail(int type, String msg) {
        // On failure the IDC tag stays hidden, but networking is still initialised, just as on
        // success.
        idcTagView.setVisibility(View.GONE);
        AppStartHelper.INSTANCE.initNewWork();
    }

    @Override
    public void onConfigSuccessed(GlobalSettingBean globalSettingBean) {
        LoginLayoutHelper.setupLoginLayouts(googleLoginLayout, facebookLoginLayout, lineLoginLayout, emailLoginLayout);
        // The tag becomes visible only when the IDC option is not closed and the channel is not a
        // TW agent.
        if (IdcConfigManager.getInstance().isCloseIdcOption()) {
            idcTagView.setVisibility(View.GONE);
        } else {
            if (ChannelManager.getInstance().isTwAgent()) {
                idcTagView.setVisibility(View.GONE);
            } else {
                idcTagView.setVisibility(View.VISIBLE);
            }
        }
        AppStartHelper.INSTANCE.initNewWork();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Down and up events go to HtjManager under the same event id used in onResume, and return
        // false without passing through super.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            HtjManager.getInstance().sendMotionEvent(this, 200013, event);
            return false;
        }

        return super.onTouchEvent(event);//不影响其他操作
    }

    /** 把入口按钮文案刷成当前生效环境名 */
    private void refreshEnvName() {
        if (envSwitchView == null) return;
        // A null name means no environment is selected, and the label then shows the
        // packaged-environment text.
        String name = EnvManager.getCurrentEnvName();
        envSwitchView.setText(name == null ? "打包环境" : name);
    }

    private void showInviteCodeDialog() {
        InviteCodeDialog dialog = InviteCodeDialog.create();
        // The callback is static and returns Unit, so it satisfies a Kotlin function type and
        // holds no reference to this activity.
        dialog.setSuccessCallback(LoginThirdActivity::bindInviteCode);
        dialog.showDialog(this);
    }

    private static Unit bindInviteCode(String inviteCode) {
        LoggerDebug.i("InviteCodeDialog", "bind invite code: " + inviteCode);
        return Unit.INSTANCE;
    }

    private void openEmailLoginIfNeeded() {
        if (!openEmailLogin) {
            return;
        }
        // Both the field and the intent extra are cleared before navigating, so a later resume
        // does not open email login again.
        openEmailLogin = false;
        getIntent().removeExtra("open_email_login");
        Router.getInstance().build("/user_layer/logins")
                .withBoolean("pw_check", true)
                .withString("account", account)
                .withInt("jump_source_to_login", 1)
                .navigation(this);
    }
}
