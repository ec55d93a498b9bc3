/*
 * Declares an abstract coroutine context element with its own companion key.
 */
package app.core

import kotlin.coroutines.CoroutineContext

abstract class CoroutineElement : CoroutineContext.Element {

    companion object Key2 : CoroutineContext.Key<CoroutineElement>
}
