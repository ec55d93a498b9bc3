/*
 * Runs registered callbacks once per display frame on the current thread, and drives itself from
 * Choreographer only while callbacks exist. postCallback registers a callback, can hold it back
 * until an uptime deadline, and asks for a frame when the list was empty. Each Choreographer frame
 * calls FrameTick.run, which runs every ready callback and posts again while the list is
 * non-empty. removeCallback only nulls a list slot and marks the list dirty, so a removal during a
 * frame keeps indices stable, and the slots are compacted after the pass.
 */
package app.core;

import android.os.SystemClock;
import android.view.Choreographer;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

public class FrameScheduler {
    /**
     * Holds one scheduler per thread; it is untyped, so getInstance has to cast what it reads.
     */
    public static final ThreadLocal sThreadInstance = new ThreadLocal();
    public FrameDriver driver;
    public final SimpleArrayMap delayedCallbacks = new SimpleArrayMap();
    public final ArrayList<FrameCallback> callbacks = new ArrayList();
    public final FrameTick frameTick = new FrameTick();
    public long lastFrameTime = 0L;
    public boolean callbacksDirty = false;

    public static FrameScheduler getInstance() {
        // Creates the instance lazily on a thread's first use; no locking is needed because the
        // value is thread-local.
        if (sThreadInstance.get() == null) {
            sThreadInstance.set(new FrameScheduler());
        }

        return (FrameScheduler) sThreadInstance.get();
    }

    public void postCallback(FrameCallback callback, long delay) {
        // An empty list means no frame request is outstanding, so one is posted here; while
        // callbacks remain, FrameTick.run keeps posting.
        if (this.callbacks.size() == 0) {
            this.getOrCreateDriver().onTick();
        }

        if (!this.callbacks.contains(callback)) {
            this.callbacks.add(callback);
        }

        // A delay of zero or less keeps any earlier deadline for this callback. Example: a delay
        // of 16 at uptime 1000 stores 1016.
        if (delay > 0L) {
            long time = SystemClock.uptimeMillis() + delay;
            this.delayedCallbacks.put(callback, Long.valueOf(time));
        }

    }

    public final void cleanupRemovedCallbacks() {
        if (this.callbacksDirty) {
            // Walks backwards so that removing an entry does not shift the indices still to be
            // visited.
            for (int i = this.callbacks.size() - 1; i >= 0; --i) {
                if (this.callbacks.get(i) == null) {
                    this.callbacks.remove(i);
                }
            }

            this.callbacksDirty = false;
        }

    }

    public void runCallbacks(long frameTimeMicros) {
        long uptimeMillis = SystemClock.uptimeMillis();

        // Reads the size on every step, so callbacks added during this pass still run in it;
        // removed ones are null and are skipped.
        for (int i = 0; i < this.callbacks.size(); ++i) {
            FrameCallback callback = this.callbacks.get(i);
            if (callback != null && this.isCallbackReady(callback, uptimeMillis)) {
                callback.doFrame2(frameTimeMicros);
            }
        }

        this.cleanupRemovedCallbacks();
    }

    public FrameDriver getOrCreateDriver() {
        if (this.driver == null) {
            this.driver = new ChoreographerDriver(this.frameTick);
        }

        return this.driver;
    }

    public final boolean isCallbackReady(FrameCallback callback, long uptimeMillis) {
        Long delayedUntil = (Long) this.delayedCallbacks.get(callback);
        if (delayedUntil == null) {
            return true;
        } else if (delayedUntil < uptimeMillis) {
            this.delayedCallbacks.remove(callback);
            return true;
        } else {
            return false;
        }
    }

    public void removeCallback(FrameCallback callback) {
        this.delayedCallbacks.remove(callback);
        int index = this.callbacks.indexOf(callback);
        if (index >= 0) {
            // Nulls the slot instead of removing it, so a removal from inside a running callback
            // does not make runCallbacks skip the next entry.
            this.callbacks.set(index, null);
            this.callbacksDirty = true;
        }

    }

    public interface FrameCallback {
        boolean doFrame2(long frameTime);
    }

    public abstract static class FrameDriver {
        public final FrameTick tick;

        public FrameDriver(FrameTick tick) {
            this.tick = tick;
        }

        public abstract void onTick();
    }

    public class FrameTick {
        public void run() {
            FrameScheduler.this.lastFrameTime = SystemClock.uptimeMillis();
            FrameScheduler.this.runCallbacks(FrameScheduler.this.lastFrameTime);
            // Stops asking for frames once no callbacks remain; the next postCallback starts them
            // again.
            if (FrameScheduler.this.callbacks.size() > 0) {
                FrameScheduler.this.getOrCreateDriver().onTick();
            }

        }
    }

    public static class ChoreographerDriver extends FrameDriver {
        public final Choreographer choreographer = Choreographer.getInstance();
        public final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                ChoreographerDriver.this.tick.run();
            }
        };

        public ChoreographerDriver(FrameTick tick) {
            super(tick);
        }

        @Override
        public void onTick() {
            this.choreographer.postFrameCallback(this.frameCallback);
        }
    }
}
