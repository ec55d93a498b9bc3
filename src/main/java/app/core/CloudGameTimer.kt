/*
 * Sends a time report for a cloud game session and game, tagged with a fresh random request ID,
 * and discards the result.
 */
package app.core

import com.android.basecomp.http.DataManager
import com.android.basecomp.http.SilentRequestResult
import java.util.UUID

object CloudGameTimer {

    fun reportCloudGameTime(sessionId: String?, cookies: String?, gameId: Long) {
        val requestID = UUID.randomUUID().toString()
        DataManager.reduceCloudGameTime(sessionId, requestID, gameId)
            .subscribe(SilentRequestResult())
    }
}
