package app.core

/**
 * Runs [runCollect] and returns the value produced by the supplied collector.
 */
suspend fun <R> CollectSource.collectSuspend(): R? = runCollect { collector, _ -> collector.collect() }
