/*
 * Holds one replaceable Logger, which starts as a DialogLogger instance.
 */
package app.core

object RepositoryHolder {
    var impl: Logger = DialogLogger()
}
