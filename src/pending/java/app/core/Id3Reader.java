/*
 * Passes ID3 metadata tags through to a track output, one tag per sample. prepare must run first
 * to create the output. seek with flag bit 4 starts a new tag and records its time. writeSample
 * peeks at the first 10 bytes to check the ID3 magic and read the tag size, then streams bytes
 * until the whole tag is written. release emits the sample metadata once the byte count matches
 * the tag size. flush cancels any tag in progress.
 */
package app.core;

public final class Id3Reader implements MediaWriter {
    /**
     * Holds the 10-byte tag header while it arrives, possibly spread over several writeSample
     * calls.
     */
    public final ParsableByteArray headerBuffer = new ParsableByteArray(10);

    // 跟踪状态
    public int tagSize;
    /**
     * Bytes of the current tag already passed to the output, header included. It is compared
     * against tagSize to detect completion.
     */
    public int bytesRead;
    /**
     * True only between a seek carrying flag bit 4 and the completion or rejection of that tag.
     * While false, incoming data is ignored.
     */
    public boolean started;

    /**
     * Time of the current tag. release requires it to differ from the sentinel set here and in
     * flush.
     */
    public long startTimeUs;
    public TrackOutput trackOutput;

    public Id3Reader() {
        // 时间未设置
        startTimeUs = -9223372036854775807L;
    }

    @Override
    public void writeSample(ParsableByteArray data) {
        // Throws if prepare has not created the track output yet.
        Assertions.checkStateNotNull(trackOutput);
        if (!started) {
            return;
        }

        // The header bytes are copied out without moving the data position, so the header is also
        // included in the bytes written to the output below.
        int bytesLeft = data.bytesLeft();
        if (bytesRead < 10) {
            // 计算还需读入标头的字节数
            int headerRemaining = Math.min(bytesLeft, 10 - bytesRead);

            // 添加到缓冲区
            System.arraycopy(data.getData(), data.getPosition(), headerBuffer.getData(), bytesRead,
                    headerRemaining);

            // 标头已读满
            if (bytesRead + headerRemaining == 10) {
                // Only runs once all 10 header bytes are buffered. A partial header just waits for
                // the next call.
                headerBuffer.setPosition(0);
                // A tag not starting with "ID3" is dropped. Clearing started makes all later data
                // ignored until the next tag start.
                if ('I' != headerBuffer.readUnsignedByte()
                        || 'D' != headerBuffer.readUnsignedByte()
                        || '3' != headerBuffer.readUnsignedByte()) {
                    LevelLogger.warn(
                            "Id3Reader", "Discarding invalid ID3 tag");
                    started = false;
                    return;
                }
                // Skips the remaining 3 bytes of the 6-byte prefix, so the size field is read from
                // byte offset 6.
                headerBuffer.skipBytes(3); // version, flags
                // The synchsafe size excludes the 10-byte header, so it is added back. For
                // example, a size of 100 gives tagSize 110.
                tagSize = 10 + headerBuffer.readSynchSafeInt();
            }
        }

        // 写入样本数据
        int bytesToWrite = Math.min(bytesLeft, tagSize - bytesRead);
        // Writes at most what is left of the tag. With tagSize 110, bytesRead 64 and 64 bytes
        // available, only 46 are written, so data beyond the tag is not consumed.
        trackOutput.sampleData(data, bytesToWrite);
        bytesRead += bytesToWrite;
    }

    @Override
    public void flush() {
        // Any partially read tag is discarded and the time reset. A new tag start is needed before
        // data is accepted again.
        started = false;
        startTimeUs = -9223372036854775807L;
    }

    @Override
    public void prepare(ViewCallback viewCallback, MediaStreamer.IdGenerator idGenerator) {
        // A new id must be generated before the current numeric id and id string are read.
        idGenerator.generateNewId();
        // The output is created for the current numeric id with track type 5.
        trackOutput = viewCallback.createSurface(idGenerator.getCurrentNumericId(), 5);
        trackOutput.format(
                new androidx.media3.common.a.b().X(idGenerator.getIdString()).k0("application/id3").I());
    }

    @Override
    public void release() {
        Assertions.checkStateNotNull(trackOutput);
        // Metadata is emitted only for a tag that was started, had its size parsed (non-zero) and
        // was fully written.
        if (started
                && tagSize != 0
                && bytesRead == tagSize) {
            // A completed tag must carry a real start time set by seek.
            Assertions.checkState(startTimeUs != -9223372036854775807L);
            // Commits the whole tag as one sample at offset 0, with flags value 1.
            trackOutput.sampleMetadata(startTimeUs, 1, tagSize, 0, null);
            started = false;
        }
    }

    /**
     * Only a call whose flags include bit 4 marks the start of a tag. Other calls leave any tag in
     * progress untouched.
     */
    @Override
    public void seek(long startPositionUs, int flags) {
        // 带有标志位 4 时开始读取新的标签
        if ((flags & 4) == 0) {
            return;
        }
        // Resets the counters so the next writeSample begins reading a fresh header.
        started = true;
        startTimeUs = startPositionUs;
        tagSize = 0;
        bytesRead = 0;
    }
}
