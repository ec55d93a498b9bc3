/*
 * Defines callbacks for audio decoder and audio sink events, plus a nested dispatcher that
 * delivers them to a listener on a chosen Handler's thread. A producer calls a dispatch method on
 * its own thread. That method posts a lambda to the handler, and the lambda calls the matching
 * invoke method, which passes the arguments to the listener. When no listener was given, the
 * handler is null and every dispatch method returns without posting anything.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;

public interface AudioEventListener {

    /**
     * This is a default no-op, so implementers may ignore it. invokeInputFormatChanged always
     * calls it just before onAudioDecoderInputChanged with the same format.
     */
    default void onAudioInputFormatChanged(androidx.media3.common.a format) {}

    void onAudioSinkUnderrun(long elapsedMs, int bufferSize);

    void onAudioSinkCounters(VideoSize counters);

    void onAudioDecoderCreated(String decoderName);

    void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onAudioSinkError(Exception error);

    void onAudioDecoderInputChanged(androidx.media3.common.a format, DecoderReuseResult result);

    void onAudioDisabled(DecoderInputBuffer decoderCounters);

    void onAudioPositionAdvancing(int positionMs, long timestampMs);

    void onAudioRendered(Object output, long timestampMs);

    void onAudioEnabled(DecoderInputBuffer decoderCounters);

    final class EventDispatcher {
        /**
         * This is forced to null whenever listener is null. Every dispatch method tests it, so a
         * dispatcher built without a listener silently drops all events.
         */
        public final Handler handler;
        public final AudioEventListener listener;

        public EventDispatcher(Handler handler, AudioEventListener listener) {
            // The handler goes through checkNotNull only when a listener is supplied. With a null
            // listener, the given handler is discarded even if it is non-null.
            this.handler = listener != null ? (Handler) Assertions.checkNotNull(handler) : null;
            this.listener = listener;
        }

        public void dispatchRendered(Object output) {
            if (handler != null) {
                // The timestamp is taken on the calling thread before the post, so it records when
                // dispatchRendered was called rather than when the posted lambda later runs on the
                // handler's thread.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                EventDispatcher dispatcher = this;
                handler.post(() -> dispatcher.invokeRendered(output, elapsedRealtime));
            }
        }

        public void dispatchUnderrun(long elapsedMs, int bufferSize) {
            Handler currentHandler = handler;
            if (currentHandler != null) {
                EventDispatcher dispatcher = this;
                currentHandler.post(() -> dispatcher.invokeUnderrun(elapsedMs, bufferSize));
            }
        }

        public void dispatchError(Exception error) {
            Handler currentHandler = handler;
            if (currentHandler != null) {
                EventDispatcher dispatcher = this;
                currentHandler.post(() -> dispatcher.invokeError(error));
            }
        }

        public void dispatchCounters(VideoSize counters) {
            Handler currentHandler = handler;
            if (currentHandler != null) {
                EventDispatcher dispatcher = this;
                currentHandler.post(() -> dispatcher.invokeCounters(counters));
            }
        }

        public void dispatchDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            Handler currentHandler = handler;
            if (currentHandler != null) {
                EventDispatcher dispatcher = this;
                currentHandler.post(() -> dispatcher.invokeDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs));
            }
        }

        public void dispatchDecoderCreated(String decoderName) {
            Handler currentHandler = handler;
            if (currentHandler != null) {
                EventDispatcher dispatcher = this;
                currentHandler.post(() -> dispatcher.invokeDecoderCreated(decoderName));
            }
        }

        public void dispatchDisabled(DecoderInputBuffer decoderCounters) {
            // ensureUpdated runs on the calling thread before anything is posted, and it runs even
            // when there is no handler and no event will be delivered.
            decoderCounters.ensureUpdated();
            Handler currentHandler = handler;
            if (currentHandler != null) {
                EventDispatcher dispatcher = this;
                currentHandler.post(() -> dispatcher.invokeDisabled(decoderCounters));
            }
        }

        public void dispatchPositionAdvancing(int positionMs, long timestampMs) {
            Handler currentHandler = handler;
            if (currentHandler != null) {
                EventDispatcher dispatcher = this;
                currentHandler.post(() -> dispatcher.invokePositionAdvancing(positionMs, timestampMs));
            }
        }

        public void dispatchEnabled(DecoderInputBuffer decoderCounters) {
            Handler currentHandler = handler;
            if (currentHandler != null) {
                EventDispatcher dispatcher = this;
                currentHandler.post(() -> dispatcher.invokeEnabled(decoderCounters));
            }
        }

        public void dispatchInputFormatChanged(androidx.media3.common.a format, DecoderReuseResult result) {
            Handler currentHandler = handler;
            if (currentHandler != null) {
                EventDispatcher dispatcher = this;
                currentHandler.post(() -> dispatcher.invokeInputFormatChanged(format, result));
            }
        }

        /**
         * The invoke methods run on the handler's thread from the posted lambdas. They wrap the
         * listener in castNonNull because a post only happens when the handler is set, and the
         * handler is only set when a listener was supplied.
         */
        public final void invokeDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            ((AudioEventListener) AndroidVersion.castNonNull(listener)).onAudioDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
        }

        public final void invokeDecoderCreated(String decoderName) {
            ((AudioEventListener) AndroidVersion.castNonNull(listener)).onAudioDecoderCreated(decoderName);
        }

        public final void invokeDisabled(DecoderInputBuffer decoderCounters) {
            decoderCounters.ensureUpdated();
            ((AudioEventListener) AndroidVersion.castNonNull(listener)).onAudioDisabled(decoderCounters);
        }

        public final void invokePositionAdvancing(int positionMs, long timestampMs) {
            ((AudioEventListener) AndroidVersion.castNonNull(listener)).onAudioPositionAdvancing(positionMs, timestampMs);
        }

        public final void invokeEnabled(DecoderInputBuffer decoderCounters) {
            ((AudioEventListener) AndroidVersion.castNonNull(listener)).onAudioEnabled(decoderCounters);
        }

        /**
         * Two listener calls are made in a fixed order: first the single-argument callback that
         * has a default, then the one that also carries the decoder reuse result.
         */
        public final void invokeInputFormatChanged(androidx.media3.common.a format, DecoderReuseResult result) {
            ((AudioEventListener) AndroidVersion.castNonNull(listener)).onAudioInputFormatChanged(format);
            ((AudioEventListener) AndroidVersion.castNonNull(listener)).onAudioDecoderInputChanged(format, result);
        }

        /**
         * timestampMs here is the value captured in dispatchRendered at call time, not the time of
         * delivery.
         */
        public final void invokeRendered(Object output, long timestampMs) {
            ((AudioEventListener) AndroidVersion.castNonNull(listener)).onAudioRendered(output, timestampMs);
        }

        public final void invokeUnderrun(long elapsedMs, int bufferSize) {
            ((AudioEventListener) AndroidVersion.castNonNull(listener)).onAudioSinkUnderrun(elapsedMs, bufferSize);
        }

        public final void invokeError(Exception error) {
            ((AudioEventListener) AndroidVersion.castNonNull(listener)).onAudioSinkError(error);
        }

        public final void invokeCounters(VideoSize counters) {
            ((AudioEventListener) AndroidVersion.castNonNull(listener)).onAudioSinkCounters(counters);
        }
    }
}
