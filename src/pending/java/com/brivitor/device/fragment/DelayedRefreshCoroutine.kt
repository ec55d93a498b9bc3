/*
 * Waits 1.2 seconds, then asks the fragment to make sure its popup chain has started.
 */
package com.brivitor.device.fragment

import kotlinx.coroutines.delay

internal suspend fun delayedRefreshCoroutine(fragment: PadListHostFragment) {
    delay(1_200)
    fragment.ensurePopupChainStarted()
}
