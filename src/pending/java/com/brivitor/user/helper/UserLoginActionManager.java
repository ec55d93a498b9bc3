/*
 * Decides where an activity goes after login. Only when the login result asks for the web page
 * does it fetch the "newUserGuidJumSwitch" remote rule. The full-screen offline web page opens
 * only if that rule's response message is "1" and an offline URL exists. Every other case,
 * including a null result, a config failure or an empty URL, goes to the main screen through
 * jumMain with the same UTM arguments.
 */
package com.brivitor.user.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.android.basecomp.bean.ConfigRuleBean;
import com.android.basecomp.bean.PageUtmArgBean;
import com.android.basecomp.config.BriviTorConfigRequestManager;
import com.brivitor.userapi.bean.LoginResultBean;
import com.brivitor.userapi.manager.OnLoginSuccessJumpManager;
import com.brivitor.webviewapi.bean.WebRequestBean;
import com.brivitor.webviewapi.helper.WebJumpManager;
import com.brivitor.webviewapi.manager.H5OfflineManager;

/**
 * @work 用户登录后跳转管理
 */

public class UserLoginActionManager {

    /**
     * Each branch ends in exactly one navigation call, made from the config callbacks when the
     * remote rule is needed.
     */
    public static void onLoginSuccessAction(Activity activity, LoginResultBean brivitorConfig, PageUtmArgBean pageUtmArgBean) {
        if (brivitorConfig != null && brivitorConfig.isJumWebActivity()) {
            BriviTorConfigRequestManager.getInstance().getConfig(activity,
                    "newUserGuidJumSwitch",
                    new BriviTorConfigRequestManager.OnConfigResultListener() {
                        @Override
                        public void onConfigResult(ConfigRuleBean.ResultInfoBean.RuleListBean listBean) {
                            // The literal is the receiver, so a null response message falls
                            // through to the main screen like any value other than "1".
                            if ("1".equalsIgnoreCase(listBean.getRespMsg())) {
                                //跳转新手用户任务界面
                                String offlineUrl = H5OfflineManager.getInstance().getOfflineUrl(activity);
                                if (TextUtils.isEmpty(offlineUrl)) {
                                    OnLoginSuccessJumpManager.jumMain(activity,pageUtmArgBean);
                                } else {
                                    // Full-screen mode and the UTM arguments are set on the
                                    // request before the jump.
                                    WebRequestBean webRequestBean = new WebRequestBean("", offlineUrl, false, true);
                                    webRequestBean.setFull(true);
                                    webRequestBean.setPageUtmArgBean(pageUtmArgBean);
                                    WebJumpManager.jumpUrl(activity, webRequestBean);

                                }
                            } else {
                                OnLoginSuccessJumpManager.jumMain(activity,pageUtmArgBean);
                            }
                        }

                        @Override
                        public void onFonfigFail() {
                            // A failed config lookup falls back to the main screen.
                            OnLoginSuccessJumpManager.jumMain(activity,pageUtmArgBean);
                        }
                    });
        } else {
            OnLoginSuccessJumpManager.jumMain(activity,pageUtmArgBean);
        }
    }
}
