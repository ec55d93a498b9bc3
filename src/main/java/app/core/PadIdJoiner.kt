/*
 * Joins a list's non-null pad ids with commas on a new background thread, then delivers the string
 * to the callback on the main thread.
 */
package app.core

import android.os.Handler
import android.os.Looper
import com.brivitor.databaseapi.upload.entity.ChoosePadEntity

class PadIdJoiner {
    fun joinPadIdsAsync(list: List<ChoosePadEntity?>?, callback: ResultCallback) {
        Thread { deliverPadIds(list, callback) }.start()
    }

    private fun deliverPadIds(list: List<ChoosePadEntity?>?, callback: ResultCallback) {
        // A null or empty list, or one whose entries all lack ids, yields an empty string.
        val joined = list?.takeUnless { it.isEmpty() }?.mapNotNull { it?.padId }?.joinToString(",") ?: ""
        Handler(Looper.getMainLooper()).post { deliverResult(callback, joined) }
    }

    private fun deliverResult(callback: ResultCallback, ids: String) {
        callback.onResult(ids)
    }

    interface ResultCallback { fun onResult(ids: String) }
}
