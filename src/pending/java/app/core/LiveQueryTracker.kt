/*
 * Builds ObservingLiveData for queries over named tables and keeps a set of the LiveData instances
 * that are registered through addObserver and removeObserver.
 */
package app.core

import androidx.lifecycle.LiveData
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.Callable

class LiveQueryTracker(private val database: RoomDatabaseCompat) {

    /**
     * The set compares by identity, so two distinct LiveData objects are kept separately even if
     * they are equal, and adding one instance twice stores it once.
     */
    private val observers: MutableSet<LiveData<*>?> = Collections.newSetFromMap<LiveData<*>?>(
        IdentityHashMap<LiveData<*>?, Boolean?>()
    )

    fun createLiveData(
        tableNames: Array<String?>,
        inTransaction: Boolean,
        callableFunction: Callable<*>
    ): LiveData<*> =
        ObservingLiveData(database, this, inTransaction, tableNames, callableFunction)

    fun addObserver(liveData: LiveData<*>) {
        observers.add(liveData)
    }

    fun removeObserver(liveData: LiveData<*>) {
        observers.remove(liveData)
    }
}
