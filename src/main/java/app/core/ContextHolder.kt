/*
 * Holds the current Context and passes each new one to the registered OnContextAvailableListeners.
 */
package app.core

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import java.util.concurrent.CopyOnWriteArraySet

internal class ContextHolder {
    /**
     * CopyOnWriteArraySet ignores duplicate listeners and lets setContext iterate while others add
     * or remove.
     */
    private val listeners = CopyOnWriteArraySet<OnContextAvailableListener>()

    @Volatile
    var context: Context? = null
        private set

    fun setContext(context: Context) {
        this.context = context
        for (listener in listeners) {
            listener.onContextAvailable(context)
        }
    }

    fun clearContext() {
        this.context = null
    }

    /**
     * A listener added after a context is set is called at once with that context, so it never
     * misses the current one. clearContext notifies nobody.
     */
    fun addListener(listener: OnContextAvailableListener) {
        val context = this.context
        if (context != null) {
            listener.onContextAvailable(context)
        }
        listeners.add(listener)
    }

    fun removeListener(listener: OnContextAvailableListener) {
        listeners.remove(listener)
    }
}
