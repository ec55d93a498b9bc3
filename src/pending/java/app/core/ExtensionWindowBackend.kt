/*
 * Multiplexes window layout updates from one shared extension to many per-activity callbacks. Each
 * registration is wrapped together with its activity and executor. The extension is told to track
 * an activity when that activity's first callback arrives, and to stop when its last one is
 * removed. Each wrapper caches the last layout it received so a later registration can be served
 * at once. A single companion lock guards both registration and creation of the singleton.
 */
package app.core

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.window.layout.SidecarCompat
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class ExtensionWindowBackend(var extensionCallback: ActivityLifecycleHook?) :
    ActivityLoadCallback {
    /**
     * Copy-on-write lets LayoutChangeListener iterate without the lock while registrations add or
     * remove entries.
     */
    val callbacks: CopyOnWriteArrayList<CallbackWrapper> =
        CopyOnWriteArrayList<CallbackWrapper>()

    init {
        this.extensionCallback?.registerCallback(LayoutChangeListener())
    }

    override fun loadAsync(activity: Activity, executor: Executor, callback: ResultCallback) {
        lock.withLock {
            val extension: ActivityLifecycleHook? = this.extensionCallback
            if (extension == null) {
                // Without an extension, the callback gets an empty layout at once on the calling
                // thread rather than through the executor.
                callback.accept(LayoutInfo(emptyList()))
                return
            }

            // Checked before the new wrapper is added, so it is true only for the activity's first
            // registration.
            val shouldCallGetLayout = !this.isActivityRegistered(activity)
            val callbackWrapper = CallbackWrapper(activity, executor, callback)
            this.callbacks.add(callbackWrapper)
            if (shouldCallGetLayout) {
                extension.onActivityResumed(activity)
                return
            }

            // The activity is already tracked, so the earliest wrapper for it may hold a cached
            // layout. That layout is replayed to the new wrapper through its executor.
            val callbackWrapper2: CallbackWrapper? = callbacks.firstOrNull {
                activity == it.getActivity()
            }
            val lastInfo: LayoutInfo? = callbackWrapper2?.getLastLayoutInfo()
            if (lastInfo != null) {
                callbackWrapper.updateLayoutInfo(lastInfo)
            }
        }
    }

    override fun deliverResult(callback: ResultCallback) {
        lock.withLock {
            if (this.extensionCallback == null) {
                return
            }

            // Matches are collected first and removed together, so each activity is checked only
            // after all of its matching wrappers are gone.
            val wrappersToRemove: MutableCollection<CallbackWrapper> = java.util.ArrayList()
            for (wrapper in callbacks) {
                if (wrapper.getCallback() == callback) {
                    wrappersToRemove.add(wrapper)
                }
            }

            this.callbacks.removeAll(wrappersToRemove)
            for (wrapper in wrappersToRemove) {
                this.removeCallbacksIfNoneFor(wrapper.getActivity())
            }
        }
    }

    fun isActivityRegistered(activity: Activity): Boolean {
        return this.callbacks.any {
            activity == it.getActivity()
        }
    }

    private fun removeCallbacksIfNoneFor(activity: Activity) {
        if (this.callbacks.any { activity == it.getActivity() }) {
            return
        }

        // Reached only when no wrapper for the activity remains.
        this.extensionCallback?.onActivityPaused(activity)
    }

    class CallbackWrapper(
        private val activity: Activity,
        private val executor: Executor,
        private val callback: ResultCallback
    ) {
        private var lastLayoutInfo: LayoutInfo? = null

        fun getActivity(): Activity = this.activity

        fun getCallback(): ResultCallback = this.callback

        fun getLastLayoutInfo(): LayoutInfo? = this.lastLayoutInfo

        @SuppressLint("WrongConstant")
        fun updateLayoutInfo(newLayoutInfo: LayoutInfo) {
            // Cached before dispatch so that later registrations for the same activity can be
            // replayed this layout.
            this.lastLayoutInfo = newLayoutInfo
            this.executor.execute {
                callback.accept(newLayoutInfo)
            }
        }
    }

    private inner class LayoutChangeListener : ActivityLifecycleHook.ResultCallback {
        override fun onResult(activity: Activity, newLayout: LayoutInfo) {
            for (callback in callbacks) {
                if (activity != callback.getActivity()) {
                    continue
                }
                callback.updateLayoutInfo(newLayout)
            }
        }
    }

    companion object {
        private val lock: ReentrantLock = ReentrantLock()

        @Volatile
        private var instance: ExtensionWindowBackend? = null

        fun getOrCreate(context: Context): ExtensionWindowBackend {
            // Double-checked creation: the volatile read skips the lock once an instance exists.
            if (instance == null) {
                lock.withLock {
                    if (instance == null) {
                        instance = ExtensionWindowBackend(createExtensionOrNull(context))
                    }
                }
            }

            return instance!!
        }

        /**
         * Any throwable during the version check or construction yields null, which makes
         * loadAsync answer every request with an empty layout.
         */
        fun createExtensionOrNull(context: Context): ActivityLifecycleHook? = try {
            var cb: SidecarCompat? = null
            val vendorVersion: ExtensionVersion? = SidecarCompat.f.c()
            if (isExtensionVersionSupported(vendorVersion)) {
                val tempCb = SidecarCompat(context)
                // The instance is kept only when the version is supported and its l() returns
                // true.
                if (tempCb.l()) {
                    cb = tempCb
                }
            }
            cb
        } catch (expected: Throwable) {
            null
        }

        fun isExtensionVersionSupported(extensionVersion: ExtensionVersion?): Boolean {
            if (extensionVersion == null) {
                return false
            }

            return extensionVersion >= ExtensionVersion.Companion.getMinimum()
        }
    }
}
