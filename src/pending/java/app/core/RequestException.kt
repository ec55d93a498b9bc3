/*
 * An exception that carries only a message, passed to BaseException.
 */
package app.core

class RequestException(message: String) : BaseException(
    message
)
