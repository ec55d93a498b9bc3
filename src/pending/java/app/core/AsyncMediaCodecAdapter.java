/*
 * Moves MediaCodec input queuing and parameter updates from the caller's thread to a dedicated
 * HandlerThread. Each queue call fills a pooled QueuedInputBuffer and posts it as a message, and
 * the handler thread calls the codec and then returns the holder to the shared pool. Codec
 * exceptions on that thread are saved in pendingError and rethrown at the start of the caller's
 * next call, so failures show up one call late. start must come before any queue or setParameters
 * call, and flush drops pending messages and then blocks until the handler thread has caught up.
 */
package app.core;

import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public class AsyncMediaCodecAdapter implements MediaCodecAdapter {

    private static final int MSG_QUEUE_INPUT_BUFFER = 0;
    private static final int MSG_QUEUE_SECURE_INPUT_BUFFER = 1;
    private static final int MSG_WAIT_FOR_CONDITION = 2;
    private static final int MSG_SET_PARAMETERS = 3;
    /**
     * A pool of {@link QueuedInputBuffer} instances. Instances are retrieved from the queue to fill
     * from the main thread, and returned to the queue from the handler thread.
     */
    public static final ArrayDeque<QueuedInputBuffer> inputBufferPool = new ArrayDeque();

    public final MediaCodec codec;
    public final HandlerThread thread;
    public final BooleanLatch conditionVariable;
    /**
     * Keeps only the first error not yet reported; later errors are dropped until
     * throwPendingError clears it.
     */
    public final AtomicReference<RuntimeException> pendingError;
    public Handler handler;
    public boolean started;

    /**
     * Static, so secure queuing is serialized across every adapter in the process.
     */
    public static final Object cryptoLock = new Object();

    public static class QueuedInputBuffer {

        public int index;
        public int offset;
        public int size;
        public long presentationTimeUs;
        public int flags;
        /**
         * Created once per holder and refilled by copyCryptoInfo, so pooled holders reuse their
         * arrays.
         */
        public final MediaCodec.CryptoInfo cryptoInfo;

        public QueuedInputBuffer() {
            cryptoInfo = new MediaCodec.CryptoInfo();
        }

        public void set(int index, int offset, int size, long presentationTimeUs, int flags) {
            this.index = index;
            this.offset = offset;
            this.size = size;
            this.presentationTimeUs = presentationTimeUs;
            this.flags = flags;
        }
    }

    public AsyncMediaCodecAdapter(MediaCodec codec, HandlerThread thread) {
        this(codec, thread, new BooleanLatch());
    }

    public AsyncMediaCodecAdapter(
            MediaCodec codec, HandlerThread thread, BooleanLatch conditionVariable) {
        this.codec = codec;
        this.thread = thread;
        this.conditionVariable = conditionVariable;
        this.pendingError = new AtomicReference<>();
    }

    @Override
    public void start() {
        // The guard stops a second start from starting the thread again, which Thread.start would
        // reject.
        if (!this.started) {
            this.thread.start();
            this.handler =
                    new Handler(this.thread.getLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            AsyncMediaCodecAdapter.this.handleMessageInternal(msg);
                        }
                    };
            this.started = true;
        }
    }

    @Override
    public void queueInputBuffer(
            int index, int offset, int size, long presentationTimeUs, int flags) {
        // Rethrows any failure from an earlier asynchronous call before more work is queued.
        this.throwPendingError();
        QueuedInputBuffer inputBuffer = obtainInputBuffer();
        inputBuffer.set(index, offset, size, presentationTimeUs, flags);
        Handler handler = Util.castNonNull(this.handler);
        handler.obtainMessage(MSG_QUEUE_INPUT_BUFFER, inputBuffer).sendToTarget();
    }

    @Override
    public void queueSecureInputBuffer(
            int index, int offset, CryptoInfoHolder cryptoInfo, long presentationTimeUs, int flags) {
        this.throwPendingError();
        QueuedInputBuffer inputBuffer = obtainInputBuffer();
        // Secure buffers pass a size of 0; the copied crypto info carries the clear and encrypted
        // subsample sizes.
        inputBuffer.set(index, offset, 0, presentationTimeUs, flags);
        // The copy is made on the caller's thread because the message runs later, and the holder's
        // contents must not change under it in the meantime.
        copyCryptoInfo(cryptoInfo, inputBuffer.cryptoInfo);
        Util.castNonNull(this.handler)
                .obtainMessage(MSG_QUEUE_SECURE_INPUT_BUFFER, inputBuffer)
                .sendToTarget();
    }

    public final void handleMessageInternal(Message msg) {
        QueuedInputBuffer qib = null;
        // Runs on the handler thread; an unknown message code becomes a pending
        // IllegalStateException instead of being thrown here.
        switch (msg.what) {
            case MSG_QUEUE_INPUT_BUFFER:
                qib = (QueuedInputBuffer) msg.obj;
                this.doQueueInputBuffer(qib.index, qib.offset, qib.size, qib.presentationTimeUs, qib.flags);
                break;
            case MSG_QUEUE_SECURE_INPUT_BUFFER:
                qib = (QueuedInputBuffer) msg.obj;
                this.doQueueSecureInputBuffer(
                        qib.index, qib.offset, qib.cryptoInfo, qib.presentationTimeUs, qib.flags);
                break;
            case MSG_WAIT_FOR_CONDITION:
                this.conditionVariable.open();
                break;
            case MSG_SET_PARAMETERS:
                this.doSetParameters((Bundle) msg.obj);
                break;
            default:
                this.pendingError.compareAndSet(null, new IllegalStateException(String.valueOf(msg.what)));
        }

        // Only queue messages carry a holder, and it goes back to the pool even if the codec call
        // failed, because the do methods catch their exceptions.
        if (qib != null) {
            recycleInputBuffer(qib);
        }
    }

    /**
     * The pool is locked because callers drain it while the handler thread refills it; an empty
     * pool creates a new holder, so the pool grows to the peak number of messages in flight.
     */
    public static QueuedInputBuffer obtainInputBuffer() {
        ArrayDeque pool = inputBufferPool;
        synchronized (pool) {
            return pool.isEmpty() ? new QueuedInputBuffer() : (QueuedInputBuffer) pool.removeFirst();
        }
    }

    public static void recycleInputBuffer(QueuedInputBuffer buffer) {
        ArrayDeque pool = inputBufferPool;
        synchronized (pool) {
            inputBufferPool.add(buffer);
        }
    }

    @Override
    public void flush() {
        if (this.started) {
            try {
                this.flushInternal();
            } catch (InterruptedException e) {
                // The interrupt flag is restored before the exception is wrapped, so code higher
                // up can still see it.
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }

    }

    public final void flushInternal() throws InterruptedException {
        // Passing null removes every queued message, so inputs not yet handed to the codec are
        // dropped along with their holders.
        Assertions.checkNotNull(this.handler).removeCallbacksAndMessages((Object) null);
        this.waitForPendingMessages();
    }

    @Override
    public void shutdown() {
        if (this.started) {
            // flush runs before quit so queued work is settled before the looper stops, and
            // started is cleared even if the adapter never started.
            this.flush();
            this.thread.quit();
        }

        this.started = false;
    }

    public final void doQueueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags) {
        try {
            this.codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags);
        } catch (RuntimeException e) {
            this.pendingError.compareAndSet(null, e);
        }

    }

    public final void doQueueSecureInputBuffer(
            int index, int offset, MediaCodec.CryptoInfo cryptoInfo, long presentationTimeUs, int flags) {
        try {
            synchronized (cryptoLock) {
                this.codec.queueSecureInputBuffer(index, offset, cryptoInfo, presentationTimeUs, flags);
            }
        } catch (RuntimeException e) {
            this.pendingError.compareAndSet(null, e);
        }

    }

    @Override
    public void setParameters(Bundle params) {
        this.throwPendingError();
        Util.castNonNull(this.handler).obtainMessage(MSG_SET_PARAMETERS, params).sendToTarget();
    }

    public final void doSetParameters(Bundle params) {
        try {
            this.codec.setParameters(params);
        } catch (RuntimeException e) {
            this.pendingError.compareAndSet(null, e);
        }

    }

    public final void waitForPendingMessages() throws InterruptedException {
        // Clear the latch, post a marker, then wait: the looper handles messages in order, so when
        // the marker opens the latch every earlier message has been processed.
        this.conditionVariable.consumeSignal();
        ((Handler) Assertions.checkNotNull(this.handler)).obtainMessage(MSG_WAIT_FOR_CONDITION).sendToTarget();
        this.conditionVariable.await();
    }

    @Override
    public void throwPendingError() {
        // getAndSet(null) clears the error as it is read, so each error is thrown once.
        RuntimeException error = this.pendingError.getAndSet(null);
        if (error != null) {
            throw error;
        }
    }

    public static void copyCryptoInfo(CryptoInfoHolder from, MediaCodec.CryptoInfo to) {
        to.numSubSamples = from.numSubSamples;
        to.numBytesOfClearData = copyOrCloneInts(from.numBytesOfClearData, to.numBytesOfClearData);
        to.numBytesOfEncryptedData =
                copyOrCloneInts(from.numBytesOfEncryptedData, to.numBytesOfEncryptedData);
        // key and iv must end up non-null, so a null key in both the source and the destination
        // fails here.
        to.key = Assertions.checkNotNull(copyOrCloneBytes(from.key, to.key));
        to.iv = Assertions.checkNotNull(copyOrCloneBytes(from.iv, to.iv));
        to.mode = from.mode;
        // MediaCodec.CryptoInfo.Pattern exists only from API 24, so older versions skip the block
        // pattern.
        if (Util.sdkInt >= 24) {
            to.setPattern(new MediaCodec.CryptoInfo.Pattern(from.encryptedBlocks, from.clearBlocks));
        }

    }

    /** Copies {@code from} into {@code to} if it fits, else returns a copy of {@code from}. */
    public static int[] copyOrCloneInts(int[] from, int[] to) {
        // Example: a source of length 3 into a destination of length 5 fills to[0..2] and leaves
        // to[3..4] unchanged, while a destination of length 2 gets a new length-3 copy.
        if (from == null) {
            return to;
        } else if (to != null && to.length >= from.length) {
            System.arraycopy(from, 0, to, 0, from.length);
            return to;
        } else {
            return Arrays.copyOf(from, from.length);
        }
    }

    /** Copies {@code from} into {@code to} if it fits, else returns a copy of {@code from}. */
    public static byte[] copyOrCloneBytes(byte[] from, byte[] to) {
        if (from == null) {
            return to;
        } else if (to != null && to.length >= from.length) {
            System.arraycopy(from, 0, to, 0, from.length);
            return to;
        } else {
            return Arrays.copyOf(from, from.length);
        }
    }
}
