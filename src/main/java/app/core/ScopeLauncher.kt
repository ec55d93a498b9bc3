/*
 * Provides app-wide coroutine scopes for the main and IO dispatchers, and a Java-callable helper
 * that runs a Runnable on the main scope.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 顶层协程环境
 */
object ScopeLauncher {
    /**
     * SupervisorJob keeps one failed child from cancelling the scope or its other coroutines.
     */
    val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmStatic
    fun launchOnMain(action: Runnable) {
        mainScope.launch {
            action.run()
        }
    }
}
