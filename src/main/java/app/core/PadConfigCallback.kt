/*
 * Handles the icon config reply. A non-empty list is applied to the cache and the queued binds run
 * at once. An empty list, an error or a failed request instead loads the stored device icon list,
 * and the queue is flushed once that load ends.
 */
package app.core

import com.android.basecomp.http.BaseCommonRequestResult
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.deviceapi.bean.PadConfigBean

class PadConfigCallback(clazz: Class<*>) : BaseCommonRequestResult<PadConfigBean>(clazz, false) {
  override fun onSuccess(out: PadConfigBean?) {
    val list = out?.resultInfo?.padClassifyIconDtoList
    if (!list.isNullOrEmpty()) {
      PadConfigManager.applyEntities(list)
      PadConfigManager.flushPendingCallbacks()
    } else {
      PadConfigManager.registerCallback {
        PadConfigManager.flushPendingCallbacks()
      }
    }
  }

  override fun onError(code: Int, msg: String?) {
    LoggerDebug.i("PadConfigManager", "getPadConfig onError: $code $msg")
    PadConfigManager.registerCallback {
      PadConfigManager.flushPendingCallbacks()
    }
  }

  override fun requestFail(code: Int, msg: String?) {
    LoggerDebug.i("PadConfigManager", "getPadConfig requestFail: $code $msg")
    PadConfigManager.registerCallback {
      PadConfigManager.flushPendingCallbacks()
    }
  }
}
