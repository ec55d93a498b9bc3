/*
 * Hands the list page the pads that PadCache holds from the last load, so the page can show them
 * before its server request answers. loadCachedPads posts the cached list, paired with whether the
 * cache held any pad, to the LiveData that the page observes.
 */
package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivitor.databaseapi.pad.entity.PadEntity

object PadCacheManager {

    private val cachedPadsLiveData = MutableLiveData<Pair<List<PadEntity>, Boolean>>()

    @JvmStatic
    fun getCachedPadsLiveData(): LiveData<Pair<List<PadEntity>, Boolean>> = cachedPadsLiveData

    @JvmStatic
    fun loadCachedPads() {
        val pads = PadCache.INSTANCE.getCachedPads()
        cachedPadsLiveData.postValue(pads to pads.isNotEmpty())
    }
}
