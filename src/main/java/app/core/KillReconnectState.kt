package app.core

/** What a phone card's overlay offers after a game instance was closed: reconnect, kill, both or nothing. */
enum class KillReconnectState {
    NONE,
    RECONNECT,
    KILL,
    BOTH
}
