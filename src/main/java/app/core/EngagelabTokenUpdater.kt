/*
 * Sends push tokens to the server through UpdateEngagelabTokenPresenterImp and keeps the last
 * registered token under the MmkvStore key engagelab_token. registerPushToken reports the new
 * token with the caller's type. On success it re-sends any different stored token through
 * refreshToken, then saves the new one. refreshToken always uses type "4" and can clear the stored
 * key on success. Failure callbacks do nothing in either path.
 */
package app.core

import android.content.Context
import android.text.TextUtils
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.engagelab.presenter.imp.UpdateEngagelabTokenPresenterImp
import com.brivitor.engagelab.view.UpdateEngagelabTokenView

/**
 * Token更新器 - 更新用户的推送token到服务器
 * 用于设备注册和Token刷新
 */
object EngagelabTokenUpdater {
    
    interface TokenUpdateCallback
    
    @JvmStatic
    fun refreshToken(context: Context, token: String, clearTokenOnSuccess: Boolean, callback: TokenUpdateCallback?) {
        val updatePresenter = UpdateEngagelabTokenPresenterImp(object : UpdateEngagelabTokenView {
            override fun updateEngagelabTokenSuccess() {
                // 如果需要清理token
                if (clearTokenOnSuccess) {
                    // An empty value makes the next successful registration skip the old-token
                    // refresh, because that check ignores empty strings.
                    MmkvStore.putString2("engagelab_token", "")
                }
            }
            
            override fun updateEngagelabTokenFail(code: Int, msg: String) {
            }

            override fun onRequestFail(code: Int, msg: String) {}
            override fun onError(code: Int, msg: String) {}
            override fun onLoading() {}
            override fun onEnd() {}
        })
        
        updatePresenter.updateEngagelabToken(context, token, "4",false)
    }

    @JvmStatic
    fun registerPushToken(context: Context, token: String, type: String, callback: TokenUpdateCallback?) {
        LoggerDebug.i("push_log", "Engagelab updatePushRegisterToken " + token)
        val updatePresenter = UpdateEngagelabTokenPresenterImp(object : UpdateEngagelabTokenView {
            override fun updateEngagelabTokenSuccess() {
                val oldToken: String? = MmkvStore.getString2("engagelab_token", "")
                // Re-registering the same token, or having no saved token, skips the refresh.
                if (!TextUtils.isEmpty(oldToken) && oldToken != token) {
                    // Passing false keeps this refresh from clearing the key, which is set to the
                    // new token just below.
                    refreshToken(context, oldToken!!, false, null)
                }
                MmkvStore.putString2("engagelab_token", token)
                LoggerDebug.i("push_log", "Engagelab保存的token：" + MmkvStore.getString2("engagelab_token", ""))
            }

            override fun updateEngagelabTokenFail(code: Int, msg: String) {
            }

            override fun onRequestFail(code: Int, msg: String) {}
            override fun onError(code: Int, msg: String) {}
            override fun onLoading() {}
            override fun onEnd() {}
        })

        updatePresenter.updateEngagelabToken(context, token, type, false)
    }
}
