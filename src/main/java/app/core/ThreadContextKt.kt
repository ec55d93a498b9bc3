/*
 * Helpers for binding a ThreadLocal value into a coroutine context and reading the current thread
 * id.
 */
package app.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.asContextElement

fun <T> ThreadLocal<T>.asThreadContextElement(value: T): CoroutineContext.Element = asContextElement(value)

fun currentThreadId(): Long = Thread.currentThread().id
