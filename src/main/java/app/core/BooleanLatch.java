/*
 * A signal flag guarded by the object's own monitor. Threads block in await until signal sets the
 * flag and wakes every waiter. consumeSignal clears the flag so the latch can be signaled and
 * awaited again.
 */
package app.core;

import androidx.media3.common.util.Clock;

public class BooleanLatch {
    public final Clock source;
    public boolean signaled;

    public BooleanLatch() {
        this(Clock.DEFAULT);
    }

    public BooleanLatch(Clock whichClock) {
        this.source = whichClock;
    }

    public synchronized void await() throws InterruptedException {
        // The loop rechecks the flag after each wakeup, so a spurious wakeup or a notify for some
        // other reason does not release the waiter early.
        while (!this.signaled) {
            wait();
        }
    }

    /**
     * Keeps waiting through interrupts, then re-asserts the thread's interrupt status once
     * signaled, so callers can still observe it.
     */
    public synchronized void awaitUninterruptibly() {
        boolean interrupted = false;
        while (!this.signaled) {
            try {
                wait();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    public synchronized boolean consumeSignal() {
        boolean wasSignaled = this.signaled;
        this.signaled = false;
        return wasSignaled;
    }

    public synchronized boolean isSignaled() {
        return this.signaled;
    }

    /**
     * Returns false when the flag is already set, so only the first signal after a reset wakes
     * waiters.
     */
    public synchronized boolean signal() {
        if (this.signaled) {
            return false;
        }
        this.signaled = true;
        notifyAll();
        return true;
    }
}
