/*
 * Keeps an in-memory list of pad icon entities and binds icons to image views from it, fetching
 * the config only when needed. loadIcon binds at once when the list is filled. Otherwise it queues
 * the bind and starts one request, guarded by fetchStarted. The request's result handler fills the
 * list through applyEntities or from stored device icons, then calls flushPendingCallbacks, which
 * clears the flag and runs every queued bind against the list.
 */
package app.core

import android.os.Looper
import android.os.MessageQueue
import android.text.TextUtils
import android.widget.ImageView
import com.android.basecomp.config.DbOptConfig
import com.android.basecomp.extension.makeInvisible
import com.android.basecomp.extension.makeVisible
import com.android.basecomp.http.DataManager
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.databaseapi.pad.entity.PadIconEntity
import com.brivitor.deviceapi.bean.PadConfigBean
import com.brivitor.deviceapi.bean.PadConfigBean.ResultInfoBean.PadClassifyIconDtoListBean

object PadConfigManager {

  /**
   * The live cache; getCachedEntities hands it out uncopied, and ConfigLoadCallback replaces its
   * contents directly.
   */
  private val entities = mutableListOf<PadIconEntity>()
  private val pendingCallbacks = mutableListOf<((List<PadIconEntity>) -> Unit)>()
  /**
   * Stays true from the start of a request until flushPendingCallbacks, so loadIcon calls made
   * during a fetch share one request.
   */
  private var fetchStarted = false

  fun getCachedEntities(): MutableList<PadIconEntity> {
    return entities
  }

  fun loadIcon(target: ImageView?, category: String?, iconId: String?) {
    // An empty list counts as not loaded, so while no icons exist each call queues a bind and may
    // start a new fetch.
    if (entities.isNotEmpty()) {
      bindIcon(target, category, iconId, entities)
      return
    }
    pendingCallbacks.add { list ->
      bindIcon(target, category, iconId, list)
    }
    fetchPadConfig()
  }

  fun fetchPadConfig() {
    if (fetchStarted) return
    fetchStarted = true
    val result = PadConfigCallback(PadConfigBean::class.java)
    DataManager.getPadConfig().subscribeWith(result)
  }

  /**
   * A null payload leaves the cache empty.
   */
  fun applyEntities(payload: List<PadClassifyIconDtoListBean>?) {
    val mapped = toEntities(payload)
    try {
      entities.clear()
      entities.addAll(mapped)
      // When enabled, the write is deferred to an IdleHandler on the current thread's queue;
      // returning false removes it after one run.
      if (DbOptConfig.isEnabled()) {
        // Persist the icons once the main thread is idle
        Looper.myQueue().addIdleHandler(object : MessageQueue.IdleHandler {
          override fun queueIdle(): Boolean {
            DeviceIconManager.getInstance().updateDeviceIcons(mapped)
            return false
          }
        })
      } else {
        DeviceIconManager.getInstance().updateDeviceIcons(mapped)
      }
    } catch (ex: Throwable) {
      LoggerDebug.i("clear fail")
    }
  }

  fun registerCallback(callback: () -> Unit) {
    DeviceIconManager.getInstance().queryDeviceList(ConfigLoadCallback(callback))
  }

  /**
   * Clears the flag first, so a later loadIcon can fetch again even when nothing is queued.
   */
  fun flushPendingCallbacks() {
    fetchStarted = false
    if (pendingCallbacks.isEmpty()) return
    // The queue is copied and cleared before the loop, so a callback that queues new work does not
    // alter the list being iterated.
    val snapshot = ArrayList(pendingCallbacks)
    pendingCallbacks.clear()
    for (cb in snapshot) {
      cb(entities)
    }
  }

  /**
   * Matches on classifyValue == iconId; category "2" uses classifyTasteIcon, others classifyIcon,
   * and blank URLs are skipped. With no match, a positive fallback resource is shown, and
   * otherwise the view is hidden.
   */
  private fun bindIcon(target: ImageView?, category: String?, iconId: String?, list: List<PadIconEntity>) {
    val fallbackRes = PadTimeFormatter.vipBadgeIcon(category, iconId)
    var matched = false
    for (item in list) {
      if (item.classifyValue == iconId) {
        val url = if ("2" == category) item.classifyTasteIcon else item.classifyIcon
        if (TextUtils.isEmpty(url)) continue
        ImageLoader.loadWithSize(target, url, errorRes = fallbackRes)
        matched = true
      }
    }
    if (matched) {
      target.makeVisible()
    } else if (fallbackRes > 0) {
      target.makeVisible()
      target?.setImageResource(fallbackRes)
    } else {
      target.makeInvisible()
    }
  }

  private fun toEntities(list: List<PadClassifyIconDtoListBean>?): List<PadIconEntity> {
    val result = mutableListOf<PadIconEntity>()
    if (list != null) {
      for (item in list) {
        val entity = PadIconEntity()
        entity.classifyValue = item.classifyValue
        entity.classifyIcon = item.classifyIcon
        entity.classifyTasteIcon = item.classifyTasteIcon
        entity.gradeLevel = item.gradeLevel
        entity.status = item.status
        entity.version = item.version
        result.add(entity)
      }
    }
    return result
  }
}
