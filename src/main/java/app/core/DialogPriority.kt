/*
 * Priorities of queued dialogs, written from their callers: a larger value is shown first, and
 * HIGH_REPLACE also dismisses a dialog of another priority that is showing.
 */
package app.core

enum class DialogPriority(val value: Int) {
    LOW(0),
    NORMAL(1),
    HIGH(2),
    HIGH_REPLACE(3),
}
