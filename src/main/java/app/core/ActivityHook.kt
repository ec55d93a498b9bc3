/*
 * A hook that DeviceInfoLauncher runs on the main screen's activity: checks whether the device
 * information is to be uploaded and asks the user when it is.
 */
package app.core

import android.app.Activity

interface ActivityHook {
    fun checkUpload(context: Activity)
}
