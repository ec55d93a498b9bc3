/*
 * Collects the device's information into a text file in the app's cache and hands its path on
 * to the listener's onFailure, which starts the upload (the profile path is null: no profile is
 * recorded here). onProgress tells the steps.
 */
package app.core

import android.content.Context
import android.os.Build
import java.io.File

class DeviceInfoCollector private constructor() {

    interface CollectorListener {
        fun onProgress(message: String?)
        fun onFailure(txtPath: String?, profrawPath: String?)
    }

    fun collect(context: Context, listener: CollectorListener) {
        Thread {
            listener.onProgress("collecting")
            val text = buildString {
                append("brand=").append(Build.BRAND).append('\n')
                append("manufacturer=").append(Build.MANUFACTURER).append('\n')
                append("model=").append(Build.MODEL).append('\n')
                append("device=").append(Build.DEVICE).append('\n')
                append("sdk=").append(Build.VERSION.SDK_INT).append('\n')
                append("release=").append(Build.VERSION.RELEASE).append('\n')
                append("fingerprint=").append(Build.FINGERPRINT).append('\n')
            }
            val file = File(context.cacheDir, "device_info_${System.currentTimeMillis()}.txt")
            file.writeText(text)
            listener.onProgress("collected")
            listener.onFailure(file.absolutePath, null)
        }.start()
    }

    companion object {
        private val instance = DeviceInfoCollector()

        @JvmStatic
        fun getInstance(): DeviceInfoCollector = instance
    }
}
