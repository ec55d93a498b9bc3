/*
 * Splits an MPEG audio byte stream into frames and forwards each frame to trackOutput as a sample.
 * writeSample runs a three-state machine: findSync scans for the frame sync, readHeader gathers
 * four header bytes into headerScratch and parses them through adtsHeader, and consumePayload
 * copies the rest of the frame. Each full frame is committed as a key frame, and timeUs then moves
 * forward by frameDurationUs. prepare must run before writeSample, because trackOutput is checked
 * for null. seek must set timeUs before the first frame completes, or the state check in
 * consumePayload fails.
 */
package app.core;

public final class MpegAudioStreamReader implements MediaWriter {
    private static final int STATE_FINDING_SAMPLE = 0;
    private static final int STATE_READING_HEADER = 1;
    private static final int STATE_READING_SAMPLE = 2;
    /**
     * Sentinel for a timestamp that has not been set; consumePayload refuses to commit a sample
     * while timeUs still holds it.
     */
    private static final long TIME_UNSET = -9223372036854775807L;
    private static final int TRACK_TYPE_AUDIO = 1;
    private static final int SAMPLE_FLAG_KEY_FRAME = 1;

    public final String trackId;
    public final ParsableBuffer headerScratch;
    public final Track.TrackFormat adtsHeader;
    public final int roleFlags;

    public SampleSink trackOutput;
    public String language;

    public int state = STATE_FINDING_SAMPLE;
    public boolean lastByteWasSync;
    /**
     * Counts header bytes while in the header state and whole-frame bytes while in the sample
     * state; it stays at 4 on that switch, because the header is already written as part of the
     * frame.
     */
    public int bytesRead;
    public int frameSize;
    public boolean formatSent;
    public long timeUs;
    public long frameDurationUs;

    public MpegAudioStreamReader() {
        this(null, 0);
    }

    public MpegAudioStreamReader(String trackId, int roleFlags) {
        headerScratch = new ParsableBuffer(4);
        // Byte 0 is preset because findSync consumes the leading sync byte without copying it, and
        // the sync always starts with that same value; only byte 1 is stored per frame.
        headerScratch.getData()[0] = (byte) 0xFF;
        adtsHeader = new Track.TrackFormat();
        timeUs = TIME_UNSET;
        this.trackId = trackId;
        this.roleFlags = roleFlags;
    }

    @Override
    public void flush() {
        // formatSent is deliberately left alone, so the format goes to trackOutput at most once
        // per reader even across flushes.
        state = STATE_FINDING_SAMPLE;
        bytesRead = 0;
        lastByteWasSync = false;
        timeUs = TIME_UNSET;
    }

    @Override
    public void release() {
    }

    @Override
    public void seek(long timeUs, int flags) {
        // Only sets the timestamp given to the next committed frame; flags are ignored and the
        // parsing state is kept.
        this.timeUs = timeUs;
    }

    @Override
    public void prepare(ViewCallback viewCallback, MediaStreamer.IdGenerator idGenerator) {
        // A new id is generated before the id string and the numeric surface id are read, so both
        // reads happen after that generation.
        idGenerator.generateNewId();
        language = idGenerator.getIdString();

        trackOutput = viewCallback.createSurface(idGenerator.getCurrentNumericId(), TRACK_TYPE_AUDIO);
    }

    @Override
    public void writeSample(ParsableBuffer data) {
        AssertUtil.checkNotNull(trackOutput);

        // Each handler consumes part of the buffer and returns, and the state persists between
        // calls, so a frame may span several writeSample calls.
        while (data.bytesLeft() > 0) {
            switch (state) {
                case STATE_FINDING_SAMPLE:
                    findSync(data);
                    break;
                case STATE_READING_HEADER:
                    readHeader(data);
                    break;
                case STATE_READING_SAMPLE:
                    consumePayload(data);
                    break;
                default:
                    throw new IllegalStateException();
            }
        }
    }

    // Frame sync is a 0xFF byte followed by a byte whose top three bits are set.
    public final void findSync(ParsableBuffer pcmBuffer) {
        final byte[] input = pcmBuffer.getData();
        final int startOffset = pcmBuffer.getPosition();
        final int endOffset = pcmBuffer.limit();

        for (int i = startOffset; i < endOffset; i++) {
            boolean isFF = (input[i] & 0xFF) == 0xFF;
            // lastByteWasSync carries over between buffers, so a sync byte at the end of one
            // buffer pairs with the first byte of the next; for example, bytes FF E3 match because
            // E3 & E0 equals E0.
            boolean foundSync = lastByteWasSync && (input[i] & 0xE0) == 0xE0;
            // Updated after foundSync is computed, so the current byte only affects the test on
            // the following byte.
            lastByteWasSync = isFF;

            if (foundSync) {
                pcmBuffer.setPosition(i + 1);
                lastByteWasSync = false;
                headerScratch.getData()[1] = input[i];
                // Two bytes count as read because headerScratch already holds both sync bytes.
                bytesRead = 2;
                state = STATE_READING_HEADER;
                return;
            }
        }
        // No sync was found, so the whole remainder is discarded; only the trailing-0xFF flag
        // survives.
        pcmBuffer.setPosition(endOffset);
    }

    public final void readHeader(ParsableBuffer pcmBuffer) {
        int availableBytes = pcmBuffer.bytesLeft();
        // The header may arrive over several calls; at most 4 - bytesRead bytes are taken each
        // time.
        int bytesRequired = 4 - bytesRead;
        int toBeRead = Math.min(availableBytes, bytesRequired);
        pcmBuffer.readBytes(headerScratch.getData(), bytesRead, toBeRead);
        bytesRead += toBeRead;
        if (bytesRead < 4) {
            return;
        }

        headerScratch.setPosition(0);
        if (adtsHeader.parseHeader(headerScratch.readInt())) {
            frameSize = adtsHeader.frameSize;
            if (!formatSent) {
                // The duration is computed once, from the first valid header; for example, 1152
                // samples at 44100 Hz gives 1152000000 / 44100 = 26122 µs after integer division.
                frameDurationUs = (1000000L * adtsHeader.samplesPerFrame) / adtsHeader.sampleRate;
                // The format combines header fields with language, trackId and roleFlags, and it
                // is sent only with the first parsed frame.
                androidx.media3.common.a.b formatBuilder = new androidx.media3.common.a.b()
                        .X(language)
                        .k0(adtsHeader.mimeType)
                        .c0(4_096)
                        .L(adtsHeader.channelCount)
                        .l0(adtsHeader.sampleRate)
                        .b0(trackId)
                        .i0(roleFlags);
                MpegAudioStreamReader.this.trackOutput.setFormat(formatBuilder.I());
                formatSent = true;
            }
            // Rewinds so that the four header bytes are written to the output as the start of the
            // sample.
            headerScratch.setPosition(0);
            MpegAudioStreamReader.this.trackOutput.writeData(headerScratch, 4);
            state = STATE_READING_SAMPLE;
        } else {
            // After a failed parse the reader returns to the sync search with nothing counted.
            bytesRead = 0;
            state = STATE_FINDING_SAMPLE;
        }
    }

    public final void consumePayload(ParsableBuffer pcmBuffer) {
        // Copies no more than the frame still needs; for example, with frameSize 417, bytesRead 4
        // and 100 bytes available, it writes 100 bytes and bytesRead becomes 104.
        int bytesLeft = Math.min(pcmBuffer.bytesLeft(), frameSize - bytesRead);
        trackOutput.writeData(pcmBuffer, bytesLeft);
        bytesRead += bytesLeft;
        if (bytesRead < frameSize) {
            return;
        }

        AssertUtil.checkState(timeUs != TIME_UNSET);
        // The committed size is the full frame, including the four header bytes written in
        // readHeader.
        trackOutput.commitSample(timeUs, SAMPLE_FLAG_KEY_FRAME,
                frameSize, 0, null);

        timeUs += frameDurationUs;
        bytesRead = 0;
        state = STATE_FINDING_SAMPLE;
    }
}
