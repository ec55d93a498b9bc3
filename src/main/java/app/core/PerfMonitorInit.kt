/*
 * Turns Firebase Performance collection on or off at startup and copies the same flag into
 * PerfTraceManager. Collection is enabled only in the main process, on a device that DeviceInfo
 * does not block and that is not recognized as an emulator. If no FirebaseApp exists in this
 * process, nothing is changed. The process name comes from the platform API on Android P and
 * later, and from /proc/self/cmdline otherwise.
 */
package app.core

import android.app.Application
import android.os.Build
import com.google.firebase.FirebaseApp
import com.google.firebase.perf.FirebasePerformance
import com.brivitor.aop.util.LoggerDebug
import java.io.BufferedReader
import java.io.FileReader
import java.util.Locale

object PerfMonitorInit {
    private const val TAG = "PerfMonitorInit"

    @JvmStatic
    fun initPerfMonitor(application: Application) {
        try {
            if (FirebaseApp.getApps(application).isEmpty()) {
                LoggerDebug.i(TAG, "firebase app not initialized in this process, skip perf init")
                return
            }
            // && short-circuits, so a blocked device skips the process and emulator checks.
            val enabled =
                !isBlockedDevice()
                        && isMainProcess(application)
                        && !isEmulator()
            PerfTraceManager.enabled = enabled
            FirebasePerformance.getInstance().isPerformanceCollectionEnabled = enabled
            LoggerDebug.i(TAG, "firebase perf collection enabled=$enabled")
        } catch (e: Throwable) {
            LoggerDebug.e(TAG, "firebase perf init error:$e")
        }
    }

    fun isMainProcess(application: Application): Boolean {
        val packageName = application.packageName
        val processName = currentProcessName(packageName)
        return application.packageName == processName
    }

    /**
     * isMainProcess passes the package name as defaultValue. An unreadable or empty cmdline
     * therefore counts as the main process.
     */
    fun currentProcessName(defaultValue: String): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }
        try {
            BufferedReader(FileReader("/proc/self/cmdline")).use { reader ->
                val line = reader.readLine()
                if (line != null) {
                    var processName = line
                    val i = processName.indexOf('\u0000')
                    if (i > 0) {
                        processName = processName.substring(0, i)
                    }
                    return processName
                }
            }
        } catch (e: Exception) {
            LoggerDebug.e(TAG, "getProcessName error:$e")
        }
        return defaultValue
    }

    fun isEmulator(): Boolean {
        // Each value is lowercased with Locale.ROOT so matching is case-insensitive and
        // independent of the locale. A null value becomes "".
        val fingerprint = normalize(Build.FINGERPRINT)
        val model = normalize(Build.MODEL)
        val hardware = normalize(Build.HARDWARE)
        val product = normalize(Build.PRODUCT)
        if (fingerprint.startsWith("generic")
            || fingerprint.contains("vbox")
            || model.contains("emulator")
            || model.contains("sdk_gphone")
            || model.contains("genymotion")
            || model.contains("vmos")
            || model.contains("virtual")
            || model.contains("virtualbox")
            || hardware.contains("goldfish")
            || hardware.contains("ranchu")) {
            return true
        }
        return product.contains("google_sdk")
                || product.contains("gphone")
                || product.contains("vbox")
                || product.contains("emulator")
    }

    fun isBlockedDevice(): Boolean {
        return DeviceInfo.isBlocked()
    }

    fun normalize(value: String?): String {
        return value?.lowercase(Locale.ROOT) ?: ""
    }
}
