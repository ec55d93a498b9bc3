/*
 * Watches the default network through a ConnectivityManager callback and tells a Listener whether
 * the active network uses cellular transport, but only when that answer differs from the last one
 * seen. start registers the callback and clears the cached answer, and stop unregisters it and
 * clears both fields. Each callback re-reads the active network instead of using the network it
 * was handed. Framework errors are caught and logged rather than thrown.
 */
package app.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import com.brivitor.aop.util.LoggerDebug

class NetworkQualityMonitor(context: Context, private val listener: Listener) {

    interface Listener {
        fun onMobileChanged(isMobile: Boolean)
    }

    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Null means nothing has been reported since start, so the first successful check always
     * notifies.
     */
    private var mobileState: Boolean? = null
    private val handler = Handler(Looper.getMainLooper())
    private val appContext = context.applicationContext

    fun start() {
        try {
            val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return

            mobileState = null

            val cb = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    onNetworkPossiblyChanged()
                }

                override fun onCapabilitiesChanged(
                    network: Network,
                    caps: NetworkCapabilities
                ) {
                    onNetworkPossiblyChanged()
                }
            }

            networkCallback = cb
            // Soon after registering, the system reports the current default network, which
            // produces the first notification.
            cm.registerDefaultNetworkCallback(cb)
        } catch (e: Exception) {
            LoggerDebug.e(TAG, "start error: ${e.message}")
        }
    }

    fun stop() {
        // Without a registered callback, stop returns at once, so a repeated call or a call before
        // start does nothing.
        val callback = networkCallback ?: return
        try {
            val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            cm?.unregisterNetworkCallback(callback)
        } catch (e: Exception) {
            LoggerDebug.e(TAG, "stop error: ${e.message}")
        }
        // Both fields are cleared even if unregistering threw.
        networkCallback = null
        mobileState = null
    }

    private fun onNetworkPossiblyChanged() {
        try {
            val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
            // With no active network, nothing changes and mobileState keeps its value. Missing
            // capabilities count as not mobile.
            val active = cm.activeNetwork ?: return
            val caps = cm.getNetworkCapabilities(active)
            val isMobile = caps?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true

            val prev = mobileState
            // Example: after false, a Wi-Fi capability update computes false again and posts
            // nothing, while a move to cellular stores true and posts once.
            if (prev == null || prev != isMobile) {
                mobileState = isMobile
                LoggerDebug.i(TAG, "network changed, mobile=$isMobile")
                // Network callbacks arrive off the main thread, so the listener call is posted to
                // the main looper.
                handler.post { listener.onMobileChanged(isMobile) }
            }
        } catch (e: Exception) {
            LoggerDebug.e(TAG, "onNetworkPossiblyChanged error: ${e.message}")
        }
    }

    companion object {
        private const val TAG = "QualityNetworkMonitor"
    }
}
