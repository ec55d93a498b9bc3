/*
 * Delivers events to a set of listeners on one looper thread, in two stages. queueEvent records a
 * call against a snapshot of the current listeners. flushEvents runs the queued calls in order and
 * guards against re-entry, so events raised during delivery run after the current ones instead of
 * nested inside them. Each ListenerHolder also gathers the flags of the events it received, and
 * handleMessage or release hands them to the EventListener in one onEvent call. Apart from add,
 * which takes the lock, the methods expect the looper's thread when checkThread is set.
 */
package app.core;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A dispatcher to notify listeners. Allows {@linkplain #queueEvent(int, Event) queueing} of
 * events to be sent to listeners, and sending of queued events.
 */
public final class ListenerDispatcher {

    /**
     * An invocation to dispatch to listeners.
     */
    public interface Event {

        /**
         * Invokes the event on {@code listener}.
         */
        void invoke(Object listener);
    }

    /**
     * Message code for the pass that delivers gathered flags to every listener.
     */
    private static final int MSG_ITERATE_TO_INVOKE = 0;

    public final Clock clock;
    public final CopyOnWriteArraySet<ListenerHolder<Object>> listeners;
    public final ArrayDeque<Runnable> runningEvents;
    public final ArrayDeque<Runnable> queuedEvents;
    public final MessageHandler handler;
    public final EventListener listenerInvoker;

    /**
     * Guards only released, so an add from another thread cannot race with release.
     */
    public final Object lock = new Object();

    public boolean released;
    public boolean checkThread;

    /**
     * Starts with an empty listener set and thread checks turned on.
     */
    public ListenerDispatcher(Looper looper, Clock clock, EventListener listenerInvoker) {
        this(new CopyOnWriteArraySet<>(), looper, clock, listenerInvoker, true);
    }

    public ListenerDispatcher(
            CopyOnWriteArraySet<ListenerHolder<Object>> listeners,
            Looper looper,
            Clock clock,
            EventListener listenerInvoker,
            boolean checkizer) {
        this.clock = clock;
        this.listeners = listeners;
        this.listenerInvoker = listenerInvoker;
        runningEvents = new ArrayDeque<>();
        queuedEvents = new ArrayDeque<>();
        // Messages on the given looper are routed to handleMessage.
        handler = clock.createHandlerTimer(looper, message -> handleMessage(message));
        checkThread = checkizer;
    }

    /**
     * Returns new instance with the current listeners and the same configuration as this instance.
     */
    public ListenerDispatcher cloneWith(Looper newLooper, Clock clock,
                                        EventListener newListenerInvoker) {
        // The listener set itself is passed, not a copy, so adding or removing on either
        // dispatcher affects both.
        return new ListenerDispatcher(listeners, newLooper, clock, newListenerInvoker, checkThread);
    }

    /**
     * Returns new instance with the current listeners and the same configuration as this instance.
     */
    public ListenerDispatcher withLooper(Looper newLooper, EventListener newListenerInvoker) {
        return cloneWith(newLooper, clock, newListenerInvoker);
    }


    /**
     * Adds a listener to the ListenerDispatcher. Has no effect if the listener is already registered,
     * or if the ListenerDispatcher has been {@linkplain #release() released}.
     *
     * @param listener The listener to be added.
     */
    public void add(Object listener) {
        Assertions.checkNotNull(listener);
        synchronized (lock) {
            if (released) {
                // Don't allow modification after release.
                return;
            }
            // Holders compare by their listener, so adding the same listener again keeps the
            // existing holder and its pending flags.
            listeners.add(new ListenerHolder<>(listener));
        }
    }

    /**
     * Sends all queued events to the listeners.
     */

    public void flushEvents() {
        assertThread();
        if (queuedEvents.isEmpty()) {
            return;
        }
        if (!handler.hasMessages(MSG_ITERATE_TO_INVOKE)) {
            handler.sendEmptyMessage(MSG_ITERATE_TO_INVOKE);
        }
        // A non-empty runningEvents means an outer flushEvents further up the stack is still in
        // its loop; that loop will run the events just appended.
        boolean wasRunning = !runningEvents.isEmpty();
        runningEvents.addAll(queuedEvents);
        queuedEvents.clear();
        if (wasRunning) {
            // Someone else is still running the current events.
            return;
        }
        // Running events may add new events to the queue so we don't use an iterator here and test
        // whether the queue should still be flushing on each iteration.
        while (!runningEvents.isEmpty()) {
            // The event runs before it is removed, so runningEvents stays non-empty during the
            // call and a nested flush sees wasRunning as true.
            runningEvents.peekFirst().run();
            runningEvents.removeFirst();
        }
    }

    /**
     * Remove a listener from the ListenerDispatcher.
     *
     * @param listener The listener to be removed.
     */
    public void remove(Object listener) {
        assertThread();
        for (ListenerHolder<Object> listenerHolder : listeners) {
            // Removing while iterating is allowed because the copy-on-write set iterates over a
            // snapshot; release delivers any flags gathered before removal.
            if (listenerHolder.listener.equals(listener)) {
                listenerHolder.release(listenerInvoker);
                listeners.remove(listenerHolder);
            }
        }
    }

    /**
     * Queues an event to be sent to listeners. Next time queued events are flushed by calling
     * {@link #flushEvents()}, {@code event} will be sent to the listeners set at the time this method
     * was called. If a listener is {@linkplain #add(Object) registered} or {@linkplain #remove(Object)}
     * removed between this method being called and the flush completing, the listener set at the time
     * the event was queued is invoked. Adding the same listener multiple times has the same behavior
     * as adding it once.
     *
     * @param eventFlag The flag indicating the event type.
     * @param event     The event.
     */
    public void queueEvent(int eventFlag, Event event) {
        assertThread();
        // The snapshot fixes who receives this event: listeners added later miss it, and removed
        // ones are skipped only because their holder has been released.
        CopyOnWriteArraySet<ListenerHolder<Object>> listenerSnapshot = new CopyOnWriteArraySet<>(listeners);
        queuedEvents.add(() -> invokeAll(listenerSnapshot, eventFlag, event));
    }

    /**
     * Queue event of {@code eventFlag}, and sends it to listeners.
     *
     * @param eventFlag The flag indicating the event type.
     * @param event     The event.
     */
    public void sendEvent(int eventFlag, Event event) {
        queueEvent(eventFlag, event);
        flushEvents();
    }

    /**
     * Releases the ListenerDispatcher. Should be called when the ListenerDispatcher is no longer
     * required.
     */
    public void release() {
        assertThread();
        synchronized (lock) {
            // From here on add is ignored; each holder is then released, delivering its pending
            // flags, before the set is emptied.
            released = true;
        }
        for (ListenerHolder<Object> listenerHolder : listeners) {
            listenerHolder.release(listenerInvoker);
        }
        listeners.clear();
    }

    public final boolean handleMessage(Message message) {
        // Each holder delivers its gathered flags; the loop stops early when a delivery queued
        // another iterate message, leaving the rest to that message's pass.
        for (ListenerHolder<Object> holder : listeners) {
            holder.flush(listenerInvoker);
            if (handler.hasMessages(MSG_ITERATE_TO_INVOKE)) {
                // The invocation above triggered new invocations that need to run first.
                break;
            }
        }
        // Returning true marks the message as handled.
        return true;
    }

    public final void assertThread() {
        if (!checkThread) {
            return;
        }
        // Fails through checkState when called off the thread of the handler's looper.
        Assertions.checkState(Thread.currentThread() == handler.getLooper().getThread());
    }

    public static void invokeAll(
            CopyOnWriteArraySet<ListenerHolder<Object>> listeners, int eventFlag, Event event) {
        for (ListenerHolder<Object> listenerHolder : listeners) {
            listenerHolder.invokeEvent(eventFlag, event);
        }
    }


    public static final class ListenerHolder<T> {

        public final T listener;

        public FlagSet.FlagSetBuilder eventsBuilder;
        public boolean needsFlush;
        public boolean released;

        public ListenerHolder(T listener) {
            this.listener = listener;
            eventsBuilder = new FlagSet.FlagSetBuilder();
        }

        public void invokeEvent(int eventFlag, Event event) {
            if (released) {
                return;
            }
            // A flag of -1 invokes the listener without recording a flag, but still marks the
            // holder for the next flush.
            if (eventFlag != -1) {
                eventsBuilder.addFlag(eventFlag);
            }
            needsFlush = true;
            event.invoke(listener);
        }

        public void flush(EventListener listenerInvoker) {
            if (released || !needsFlush) {
                return;
            }
            // All flags since the previous flush go out as one set, so events 1 and 3 give {1, 3};
            // a fresh builder then starts empty.
            FlagSet flagSet = eventsBuilder.build();
            eventsBuilder = new FlagSet.FlagSetBuilder();
            needsFlush = false;
            listenerInvoker.onEvent(listener, flagSet);
        }

        public void release(EventListener listenerInvoker) {
            released = true;
            if (needsFlush) {
                needsFlush = false;
                listenerInvoker.onEvent(listener, eventsBuilder.build());
            }
        }

        /**
         * Equality and hash follow the wrapped listener, which is what lets the set drop
         * duplicates and lets remove find a holder by its listener.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            return other != null
                    && getClass() == other.getClass()
                    && listener.equals(((ListenerHolder<?>) other).listener);
        }

        @Override
        public int hashCode() {
            return listener.hashCode();
        }
    }

    /**
     * A listener for events.
     */
    public interface EventListener {

        /**
         * Called when an event occurs.
         *
         * @param listener The listener to be notified about events.
         * @param flags    A {@link FlagSet} to identify the events that occurred.
         */
        void onEvent(Object listener, FlagSet flags);
    }
}
