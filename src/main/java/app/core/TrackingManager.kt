/*
 * Keeps analytics identity in step with the signed-in user and reports tracking identifiers to the
 * start-app endpoint. reportTracking joins the user ID, package name, Firebase app instance ID and
 * AppsFlyer ID into one key, and posts only when that key differs from the one saved after the
 * last successful post. fetchAppInstanceId loads the instance ID into memory from MmkvStore or
 * from an asynchronous Firebase task, so getAppInstanceId can return empty until that task
 * completes.
 */
package app.core

import android.text.TextUtils
import com.android.basecomp.application.AppStartHelper
import com.android.basecomp.config.UrlConstant
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalvinia.libnetwork.NetworkManager
import com.jalvinia.libnetwork.response.HttpResult
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicReference

object TrackingManager {
    /**
     * Last customer user ID passed to AppsFlyer, or null for none, compared under the object lock
     * to skip repeated calls.
     */
    private var customerId: String? = null
    /**
     * Firebase app instance ID, empty until loaded; the AtomicReference lets the Firebase callback
     * thread and readers share it.
     */
    private val appInstanceIdRef = AtomicReference("")

    fun reportTracking() {
        try {
            // 1. 获取 UserId
            val userId = UserSession.getInstance().getUserId()?:""
            val pkg = getPackageName()
            val appInsId = getAppInstanceId()
            val afId = getAppsFlyerId()
            // 2. 拼装标识字符串
            //    "用户id_包名_appInstanceId_appsflyerId"
            val currentTrackingStateId = "${userId}_${pkg}_${appInsId}_${afId}"
            // 3. 读取上次记录的标识
            val lastTrackingStateId =
                MmkvStore.getString2("key_last_reported_tracking", "")
            // 4. 比较：如果相同，说明已经上报过了，直接跳过
            if (currentTrackingStateId == lastTrackingStateId) {
                return
            }

            requestTrackingParams()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                    { result ->
                        // 5. 上报成功后，保存当前标识，下次进来就能拦截
                        MmkvStore.putString2("key_last_reported_tracking", currentTrackingStateId)
                    }, {
                        // 失败不保存
                    }
                )
        } catch (e: Exception) {
        }
    }

    /**
     * Sends the package name and both analytics IDs; the user ID is only part of the dedupe key,
     * so a user change resends the same values.
     */
    fun requestTrackingParams(): Observable<HttpResult<String>> {
        return NetworkManager.getInstance()
            .postKeyValue()
            .url(UrlConstant.START_APP_URL)
            .param("types", "tracking_param")
            .param("packageName", getPackageName())
            .param("appInstanceId", getAppInstanceId())
            .param("appsflyerId", getAppsFlyerId())
            .execute()
    }

    fun clearUserId() {
        try {
            FirebaseAnalytics.getInstance(AppStartHelper.application).setUserId(null)
        } catch (ignore: Exception) {
        }
        setCustomerUserId(null)
    }

    fun syncUserId() {
        val currentUserId = UserSession.getInstance().getUserId()
        if (StringUtils.isEmpty(currentUserId)) {
            return
        }
        try {
            FirebaseAnalytics.getInstance(AppStartHelper.application).setUserId(currentUserId)
        } catch (ignore: Exception) {
        }
        setCustomerUserId(currentUserId)
    }

    //保证不同步过，不再同步
    @Synchronized
    fun setCustomerUserId(customerUserId: String?) {
        try {
            // Null and empty both map to null, so passing "" after null returns early.
            val userId = if (customerUserId?.isEmpty() != false) null else customerUserId
            if (userId == customerId) {
                return
            }
            // customerId changes only after AppsFlyer accepts the call, so a throw leaves it
            // unchanged and a later call retries.
            AppsFlyerLib.getInstance().setCustomerUserId(userId)
            customerId = userId
        } catch (t: Throwable) {
        }
    }

    fun getPackageName(): String {
        return AppStartHelper.application.packageName ?: ""
    }

    fun getAppsFlyerId(): String {
        return AppsFlyerLib.getInstance().getAppsFlyerUID(AppStartHelper.application) ?: ""
    }

    /**
     * Returns early when memory or MmkvStore already holds an ID, and stores the Firebase result
     * only if it is non-empty.
     */
    fun fetchAppInstanceId() {
        if (!StringUtils.isEmpty(appInstanceIdRef.get())) {
            return
        }
        val cachedAppInstanceId = MmkvStore.getString2(
            "key_tracking_app_instance_id", ""
        ) ?: ""
        if (!StringUtils.isEmpty(cachedAppInstanceId)) {
            appInstanceIdRef.set(cachedAppInstanceId)
            return
        }
        try {
            val appInstanceIdTask =
                FirebaseAnalytics.getInstance(AppStartHelper.application).appInstanceId
            appInstanceIdTask.addOnCompleteListener { task ->
                val taskResult = task.result
                if (!TextUtils.isEmpty(taskResult)) {
                    appInstanceIdRef.set(taskResult)
                    MmkvStore.putString2(
                        "key_tracking_app_instance_id",
                        taskResult
                    )
                }
            }
        } catch (ignore: Exception) {
        }
    }

    fun getAppInstanceId(): String {
        val value = appInstanceIdRef.get()
        if (!StringUtils.isEmpty(value)) {
            return value
        }
        val cachedAppInstanceId = MmkvStore.getString2(
            "key_tracking_app_instance_id", ""
        ) ?: ""
        if (StringUtils.isEmpty(cachedAppInstanceId)) {
            return appInstanceIdRef.get()
        }
        // compareAndSet keeps any value the Firebase callback set in the meantime rather than
        // overwriting it with the cached one.
        appInstanceIdRef.compareAndSet("", cachedAppInstanceId)
        return appInstanceIdRef.get()
    }
}
