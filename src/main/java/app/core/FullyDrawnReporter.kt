/*
 * Reports "fully drawn" at most once. onCheck, run directly or through retryRunnable, clears the
 * scheduled flag. When no activity is counted and nothing has been reported yet, it calls the
 * reportFullyDrawn callback and then drainPending, which sets reported and runs and clears the
 * queued callbacks. All state is read and written while holding lock.
 */
package app.core

import java.util.concurrent.Executor

/**
 * Reports when the application is fully drawn.
 * 当应用程序完全绘制时报告。
 */
class FullyDrawnReporter(
	private val executor: Executor,
	private val reportFullyDrawn: () -> Unit) {
	private val lock = Any()
	private var reported = false
	private var scheduled = false
	private var activeCount = 0
	private val pendingCallbacks = mutableListOf<() -> Unit>()
	private val retryRunnable =
		Runnable {
			onCheck(this@FullyDrawnReporter)
		}

	companion object {
		/**
		 * Reports fully drawn once no reporter is active and it has not been reported yet.
		 */
		fun onCheck(reporter: FullyDrawnReporter) {
			// Acquire the mutex we'd use to mutate state.
			synchronized(reporter.lock) {
				// Mark ourselves as no longer processing.
				reporter.scheduled = false

				// drainPending sets reported right after the callback, so later checks skip this
				// branch.
				if (reporter.activeCount == 0 && !reporter.reported) {
					// Report fully drawn!
					reporter.reportFullyDrawn()
					reporter.drainPending()
				}
			}
		}
	}

	/**
	 * Marks the report as done and runs all pending callbacks.
	 */
	fun drainPending() {
		synchronized(lock) {
			reported = true
			pendingCallbacks.forEach {
				it()
			}
			pendingCallbacks.clear()
		}
	}

	fun isReported(): Boolean = synchronized(lock) { reported }
}
