/*
 * The register process (LoginActivity's register link): a page without a layout of its own that
 * shows RegisterCountdownDialog's three steps. The e-mail step sends a register code and starts
 * the resend countdown, the code step checks the code (type 4, as RegisterVerCodeActivity does),
 * and the password step registers with that code; the new user is then logged in through
 * LoginRouter, as RegisterActivity does. Closing the dialog ends the page.
 */
package com.brivitor.user.activity;

import android.app.Activity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BasePageArgMVPActivity;
import com.android.basecomp.bean.PageUtmArgBean;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.mvp.InjectPresenter;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.user.presenter.impl.RegisterPresenterImp;
import com.brivitor.user.presenter.impl.VerCodePresentersImp;
import com.brivitor.user.view.RegisterView;
import com.brivitor.user.view.VerCodeView;
import com.brivitor.user.widge.RegisterProcessLayout;
import com.brivitor.userapi.bean.LoginResultBean;
import com.brivitor.userapi.bean.UserBean;

import app.core.IdcConfig;
import app.core.LoginNavigator;
import app.core.LoginRouter;
import app.core.LoginType;
import app.core.RegisterCountdownDialog;
import app.core.UserGuideNavigator;
import app.core.UserSession;

@Route(path = "/user_layer/register_process")
public class UserRegisterActivity extends BasePageArgMVPActivity implements VerCodeView, RegisterView, RegisterProcessLayout.RegisterProcessListener {

    @InjectPresenter
    public VerCodePresentersImp verCodePresenter;
    @InjectPresenter
    public RegisterPresenterImp registerPresenter;
    /**
     * Where the register link was opened from (LoginActivity passes 2).
     */
    @Autowired(name = "jump_source_to_register")
    public int jumpSource;
    /**
     * The code that passed verification; register sends it with the account.
     */
    public String verCode;
    public String password;

    @Override
    public boolean customLayout() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return 0;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    @BuriedTrace(action = "view", category = "page", scrren = "UserRegisterActivity", label = "register")
    public void initView() {
        RegisterCountdownDialog.getInstance().show(this, this, this);
        RegisterCountdownDialog.getInstance().updateProgress(1);
        RegisterCountdownDialog.getInstance().dialog.show();
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public void onCloseClick() {
        finish();
    }

    @Override
    @BuriedTrace(action = "btn_click", category = "send_code", scrren = "UserRegisterActivity", label = "register")
    public void onSendEmailCodeProcess(String account) {
        verCodePresenter.sendEmailCode(this, account);
    }

    @Override
    public void restartCountDown(String account) {
        verCodePresenter.sendEmailCode(this, account);
    }

    @Override
    public void onVerifyCode(String account, String code) {
        verCode = code;
        verCodePresenter.verification(this, account, code, "4");
    }

    @Override
    @BuriedTrace(action = "btn_click", category = "register", label = "email", scrren = "UserRegisterActivity")
    public void onRegisterClick(String account, String password) {
        this.password = password;
        registerPresenter.register(this, account, password, "", verCode);
    }

    @Override
    public void sendRegisterCodeSucess(String msg) {
        RegisterCountdownDialog.getInstance().updateProgress(2);
        RegisterCountdownDialog.getInstance().startCountdown();
    }

    @Override
    public void sendRegisterCodeFail(int errorCode, String msg) {
        RegisterCountdownDialog.getInstance().showMessage(msg);
    }

    @Override
    public void verCodeSucessed() {
        RegisterCountdownDialog.getInstance().cancelCountdown();
        RegisterCountdownDialog.getInstance().updateProgress(3);
    }

    @Override
    public void veCodeFail(int errorCode, String msg) {
        RegisterCountdownDialog.getInstance().showMessage(msg);
    }

    @Override
    public void registerFail(int errorCode, String msg) {
        RegisterCountdownDialog.getInstance().showMessage(msg);
    }

    /**
     * Saves the session and hands the new user to LoginRouter as RegisterActivity does; the
     * password is kept for the account list only when the dialog's remember box is checked.
     */
    @Override
    public void registerSuccess(UserBean userBean) {
        if (userBean == null) {
            return;
        }
        UserSession.getInstance().saveAllUserData(userBean.getUserId(), userBean.getSession(), userBean.getUserEmail());
        UserSession.getInstance().setNormalLoginType();
        LoginResultBean loginResultBean = new LoginResultBean();
        loginResultBean.setUserId(userBean.getUserId());
        loginResultBean.setSessionId(userBean.getSession());
        loginResultBean.setEmail(userBean.getUserEmail());
        loginResultBean.setPic(userBean.getImageUrl());
        loginResultBean.setName(userBean.getNickName());
        loginResultBean.setIdc(IdcConfig.getInstance().getIdc());
        loginResultBean.setChannelCode(ChannelManager.getInstance().getChannelCode());
        if (RegisterCountdownDialog.getInstance().isRememberChecked()) {
            loginResultBean.setPw(password);
        }
        loginResultBean.setNewUserFlag(userBean.getNewUserFlag());
        loginResultBean.setIsFirstLogin(userBean.getIsFirstLogin());
        loginResultBean.setPainPointType(userBean.getPainPointType());
        RegisterCountdownDialog.getInstance().release();
        LoginRouter.performLogin(this, LoginType.NORMAL_LOGIN_TYPE, loginResultBean, getPageUtmArgBean(), new LoginNavigator() {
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

    @Override
    public void onRequestFail(int requestCode, String error) {

    }

    @Override
    public void onError(int requestCode, String error) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RegisterCountdownDialog.getInstance().release();
    }
}
