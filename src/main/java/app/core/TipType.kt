package app.core

/** Which notice the phone list shows about game instances that were closed. */
enum class TipType {
    NONE,
    TOTAL_TIP,
    UPGRADE_GUIDE
}
