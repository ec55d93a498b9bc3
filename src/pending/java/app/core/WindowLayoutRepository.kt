/*
 * Defines a source of window layout flows for activities. Its companion builds the implementation
 * by choosing a backend, using the window extensions when they load and falling back to a
 * context-based one otherwise. The result is then passed through a replaceable transformer.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.window.extensions.layout.WindowLayoutComponent
import kotlinx.coroutines.flow.Flow

/**
 * A repository of window layout information.
 */
interface WindowLayoutRepository {
    /**
     * Returns a [Flow] of window layout information for the given [activity].
     */
    fun windowLayoutInfo(activity: Activity): Flow<*>

    companion object {
        /**
         * Returns a new instance of [WindowLayoutRepository].
         */
        fun getOrCreate(context: Context): WindowLayoutRepository = createLayoutRepository(context)

        private const val DEBUG = false
        private val TAG = WindowLayoutRepository::class.java.simpleName
        // This is mutable so another transformer can wrap or replace every repository created
        // afterwards. The default passes the result through.
        var windowExtensionsProvider: ResultTransformer = PassThroughTrackerTransformer

        fun createLayoutRepository(context: Context): WindowLayoutRepository {
            return windowExtensionsProvider.transform(
                result = WindowLayoutRepositoryImpl(WindowExecutors, windowBackend(context))
            )
        }

        /** Uses the window extensions when available, otherwise falls back to the context-based backend. */
        fun windowBackend(context: Context): ActivityLoadCallback {
            var backend: ActivityLoadCallback? = null
            // Any Throwable is caught, including linkage errors from loading extensions. Because
            // DEBUG is constant false, the failure is never logged and the code just falls back.
            try {
                val windowExtensions: WindowLayoutComponent? = WindowExtensionsLoader.getWindowExtensions()
                if (windowExtensions != null) {
                    backend = DisplayFeatureBackendCompat(windowExtensions)
                }
            } catch (e: Throwable) {
                if (DEBUG) {
                    Log.d(TAG, "Failed to load WindowExtensions")
                }
            }
            // A null backend covers both cases: the extensions returned null, or loading them
            // threw.
            return backend ?: ConsumerCallback.getDescriptorBackend(context)
        }
    }
}
