/*
 * Open unchecked validation error whose message passes to RuntimeException.
 */
package app.core

open class ValidationRuntimeException(message: String) : RuntimeException(message)
