/*
 * Names the ad positions that the welfare center preloads: the daily ad task (20), share double
 * reward (18), makeup check-in (16) and check-in reward (14), each in its channel's form as
 * WelfareAdvertManager resolves it.
 */
package app.core

object AdPosKeyProvider {

    fun getWelfarePosKeys(): List<String> = listOf(
        WelfareAdvertManager.getPosKey20(),
        WelfareAdvertManager.getPosKey18(),
        WelfareAdvertManager.getPosKey16(),
        WelfareAdvertManager.getPosKey14()
    )
}
