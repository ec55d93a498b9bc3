/*
 * Each table invalidation, starting with the initial state, triggers a new run of the block.
 * conflate keeps only the newest pending signal while a query is still running.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.map

// Re-runs the block each time one of the tables is invalidated
internal fun observeTables(
    db: RoomDatabaseCompat,
    inTransaction: Boolean,
    tableNames: Array<String>,
    block: (Connection2) -> Any?
): Flow<Any?> {
    val invalidations = db.invalidationTracker.createFlow(*tableNames, emitInitialState = true).conflate()
    return invalidations.map {
        RoomExecutor.execute(db, true, inTransaction, block)
    }
}
