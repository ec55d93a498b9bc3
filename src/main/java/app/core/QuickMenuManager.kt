/*
 * The pro list's quick menu: shows the tools sheet (batch restart, reset, upload, update, ...)
 * over the activity.
 */
package app.core

import android.app.Activity
import com.brivitor.device.dialog.ToolsBottomDialog

class QuickMenuManager private constructor() {

    fun show(activity: Activity) {
        ToolsBottomDialog.newInstance().show(activity)
    }

    companion object {
        private val sInstance by lazy { QuickMenuManager() }

        @JvmStatic
        fun getInstance(): QuickMenuManager = sInstance
    }
}
