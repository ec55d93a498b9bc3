/*
 * What the host of BeginnerGuidanceView does when the gift dialog asks for it: receive the gift
 * (its id and chosen goods options) or buy the experience pack.
 */
package com.brivitor.device.listener

interface BeginnerGuidanceImmediateListener {
    fun beginnerGuidanceReceive(giftId: Long, goodsOptionsTypeValueJson: String?)

    fun purchaseExperience()
}
