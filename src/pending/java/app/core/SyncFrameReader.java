/*
 * Splits an incoming audio elementary stream into samples with a resumable state machine, since
 * input arrives in arbitrary chunks. consume finds a sync word and gathers the header into scratch
 * through readInto. It parses the header to set frameSize, sampleDurationUs and possibly a new
 * format, and writes the header bytes to trackOutput. It then copies the rest of the frame and
 * emits one sample stamped with timeUs. createTracks must run before consume, and packetStarted
 * must supply a time before any frame completes.
 */
package app.core;

import com.google.common.primitives.Ints;

import java.util.concurrent.atomic.AtomicInteger;

public final class SyncFrameReader implements ElementaryStreamReader {
    public String language;
    public androidx.media3.common.a sampleFormat;
    public long sampleDurationUs;
    public int frameType;
    public int frameSize;
    public TrackOutput trackOutput;
    public final String trackId;
    public final ParsableByteArray scratch;
    public final AtomicInteger frameCounter;
    public final int roleFlags;

    public int secondaryHeaderSize;
    public int headerSize;
    public long timeUs;
    public int bufferPosition;
    /**
     * Rolling window of the last four bytes seen; it survives between consume calls, so a sync
     * word split across chunks is still found.
     */
    public int syncWord;
    public int state;

    public SyncFrameReader(String trackId, int roleFlags, int maxHeaderSize) {
        // scratch must hold the largest header gathered: 18 bytes for type 1, or the size found
        // for other types.
        this.scratch = new ParsableByteArray(new byte[maxHeaderSize]);
        this.state = 0;
        // Long.MIN_VALUE + 1 marks that no packet time has been seen yet.
        this.timeUs = -9223372036854775807L;
        this.frameCounter = new AtomicInteger();
        this.headerSize = -1;
        this.secondaryHeaderSize = -1;

        this.trackId = trackId;
        this.roleFlags = roleFlags;
    }

    /**
     * Copies into target at bufferPosition only the bytes still missing, bounded by a(), and
     * reports whether exactly length bytes are now held. With length 18 and bufferPosition 4, a
     * chunk of 10 leaves 14 and returns false; the next chunk supplies 4 and returns true.
     */
    private boolean readInto(ParsableByteArray parsableByteArray, byte[] target, int length) {
        int min = Math.min(parsableByteArray.a(), length - this.bufferPosition);
        parsableByteArray.readBytes(target, this.bufferPosition, min);
        int newPosition = this.bufferPosition + min;
        this.bufferPosition = newPosition;
        return newPosition == length;
    }

    @Override
    public void consume(ParsableByteArray parsableByteArray) throws ParserException {
        Assertions.i(this.trackOutput);
        while (parsableByteArray.a() > 0) {
            switch (this.state) {
                case 0:
                    if (findSyncWord(parsableByteArray)) {
                        int type = this.frameType;
                        // Types 3 and 4 read six bytes that size a secondary header; type 1 reads
                        // a fixed 18-byte header; any other non-zero type reads 7 bytes that size
                        // its header.
                        if (type != 3 && type != 4) {
                            this.state = type == 1 ? 1 : 2;
                            break;
                        } else {
                            this.state = 4;
                            break;
                        }
                    } else {
                        break;
                    }
                case 1:
                    if (readInto(parsableByteArray, this.scratch.getData(), 18)) {
                        parseFirstFrame();
                        // The 18 header bytes are written as the start of the sample, and
                        // bufferPosition stays at 18, so state 6 counts them toward frameSize.
                        this.scratch.U(0);
                        this.trackOutput.sampleData(this.scratch, 18);
                        this.state = 6;
                        break;
                    } else {
                        break;
                    }
                case 2:
                    if (readInto(parsableByteArray, this.scratch.getData(), 7)) {
                        // State 3 gathers up to the length DtsUtil.j returns, counting the seven
                        // bytes already held.
                        this.headerSize = DtsUtil.j(this.scratch.getData());
                        this.state = 3;
                        break;
                    } else {
                        break;
                    }
                case 3:
                    if (readInto(parsableByteArray, this.scratch.getData(), this.headerSize)) {
                        parseHeader();
                        this.scratch.U(0);
                        this.trackOutput.sampleData(this.scratch, this.headerSize);
                        this.state = 6;
                        break;
                    } else {
                        break;
                    }
                case 4:
                    if (readInto(parsableByteArray, this.scratch.getData(), 6)) {
                        this.secondaryHeaderSize = DtsUtil.l(this.scratch.getData());
                        int position = this.bufferPosition;
                        int size = this.secondaryHeaderSize;
                        // When the secondary header is shorter than the six bytes gathered,
                        // bufferPosition is cut to its size and U receives f() less the excess.
                        // For example, size 5 gives excess 1 and bufferPosition 5, and state 5
                        // then completes without reading.
                        if (position > size) {
                            int excess = position - size;
                            this.bufferPosition = position - excess;
                            parsableByteArray.U(parsableByteArray.f() - excess);
                        }
                        this.state = 5;
                        break;
                    } else {
                        break;
                    }
                case 5:
                    if (readInto(parsableByteArray, this.scratch.getData(), this.secondaryHeaderSize)) {
                        parseSecondaryHeader();
                        this.scratch.U(0);
                        this.trackOutput.sampleData(this.scratch, this.secondaryHeaderSize);
                        this.state = 6;
                        break;
                    } else {
                        break;
                    }
                case 6:
                    int min = Math.min(parsableByteArray.a(), this.frameSize - this.bufferPosition);
                    this.trackOutput.sampleData(parsableByteArray, min);
                    int newPosition = this.bufferPosition + min;
                    this.bufferPosition = newPosition;

                    if (newPosition == this.frameSize) {
                        Assertions.g(this.timeUs != -9223372036854775807L);
                        // Type 4 frames get flags 0 and other types get 1; timeUs then advances
                        // one frame duration, so later frames in a packet get increasing times.
                        this.trackOutput.sampleMetadata(this.timeUs, this.frameType == 4 ? 0 : 1, this.frameSize, 0, null);
                        this.timeUs += this.sampleDurationUs;
                        this.state = 0;
                        break;
                    } else {
                        break;
                    }
                default:
                    throw new IllegalStateException();
            }
        }
    }

    /**
     * Returns to the sync search and clears the time and frame counter; sampleFormat, trackOutput
     * and header sizes are kept.
     */
    @Override
    public void c() {
        this.state = 0;
        this.bufferPosition = 0;

        this.syncWord = 0;
        this.timeUs = -9223372036854775807L;
        this.frameCounter.set(0);
    }

    /**
     * Stores the generator's format id in language after generateNewId, then opens the track that
     * receives all samples and formats.
     */
    @Override
    public void createTracks(ExtractorOutput extractorOutput, TsPayloadReader.TrackIdGenerator idGenerator) {
        idGenerator.generateNewId();
        this.language = idGenerator.getFormatId();
        this.trackOutput = extractorOutput.track(idGenerator.getTrackId(), 1);
    }

    @Override
    public void e() {
    }

    /**
     * Flags are ignored; each packet start overrides the time advanced per frame.
     */
    @Override
    public void packetStarted(long timeUs, int flags) {
        this.timeUs = timeUs;
    }

    /**
     * The format is built once, from the first header; every frame refreshes frameSize and the
     * duration, and Ints.checkedCast throws if the duration exceeds int range.
     */
    public final void parseFirstFrame() {
        byte[] data = this.scratch.getData();
        if (this.sampleFormat == null) {
            androidx.media3.common.a format = DtsUtil.parseDtsFormat(data, this.language, this.trackId, this.roleFlags, null);
            this.sampleFormat = format;
            this.trackOutput.format(format);
        }
        this.frameSize = DtsUtil.b(data);
        this.sampleDurationUs = Ints.checkedCast(Util.Q0(DtsUtil.g(data), this.sampleFormat.A));
    }

    /**
     * header.d becomes frameSize and header.e the duration, with Long.MIN_VALUE + 1 treated as
     * zero so timeUs does not jump.
     */
    public final void parseHeader() throws ParserException {
        DtsUtil.DtsHeader header = DtsUtil.i(this.scratch.getData());
        maybeOutputFormat(header);
        this.frameSize = header.d;
        long duration = header.e;
        if (duration == -9223372036854775807L) {
            duration = 0;
        }
        this.sampleDurationUs = duration;
    }

    /**
     * frameCounter is shared across frames and cleared by c(); only type 3 frames may change the
     * format.
     */
    public final void parseSecondaryHeader() throws ParserException {
        DtsUtil.DtsHeader header = DtsUtil.parseDtsUhdHeader(this.scratch.getData(), this.frameCounter);
        if (this.frameType == 3) {
            maybeOutputFormat(header);
        }
        this.frameSize = header.d;
        long duration = header.e;
        if (duration == -9223372036854775807L) {
            duration = 0;
        }
        this.sampleDurationUs = duration;
    }

    /**
     * Shifts each H() value into syncWord until getFrameType is non-zero. The four sync bytes are
     * then written big-endian to the start of scratch, and bufferPosition is set to 4 so headers
     * follow them. Returns false when the chunk ends first.
     */
    public final boolean findSyncWord(ParsableByteArray parsableByteArray) {
        while (parsableByteArray.a() > 0) {
            int shifted = this.syncWord << 8;
            this.syncWord = shifted;
            this.syncWord = shifted | parsableByteArray.H();
            this.frameType = DtsUtil.getFrameType(this.syncWord);
            if (this.frameType != 0) {
                byte[] data = this.scratch.getData();
                int word = this.syncWord;
                data[0] = (byte) ((word >> 24) & 255);
                data[1] = (byte) ((word >> 16) & 255);
                data[2] = (byte) ((word >> 8) & 255);
                data[3] = (byte) (word & 255);
                this.bufferPosition = 4;
                this.syncWord = 0;
                return true;
            }
        }
        return false;
    }

    /**
     * Returns early when header.b is Integer.MIN_VALUE + 1 or header.c is -1. Otherwise a format
     * is rebuilt and sent to trackOutput only when header.c, header.b or header.a differ from the
     * current z, A or m, so unchanged frames emit nothing.
     */
    public final void maybeOutputFormat(DtsUtil.DtsHeader header) {
        if (header.b == -2147483647 || header.c == -1) {
            return;
        }
        androidx.media3.common.a current = this.sampleFormat;
        if (current == null || header.c != current.z || header.b != current.A || !Util.c(header.a, current.m)) {
            androidx.media3.common.a previous = this.sampleFormat;
            androidx.media3.common.a updated = (previous == null ? new androidx.media3.common.a.b() : previous.b()).X(this.language).k0(header.a).L(header.c).l0(header.b).b0(this.trackId).i0(this.roleFlags).I();
            this.sampleFormat = updated;
            this.trackOutput.format(updated);
        }
    }
}
