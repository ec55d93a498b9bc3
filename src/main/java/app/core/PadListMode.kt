package app.core

/**
 * The two pages of the cloud phone list: OLD is the classic list (PadListModelFragment), NEW the
 * guided one (PadListNewFragment). The choice is stored by its name under "key_pad_list_page_mode".
 */
enum class PadListMode {
    OLD,
    NEW;

    companion object {
        @JvmStatic
        fun defaultMode(): PadListMode = OLD

        /** The mode stored under [key]; an unknown or absent key gives the default mode. */
        @JvmStatic
        fun fromKey(key: String?): PadListMode = values().firstOrNull { it.name == key } ?: defaultMode()
    }
}
