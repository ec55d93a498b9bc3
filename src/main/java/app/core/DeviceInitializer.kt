/*
 * Startup initializer that passes the Application to DeviceManager.init.
 */
package app.core

import android.app.Application
import com.android.server.dexguard.device.DeviceManager

class DeviceInitializer : AppInitializer {
    override fun init(context: Application) {
        DeviceManager.init(context)
    }
}
