/*
 * The app's log facade. Every name the callers use (log, info, debug, error, the short d/e/i/w/b/f
 * forms and the logX forms) writes one line through Logger2 at the matching level; a call without a
 * tag uses DEFAULT_TAG. The timing calls hand on to TimeLogger.
 */
package app.core

object AppLogger {
    private const val DEFAULT_TAG = "BriviTor"

    private fun text(msg: Any?): String = msg?.toString() ?: "null"

    private fun tagOf(tag: String?): String = if (tag.isNullOrEmpty()) DEFAULT_TAG else tag

    @JvmStatic fun log(msg: Any?) = Logger2.debug(DEFAULT_TAG, text(msg))
    @JvmStatic fun log(tag: String?, msg: Any?) = Logger2.debug(tagOf(tag), text(msg))
    @JvmStatic fun log(tag: String?, msg: Any?, throwable: Throwable?) =
        Logger2.debug(tagOf(tag), Logger2.formatMessage(text(msg), throwable))

    @JvmStatic fun debug(msg: Any?) = log(msg)
    @JvmStatic fun debug(tag: String?, msg: Any?) = log(tag, msg)
    @JvmStatic fun d(tag: String?, msg: Any?) = log(tag, msg)
    @JvmStatic fun logDebug(tag: String?, msg: Any?) = log(tag, msg)
    @JvmStatic fun logWithTag(tag: String?, msg: Any?) = log(tag, msg)
    @JvmStatic fun logTrace(tag: String?, msg: Any?) = log(tag, msg)
    @JvmStatic fun verbose(tag: String?, msg: Any?) = log(tag, msg)
    @JvmStatic fun print(msg: Any?) = log(msg)
    @JvmStatic fun print(tag: String?, msg: Any?) = log(tag, msg)
    @JvmStatic fun b(tag: String?, msg: Any?) = log(tag, msg)
    @JvmStatic fun f(tag: String?, msg: Any?) = log(tag, msg)
    @JvmStatic fun logMessage(msg: Any?) = log(msg)
    @JvmStatic fun logHttp(msg: Any?) = log("http_log", msg)

    @JvmStatic fun info(msg: Any?) = Logger2.info(DEFAULT_TAG, text(msg))
    @JvmStatic fun info(tag: String?, msg: Any?) = Logger2.info(tagOf(tag), text(msg))
    @JvmStatic fun i(msg: Any?) = info(msg)
    @JvmStatic fun i(tag: String?, msg: Any?) = info(tag, msg)
    @JvmStatic fun logInfo(msg: Any?) = info(msg)
    @JvmStatic fun logInfo(tag: String?, msg: Any?) = info(tag, msg)

    @JvmStatic fun warn(msg: Any?) = Logger2.warn(DEFAULT_TAG, text(msg))
    @JvmStatic fun warn(tag: String?, msg: Any?) = Logger2.warn(tagOf(tag), text(msg))
    @JvmStatic fun w(msg: Any?) = warn(msg)
    @JvmStatic fun logWarning(tag: String?, msg: Any?) = warn(tag, msg)

    @JvmStatic fun error(msg: Any?) = Logger2.error(DEFAULT_TAG, text(msg))
    @JvmStatic fun error(tag: String?, msg: Any?) = Logger2.error(tagOf(tag), text(msg))
    @JvmStatic fun e(msg: Any?) = error(msg)
    @JvmStatic fun e(tag: String?, msg: Any?) = error(tag, msg)
    @JvmStatic fun e(tag: String?, msg: Any?, throwable: Throwable?) =
        Logger2.error(tagOf(tag), Logger2.formatMessage(text(msg), throwable))
    @JvmStatic fun c(msg: Any?) = error(msg)
    @JvmStatic fun exception(msg: Any?) = error(msg)
    @JvmStatic fun logError(msg: Any?) = error(msg)
    @JvmStatic fun logError(tag: String?, msg: Any?) = error(tag, msg)

    fun startTiming() = TimeLogger.startTiming()
    fun logMethodTimeForced(methodName: String) = TimeLogger.logMethodTimeForced(methodName)
}
