/*
 * When run, opens the notification settings through PushSwitch, using the fragment's current
 * context.
 */
package com.brivitor.device.fragment

import app.core.PushSwitch

class ContextRefreshRunnable(
    private val fragment: PadListHostFragment
) : Runnable {
    override fun run() {
        PushSwitch.openNotificationSettings(fragment.context)
    }
}
