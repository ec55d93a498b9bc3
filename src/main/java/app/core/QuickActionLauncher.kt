/*
 * The pro list's quick action: opens the operation sheet (PadOperationDialog) of the first cloud
 * phone of the list.
 */
package app.core

import android.app.Activity

object QuickActionLauncher {

    fun open(activity: Activity) {
        val pad = PadListController.items.firstOrNull { !it.padCode.isNullOrEmpty() } ?: return
        DialogManager.getInstance().showPadDialog(activity, activity, pad, null)
    }
}
