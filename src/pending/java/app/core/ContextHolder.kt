/*
 * Holds the current Context and passes each new one to the registered ContextListeners.
 */
package app.core

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

internal class ContextHolder {
    /**
     * CopyOnWriteArraySet ignores duplicate listeners and lets setContext iterate while others add
     * or remove.
     */
    private val listeners = CopyOnWriteArraySet<ContextListener>()

    @Volatile
    var context: Context? = null
        private set

    fun setContext(context: Context) {
        this.context = context
        for (listener in listeners) {
            listener.onContextChanged(context)
        }
    }

    fun clearContext() {
        this.context = null
    }

    /**
     * A listener added after a context is set is called at once with that context, so it never
     * misses the current one. clearContext notifies nobody.
     */
    fun addListener(listener: ContextListener) {
        val context = this.context
        if (context != null) {
            listener.onContextChanged(context)
        }
        listeners.add(listener)
    }

    fun removeListener(listener: ContextListener) {
        listeners.remove(listener)
    }
}
