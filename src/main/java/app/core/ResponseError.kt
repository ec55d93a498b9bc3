/*
 * The failure that a ResultLiveData carries: the server's or the transport's message and code.
 */
package app.core

data class ResponseError(val msg: String?, val code: Int = 0) {
    val message: String? get() = msg
}
