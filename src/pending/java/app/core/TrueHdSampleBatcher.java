/*
 * Merges consecutive TrueHD chunk samples into one sample metadata entry. sniff must mark the
 * stream started before queueChunk does anything; then chunks accumulate until 16 are pending or
 * flushBatch is called, and the merged entry takes the time and flags of the first chunk and the
 * summed size.
 */
package app.core;

import java.io.EOFException;
import java.io.InterruptedIOException;

public final class TrueHdSampleBatcher {
    public int batchFlags;
    public long batchStartTimeUs;
    public int nextSampleOffset;
    public int pendingChunkCount;
    public boolean started;
    public int batchSize;
    public final byte[] syncHeader = new byte[10];

    public void flushBatch(TrackOutput output, TrackOutput.EncryptionParams encryptionParams) {
        if (this.pendingChunkCount > 0) {
            output.sampleMetadata(this.batchStartTimeUs, this.batchFlags, this.batchSize, this.nextSampleOffset, encryptionParams);
            this.pendingChunkCount = 0;
        }
    }

    public void reset() {
        this.started = false;
        this.pendingChunkCount = 0;
    }

    public void queueChunk(TrackOutput output, long timeUs, int flags, int size, int offset, TrackOutput.EncryptionParams encryptionParams) {
        boolean contiguous = true;
        // Contiguity check: the previous stored offset may not exceed this chunk's end; it runs
        // even before sniff has started the batcher.
        if (this.nextSampleOffset > size + offset) {
            contiguous = false;
        }
        Assertions.checkState(contiguous, "TrueHD chunk samples must be contiguous in the sample queue.");
        if (!this.started) {
            return;
        }
        int previousCount = this.pendingChunkCount;
        int newCount = previousCount + 1;
        this.pendingChunkCount = newCount;
        // The first chunk of a batch resets the size, e.g. chunks of 100, 200 and 150 bytes give
        // batchSize 450 with the first chunk's time and flags.
        if (previousCount == 0) {
            this.batchStartTimeUs = timeUs;
            this.batchFlags = flags;
            this.batchSize = 0;
        }
        this.batchSize += size;
        // Keeps the last chunk's offset, which is what flushBatch reports.
        this.nextSampleOffset = offset;
        if (newCount >= 16) {
            flushBatch(output, encryptionParams);
        }
    }

    public void sniff(ByteStreamInput input) throws EOFException, InterruptedIOException, MediaParser.ParserException, ContainerReader.ContainerException, SampleReader.DrmFailure, ReadFailure, TrackParser.ConnectFailure, ChunkReader.ChunkException {
        if (this.started) {
            return;
        }
        input.pushBack(this.syncHeader, 0, 10);
        input.resetPeekPosition();
        if (TrueHdUtil.parseSyncframeSampleCount(this.syncHeader) == 0) {
            return;
        }
        this.started = true;
    }
}
