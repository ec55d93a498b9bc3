/*
 * Creates non-daemon threads named from a per-factory prefix plus a running index, e.g. the second
 * factory's third thread is fin-2-thread-3. The static counter numbers factories in construction
 * order, and the instance counter numbers the threads within one factory.
 */
package app.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {

	public static final AtomicInteger poolCounter = new AtomicInteger(1);
	public final AtomicInteger threadCounter = new AtomicInteger(1);
	public int priority;
	public String namePrefix;

	public NamedThreadFactory() {
		this(Thread.NORM_PRIORITY);
	}

	public NamedThreadFactory(int priority) {
		this.priority = priority;
		namePrefix = "fin-" + poolCounter.getAndIncrement() + "-thread-";
	}

	public Thread newThread(Runnable r) {
		try {
			Thread thread = new Thread(r,
					namePrefix + threadCounter.getAndIncrement());
			if (thread.isDaemon())
				thread.setDaemon(false);
			if (priority == Thread.NORM_PRIORITY) {
				thread.setPriority(Thread.NORM_PRIORITY);
			} else {
				thread.setPriority(priority);
			}
			return thread;
		} catch (Throwable t) {
			// Any failure during creation is logged, and null is returned instead of a thread.
			ErrorLogger.logError(t);
		}
		return null;
	}

}
