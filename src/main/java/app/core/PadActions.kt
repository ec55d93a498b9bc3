/*
 * The pad operations that the play screen's menu and toolbar start for the pad being played, each
 * through the same operation class or route that the pad list uses: the upload screen for this
 * one pad (UploadPadOperation), the customer centre, and the reboot confirmation (DeviceReboot).
 * A missing pad starts nothing.
 */
package app.core

import android.app.Activity
import com.brivitor.databaseapi.pad.entity.PadEntity

object PadActions {

    fun upload(pad: PadEntity?) {
        if (pad == null) return
        UploadPadOperation().operation(null, null, pad, null)
    }

    fun openCustomerService() {
        Router.getInstance().build("/customer_layer/customer_center").navigation()
    }

    fun reboot(activity: Activity, pad: PadEntity?) {
        if (pad == null) return
        DeviceReboot().operation(activity, activity, pad, null)
    }
}
