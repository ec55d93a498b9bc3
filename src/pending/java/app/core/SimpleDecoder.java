/*
 * Runs decoding on its own thread over fixed pools of input and output buffers. A caller takes an
 * empty input buffer with peek, fills it and hands it back with recycle or queueInputBuffer. The
 * decode thread waits on lock until an input is queued and an output buffer is free, calls the
 * subclass's decode outside the lock, then queues or drops the result. acquire returns finished
 * outputs and releaseOutputBuffer returns them to the pool. Shared fields are guarded by lock; a
 * decode error is stored and rethrown on the caller's next call, flush discards pending work, and
 * release stops and joins the thread.
 */
package app.core;

import java.util.ArrayDeque;

public abstract class SimpleDecoder implements ObjectPool {
    public final Object lock = new Object();
    public final Thread decodeThread;
    /**
     * FIFO queues of inputs waiting for the decoder and of outputs waiting for the caller.
     */
    public final ArrayDeque<DecoderInputBuffer2> queuedInputs;
    public final ArrayDeque<OutputBuffer> queuedOutputs;
    /**
     * Free buffers are kept as stacks: the first availableInputCount or availableOutputCount
     * entries are the free ones.
     */
    public final DecoderInputBuffer2[] availableInputBuffers;
    public final OutputBuffer[] availableOutputBuffers;
    public int availableInputCount;
    public int availableOutputCount;
    /**
     * The single input buffer handed out by peek and not yet queued; null when none is out.
     */
    public DecoderInputBuffer2 dequeuedInputBuffer;
    /**
     * First decode error; once set, every caller-side entry point rethrows it.
     */
    public AdsException exception;
    /**
     * Set by flush and read once by the decode thread, which passes it to decode and discards any
     * output it finished in the meantime.
     */
    public boolean flushed;
    public boolean released;
    /**
     * Outputs dropped since the last queued one; the count is copied into the next queued output.
     */
    public int skippedOutputCount;

    // Outputs before this time are skipped; the initial value means no start time is set.
    public long outputStartTimeUs = -9223372036854775807L;

    /**
     * createInputBuffer and createOutputBuffer run from this constructor, before subclass fields
     * are assigned, so they must not rely on them. The thread starts last, once both pools are
     * full.
     */
    public SimpleDecoder(DecoderInputBuffer2[] availableInputBuffers, OutputBuffer[] availableOutputBuffers) {
        this.queuedInputs = new ArrayDeque<>();
        this.queuedOutputs = new ArrayDeque<>();
        this.availableInputBuffers = availableInputBuffers;
        this.availableInputCount = availableInputBuffers.length;
        for (int i = 0; i < this.availableInputCount; i++) {
            this.availableInputBuffers[i] = createInputBuffer();
        }
        this.availableOutputBuffers = availableOutputBuffers;
        this.availableOutputCount = availableOutputBuffers.length;
        for (int i = 0; i < this.availableOutputCount; i++) {
            this.availableOutputBuffers[i] = createOutputBuffer();
        }
        this.decodeThread = new Thread("ExoPlayer:SimpleDecoder") {
            @Override // java.lang.Thread, java.lang.Runnable
            public void run() {
                SimpleDecoder.this.decodeLoop();
            }
        };
        this.decodeThread.start();
    }

    @Override // app.core.ObjectPool
    public final void flush() {
        // Returns the handed-out and queued inputs to the pool and calls p() on queued outputs; a
        // buffer being decoded right now is handled by the decode thread when it sees flushed.
        synchronized (this.lock) {
            this.flushed = true;
            this.skippedOutputCount = 0;
            if (this.dequeuedInputBuffer != null) {
                releaseInputBuffer(this.dequeuedInputBuffer);
                this.dequeuedInputBuffer = null;
            }
            while (!this.queuedInputs.isEmpty()) {
                releaseInputBuffer(this.queuedInputs.removeFirst());
            }
            while (!this.queuedOutputs.isEmpty()) {
                this.queuedOutputs.removeFirst().p();
            }
        }
    }

    @Override // app.core.ObjectPool
    public void release() {
        synchronized (this.lock) {
            this.released = true;
            // notify wakes a waiting decode thread so it can see released and exit; join then
            // waits for it, and an interrupt is kept as this thread's interrupt flag.
            this.lock.notify();
        }
        try {
            this.decodeThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void releaseOutputBuffer(OutputBuffer outputBuffer) {
        synchronized (this.lock) {
            recycleOutputBuffer(outputBuffer);
            // A freed output buffer may let a queued input be decoded, so the decoder is woken if
            // that is now the case.
            notifyDecoder();
        }
    }

    @Override // app.core.ObjectPool
    public void recycle(Object buffer) {
        // Expects the buffer handed out by peek; the cast fails for any other type.
        queueInputBuffer((DecoderInputBuffer2) buffer);
    }

    public final void setInitialInputBufferSize(int size) {
        Assertions.g(this.availableInputCount == this.availableInputBuffers.length);
        for (DecoderInputBuffer2 inputBuffer : this.availableInputBuffers) {
            inputBuffer.q(size);
        }
    }

    public final boolean isAtOrAfterStartTime(long timeUs) {
        boolean z;
        synchronized (this.lock) {
            // Example: with a start time of 1000, timeUs 999 gives false and 1000 gives true; with
            // the unset value every time passes.
            z = this.outputStartTimeUs == -9223372036854775807L || timeUs >= this.outputStartTimeUs;
        }
        return z;
    }

    public abstract DecoderInputBuffer2 createInputBuffer();

    public abstract OutputBuffer createOutputBuffer();

    public abstract AdsException createUnexpectedDecodeException(Throwable error);

    /**
     * Returns null on success or the error to store; the third argument is true for the first
     * input decoded after a flush.
     */
    public abstract AdsException decode(DecoderInputBuffer2 inputBuffer, OutputBuffer outputBuffer, boolean outputBufferSkipped);

    @Override // app.core.ObjectPool
    public final DecoderInputBuffer2 peek() {
        synchronized (this.lock) {
            maybeThrowException();
            Assertions.g(this.dequeuedInputBuffer == null);
            DecoderInputBuffer2 inputBuffer = null;
            // Hands out the top of the free stack, or null when every input buffer is in use; only
            // one may be outstanding at a time.
            if (this.availableInputCount != 0) {
                this.availableInputCount--;
                inputBuffer = this.availableInputBuffers[this.availableInputCount];
            }
            this.dequeuedInputBuffer = inputBuffer;
            return inputBuffer;
        }
    }

    public final void queueInputBuffer(DecoderInputBuffer2 inputBuffer) {
        synchronized (this.lock) {
            maybeThrowException();
            // The buffer must be the one from peek; clearing dequeuedInputBuffer lets peek hand
            // out the next one.
            Assertions.a(inputBuffer == this.dequeuedInputBuffer);
            this.queuedInputs.addLast(inputBuffer);
            notifyDecoder();
            this.dequeuedInputBuffer = null;
        }
    }

    @Override // app.core.ObjectPool
    public final OutputBuffer acquire() {
        synchronized (this.lock) {
            maybeThrowException();
            // Returns null when nothing has been decoded yet; a stored error is thrown first.
            if (!this.queuedOutputs.isEmpty()) {
                return this.queuedOutputs.removeFirst();
            }
        }
        return null;
    }

    /**
     * Pushes onto the free stack; every caller in this class holds lock.
     */
    public final void recycleOutputBuffer(OutputBuffer outputBuffer) {
        outputBuffer.f();
        OutputBuffer[] oArr = this.availableOutputBuffers;
        int i = this.availableOutputCount;
        this.availableOutputCount = i + 1;
        oArr[i] = outputBuffer;
    }

    public final void maybeThrowException() {
        AdsException exception = this.exception;
        if (exception != null) {
            // The throw keyword only satisfies the compiler's flow analysis; throwUnchecked never
            // returns and rethrows the exception as it is.
            throw throwUnchecked(exception);
        }
    }

    public final void notifyDecoder() {
        // Wakes the decoder only when there is queued input and a free output buffer, the same
        // condition it waits for.
        if (hasPendingInput()) {
            this.lock.notify();
        }
    }

    public final void releaseInputBuffer(DecoderInputBuffer2 inputBuffer) {
        inputBuffer.f();
        DecoderInputBuffer2[] iArr = this.availableInputBuffers;
        int i = this.availableInputCount;
        this.availableInputCount = i + 1;
        iArr[i] = inputBuffer;
    }

    public final boolean hasPendingInput() {
        return !this.queuedInputs.isEmpty() && this.availableOutputCount > 0;
    }

    public final boolean decodeNextBuffer() throws InterruptedException {
        DecoderInputBuffer2 inputBuffer;
        OutputBuffer outputBuffer;
        boolean resetDecoder;
        synchronized (this.lock) {
            // Waits until released or until work exists; the while loop guards against spurious
            // wakeups.
            while (!this.released && !hasPendingInput()) {
                this.lock.wait();
            }
            if (this.released) {
                return false;
            }
            // The input is taken in FIFO order and the output from the top of the free stack, both
            // while lock is still held.
            inputBuffer = this.queuedInputs.removeFirst();
            OutputBuffer[] oArr = this.availableOutputBuffers;
            int i = this.availableOutputCount - 1;
            this.availableOutputCount = i;
            outputBuffer = oArr[i];
            resetDecoder = this.flushed;
            this.flushed = false;
        }
        // Decoding runs outside the lock so that buffers can be queued meanwhile.
        if (inputBuffer.k()) {
            outputBuffer.e(4);
        } else {
            outputBuffer.b = inputBuffer.f;
            // Inputs for which k() holds skip decode entirely. Otherwise the output's b takes the
            // input's f, and e(Integer.MIN_VALUE) is applied when that time is before the start
            // time or j() holds.
            if (!isAtOrAfterStartTime(inputBuffer.f) || inputBuffer.j()) {
                outputBuffer.e(Integer.MIN_VALUE);
            }
            if (inputBuffer.l()) {
                outputBuffer.e(134217728);
            }
            AdsException decodeException;
            try {
                decodeException = decode(inputBuffer, outputBuffer, resetDecoder);
            } catch (RuntimeException e) {
                decodeException = createUnexpectedDecodeException(e);
            } catch (OutOfMemoryError e2) {
                decodeException = createUnexpectedDecodeException(e2);
            }
            if (decodeException != null) {
                synchronized (this.lock) {
                    this.exception = decodeException;
                }
                return false;
            }
        }
        synchronized (this.lock) {
            // A flush during decode means this output belongs to discarded work, so it is not
            // queued and the skip count is left alone.
            if (this.flushed) {
                outputBuffer.p();
            } else if ((outputBuffer.k() || isAtOrAfterStartTime(outputBuffer.b)) && !outputBuffer.j() && !outputBuffer.d) {
                // Example: after three dropped outputs, the next queued one carries 3 and the
                // count restarts at 0.
                outputBuffer.c = this.skippedOutputCount;
                this.skippedOutputCount = 0;
                this.queuedOutputs.addLast(outputBuffer);
            } else {
                this.skippedOutputCount++;
                outputBuffer.p();
            }
            // The input goes back to the pool in every case, including after a flush.
            releaseInputBuffer(inputBuffer);
        }
        return true;
    }

    public final void decodeLoop() {
        try {
            while (decodeNextBuffer()) {
            }
        } catch (InterruptedException e) {
            // An interrupt while waiting ends the thread with IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    // Rethrows the stored decode exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
