/*
 * create asks j15.a.a for a manager and wraps it in TopicsManagerImpl. That class's fetchTopics
 * runs mTopicsManager.a inside an async block and hands the Deferred to ga0.c, whose result is
 * returned as the future.
 */
package app.core

import android.content.Context
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.core.ga0
import app.core.j15
import app.core.pl1
import app.core.rl1

/**
 * Exposes the topics request of [j15] as a [ListenableFuture].
 */
abstract class TopicsFetcher {

    abstract fun fetchTopics(request: pl1): ListenableFuture<rl1>

    class TopicsManagerImpl(private val mTopicsManager: j15) : TopicsFetcher() {
        override fun fetchTopics(request: pl1): ListenableFuture<rl1> {
            // Each call builds a new scope on Dispatchers.Main, so the request starts on the main
            // thread and is bound to no caller's lifecycle.
            return ga0.c(
                CoroutineScope(Dispatchers.Main).async { mTopicsManager.a(request) },
                null, 1, null
            )
        }
    }

    companion object {
        /** Returns null when no topics manager is available for [context]. */
        @JvmStatic
        fun create(context: Context): TopicsFetcher? {
            // A null manager makes create return null, so callers must handle having no fetcher.
            val manager = j15.a.a(context)
            return if (manager != null) TopicsManagerImpl(manager) else null
        }
    }
}
