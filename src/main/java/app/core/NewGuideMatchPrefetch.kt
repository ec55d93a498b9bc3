/*
 * Starts the new-guide scenario match request for a pad in the background and shares its pending
 * result with later callers, tied to the logged-in account. startPrefetch compares the current
 * (userId, userSession) pair with cachedKey and resets everything when it changes. It then either
 * reuses the running Deferred for the same padId, or cancels that Deferred and launches a new one
 * on a main-thread scope. awaitMatch goes through startPrefetch, so calling it alone is enough,
 * and it drops the result if the account changed during the wait. requestMatch turns the
 * DataManager callback request into a suspend call that resumes with null on error or request
 * failure.
 */
package app.core

import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.deviceapi.bean.NewGuideMatchBean
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 新手引导场景匹配的预取：在后台提前请求匹配结果并缓存，按账号隔离。
 */
object NewGuideMatchPrefetch {

    /**
     * Upper bound for one match request; past it withTimeoutOrNull yields null instead of
     * throwing, so awaitMatch returns null.
     */
    private const val MATCH_TIMEOUT_MS = 30_000L

    /** 缓存身份：要是切账号了，旧账号的匹配结果不能拿去给新账号用 */
    private var cachedKey: Pair<String, String>? = null
    /**
     * padId of pendingRequest; reuse needs an equal padId and a request that is neither completed
     * nor cancelled.
     */
    private var pendingPadId: String? = null
    private var pendingRequest: Deferred<NewGuideMatchBean.MatchResult?>? = null

    /**
     * SupervisorJob keeps one failed or cancelled request from cancelling the scope, and
     * Main.immediate starts work at once when already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * 在后台发起匹配请求；未登录或未开启时返回 null，同一 padId 进行中的请求会被复用。
     */
    fun startPrefetch(padId: String): Deferred<NewGuideMatchBean.MatchResult?>? {
        val key = currentKey()
        // A null key also differs from a non-null cachedKey, so logging out cancels the pending
        // request and clears the cache.
        if (key != cachedKey) {
            reset()
            cachedKey = key
        }
        if (key == null) return null
        if (!isEnabled()) return null

        val pending = pendingRequest
        // A completed request is not reused, so a call after it finishes starts a fresh one; two
        // calls with "p1" while the first runs share one Deferred, but a call with "p2" cancels
        // it.
        if (pending != null && !pending.isCancelled && !pending.isCompleted && pendingPadId == padId) {
            return pending
        }
        pending?.cancel()

        pendingPadId = padId
        return scope.async {
            try {
                withTimeoutOrNull(MATCH_TIMEOUT_MS) { requestMatch(padId) }
                    .also { LoggerDebug.i(TAG, "match requested: padId=$padId, hit=${it?.hit}, isPop=${it?.isPop}") }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                LoggerDebug.e(TAG, "match request failed: ${e.javaClass.simpleName}")
                null
            }
        }.also { pendingRequest = it }
    }

    /**
     * 等待匹配结果；等待期间账号变化则返回 null。
     */
    suspend fun awaitMatch(padId: String): NewGuideMatchBean.MatchResult? {
        val deferred = startPrefetch(padId) ?: return null
        // Read after startPrefetch has synced cachedKey with the current account, so it is the key
        // this request belongs to.
        val key = cachedKey
        // If reset or a newer padId cancels the Deferred during the wait, await throws
        // CancellationException to the caller instead of returning null.
        val result = deferred.await()
        // await 回来期间账号可能换了——不是这个账号的结果就别用
        return if (key == currentKey()) result else null
    }

    fun reset() {
        pendingRequest?.cancel()
        pendingRequest = null
        pendingPadId = null
        cachedKey = null
    }

    /**
     * Prefetch runs only when the session's newUserFlag is exactly "1".
     */
    private fun isEnabled(): Boolean = "1" == UserSession.getInstance().newUserFlag

    private fun currentKey(): Pair<String, String>? {
        val session = UserSession.getInstance()
        // A null or blank userId or userSession gives a null key, which startPrefetch treats as
        // logged out.
        val userId = session.userId?.takeIf { it.isNotBlank() } ?: return null
        val userSession = session.userSession?.takeIf { it.isNotBlank() } ?: return null
        return userId to userSession
    }

    private suspend fun requestMatch(padId: String): NewGuideMatchBean.MatchResult? =
        suspendCancellableCoroutine { continuation ->
            val callback = object : BaseCommonRequestResult<NewGuideMatchBean>(
                NewGuideMatchBean::class.java, false
            ) {
                override fun onSuccess(bean: NewGuideMatchBean?) {
                    // The isActive checks keep a later callback from resuming a continuation that
                    // was already resumed or cancelled.
                    if (continuation.isActive) continuation.resume(bean?.resultInfo)
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    LoggerDebug.e(TAG, "match onError: code=$errorCode")
                    if (continuation.isActive) continuation.resume(null)
                }

                override fun requestFail(errorCode: Int, errorMsg: String?) {
                    LoggerDebug.e(TAG, "match requestFail: code=$errorCode")
                    if (continuation.isActive) continuation.resume(null)
                }
            }
            // Cancelling the coroutine, by timeout or reset, disposes the subscribed callback.
            continuation.invokeOnCancellation { callback.dispose() }
            DataManager.matchNewGuideScenario(padId).subscribeWith(callback)
        }

    private const val TAG = "NewGuideMatchPrefetch"
}
