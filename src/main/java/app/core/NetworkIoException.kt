/*
 * An IOException for network failures, with message and optional cause.
 */
package app.core

import java.io.IOException

class NetworkIoException(
    message: String,
    cause: Throwable? = null,
) : IOException(message, cause)
