/*
 * Decides where a user goes after login. With no login result, or with its web-jump flag off, it
 * goes straight to the main page. Otherwise a remote config switch is fetched asynchronously, and
 * only a respMsg of 1 together with a non-empty welcome URL opens a full-screen guide WebView.
 * Every other outcome, including a config failure or an empty URL, falls back to navigateToMain.
 * Both routes carry pageUtmArgBean, but only the main route closes the login and guide screens.
 */
package app.core

import android.app.Activity
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.android.basecomp.bean.ConfigRuleBean
import com.android.basecomp.bean.PageUtmArgBean
import com.android.basecomp.config.BriviTorConfigRequestManager
import com.brivitor.userapi.bean.LoginResultBean
import com.brivitor.webviewapi.bean.WebRequestBean

/**
 * 用户引导路由决策器
 * <p>
 * 负责流程：
 * 1. 若登录结果要求跳转且远程开关开启，则跳转欢迎引导页 WebView
 * 2. 否则跳转主页面（带 jumpIntent）
 */
object UserGuideNavigator {

    /**
     * 根据登录结果判断跳转路径
     *
     * @param activity         当前 Activity，用于页面跳转
     * @param loginResultBean  登录返回结果（包含 isJumWebActivity 标记）
     * @param pageUtmArgBean   页面 UTM 参数
     */
    @JvmStatic
    fun routeNewUserGuide(
        activity: Activity,
        loginResultBean: LoginResultBean?,
        pageUtmArgBean: PageUtmArgBean?
    ) {
        // A null loginResultBean is treated like a false flag.
        if (loginResultBean == null || !loginResultBean.isJumWebActivity) {
            // 无需跳转 Web -> 直接走主流程
            navigateToMain(activity, pageUtmArgBean)
            return
        }

        // 远程配置 -> 判断是否开启欢迎引导页
        BriviTorConfigRequestManager.getInstance().getConfig(
            activity,
            "newUserGuidJumSwitch",
            object : BriviTorConfigRequestManager.OnConfigResultListener {
                override fun onConfigResult(rule: ConfigRuleBean.ResultInfoBean.RuleListBean) {
                    // The comparison is case-insensitive and null-safe, so a null or other respMsg
                    // such as 0 takes the main-page path.
                    if ("1".equals(rule.respMsg, ignoreCase = true)) {
                        // respMsg == 1 -> 跳转欢迎引导页
                        val guideUrl = OfflineWebManager.get()
                            .getFirstLoginWelcomeUrl(activity)
                        if (!guideUrl.isNullOrEmpty()) {
                            // The guide page gets isFull set and the same UTM arguments the main
                            // route would apply.
                            WebRequestBean("", guideUrl, false, true).let {
                                it.isFull = true
                                it.pageUtmArgBean = pageUtmArgBean
                                WebJumpManager.jumpWithBean(activity, it)
                            }
                        } else {
                            navigateToMain(activity, pageUtmArgBean)
                        }
                    } else {
                        // respMsg != 1 -> 直接主页
                        navigateToMain(activity, pageUtmArgBean)
                    }
                }

                override fun onConfigFail() {
                    // 获取配置失败 -> 直接主页
                    navigateToMain(activity, pageUtmArgBean)
                }
            }
        )
    }

    /**
     * 跳转主页面，并附带导流 IntentKey
     */
    @JvmStatic
    fun navigateToMain(activity: Activity, pageUtmArgBean: PageUtmArgBean?) {
        // Routes to /app_layer/main with jumpIntent set to userUseIntent; cleanup happens only in
        // onArrival.
        Router.getInstance()
            .build("/app_layer/main")
            .withString("jumpIntent", "userUseIntent")
            .navigation(activity, object : NavCallback() {
                // Runs only after the main page is reached, so login and guide screens are closed
                // only once the user has somewhere to land, and the UTM arguments are applied
                // last.
                override fun onArrival(postcard: Postcard) {
                    // 清理登录相关页面栈
                    ActivityStackManager.getInstance().finishActivitiesContaining("LoginThirdActivity")
                    ActivityStackManager.getInstance().finishActivitiesContaining("LoginActivity")
                    ActivityStackManager.getInstance().finishActivitiesContaining("UserRegisterActivity")
                    // 清理引导页面栈
                    ActivityStackManager.getInstance().finishActivitiesContaining("PreInstallTypeActivity")
                    ActivityStackManager.getInstance().finishActivitiesContaining("WebActivity")
                    LoginRouter.navigateToNextPath(pageUtmArgBean)
                }
            })
    }
}
