/*
 * Backs a user profile screen: one group of methods opens other screens through route paths, web
 * pages or an explicit Intent, often logging a click event, and another group loads account data.
 * Each load method posts its outcome into its own ResultLiveData field, so observers read results
 * there rather than from return values. Subscriptions from DataManager are passed to addDisposable
 * from DisposableViewModel, while loadUserNotices and loadServerConfig use callbacks that are not.
 * A failed user-info request falls back to the local user store, so userInfoLiveData and
 * localUserLiveData together describe the current user.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.android.basecomp.application.AppStartHelper
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.android.basecomp.httpRx.RxHttpUtils
import com.android.basecomp.httpRx.callback.ACallback
import com.brivitor.aop.buired.BuiredLogUploadHelper
import com.brivitor.aop.helper.WelfareLogEventHelper
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.basepay.bean.WalletInfo
import com.brivitor.databaseapi.user.entity.Users
import com.brivitor.global.activity.FeatureIntroductionActivity
import com.brivitor.global.bean.CommissionConfigBean
import com.brivitor.global.bean.MessageBean
import com.brivitor.global.bean.SapphireSumBean
import com.brivitor.global.bean.UserBean
import com.brivitor.global.util.ServerConfigHelper
import com.brivitor.userapi.bean.ReadInfoBean
import com.brivitor.webviewapi.bean.WebRequestBean

import brivitor.netlibrary.Constant

/**
 * Inherits addDisposable, which every DataManager-based load method calls with the object returned
 * by subscribeWith.
 */
class UserViewModel : DisposableViewModel() {

    /**
     * Each holder is built on first access through lazy, so a network callback that posts before
     * any screen observes it also creates it.
     */
    val userInfoLiveData: ResultLiveData<UserBean> by lazy { ResultLiveData<UserBean>() }
    val localUserLiveData: ResultLiveData<Users> by lazy { ResultLiveData<Users>() }
    val sapphireLiveData: ResultLiveData<Long> by lazy { ResultLiveData<Long>() }
    /**
     * Carries whatever WalletInfo.resultInfo holds, and that can be null even on a successful
     * response.
     */
    val walletLiveData: ResultLiveData<WalletInfo.ResultInfoBean> by lazy { ResultLiveData<WalletInfo.ResultInfoBean>() }
    val featureUnreadLiveData: ResultLiveData<Boolean> by lazy { ResultLiveData<Boolean>() }
    val noticeUnreadLiveData: ResultLiveData<Boolean> by lazy { ResultLiveData<Boolean>() }
    /**
     * Every server-config outcome arrives here through postSuccess, so observers must check which
     * ServerConfigState they received to tell success from failure.
     */
    val serverConfigLiveData: ResultLiveData<UserViewModel.ServerConfigState> by lazy { ResultLiveData<UserViewModel.ServerConfigState>() }
    val commissionLiveData: ResultLiveData<CommissionConfigBean.ResultInfo> by lazy { ResultLiveData<CommissionConfigBean.ResultInfo>() }

    /**
     * Wraps the outcomes of the server-config callback so they can all travel through one success
     * value. Success and Fail keep the raw response, and Error keeps only the code and message.
     */
    sealed class ServerConfigState {
        data class Success(val json: JSONObject?) : UserViewModel.ServerConfigState()
        data class Fail(val json: JSONObject?) : UserViewModel.ServerConfigState()
        data class Error(val code: Int, val msg: String?) : UserViewModel.ServerConfigState()
    }

    /**
     * Builds the promotion web page from WebUrlHelper's path and opens it. The click event is
     * logged after the jump is requested, whether or not a page opens.
     */
    fun openPromotion(activity: Activity) {
        val bean = WebRequestBean(
            "",
            ServerUrls.buildUrl("web-all-promotion/home", false),
            false,
            true,
            true
        )
        // Full-screen and soft-input flags are set after construction but before jumpWithBean
        // receives the bean.
        bean.setFull(true)
        bean.setSoftInput(true)
        WebJumpManager.jumpWithBean(activity, bean)
        BuiredLogUploadHelper.logEvent("profile", "click", "promotion", "Profile")
    }

    /**
     * Reward home and order history pass 1 and 2 as the second navigation argument. The user
     * center, shop choice, exchange-code and authorization screens all share 405.
     */
    fun openRewardHome(activity: Activity) {
        Router.getInstance().build("/mall_layer/reward_home").navigation(activity, 1)
    }

    fun openUserCenter(activity: Activity) {
        Router.getInstance().build("/user_layer/center").navigation(activity, 405)
    }

    fun openShopChoice(activity: Activity) {
        Router.getInstance().build("/app_layer/shop_chioce").navigation(activity, 405)
    }

    fun openPreExchangeCode(activity: Activity) {
        Router.getInstance().build("/app_layer/pre_excchage_code_option").navigation(activity, 405)
    }

    fun openOrderHistory(activity: Activity) {
        Router.getInstance().build("/mall_layer/history")
            .navigation(activity, 2)
        BuiredLogUploadHelper.logEvent("profile", "click", "orderList", "Profile")
    }

    fun openSapphireDetails() {
        // gemTotal is always sent as 0, so the details screen gets no count from sapphireLiveData.
        Router.getInstance().build("/exchange_layer/gem_details").withInt("gemTotal", 0).navigation()
        BuiredLogUploadHelper.logEvent("profile", "click", "sapphire", "Profile")
    }

    fun openFeatureIntroduction(activity: Activity?) {
        // The click is logged before the null check, so it is recorded even when activity is null
        // and nothing opens.
        WelfareLogEventHelper.profileClickFunctionIntroduction()
        if (activity != null) {
            val intent = Intent(activity, FeatureIntroductionActivity::class.java)
            activity.startActivity(intent)
        }
    }

    fun openCustomerCenter() {
        Router.getInstance().build("/customer_layer/customer_center").navigation()
        BuiredLogUploadHelper.logEvent("profile", "click", "support_faq", "Profile")
    }

    fun openAuthorizationManager(activity: Activity) {
        Router.getInstance().build("/pad_layer/authorization_manager").navigation(activity, 405)
    }

    fun openSubscriptionHistory() {
        Router.getInstance().build("/pay_layer/sub_history").navigation()
    }

    fun openBindEmail(context: Context) {
        Router.getInstance().build("/user_layer/bindemail").navigation(context)
    }

    fun openNetworkCheck() {
        Router.getInstance().build("/nework_layer/check").navigation()
        BuiredLogUploadHelper.logEvent("profile", "click", "networkCheck", "Profile")
    }

    fun openMessageRecord() {
        Router.getInstance().build("/rf_message_layer/record").navigation()
    }

    fun openWalletRecharge(activity: Activity) {
        val bean = WebRequestBean(
            "",
            OfflineWebManager.get().buildPageUrl(activity, "wallet-recharge"),
            false,
            true,
            true
        )
        bean.setFull(true)
        bean.setSoftInput(true)
        WebJumpManager.jumpWithBean(activity, bean)
        BuiredLogUploadHelper.logEvent("profile", "click", "wallet_recharge", "Profile")
    }

    fun openAppCenter() {
        Router.getInstance().build("/app_layer/center").navigation()
    }

    /**
     * On success, the user is handed to local storage before it is posted to userInfoLiveData.
     * Neither failure path posts to userInfoLiveData; both call loadLocalUser, so a failed request
     * surfaces only in localUserLiveData.
     */
    fun loadUserInfo() {
        DataManager.getUserInfo()
            .subscribeWith(object : BaseCommonRequestResult<UserBean>(UserBean::class.java, false) {
                override fun onSuccess(bean: UserBean?) {
                    saveUserToLocal(bean)
                    userInfoLiveData.postSuccess(bean)
                }

                override fun onError(code: Int, msg: String?) {
                    LoggerDebug.e("UserViewModel", "loadUserInfo onError: code=$code, msg=$msg, 回退本地库")
                    loadLocalUser()
                }

                override fun requestFail(code: Int, msg: String?) {
                    LoggerDebug.e("UserViewModel", "loadUserInfo requestFail: code=$code, msg=$msg, 回退本地库")
                    loadLocalUser()
                }
            })
            .also { addDisposable(it) }
    }

    /**
     * A successful response posts resultInfo, even when it is null. Both failure callbacks post
     * ResponseError(msg, code), so observers see one failure shape for either path.
     */
    fun loadWalletBalance() {
        DataManager.getWalletInfo()
            .subscribeWith(object : BaseCommonRequestResult<WalletInfo>(WalletInfo::class.java, false) {
                override fun onSuccess(info: WalletInfo?) {
                    walletLiveData.postSuccess(info?.resultInfo)
                }

                override fun onError(code: Int, msg: String?) {
                    LoggerDebug.e("UserViewModel", "loadWalletBalance onError: code=$code, msg=$msg")
                    walletLiveData.postFailure(ResponseError(msg, code))
                }

                override fun requestFail(code: Int, msg: String?) {
                    LoggerDebug.e("UserViewModel", "loadWalletBalance requestFail: code=$code, msg=$msg")
                    walletLiveData.postFailure(ResponseError(msg, code))
                }
            })
            .also { addDisposable(it) }
    }

    fun loadSapphire() {
        LoggerDebug.i("UserViewModel", "请求蓝宝石")
        // Asks for reward record 1 and posts its sapphireNum. A null bean, resultInfo or count
        // becomes 0L, so a success never carries null.
        DataManager.getRewardRecord(1)
            .subscribeWith(object : BaseCommonRequestResult<SapphireSumBean>(SapphireSumBean::class.java, false) {
                override fun onSuccess(bean: SapphireSumBean?) {
                    sapphireLiveData.postSuccess(bean?.resultInfo?.sapphireNum ?: 0L)
                }

                override fun onError(code: Int, msg: String?) {
                    LoggerDebug.e("UserViewModel", "loadSapphire onError: code=$code, msg=$msg")
                    sapphireLiveData.postFailure(ResponseError(msg, code))
                }

                override fun requestFail(code: Int, msg: String?) {
                    LoggerDebug.e("UserViewModel", "loadSapphire requestFail: code=$code, msg=$msg")
                    sapphireLiveData.postFailure(ResponseError(msg, code))
                }
            })
            .also { addDisposable(it) }
    }

    /**
     * Failures are only logged and nothing is posted, so featureUnreadLiveData keeps its previous
     * value after an error.
     */
    fun loadFeatureUnread() {
        DataManager.getUnreadCount("feature")
            .subscribeWith(object : BaseCommonRequestResult<ReadInfoBean>(ReadInfoBean::class.java, false) {
                override fun onSuccess(bean: ReadInfoBean?) {
                    // An entry counts only if its type is "feature" and its unreadFlag is "1". A
                    // null list becomes empty and gives false. For example, entries (feature,"0")
                    // and (notice,"1") give false, and adding (feature,"1") makes it true.
                    val hasUnread = bean?.resultInfo?.unreadInfoList.orEmpty()
                        .any { "feature" == it.type && "1" == it.unreadFlag }
                    featureUnreadLiveData.postSuccess(hasUnread)
                }

                override fun onError(code: Int, msg: String?) {
                    LoggerDebug.e("UserViewModel", "loadFeatureUnread onError: code=$code, msg=$msg")
                }

                override fun requestFail(code: Int, msg: String?) {
                    LoggerDebug.e("UserViewModel", "loadFeatureUnread requestFail: code=$code, msg=$msg")
                }
            })
            .also { addDisposable(it) }
    }

    fun loadUserNotices() {
        // A LinkedHashMap keeps parameters in insertion order, with ApiConfig adding the shared
        // ones before the request is built. The request uses its own callback and is not passed to
        // addDisposable.
        val params = linkedMapOf<String, String>()
        ApiConfig.addCommonParams(params)
        RxHttpUtils.post("userNotice/v2/getUserNoticePage.json?")
            .baseUrl(ApiConfig.baseUrl)
            .addParams(params)
            .request(object : ACallback<String?>() {
                override fun onError(response: JSONObject?) {
                    LoggerDebug.e("UserViewModel", "getUserNotice onError: $response")
                }

                override fun onSuccess(response: JSONObject?) {
                    // A missing resultInfo returns without posting anything.
                    val resultInfo = response?.getJSONObject("resultInfo") ?: return
                    val notices = JSON.parseArray(resultInfo.getString("notices"), MessageBean::class.java)
                    // An absent or empty notice list posts nothing, so noticeUnreadLiveData keeps
                    // its last value. For example, statuses "1" and "0" give a count of 1 and post
                    // true, while statuses "1" and "1" post false.
                    if (notices?.isNotEmpty() == true) {
                        // A notice status of "0" marks it as unread
                        val hasUnread = notices.count { "0" == it?.userNoticeStatus } > 0
                        noticeUnreadLiveData.postSuccess(hasUnread)
                    }
                }

                override fun onFail(code: Int, msg: String?) {
                    LoggerDebug.e("UserViewModel", "getUserNotice onFail: code=$code, msg=$msg")
                }
            })
    }

    fun loadCommissionConfig() {
        // The success path posts resultInfo as it arrives, possibly null. Both failure paths post
        // ErrorInfo with the server code and message.
        DataManager.getCommissionConfig("show")
            .subscribeWith(object : BaseCommonRequestResult<CommissionConfigBean>(CommissionConfigBean::class.java, false) {
                override fun onSuccess(bean: CommissionConfigBean?) {
                    LoggerDebug.i("UserViewModel", "loadCommissionConfigDetail onSuccess: showEntrance=${bean?.resultInfo}")
                    commissionLiveData.postSuccess(bean?.resultInfo)
                }

                override fun onError(code: Int, msg: String?) {
                    LoggerDebug.e("UserViewModel", "loadCommissionConfigDetail onError: code=$code, msg=$msg")
                    commissionLiveData.postFailure(ResponseError(msg, code))
                }

                override fun requestFail(code: Int, msg: String?) {
                    LoggerDebug.e("UserViewModel", "loadCommissionConfigDetail requestFail: code=$code, msg=$msg")
                    commissionLiveData.postFailure(ResponseError(msg, code))
                }
            })
            .also { addDisposable(it) }
    }

    fun loadServerConfig() {
        // Error and Fail are posted through postSuccess as their own ServerConfigState, so they
        // never use the failure side of serverConfigLiveData. onConfigFinish posts nothing.
        ServerConfigHelper.getInstance().getServerConfig(object : ServerConfigHelper.ServiceConfoigListener {
            override fun onConfigError(code: Int, msg: String?) {
                serverConfigLiveData.postSuccess(ServerConfigState.Error(code, msg))
            }

            override fun onConfigFali(response: JSONObject?) {
                serverConfigLiveData.postSuccess(ServerConfigState.Fail(response))
            }

            override fun onConfigFinish(response: JSONObject?) {
            }

            override fun onConfigSuccessed(response: JSONObject?) {
                serverConfigLiveData.postSuccess(ServerConfigState.Success(response))
            }
        })
    }

    // Reads the redeem-code switch and stores it in Constant.redeemStatus ("1" on, "0" off)
    fun parseRedeemStatus(response: JSONObject?): Boolean {
        // Every return path sets Constant.redeemStatus first, so callers can read either the
        // Boolean or the shared value. A null response or missing resultInfo turns the switch off.
        val resultInfo = response?.getJSONObject("resultInfo")
        if (resultInfo == null) {
            Constant.redeemStatus = "0"
            LoggerDebug.i("UserViewModel", "resultInfo 为空 默认关闭兑换码")
            return false
        }
        // If reading isShowCdkey throws, the empty fallback turns the switch off instead of
        // letting the exception escape.
        val showCdkey = try {
            resultInfo.getString("isShowCdkey")
        } catch (e: Exception) {
            LoggerDebug.i("UserViewModel", "解析兑换码开关失败：$e")
            ""
        }
        // Only the exact string "1" turns the switch on. "1" gives true and "1"; null, "", "0" or
        // "true" give false and "0".
        return if (showCdkey.isNullOrEmpty()) {
            Constant.redeemStatus = "0"
            false
        } else if ("1" == showCdkey) {
            Constant.redeemStatus = "1"
            true
        } else {
            Constant.redeemStatus = "0"
            false
        }
    }

    companion object

    fun saveUserToLocal(bean: UserBean?) {
        // Copies only userId, imageUrl, userEmail and nickName into a separate UserBean type and
        // syncs it with the application context. A null bean or resultInfo skips the sync
        // entirely.
        val userInfo = bean?.resultInfo ?: return
        val userBean = com.brivitor.userapi.bean.UserBean()
        userBean.userId = userInfo.userId
        userBean.imageUrl = userInfo.imageUrl
        userBean.userEmail = userInfo.userEmail
        userBean.nickName = userInfo.nickName
        UserLocalDataManager.getInstance().syncUserFromServer(AppStartHelper.getApplication(), userBean)
    }

    // Falls back to the locally stored user when the server request fails
    fun loadLocalUser() {
        // Looks the user up by the session's userId and IdcManager's current idc. A null Users
        // from onUserLoaded is still posted as a success; only onFailure posts ErrorInfo with code
        // -1.
        UserLocalDataManager.getInstance().loadUser(
            AppStartHelper.getApplication(),
            UserSession.getInstance().userId,
            IdcManager.getInstance().getCurrentIdc(),
            object : UserLocalDataManager.UserCallback {
                override fun onUserLoaded(users: Users?) {
                    localUserLiveData.postSuccess(users)
                }

                override fun onFailure() {
                    localUserLiveData.postFailure(ResponseError("local user query fail", -1))
                }
            }
        )
    }
}
