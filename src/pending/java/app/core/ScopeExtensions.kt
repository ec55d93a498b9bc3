/*
 * Adds getStore() to o02, returning the wn0 produced by its e() call.
 */
package app.core

import app.core.o02
import app.core.wn0

fun o02.getStore(): wn0 {
    val store = e()
    return store
}
