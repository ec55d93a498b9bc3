/*
 * An exception type that passes its message straight to BaseException and adds nothing else.
 */
package app.core

class ValidationException(message: String) : BaseException(message)
