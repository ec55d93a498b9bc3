/*
 * Copies a non-empty stored list into the shared cache, keeping the old contents otherwise, then
 * always runs the callback.
 */
package app.core

import com.brivitor.databaseapi.pad.entity.PadIconEntity

class ConfigLoadCallback(
  private val callback: () -> Unit
) : ListLoadCallback {

  override fun onLoaded(list: List<PadIconEntity>?) {
    if (!list.isNullOrEmpty()) {
      val cache = PadConfigManager.getCachedEntities()
      cache.clear()
      cache.addAll(list)
    }
    callback()
  }

  override fun onError() {
    callback()
  }
}
