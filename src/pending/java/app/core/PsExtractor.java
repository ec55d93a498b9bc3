/*
 * Parses an MPEG program stream. sniff checks the start for a pack header, and read is then called
 * repeatedly, each call consuming one pack header, system header or PES packet and returning
 * whether to continue. When the input length is known, read first hands every call to
 * PsStreamDurationParser until it finishes, then publishes a seek map once and, while a seek is
 * pending, routes reads through DurationSeeker. PES packets are dispatched by stream id to
 * PesReader instances created the first time each id is seen, until the search window is passed.
 * All the readers share one TimestampAdjuster, which seek may reset.
 */
package app.core;

import android.util.SparseArray;

import java.io.EOFException;
import java.io.InterruptedIOException;

public final class PsExtractor implements Extractor {

    public static final ExtractorsFactory FACTORY = () -> new Extractor[] {new PsExtractor()};

    private static final int PACK_START_CODE = 0x000001BA;
    private static final int SYSTEM_HEADER_START_CODE = 0x000001BB;
    private static final int MPEG_PROGRAM_END_CODE = 0x000001B9;

    /**
     * Upper bound passed to the track id generator; a stream id is one byte, so it always falls
     * below it.
     */
    private static final int MAX_STREAM_ID_PLUS_ONE = 0x100;

    /**
     * Absolute byte position past which no new streams are registered, while audio and video have
     * not both been seen.
     */
    private static final long MAX_SEARCH_LENGTH = 1024 * 1024;
    /**
     * Once both audio and video have been seen, the window shrinks to 8 KiB past the position of
     * the most recently registered stream.
     */
    private static final long MAX_SEARCH_LENGTH_AFTER_AUDIO_AND_VIDEO_FOUND = 8 * 1024;

    /**
     * Sentinel for a missing time, equal to Long.MIN_VALUE + 1.
     */
    private static final long TIME_UNSET = -9223372036854775807L;
    private static final long LENGTH_UNSET = -1L;
    private static final int RESULT_CONTINUE = 0;
    private static final int RESULT_END_OF_INPUT = -1;

    public final TimestampAdjuster timestampAdjuster;
    /**
     * Shared scratch space for start codes, header fields and whole PES packets, reused on every
     * read call.
     */
    public final ParsableByteArray packetBuffer;
    /**
     * Keyed by stream id; a missing entry means packets of that stream are skipped.
     */
    public final SparseArray<PesReader> payloadReaders;
    public final PsStreamDurationParser durationReader;

    /**
     * A stream id counts as audio when its top three bits are 110 (0xC0 to 0xDF) and as video when
     * its top four bits are 1110 (0xE0 to 0xEF).
     */
    private static final int AUDIO_STREAM = 0xC0;
    private static final int AUDIO_STREAM_MASK = 0xE0;
    private static final int VIDEO_STREAM = 0xE0;
    private static final int VIDEO_STREAM_MASK = 0xF0;

    public ExtractorOutput output;

    /**
     * Set once the input passes the search window; after that no new stream readers are created.
     */
    public boolean foundEnd;
    public boolean sawVideo, sawAudio;
    /**
     * Read position at which the latest new stream was registered, used as the base of the
     * narrowed window.
     */
    public long firstPesPosition;
    /**
     * Created only when a duration is known; while it is null the stream is treated as unseekable
     * and read never delegates to it.
     */
    public DurationSeeker seeker;
    /**
     * Makes sure the seek map is sent to output only once.
     */
    public boolean outputStarted;



    public PsExtractor() {
        this(new TimestampAdjuster(0));
    }

    public PsExtractor(TimestampAdjuster timestampAdjuster) {
        this.timestampAdjuster = timestampAdjuster;
        // Starts at 4096 bytes; read calls reset with each packet's length before filling it.
        packetBuffer = new ParsableByteArray(4096);
        payloadReaders = new SparseArray<>();
        durationReader = new PsStreamDurationParser();
    }
    @Override
    public void release() {

    }

    /**
     * Resets the shared adjuster when its offset is unset, or when a first sample timestamp is
     * known, non-zero and different from the target. It then passes the target to the seeker, if
     * one exists, and has every stream reader forget its first timestamp and flush.
     */
    @Override
    public void seek(long seekTargetPos, long seekTargetTimeUs) {
        boolean canSeek = timestampAdjuster.getTimestampOffsetUs() == TIME_UNSET;

        if (!canSeek) {
            long firstSampleTimestampUs = timestampAdjuster.getFirstSampleTimestampUs();

            canSeek = firstSampleTimestampUs != TIME_UNSET
                    && firstSampleTimestampUs != 0 && firstSampleTimestampUs != seekTargetTimeUs;
        }
        if (canSeek) {
            timestampAdjuster.reset(seekTargetTimeUs);
        }
        if (seeker != null) {
            seeker.seek(seekTargetTimeUs);
        }

        for (int i = 0; i < payloadReaders.size(); i++) {
            payloadReaders.valueAt(i).seek();
        }
    }



    @Override
    public void setOutput(ExtractorOutput output) {
        this.output = output;
    }

    /**
     * Returns RESULT_CONTINUE after consuming one unit, and RESULT_END_OF_INPUT at the program end
     * code or when fewer than 4 bytes remain. While the input length is known and the duration
     * scan is unfinished, every call is handed to the duration parser instead.
     */
    @Override
    public int read(ByteStreamInput input, PositionHolder seekPosition)
            throws EOFException, InterruptedIOException, Parsing.ParserException, Containers.ContainerException,
            Drm.DrmFailure, ReadFailure, ProtocolFailure, Connections.ConnectFailure, Chunks.ChunkException {
        // setOutput must have been called before the first read.
        Checks.checkNotNull(output);
        long inputLength = input.getLength();
        if (inputLength != LENGTH_UNSET && !durationReader.isFinished()) {
            return durationReader.readDuration(input, seekPosition);
        }
        // Reached only after the duration scan is done or when the length is unknown, so the seek
        // map carries the final duration.
        outputSeekMap(inputLength);

        if (seeker != null && seeker.isSeeking()) {
            return seeker.read(input, seekPosition);
        }
        // Earlier calls may have moved the peek position; resetting it makes bytesLeft and the
        // following peeks start from the current read position.
        input.resetPeekPosition();
        long bytesLeft = inputLength != LENGTH_UNSET ? inputLength - input.getPeekPosition() : LENGTH_UNSET;
        if (bytesLeft != LENGTH_UNSET && bytesLeft < 4) {
            return RESULT_END_OF_INPUT;
        }
        // A false result is treated as the end of the stream rather than as an error.
        if (!input.peekFully(packetBuffer.getData(), 0, 4, true)) {
            return RESULT_END_OF_INPUT;
        }
        packetBuffer.setPosition(0);
        int nextStartCode = packetBuffer.readInt();

        if (nextStartCode == MPEG_PROGRAM_END_CODE) {

            return RESULT_END_OF_INPUT;
        }
        if (nextStartCode == PACK_START_CODE) {
            input.peekData(packetBuffer.getData(), 0, 10);
            // The low three bits of this byte give the stuffing count; for example 0xFD gives 5,
            // so 14 + 5 = 19 bytes are skipped.
            packetBuffer.setPosition(9);

            // Last byte contains stuffing bytes length
            int stuffingLength = 14 + (packetBuffer.readUnsignedByte() & 7);

            // skip pack header and stuffing bytes
            input.skipFully(stuffingLength);

            return RESULT_CONTINUE;
        } else if (nextStartCode == SYSTEM_HEADER_START_CODE) {
            input.peekData(packetBuffer.getData(), 0, 2);
            packetBuffer.setPosition(0);
            // Adds 6 for the 4-byte start code and the 2-byte length field, so a stored length of
            // 12 skips 18 bytes.
            int systemHeaderLength = 6 + packetBuffer.readUnsignedShort();
            input.skipFully(systemHeaderLength);
            return RESULT_CONTINUE;
        } else if (((nextStartCode & 0xFFFFFF00) >> 8) != 0x000001) {
            input.skipFully( 1);

            return RESULT_CONTINUE;
        }

        int streamId = nextStartCode & 0xFF;

        // ex: 0x1E0 and streamId 0xE0
        PesReader payloadReader = payloadReaders.get(streamId);

        // Streams are registered only before foundEnd is set; after that, packets of streams never
        // registered are skipped.
        if (!foundEnd) {
            if (payloadReader == null) {
                MediaWriter elementaryStreamReader = null;
                // Stream 0xBD goes to PrivateStreamReader and counts as audio for the search
                // window.
                if (streamId == 0xBD) {
                    elementaryStreamReader = new PrivateStreamReader();
                    sawAudio = true;
                    firstPesPosition = input.getPosition();
                } else if ((streamId & AUDIO_STREAM_MASK) == AUDIO_STREAM) {
                    elementaryStreamReader = new AdtsReader();
                    sawAudio = true;
                    firstPesPosition = input.getPosition();
                } else if ((streamId & VIDEO_STREAM_MASK) == VIDEO_STREAM) {
                    elementaryStreamReader = new Mpeg2VideoReader();
                    sawVideo = true;
                    firstPesPosition = input.getPosition();
                }

                // An id matching none of the ranges gets no entry, so it is examined again and its
                // packet skipped each time it appears.
                if (elementaryStreamReader != null) {
                    // prepare receives output and a generator built from the stream id and the
                    // 0x100 bound before the reader sees any data.
                    MediaStreamer.IdGenerator trackId =
                            new MediaStreamer.IdGenerator(streamId, MAX_STREAM_ID_PLUS_ONE);
                    elementaryStreamReader.prepare(output, trackId);
                    payloadReader = new PesReader(elementaryStreamReader, timestampAdjuster);
                    payloadReaders.put(streamId, payloadReader);
                }
            }

            // For example, with audio first found at 2,000 and video at 5,000, firstPesPosition is
            // 5,000 and the window ends at 5,000 + 8,192 = 13,192; until both have been seen the
            // limit is 1,048,576.
            long maxSearchPosition =
                    (sawAudio && sawVideo) ? (firstPesPosition + MAX_SEARCH_LENGTH_AFTER_AUDIO_AND_VIDEO_FOUND) : MAX_SEARCH_LENGTH;
            if (input.getPosition() > maxSearchPosition) {
                // foundEnd blocks this branch from then on, so output.release() is called at most
                // once per extractor.
                foundEnd = true;
                output.release();
            }
        }

        // Peeks the 16-bit length that follows the start code; adding 6 gives the whole packet, so
        // a stored length of 2,042 means 2,048 bytes.
        input.peekData(packetBuffer.getData(), 0, 2);
        packetBuffer.setPosition(0);
        // +6 for the start code and the length field
        int pesPacketLength = packetBuffer.readUnsignedShort() + 6;

        if (payloadReader == null) {
            input.skipFully(pesPacketLength);
        } else {
            // we need the whole packet
            packetBuffer.reset(pesPacketLength);
            input.readFully(packetBuffer.getData(), 0, pesPacketLength);
            // Position 6 moves past the start code and length, so the reader begins at the PES
            // flag bytes.
            packetBuffer.setPosition(6);
            payloadReader.consume(packetBuffer);
            // Widens the limit back to the full capacity after the packet-sized reset, ready for
            // the next call.
            packetBuffer.setLimit(packetBuffer.capacity());
        }
        return RESULT_CONTINUE;

    }

    /**
     * Accepts the input only if it opens with a pack start code and the fixed bit patterns
     * required in bytes 4, 6, 8, 9 and 12, then skips the stuffing and expects the next three
     * bytes to be the 00 00 01 prefix.
     */
    @Override
    public boolean sniff(ByteStreamInput input)
            throws EOFException, InterruptedIOException, Parsing.ParserException, Containers.ContainerException,
            Drm.DrmFailure, ReadFailure, Connections.ConnectFailure, Chunks.ChunkException {
        byte[] buffer = new byte[14];
        input.peekData(buffer, 0, 14);

        int startCode = ((buffer[0] & 0xFF) << 24)
                | ((buffer[1] & 0xFF) << 16)
                | ((buffer[2] & 0xFF) << 8)
                | (buffer[3] & 0xFF);

        if (PACK_START_CODE != startCode) {

            return false;
        }

        if ((buffer[4] & 0xC4) != 0x44) {
            return false;
        }

        if ((buffer[6] & 0x04) != 0x04) {
            return false;
        }

        if ((buffer[8] & 0x04) != 0x04) {
            return false;
        }

        if ((buffer[9] & 0x01) != 0x01) {
            return false;
        }

        if ((buffer[12] & 0x03) != 0x03) {
            return false;
        }


        // The low three bits of byte 13 give the number of stuffing bytes to pass over before the
        // next start code.
        int stuffingLength = buffer[13] & 0x07;

        input.advancePosition(stuffingLength);

        input.peekData(buffer, 0, 3);
        startCode = ((buffer[0] & 0xFF) << 16)
                | ((buffer[1] & 0xFF) << 8)
                | (buffer[2] & 0xFF);

        return (1 == startCode);
    }

    /**
     * Runs its body only on the first call. With a known duration it builds a DurationSeeker from
     * the parser's adjuster, the duration and the input length; otherwise it sends an unseekable
     * map that carries the unset duration.
     */
    public final void outputSeekMap(long inputLength) {
        if (!outputStarted) {
            outputStarted = true;
            if (durationReader.getDurationUs() != TIME_UNSET) {
                seeker =
                        new DurationSeeker(
                                durationReader.getTimestampAdjuster(), durationReader.getDurationUs(), inputLength);
                output.seekMap(seeker.getSeekMap());
            } else {
                output.seekMap(new SeekMap.Unseekable(durationReader.getDurationUs()));
            }
        }
    }

    /**
     * Wraps one elementary stream reader, parsing each PES header to get the packet's timestamp
     * before passing the payload on.
     */
    public static final class PesReader {
        /**
         * Any header bytes beyond 64 are read into a throwaway array and discarded.
         */
        private static final int PES_SCRATCH_SIZE = 64;

        public final MediaWriter elementaryReader;
        public final TimestampAdjuster timestampAdjuster;
        public final BitReader scratchBits;
        public boolean hasPts;
        public boolean hasDts;
        public boolean seenFirstTimestamp;
        /**
         * The header data length byte from parseHeader, which is the number of optional header
         * bytes before the payload.
         */
        public int pesPayloadSize;
        public long timeUs;

        public PesReader(MediaWriter elementaryReader, TimestampAdjuster timestampAdjuster) {
            this.elementaryReader = elementaryReader;
            this.timestampAdjuster = timestampAdjuster;
            scratchBits = new BitReader(new byte[PES_SCRATCH_SIZE]);
        }

        /**
         * Expects data to be positioned at the PES flag bytes. It reads the 3 fixed bytes, then
         * the optional header of pesPayloadSize bytes, and parses timestamps from its first 64
         * bytes. It then calls seek, writeSample and release on the elementary reader, in that
         * order, with data left at the payload start.
         */
        public void consume(ParsableByteArray data) throws ProtocolFailure {
            data.readBytes(scratchBits.data, 0, 3);
            scratchBits.setPosition(0);
            parseHeader();

            int headerBytes = Math.min(pesPayloadSize, PES_SCRATCH_SIZE);
            data.readBytes(scratchBits.data, 0, headerBytes);
            // For example, a header length of 80 reads 64 bytes into scratch and discards 16 more,
            // so the payload still starts at the right byte.
            if (pesPayloadSize > headerBytes) {
                int extraBytes = pesPayloadSize - headerBytes;
                data.readBytes(new byte[extraBytes], 0, extraBytes);
            }
            scratchBits.setPosition(0);
            parseTimestamps();

            elementaryReader.seek(timeUs, 4);
            elementaryReader.writeSample(data);
            elementaryReader.release();
        }

        public void seek() {
            // Clearing this lets the next timestamped packet prime the adjuster with its DTS
            // again.
            seenFirstTimestamp = false;
            elementaryReader.flush();
        }

        /**
         * Skips the first flag byte, takes the PTS and DTS flags from the top two bits of the
         * second byte, skips its remaining 6 bits, and reads the third byte as the header data
         * length.
         */
        public final void parseHeader() {
            scratchBits.skipBits(8);
            hasPts = scratchBits.readBit();
            hasDts = scratchBits.readBit();
            scratchBits.skipBits(6);
            pesPayloadSize = scratchBits.readBits(8);
        }

        /**
         * Each timestamp is 33 bits, read as 3, 15 and 15 bits after 4 leading bits, with one bit
         * skipped after each part; timeUs stays 0 when no PTS is present.
         */
        public final void parseTimestamps() {
            timeUs = 0;
            if (hasPts) {
                scratchBits.skipBits(4);
                long pts = (long) scratchBits.readBits(3) << 30;
                scratchBits.skipBits(1);
                // Each 15-bit part shifted by 15 is at most 30 bits, so the int arithmetic cannot
                // overflow before the OR.
                pts |= scratchBits.readBits(15) << 15;
                scratchBits.skipBits(1);
                pts |= scratchBits.readBits(15);
                scratchBits.skipBits(1);
                // The DTS is read only on the first timestamped packet after construction or a
                // seek, and only to prime the adjuster; its adjusted value is discarded.
                if (!seenFirstTimestamp && hasDts) {
                    scratchBits.skipBits(4);
                    long dts = (long) scratchBits.readBits(3) << 30;
                    scratchBits.skipBits(1);
                    dts |= scratchBits.readBits(15) << 15;
                    scratchBits.skipBits(1);
                    dts |= scratchBits.readBits(15);
                    scratchBits.skipBits(1);
                    timestampAdjuster.adjustTimestamp(dts);
                    seenFirstTimestamp = true;
                }
                timeUs = timestampAdjuster.adjustTimestamp(pts);
            }
        }
    }


}
