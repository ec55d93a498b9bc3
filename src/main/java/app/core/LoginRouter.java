/*
 * Finishes a login and routes the user onward. performLogin clears item selections, records the
 * login type and saves the user through UserDatabaseHelper. Its callback then fills the session,
 * refreshes cached user info, syncs and reports tracking, notifies login observers and only then
 * calls the routing logic. routeAfterLogin sends new users on their first login to one guide page
 * chosen by painPointType, remembering per user in MmkvStore that this happened. Everyone else
 * goes to the main page or to the supplied LoginNavigator. The main-page route closes
 * login-related activities and then follows an optional next path.
 */
package app.core;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.android.basecomp.bean.PageUtmArgBean;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.user.entity.Users;
import com.brivitor.userapi.bean.LoginResultBean;

public abstract class LoginRouter {
    public static void performLogin(Activity activity, LoginType loginType, LoginResultBean data, PageUtmArgBean pageUtmArg, LoginNavigator navigator) {
        final String userId = data.getUserId();
        final String sessionId = data.getSessionId();
        String pic = data.getPic();
        String channelCode = data.getChannelCode();
        String idc = data.getIdc();
        final String email = data.getEmail();
        String name = data.getName();
        // The password is passed on only when data.isRemberPW() is true. Otherwise an empty string
        // is stored.
        String pw = data.isRemberPW() ? data.getPw() : "";
        SoftItemSelection.getInstance().clearSelectedItems();
        UserSessionManager.getInstance().setLoginTypeEnum(loginType);
        // Everything after the save happens inside this callback, and the steps run whatever value
        // success reports.
        UserDatabaseHelper.saveLoginUser(activity, userId, sessionId, name, email, pw, idc, channelCode, pic, loginType.getLoginType(), new UserDatabaseHelper.SaveCallback() {
            @Override
            public void onResult(boolean success, Users users) {
                // Null or empty values are stored as "" so the session never holds nulls for these
                // three fields.
                UserSessionManager.getInstance().saveAllUserData(StringUtils.isEmpty(userId) ? "" : userId, StringUtils.isEmpty(sessionId) ? "" : sessionId, StringUtils.isEmpty(email) ? "" : email);
                UserInfoCacheHelper.applyLoginResult(data);
                TrackingManager trackingManager = TrackingManager.INSTANCE;
                trackingManager.syncUserId();
                trackingManager.reportTracking();
                LoginObserver.getInstance().notifyLogin();
                // Routing comes last, so the destination page sees the session, cache and
                // observers already updated.
                LoginRouter.navigateAfterLogin(activity, data, pageUtmArg, navigator);
            }
        });
    }

    public static void navigateAfterLogin(Activity activity, LoginResultBean data, PageUtmArgBean pageUtmArg, LoginNavigator navigator) {
        routeAfterLogin(activity, data, pageUtmArg, navigator);
    }

    public static void routeAfterLogin(Activity activity, LoginResultBean data, PageUtmArgBean pageUtmArg, LoginNavigator navigator) {
        UserInfoCacheHelper.refreshFromUserInfo();
        int painPointType = data.getPainPointType();
        LoggerDebug.i("new_user_guide", "\u8def\u7531\u5206\u53d1\u5bf9\u6bd4 painPointType: userId=" + data.getUserId() + ", painPointType=" + painPointType + ", newUserFlag=" + data.getNewUserFlag() + ", isFirstLogin=" + data.getIsFirstLogin());
        // Both flags must equal the string "1". Any other value, including null, falls through to
        // the ordinary first-login or returning-user handling below.
        if ("1".equals(data.getNewUserFlag()) && "1".equals(data.getIsFirstLogin())) {
            // One key per user id. An empty id yields the shared key "new_guide_routed_", so all
            // such logins share one guide flag.
            String str = "new_guide_routed_" + (StringUtils.isEmpty(data.getUserId()) ? "" : data.getUserId());
            boolean z = MmkvStore.getBoolean2(str, false);
            // If this user was already routed once, they go straight to the main page, so a guide
            // is shown at most once per key.
            if (z) {
                data.setJumWebActivity(false);
                navigateToMain(activity, pageUtmArg);
                return;
            }
            // Types 1 to 4 and 7 mark the session as a flagged user before routing. Other types do
            // not.
            if (1 == painPointType || 2 == painPointType || 3 == painPointType || 4 == painPointType || 7 == painPointType) {
                UserSessionManager.getInstance().setUserFlag(true);
            }
            // Types 1 to 4 each set the routed flag, switch the pad list mode to NEW, clear the
            // web-jump flag, open their guide page and finish the current activity. Type 7 sets
            // the routed flag but not the list mode, and is handed to the navigator if one exists.
            // Any other type goes to the main page without setting the flag, so a later login with
            // the same flags is evaluated again.
            if (1 == painPointType) {
                MmkvStore.putBoolean2(str, true);
                MmkvStore.putString2("key_pad_list_page_mode", PadListMode.NEW.name());
                data.setJumWebActivity(false);
                navigateToPainPointSelect(activity, pageUtmArg);
                return;
            }
            if (2 == painPointType) {
                MmkvStore.putBoolean2(str, true);
                MmkvStore.putString2("key_pad_list_page_mode", PadListMode.NEW.name());
                data.setJumWebActivity(false);
                navigateToPainQuestion(activity, pageUtmArg);
                return;
            }
            if (3 == painPointType) {
                MmkvStore.putBoolean2(str, true);
                MmkvStore.putString2("key_pad_list_page_mode", PadListMode.NEW.name());
                data.setJumWebActivity(false);
                navigateToAfkGoalSelect(activity, pageUtmArg);
                return;
            }
            if (4 == painPointType) {
                MmkvStore.putBoolean2(str, true);
                MmkvStore.putString2("key_pad_list_page_mode", PadListMode.NEW.name());
                data.setJumWebActivity(false);
                navigateToPaymentConversion(activity, pageUtmArg);
                return;
            }
            if (7 == painPointType) {
                MmkvStore.putBoolean2(str, true);
                data.setJumWebActivity(true);
                navigateAfterLoginOrMain(activity, data, pageUtmArg, navigator);
                return;
            }
            data.setJumWebActivity(false);
            navigateToMain(activity, pageUtmArg);
            return;
        }
        String isFirstLogin = data.getIsFirstLogin();
        // A first login that did not qualify for a guide goes to the navigator when one is
        // supplied. A null navigator, or a repeat login, lands on the main page.
        if ("1".equals(isFirstLogin)) {
            if (navigator != null) {
                data.setJumWebActivity(true);
                navigator.navigateAfterLogin(activity, data, pageUtmArg);
                return;
            } else {
                data.setJumWebActivity(false);
                navigateToMain(activity, pageUtmArg);
                return;
            }
        }
        data.setJumWebActivity(false);
        navigateToMain(activity, pageUtmArg);
    }

    public static void navigateToMain(Activity activity, final PageUtmArgBean pageUtmArg) {
        // The cleanup runs in onArrival, only after the main page has been reached. It finishes
        // every stacked activity whose name contains one of the five strings, then opens any
        // pending next path.
        Router.getInstance().build("/app_layer/main").withString("jumpIntent", "userUseIntent").navigation(activity, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                ActivityStackManager.getInstance().finishActivitiesContaining("LoginThirdActivity");
                ActivityStackManager.getInstance().finishActivitiesContaining("LoginActivity");
                ActivityStackManager.getInstance().finishActivitiesContaining("UserRegisterActivity");
                ActivityStackManager.getInstance().finishActivitiesContaining("PreInstallTypeActivity");
                ActivityStackManager.getInstance().finishActivitiesContaining("WebActivity");
                LoginRouter.navigateToNextPath(pageUtmArg);
            }
        });
    }

    public static void navigateAfterLoginOrMain(Activity activity, LoginResultBean data, PageUtmArgBean pageUtmArg, LoginNavigator navigator) {
        if (navigator != null) {
            data.setJumWebActivity(true);
            navigator.navigateAfterLogin(activity, data, pageUtmArg);
        } else {
            data.setJumWebActivity(false);
            navigateToMain(activity, pageUtmArg);
        }
    }

    public static void navigateToNextPath(PageUtmArgBean pageUtmArg) {
        // Does nothing without a non-empty next path. The forwarded PageUtmArgBean keeps source,
        // medium and getCampagin, with its two flags fixed to true and false. Only the redeem_pad
        // route also receives pay_way.
        if (pageUtmArg != null && !TextUtils.isEmpty(pageUtmArg.getNextPath())) {
            String nextPath = pageUtmArg.getNextPath();
            PageUtmArgBean pageUtmArgBean = new PageUtmArgBean(pageUtmArg.getSource(), pageUtmArg.getMedium(), pageUtmArg.getCampagin(), true, false);
            if ("/app_layer/redeem_pad".equals(nextPath)) {
                Router.getInstance().build(nextPath).withSerializable("page_utm_arg", pageUtmArgBean).withSerializable("pay_way", 33).navigation();
            } else {
                Router.getInstance().build(nextPath).withSerializable("page_utm_arg", pageUtmArgBean).navigation();
            }
        }
    }

    public static void navigateToPainPointSelect(Activity activity, PageUtmArgBean pageUtmArg) {
        Router.getInstance().build("/user_layer/pain_point_select").withSerializable("page_utm_arg", pageUtmArg).navigation();
        // The guide page is opened first, and then the calling activity is finished if it still
        // exists and is not already finishing. A null activity is allowed and simply skips the
        // finish.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public static void navigateToPainQuestion(Activity activity, PageUtmArgBean pageUtmArg) {
        Router.getInstance().build("/user_layer/pain_question").withSerializable("page_utm_arg", pageUtmArg).navigation();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public static void navigateToAfkGoalSelect(Activity activity, PageUtmArgBean pageUtmArg) {
        Router.getInstance().build("/user_layer/afk_goal_select").withSerializable("page_utm_arg", pageUtmArg).navigation();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public static void navigateToPaymentConversion(Activity activity, PageUtmArgBean pageUtmArg) {
        // Unlike the other guide pages, this route also passes integrateOpType and from_page
        // strings.
        Router.getInstance().build("/user_layer/payment_conversion").withSerializable("page_utm_arg", pageUtmArg).withString("integrateOpType", "guide").withString("from_page", "PagePainVisitV4").navigation();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
