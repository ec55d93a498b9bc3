/*
 * The cloud game's stream settings: the quality level the player picked in the play screen (1 is
 * the first row of the table) and the video-level table that CloudGamePlayManager applies with
 * setStreamConfig. The table is the play controller's default one (720x1280, 4096 to 512 kbps).
 */
package app.core

import com.nortetec.base.SWPlayInfo

object CloudTimeSource {
    private const val KEY_QUALITY_LEVEL = "cloud_game_quality_level"
    private val BITRATES = intArrayOf(4096, 2048, 1024, 512)

    @JvmStatic
    fun getVideoLevels(h265: Boolean): Array<SWPlayInfo.VideoLevel>? = BitrateParser.toVideoLevels(BITRATES)

    @JvmStatic
    fun getQualityLevel(): Int = MmkvStore.getInt2(KEY_QUALITY_LEVEL, 1)

    @JvmStatic
    fun update(qualityLevel: Int) {
        MmkvStore.putInt2(KEY_QUALITY_LEVEL, qualityLevel)
    }
}
