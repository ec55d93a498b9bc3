/*
 * Parses an H.264 elementary stream. writeSample forwards every byte to the output and then scans
 * for NAL start codes. Bytes between start codes go into SPS, PPS and SEI buffers and into
 * SliceReader. At each start code, processSps closes the unit that just ended and endNal opens the
 * next. Closing a unit emits the track format once the first SPS and PPS are complete, refreshes
 * parameter sets, forwards SEI to the caption reader, and checks for a new frame. SliceReader
 * parses slice headers to find frame boundaries and writes sample metadata. prepare must run
 * before writeSample, and flush clears all parsing state.
 */
package app.core;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AvcTrackReader implements MediaWriter {
    /**
     * Collect NAL types 7 (SPS), 8 (PPS) and 6 (SEI) respectively.
     */
    public final NalBuffer spsBuffer;
    public final NalBuffer ppsBuffer;
    public final NalBuffer seiBuffer;
    public final ClosedCaptionReader seiReader;
    public final ParsableByteArray scratch;
    /**
     * Passed to SliceReader as its isHevc flag, so it selects which header check marks an intra
     * frame.
     */
    public final boolean dropDuplicates;
    /**
     * Set once when the first SPS and PPS produce a format. After that, parameter sets are parsed
     * only in avcMode.
     */
    public boolean formatWritten;
    /**
     * Set by a seek whose flags carry bit 2, and cleared once a frame start with a keyframe is
     * detected.
     */
    public boolean sawRandomAccess;

    /**
     * Passed to findNalUnit on every call and cleared only by flush, so the scan state carries
     * across writeSample calls.
     */
    public final boolean[] prefixFlags;
    /**
     * Only seek sets this to a real value. It is handed to SliceReader as each unit's start time,
     * and emitSample skips output while it is still the sentinel.
     */
    public long sampleTimeUs;
    /**
     * Running count of bytes received since the last flush. NAL positions are computed from it.
     */
    public long totalBytes;

    public SliceReader sliceReader;
    public TrackOutput output;
    public String trackId;
    /**
     * Passed to SliceReader as avcMode, which enables full slice-header parsing and keeps SPS/PPS
     * collection going after the format is written.
     */
    public final boolean allowNonIdr;

    public AvcTrackReader(ClosedCaptionReader seiReader, boolean dropDuplicates, boolean allowNonIdr) {
        this.seiReader = seiReader;
        this.dropDuplicates = dropDuplicates;
        this.allowNonIdr = allowNonIdr;
        this.prefixFlags = new boolean[3];
        spsBuffer = new NalBuffer(7, 128);
        ppsBuffer = new NalBuffer(8, 128);
        seiBuffer = new NalBuffer(6, 128);
        // no sample time known yet
        sampleTimeUs = -9223372036854775807L;
        // Reused for every SEI unit, so no new array wrapper is allocated per unit.
        scratch = new ParsableByteArray();
    }

    /**
     * Checks that prepare has already set output and sliceReader.
     */
    private void releaseTracks() {
        Assertions.checkNotNull(output);
        Util.castNonNull(sliceReader);
    }

    @Override
    public void writeSample(ParsableByteArray data) {
        int nalUnitType;
        releaseTracks();

        // Position, limit and backing array are captured before sampleData consumes data, so the
        // scan below works on these local indices.
        int position = data.getPosition();
        int size = data.getLimit();
        byte[] bytes = data.getData();
        totalBytes += data.bytesLeft();
        output.sampleData(data, data.bytesLeft());

        while (true) {
            int nextUnitPosition = NalUnitUtil.findNalUnit(bytes, position, size, prefixFlags);
            // No further start code in this chunk: the rest is appended to the open unit and the
            // scan waits for the next chunk.
            if (nextUnitPosition == size) {
                appendNal(bytes, position, size);
                return;
            }
            nalUnitType = NalUnitUtil.getNalUnitType(bytes, nextUnitPosition);
            // A negative distance means the start code lies before position. Its size is then
            // passed as discardPadding so the buffers can drop bytes already appended.
            int lengthToNalUnit = nextUnitPosition - position;
            if (lengthToNalUnit > 0) {
                appendNal(bytes, position, nextUnitPosition);
            }
            int nalUnitDataRemaining = size - nextUnitPosition;
            // Byte offset of the new start code in the whole stream. For example, with totalBytes
            // 5000 after a 1000-byte chunk and a start code at index 300, remaining is 700 and the
            // offset is 4300.
            long nalUnitTimeUs = totalBytes - nalUnitDataRemaining;
            processSps(
                    nalUnitTimeUs,
                    nalUnitDataRemaining,
                    lengthToNalUnit < 0 ? -lengthToNalUnit : 0,
                    sampleTimeUs);
            // The order is required: processSps finishes the unit that just ended, using the old
            // nalType, before endNal records the new unit's type.
            endNal(nalUnitTimeUs, nalUnitType, sampleTimeUs);
            // Skips the three-byte start code prefix so the next search starts past it.
            position = nextUnitPosition + 3;
        }
    }

    /**
     * Returns parsing to the state just after construction. Parameter sets already stored in
     * SliceReader are kept.
     */
    @Override
    public void flush() {
        totalBytes = 0;
        sawRandomAccess = false;
        sampleTimeUs = -9223372036854775807L;
        NalUnitUtil.clearPrefixFlags(prefixFlags);
        spsBuffer.reset();
        ppsBuffer.reset();
        seiBuffer.reset();
        if (sliceReader != null) {
            sliceReader.reset();
        }
    }

    @Override
    public void prepare(ViewCallback viewCallback, MediaStreamer.IdGenerator idGenerator) {
        idGenerator.generateNewId();
        trackId = idGenerator.getIdString();
        // The track output is created from the generator's current numeric id right after a new id
        // is generated. The caption reader then builds its own outputs from the same generator.
        output = viewCallback.createSurface(idGenerator.getCurrentNumericId(), 2);
        sliceReader = new SliceReader(output, dropDuplicates, allowNonIdr);
        seiReader.createOutputs(viewCallback, idGenerator);
    }

    @Override
    public void release() {
    }

    @Override
    public void seek(long seekPositionUs, int flags) {
        sampleTimeUs = seekPositionUs;
        // Uses OR, so a later seek without bit 2 does not clear a pending random-access flag.
        sawRandomAccess |= (flags & 2) != 0;
    }

    /**
     * Finishes the unit that just ended. Before the format exists, and always in avcMode,
     * completed parameter sets are parsed. The first complete SPS and PPS pair builds and writes
     * the format. Later calls store at most one set per call, SPS first. SEI goes to the caption
     * reader, and a detected frame start with a keyframe clears the random-access flag.
     */
    public final void processSps(
            long nalUnitTimeUs,
            int offset,
            int discardPadding,
            long pesTimeUs) {
        if (!formatWritten || sliceReader.isAvcMode()) {
            spsBuffer.endNalUnit(discardPadding);
            ppsBuffer.endNalUnit(discardPadding);
            if (!formatWritten) {
                if (spsBuffer.isCompleted() && ppsBuffer.isCompleted()) {
                    List<byte[]> initData = new ArrayList<>();
                    // The buffers are reset and reused just below, so copies trimmed to the valid
                    // length are stored as init data.
                    initData.add(Arrays.copyOf(spsBuffer.data, spsBuffer.length));
                    initData.add(Arrays.copyOf(ppsBuffer.data, ppsBuffer.length));
                    NalUnitUtil.SpsData spsData = NalUnitUtil.parseSps(spsBuffer.data, 3, spsBuffer.length);
                    NalUnitUtil.PpsData ppsData = NalUnitUtil.parsePps(ppsBuffer.data, 3, ppsBuffer.length);
                    String codecs =
                            CodecStringUtils.buildAvcCodecString(
                                    spsData.profileIdc, spsData.constraintFlagsAndReservedZero2Bits, spsData.levelIdc);
                    // The format is built from trackId, the MIME type, the codec string, the SPS
                    // size, color info, pixel ratio and the copied init data. Bit depths are
                    // stored in the SPS minus 8, so 8 is added back.
                    output.format(
                            new androidx.media3.common.a.b()
                                    .X(trackId)
                                    .k0("video/avc")
                                    .M(codecs)
                                    .p0(spsData.width)
                                    .V(spsData.height)
                                    .N(
                                            new ColorInfoBuilder.Builder()
                                                    .setColorSpace(spsData.colorSpace)
                                                    .setColorRange(spsData.colorRange)
                                                    .setColorTransfer(spsData.colorTransfer)
                                                    .setLumaBitdepth(spsData.bitDepthLumaMinus8 + 8)
                                                    .setChromaBitdepth(spsData.bitDepthChromaMinus8 + 8)
                                                    .build())
                                    .g0(spsData.pixelWidthHeightRatio)
                                    .Y(initData)
                                    .I());
                    // The order is required: the parsed sets are registered with SliceReader
                    // before the buffers are reset, so slice headers that follow can look them up
                    // by id.
                    formatWritten = true;
                    sliceReader.storeSps(spsData);
                    sliceReader.storePps(ppsData);
                    spsBuffer.reset();
                    ppsBuffer.reset();
                }
            } else if (spsBuffer.isCompleted()) {
                NalUnitUtil.SpsData spsData = NalUnitUtil.parseSps(spsBuffer.data, 3, spsBuffer.length);
                sliceReader.storeSps(spsData);
                spsBuffer.reset();
            } else if (ppsBuffer.isCompleted()) {
                NalUnitUtil.PpsData ppsData = NalUnitUtil.parsePps(ppsBuffer.data, 3, ppsBuffer.length);
                sliceReader.storePps(ppsData);
                ppsBuffer.reset();
            }
        }
        if (seiBuffer.endNalUnit(discardPadding)) {
            // scratch wraps the SEI buffer only up to the length returned by unescapedLength, and
            // reading starts at offset 4.
            int unescapedLength = NalUnitUtil.unescapedLength(seiBuffer.data, seiBuffer.length);
            scratch.reset(seiBuffer.data, unescapedLength);
            scratch.setPosition(4);
            seiReader.consume(pesTimeUs, scratch);
        }
        // Returns true when the current frame contains a keyframe. That consumes the random-access
        // flag from a seek.
        if (sliceReader.detectFrameStart(nalUnitTimeUs, offset, formatWritten)) {
            sawRandomAccess = false;
        }
    }

    public final void appendNal(byte[] bytes, int offset, int limit) {
        // The parameter-set buffers are fed under the same condition used when closing them. The
        // SEI buffer and SliceReader always receive the bytes, and SliceReader ignores them unless
        // a slice is pending.
        if (!formatWritten || sliceReader.isAvcMode()) {
            spsBuffer.append(bytes, offset, limit);
            ppsBuffer.append(bytes, offset, limit);
        }
        seiBuffer.append(bytes, offset, limit);
        sliceReader.appendNalData(bytes, offset, limit);
    }

    public final void endNal(long nalUnitTimeUs, int type, long pesTimeUs) {
        if (!formatWritten || sliceReader.isAvcMode()) {
            spsBuffer.close(type);
            ppsBuffer.close(type);
        }
        seiBuffer.close(type);
        // Each unit's start time comes from sampleTimeUs, so every unit after a seek shares the
        // seek position as its time.
        sliceReader.startNal(nalUnitTimeUs, type, pesTimeUs, sawRandomAccess);
    }

    /**
     * Tracks slice headers to decide where frames begin and writes one sample's metadata per
     * frame. Parsed SPS and PPS are kept by id so slice headers can be decoded.
     */
    public static final class SliceReader {
        public final TrackOutput output;
        public final boolean isHevc;
        public final boolean avcMode;
        public final SparseArray<NalUnitUtil.SpsData> spsById;
        public final SparseArray<NalUnitUtil.PpsData> ppsById;
        public final NalBitReader nalReader;
        /**
         * Accumulates the bytes of the current slice from its start. It grows on demand and is
         * never shrunk.
         */
        public byte[] nalBuffer;

        /**
         * startNal swaps these two on every slice unit. Afterwards previousSlice is the cleared
         * header that appendNalData fills for the new slice, and currentSlice holds the slice
         * before it.
         */
        public SliceHeader currentSlice;
        public SliceHeader previousSlice;

        /**
         * Number of bytes of the pending slice copied into nalBuffer so far.
         */
        public int sliceCount;
        public int nalType;

        public long nalStartTimeUs;
        /**
         * nalTimeUs is the stream byte offset where the current unit started, and prevTimeUs the
         * offset where the last frame started. pendingTimeUs is the time recorded for that frame.
         */
        public long nalTimeUs;

        public long pendingTimeUs;

        public long prevTimeUs;

        /**
         * True from the start of a slice unit until its header has been parsed or rejected.
         */
        public boolean pendingSlice;
        public boolean timeStarted;

        public boolean randomAccess;
        public boolean keyframeSeen;

        public SliceReader(TrackOutput output, boolean isHevc, boolean avcMode) {
            this.output = output;
            this.isHevc = isHevc;
            this.avcMode = avcMode;
            this.spsById = new SparseArray();
            this.ppsById = new SparseArray();
            this.currentSlice = new SliceHeader();
            this.previousSlice = new SliceHeader();
            this.nalBuffer = new byte[128];
            this.nalReader = new NalBitReader(this.nalBuffer, 0, 0);
            this.reset();
        }

        /**
         * Slice bytes arrive in pieces. Each call appends them and reparses the header from the
         * start of nalBuffer, and every early return means there are too few bits so far and the
         * parse will retry with more data. Parsing follows the H.264 slice header field order and
         * stops at the last field needed for frame-boundary checks.
         */
        public void appendNalData(byte[] data, int offset, int limit) {
            if (!this.pendingSlice) {
                return;
            }
            int copyLength = limit - offset;
            // Grows to twice the needed size. For example, a 128-byte buffer holding 100 bytes
            // that receives 60 more becomes 320 bytes.
            if (this.nalBuffer.length < this.sliceCount + copyLength) {
                this.nalBuffer = Arrays.copyOf(this.nalBuffer, (this.sliceCount + copyLength) * 2);
            }
            System.arraycopy(data, offset, this.nalBuffer, this.sliceCount, copyLength);
            this.sliceCount += copyLength;
            this.nalReader.reset(this.nalBuffer, 0, this.sliceCount);
            if (!this.nalReader.hasBits(8)) {
                return;
            }
            this.nalReader.skipBits(1);
            // These two bits are stored as the header's sliceTypeGroup, and the next five bits of
            // the byte are skipped.
            int value = this.nalReader.readBits(2);
            this.nalReader.skipBits(5);
            if (!this.nalReader.canReadExpGolomb()) {
                return;
            }
            this.nalReader.readUnsignedExpGolomb();
            if (!this.nalReader.canReadExpGolomb()) {
                return;
            }
            int sliceType = this.nalReader.readUnsignedExpGolomb();
            // Outside avcMode only the slice type is recorded. That marks the header valid but not
            // sameFrame, so it can satisfy isIFrameStart but never differsFrom.
            if (!this.avcMode) {
                this.pendingSlice = false;
                this.previousSlice.setSliceType(sliceType);
                return;
            }
            if (!this.nalReader.canReadExpGolomb()) {
                return;
            }
            int picParameterSetId = this.nalReader.readUnsignedExpGolomb();
            // A slice that refers to an unknown PPS is dropped, and its header stays cleared.
            if (this.ppsById.indexOfKey(picParameterSetId) < 0) {
                this.pendingSlice = false;
                return;
            }
            NalUnitUtil.PpsData ppsData = this.ppsById.get(picParameterSetId);
            NalUnitUtil.SpsData spsData = this.spsById.get(ppsData.spsId);
            // The remaining fields have sizes and presence set by the referenced SPS and PPS, so
            // those sets must have been stored before this slice.
            if (spsData.separateColorPlaneFlag) {
                if (!this.nalReader.hasBits(2)) {
                    return;
                }
                this.nalReader.skipBits(2);
            }
            if (!this.nalReader.hasBits(spsData.frameNumLength)) {
                return;
            }
            int frameNum = this.nalReader.readBits(spsData.frameNumLength);
            boolean fieldPicFlag = false;
            boolean bottomFieldFlagPresent = false;
            boolean bottomFieldFlag = false;
            if (!spsData.frameMbsOnlyFlag) {
                if (!this.nalReader.hasBits(1)) {
                    return;
                }
                fieldPicFlag = this.nalReader.readBit();
                if (fieldPicFlag) {
                    if (!this.nalReader.hasBits(1)) {
                        return;
                    }
                    bottomFieldFlagPresent = true;
                    bottomFieldFlag = this.nalReader.readBit();
                }
            }
            // NAL type 5 marks an IDR slice, which carries an extra idrPicId field.
            boolean idrPicFlag = this.nalType == 5;
            int idrPicId = 0;
            if (idrPicFlag) {
                if (!this.nalReader.canReadExpGolomb()) {
                    return;
                }
                idrPicId = this.nalReader.readUnsignedExpGolomb();
            }
            int picOrderCntLsb = 0;
            int deltaPicOrderCntBottom = 0;
            int deltaPicOrderCnt0 = 0;
            int deltaPicOrderCnt1 = 0;
            // Picture order count fields depend on the SPS type. Type 0 reads an LSB and an
            // optional bottom delta. Type 1 reads up to two deltas unless the SPS says they are
            // always zero. Any other type reads nothing.
            if (spsData.picOrderCountType == 0) {
                if (!this.nalReader.hasBits(spsData.picOrderCntLsbLength)) {
                    return;
                }
                picOrderCntLsb = this.nalReader.readBits(spsData.picOrderCntLsbLength);
                if (ppsData.bottomFieldPicOrderInFramePresent && !fieldPicFlag) {
                    if (!this.nalReader.canReadExpGolomb()) {
                        return;
                    }
                    deltaPicOrderCntBottom = this.nalReader.readSignedExpGolomb();
                }
            } else if (spsData.picOrderCountType == 1 && !spsData.deltaPicOrderAlwaysZeroFlag) {
                if (!this.nalReader.canReadExpGolomb()) {
                    return;
                }
                deltaPicOrderCnt0 = this.nalReader.readSignedExpGolomb();
                if (ppsData.bottomFieldPicOrderInFramePresent && !fieldPicFlag) {
                    if (!this.nalReader.canReadExpGolomb()) {
                        return;
                    }
                    deltaPicOrderCnt1 = this.nalReader.readSignedExpGolomb();
                }
            }
            this.previousSlice.fill(
                    spsData,
                    value,
                    sliceType,
                    frameNum,
                    picParameterSetId,
                    fieldPicFlag,
                    bottomFieldFlagPresent,
                    bottomFieldFlag,
                    idrPicFlag,
                    idrPicId,
                    picOrderCntLsb,
                    deltaPicOrderCntBottom,
                    deltaPicOrderCnt0,
                    deltaPicOrderCnt1);
            // The header is complete, so later bytes of this slice are not copied.
            this.pendingSlice = false;
        }

        /**
         * Called when a unit ends. A frame starts at an access unit delimiter (type 9), or in
         * avcMode when the newly parsed slice header differs from the one before it. The frame
         * that just ended is then emitted, provided the format exists and an earlier boundary has
         * set the timing.
         */
        public boolean detectFrameStart(long nalUnitTimeUs, int offset, boolean formatWritten) {
            boolean earlySliceReady = this.nalType == 9
                    || (this.avcMode && SliceHeader.isFirstSliceOfNewFrame(this.previousSlice, this.currentSlice));
            if (earlySliceReady) {
                if (formatWritten && this.timeStarted) {
                    // The offset passed on is the distance from the frame's start to the new start
                    // code plus the bytes left in the chunk. For example, with nalTimeUs 4000, a
                    // new start at 4300 and 700 remaining, the offset is 1000.
                    emitSample((int) (nalUnitTimeUs - this.nalTimeUs) + offset);
                }
                // The new frame's start offset and time are recorded, and its keyframe state
                // starts false.
                this.prevTimeUs = this.nalTimeUs;
                this.pendingTimeUs = this.nalStartTimeUs;
                this.keyframeSeen = false;
                this.timeStarted = true;
            }
            // With isHevc the intra check comes from the parsed slice type; otherwise it comes
            // from the seek random-access flag.
            boolean intraSlice =
                    this.isHevc ? this.previousSlice.isIFrameStart() : this.randomAccess;
            // Uses OR, so one IDR slice, or one intra slice of type 1, makes the whole frame a
            // keyframe.
            this.keyframeSeen |= (this.nalType == 5 || (intraSlice && this.nalType == 1));

            return this.keyframeSeen;
        }

        public boolean isAvcMode() {
            return avcMode;
        }

        /**
         * Skips output until a real time is known, which means after a seek. Flag 1 marks a
         * keyframe. The size is the byte distance between the last two frame starts, for example
         * 4000 - 2500 = 1500.
         */
        public final void emitSample(int offset) {
            if (this.pendingTimeUs == -9223372036854775807L) {
                return;
            }
            int flags = this.keyframeSeen ? 1 : 0;
            int size = (int) (this.nalTimeUs - this.prevTimeUs);
            output.sampleMetadata(pendingTimeUs, flags, size, offset, null);
        }

        /**
         * SparseArray.append keys by id, so a later set with the same id replaces the earlier one.
         */
        public void storePps(NalUnitUtil.PpsData pps) {
            ppsById.append(pps.ppsId, pps);
        }

        public void storeSps(NalUnitUtil.SpsData sps) {
            spsById.append(sps.seqParameterSetId, sps);
        }

        /**
         * Clears only the header being filled. currentSlice keeps its content until the next swap.
         */
        public void reset() {
            pendingSlice = false;
            timeStarted = false;
            previousSlice.clear();
        }

        public void startNal(long nalUnitTimeUs, int nalType, long pesTimeUs, boolean randomAccess) {
            this.nalType = nalType;
            this.nalStartTimeUs = pesTimeUs;
            this.nalTimeUs = nalUnitTimeUs;
            this.randomAccess = randomAccess;
            // && binds tighter than ||. With isHevc, only type 1 counts as a slice; in avcMode,
            // types 5, 1 and 2 count.
            if (isHevc && nalType == 1 || avcMode
                    && (nalType == 5 || nalType == 1 || nalType == 2)) {
                // Swaps the two headers instead of allocating new ones. The header being reused is
                // cleared and parsing of the new slice starts from byte 0.
                SliceHeader newSlice = currentSlice;
                currentSlice = previousSlice;
                previousSlice = newSlice;
                newSlice.clear();
                sliceCount = 0;
                pendingSlice = true;
            }
        }

        /**
         * Holds the fields of one slice header needed to tell whether two slices belong to the
         * same frame.
         */
        public static final class SliceHeader {
            public boolean valid;
            public boolean sameFrame;
            public NalUnitUtil.SpsData sps;
            public int sliceTypeGroup;
            public int sliceType;
            public int frameNum;
            public int picOrderCntLsb;
            public boolean fieldPic;
            public boolean bottomField;
            public boolean deltaPicOrderCntBottom;
            public boolean idrPic;
            public int idrPicId;
            public int picOrderCntLsbValue;
            public int deltaPicOrderCntBottomValue;
            public int deltaPicOrderCnt0;
            public int deltaPicOrderCnt1;

            public static boolean isFirstSliceOfNewFrame(
                    SliceHeader previous, SliceHeader current) {
                return previous.differsFrom(current);
            }

            public void clear() {
                valid = false;
                sameFrame = false;
            }

            /**
             * A header that fill has not set never starts a frame. A set header compared with one
             * that is not set always does. Otherwise any difference in frame number, stored id,
             * field flags, I-slice grouping, picture order fields or IDR state means a new frame.
             */
            public final boolean differsFrom(SliceHeader other) {
                if (!sameFrame) {
                    return false;
                }
                if (!other.sameFrame) {
                    return true;
                }

                // Both SPS values are non-null here because fill, the only place that sets
                // sameFrame, also sets sps.
                NalUnitUtil.SpsData sps = Assertions.checkNotNull(this.sps);
                NalUnitUtil.SpsData otherSps = Assertions.checkNotNull(other.sps);
                return frameNum != other.frameNum
                        || picOrderCntLsb != other.picOrderCntLsb
                        || fieldPic != other.fieldPic
                        || (bottomField && other.bottomField && deltaPicOrderCntBottom != other.deltaPicOrderCntBottom)
                        || (sliceTypeGroup != other.sliceTypeGroup
                        && (sliceTypeGroup == 0 || other.sliceTypeGroup == 0))
                        || (sps.picOrderCountType == 0
                        && otherSps.picOrderCountType == 0
                        && (picOrderCntLsbValue != other.picOrderCntLsbValue
                        || deltaPicOrderCntBottomValue != other.deltaPicOrderCntBottomValue))
                        || (sps.picOrderCountType == 1
                        && otherSps.picOrderCountType == 1
                        && (deltaPicOrderCnt0 != other.deltaPicOrderCnt0
                        || deltaPicOrderCnt1 != other.deltaPicOrderCnt1))
                        || (idrPic != other.idrPic)
                        || (idrPic && idrPicId != other.idrPicId);
            }

            /**
             * Slice types 2 and 7 are the I-slice values in H.264.
             */
            public boolean isIFrameStart() {
                return valid
                        && (sliceType == 7
                        || sliceType == 2);
            }

            public void fill(
                    NalUnitUtil.SpsData sps,
                    int sliceTypeGroup,
                    int sliceType,
                    int frameNum,
                    int ppsId,
                    boolean fieldPic,
                    boolean bottomField,
                    boolean deltaPicOrderCntBottom,
                    boolean idrPic,
                    int idrPicId,
                    int picOrderCntLsb,
                    int deltaPicOrderCntBottomValue,
                    int deltaPicOrderCnt0,
                    int deltaPicOrderCnt1) {
                this.sps = sps;
                this.sliceTypeGroup = sliceTypeGroup;
                this.sliceType = sliceType;
                this.frameNum = frameNum;
                this.picOrderCntLsb = ppsId;
                this.fieldPic = fieldPic;
                this.bottomField = bottomField;
                this.deltaPicOrderCntBottom = deltaPicOrderCntBottom;
                this.idrPic = idrPic;
                this.idrPicId = idrPicId;
                this.picOrderCntLsbValue = picOrderCntLsb;
                this.deltaPicOrderCntBottomValue = deltaPicOrderCntBottomValue;
                this.deltaPicOrderCnt0 = deltaPicOrderCnt0;
                this.deltaPicOrderCnt1 = deltaPicOrderCnt1;
                // Only fill sets sameFrame, so only a fully parsed header can take part in
                // frame-boundary comparison.
                sameFrame = true;
                valid = true;
            }

            public void setSliceType(int type) {
                sliceType = type;
                valid = true;
            }
        }
    }
}
