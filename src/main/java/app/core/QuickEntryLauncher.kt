/*
 * The pro list's quick entry: enters the first cloud phone of the list the way a tap on its card
 * does (DeviceJumpPlayHelper), keeping the helper until the page pauses.
 */
package app.core

import android.app.Activity

object QuickEntryLauncher {

    private var helper: DeviceJumpPlayHelper? = null

    fun open(activity: Activity) {
        val pad = PadListController.items.firstOrNull { !it.padCode.isNullOrEmpty() } ?: return
        val jump = helper ?: DeviceJumpPlayHelper().also { helper = it }
        jump.handlePadConnect(activity, activity, pad)
    }

    fun release() {
        helper = null
    }
}
