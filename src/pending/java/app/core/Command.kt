package app.core

import kotlinx.coroutines.CompletableDeferred
import kotlin.coroutines.CoroutineContext

/**
 * 指令基类。
 */
sealed class Command<out S : Any> {
    /**
     * 携带写操作的指令。
     */
    class Send<S : Any, T>(
        /** 写操作的实现 */
        val transform: suspend (S) -> T,
        /** 执行完成时的通知 */
        val ack: CompletableDeferred<T>,
        val myResponder: Responder<T>?,
        /** 发起调用时的上下文 */
        val callerContext: CoroutineContext,
    ) : Command<S>()
}
