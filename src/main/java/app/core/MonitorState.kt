/*
 * Which panel SystemMonitorPanel shows: none, the normal usage bars, or the upgrade panel for a
 * CPU or RAM reading over its limit.
 */
package app.core

enum class MonitorState {
    NONE,
    NORMAL,
    CPU,
    RAM
}
