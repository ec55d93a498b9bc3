package app.core

/**
 * State of an app's icon on a cloud phone's desktop, as the device reports it in a status string.
 */
enum class InstallStatus {
    NONE,
    READY,
    DOWNLOADING,
    PAUSE,
    DOWNLOAD_FAIL,
    INSTALLING,
    INSTALL_FAIL,
    INSTALLED,
    UNKNOWN;

    companion object {
        /** Reads a reported status by its name (any case); an absent or unknown one is UNKNOWN. */
        @JvmStatic
        fun from(status: String?): InstallStatus =
            values().firstOrNull { it.name.equals(status?.trim(), ignoreCase = true) } ?: UNKNOWN
    }
}
