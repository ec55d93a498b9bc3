/*
 * Kind of a queued dialog task.
 */
package app.core

enum class DialogType {
    NORMAL
}
