/*
 * Defines a lazily created main-thread coroutine scope, and wires DialogHub to a default scene
 * provider factory and a logger adapter. initializeDialogHub sets the application context first,
 * then the factory, then the log sink.
 */
package app.core

import android.app.Activity
import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * 应用级协程作用域（主线程 + SupervisorJob），首次访问时创建。
 */
val applicationScope = lazy {
    // SupervisorJob keeps one failed child coroutine from cancelling the others in the scope.
    CoroutineScope(Dispatchers.Main + SupervisorJob())
}

/**
 * 默认 Page Handler：沿用 BaseSceneProvider 的默认实现。
 */
internal class DefaultPageHandler : BaseSceneProvider()

/**
 * SceneProviderFactory 的默认实现。
 */
internal class PageHandlerFactory : SceneProviderFactory {

    /**
     * 为指定 Activity 创建默认 Handler。
     */
    override fun createSceneProvider(activity: Activity): SceneProvider {
        return DefaultPageHandler()
    }
}

/**
 * 日志桥接——将 DialogHub 的日志委托给 AppLogger。
 */
private class LogBridge : Logger {
    override fun info(tag: String, message: String?) {
        AppLogger.info(tag, "message: $message")
    }

    override fun error(tag: String, message: String?) {
        // Both error overloads log at debug level, and the throwable is passed only as text
        // through its string form.
        AppLogger.debug(tag, "message: $message")
    }

    override fun error(tag: String, message: String?, throwable: Throwable?) {
        AppLogger.debug(tag, "message: $message throwable: $throwable")
    }
}

/**
 * 初始化 DialogHub：注入 appContext、Page Handler 工厂与日志桥接。
 *
 * @param appContext Application 级别的 Context
 */
fun initializeDialogHub(appContext: Application) {
    // 1. 注入 appContext
    DialogHub.initialize(appContext)

    // 2. 注入 Page Handler 工厂
    DialogHub.setDialogListener(PageHandlerFactory())

    // 3. 注入日志桥接
    DialogHub.setLogSink(LogBridge())
}
