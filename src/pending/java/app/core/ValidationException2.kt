/*
 * Open validation error carrying a message, built on ValidationBaseException.
 */
package app.core

open class ValidationException2(message: String) : ValidationBaseException(message)
