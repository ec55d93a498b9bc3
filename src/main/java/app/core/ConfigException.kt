/*
 * Exception carrying a message; only code in this module can construct it.
 */
package app.core

class ConfigException internal constructor(message: String) : Exception(message)
