/*
 * Estimates the duration of an MPEG program stream from the system clock references in its pack
 * headers. read is called repeatedly as a state machine: it scans up to 20000 bytes at the end of
 * the input for the last SCR, then up to 20000 bytes from position 0 for the first, then stores
 * the adjusted difference. A return of 1 means the caller must move the input to positionHolder.a
 * and call again; 0 means a step was done. A missing SCR ends the scan with durationUs still
 * unset.
 */
package app.core;

import java.io.EOFException;
import java.io.InterruptedIOException;

import app.core.f91;
import app.core.i90;
import app.core.jd5;
import app.core.my3;
import app.core.pm3;

public final class PsStreamDurationParser {

    /**
     * Sentinel for an SCR or duration that was not found.
     */
    private static final long TIME_UNSET = -9223372036854775807L;

    public final MediaFormat2 timestampAdjuster;
    public final pm3 buffer;

    public long durationUs;
    public boolean hasReadFirstChunk;
    public boolean hasScanned;
    public boolean hasParsedDuration;
    public long firstScr;
    public long lastScr;

    public PsStreamDurationParser() {
        timestampAdjuster = new MediaFormat2(0L);
        buffer = new pm3();
        firstScr = TIME_UNSET;
        lastScr = TIME_UNSET;
        durationUs = TIME_UNSET;
    }

    public long getDurationUs() {
        return durationUs;
    }

    public MediaFormat2 getTimestampAdjuster() {
        return timestampAdjuster;
    }

    /**
     * True once prepareForScan has run, which is the last step on every path through read.
     */
    public boolean isFinished() {
        return hasReadFirstChunk;
    }

    public int read(ByteStreamInput input, my3 positionHolder) throws EOFException, InterruptedIOException, DecodeException, f91.b, i90.a, ApiException2, SeekException, ContainerFailure {
        if (!hasScanned) {
            return scanLastChunk(input, positionHolder);
        } else if (lastScr == TIME_UNSET) {
            return prepareForScan(input);
        } else if (!hasParsedDuration) {
            return scanFirstChunk(input, positionHolder);
        } else if (firstScr == TIME_UNSET) {
            return prepareForScan(input);
        } else {
            // Only reached when both SCRs were found; the later one goes through
            // adjustLaterTimestamp.
            long firstTimeUs = timestampAdjuster.adjustTimestamp(firstScr);
            long lastTimeUs = timestampAdjuster.adjustLaterTimestamp(lastScr);
            durationUs = lastTimeUs - firstTimeUs;
            return prepareForScan(input);
        }
    }

    public final int prepareForScan(ByteStreamInput input) {
        buffer.R(jd5.f);
        hasReadFirstChunk = true;
        input.resetPeekPosition();
        return 0;
    }

    public final int scanLastChunk(ByteStreamInput input, my3 positionHolder) throws EOFException, InterruptedIOException, DecodeException, f91.b, i90.a, ApiException2, SeekException, ContainerFailure {
        long inputLength = input.getLength();
        // Example: an input of 1,000,000 bytes gives a 20000-byte window starting at 980,000; a
        // 5000-byte input is searched whole from 0.
        int bytesToSearch = (int) Math.min(20000L, inputLength);
        long searchStartPosition = inputLength - bytesToSearch;
        if (input.getPosition() != searchStartPosition) {
            positionHolder.a = searchStartPosition;
            // Asks the caller to seek; read runs this step again once the input sits at the window
            // start.
            return 1;
        }
        buffer.Q(bytesToSearch);
        input.resetPeekPosition();
        input.pushBack(buffer.e(), 0, bytesToSearch);
        lastScr = findLastScr(buffer);
        hasScanned = true;
        return 0;
    }

    public final int scanFirstChunk(ByteStreamInput input, my3 positionHolder) throws EOFException, InterruptedIOException, DecodeException, f91.b, i90.a, ApiException2, SeekException, ContainerFailure {
        int bytesToSearch = (int) Math.min(20000L, input.getLength());
        if (input.getPosition() != 0) {
            positionHolder.a = 0;
            return 1;
        }
        buffer.Q(bytesToSearch);
        input.resetPeekPosition();
        input.pushBack(buffer.e(), 0, bytesToSearch);
        firstScr = findFirstScr(buffer);
        hasParsedDuration = true;
        return 0;
    }

    public final long findFirstScr(pm3 buffer) {
        int offset = buffer.f();
        int limit = buffer.g();
        // Stops 3 bytes short of the limit so readInt never reads past it.
        for (int i = offset; i < limit - 3; i++) {
            int value = readInt(buffer.e(), i);
            // 0x000001BA: pack start code
            if (value == 442) {
                buffer.U(i + 4);
                long scr = readScrFromPack(buffer);
                if (scr != TIME_UNSET) {
                    return scr;
                }
            }
        }
        return TIME_UNSET;
    }

    public final long findLastScr(pm3 buffer) {
        int offset = buffer.f();
        int limit = buffer.g();
        // Walking backwards from the last full 4-byte position returns the SCR of the final valid
        // pack in the window.
        for (int i = limit - 4; i >= offset; i--) {
            int value = readInt(buffer.e(), i);
            // 0x000001BA: pack start code
            if (value == 442) {
                buffer.U(i + 4);
                long scr = readScrFromPack(buffer);
                if (scr != TIME_UNSET) {
                    return scr;
                }
            }
        }
        return TIME_UNSET;
    }

    public static long readScrFromPack(pm3 buffer) {
        // Returns unset when buffer.a() is under the 9 header bytes read below.
        if (buffer.a() < 9) {
            return TIME_UNSET;
        }
        byte[] packHeader = new byte[9];
        int beforePack = buffer.f();
        buffer.l(packHeader, 0, packHeader.length);
        // The read position is put back, so the caller's scan position is unchanged by this peek.
        buffer.U(beforePack);
        if (!isPackHeader(packHeader)) {
            return TIME_UNSET;
        } else {
            return parseScrValue(packHeader);
        }
    }

    public static boolean isPackHeader(byte[] packHeader) {
        // Checks the MPEG-2 pack header bit pattern: '01' in the top two bits of byte 0 plus the
        // marker bits in bytes 0, 2, 4, 5 and 8.
        if ((packHeader[0] & 0xC4) != 0x44) {
            return false;
        } else if ((packHeader[2] & 0x04) != 0x04) {
            return false;
        } else if ((packHeader[4] & 0x04) != 0x04) {
            return false;
        } else if ((packHeader[5] & 0x01) != 0x01) {
            return false;
        } else if ((packHeader[8] & 0x03) != 0x03) {
            return false;
        }
        return true;
    }

    public static long parseScrValue(byte[] packHeader) {
        // Assembles the 33-bit SCR base while skipping marker bits; header 44 00 04 01 04 01 00 00
        // 03 has only byte 3's low bit in the base, giving 1 << 5 = 32.
        return (((long) packHeader[0] & 0x38) >> 3) << 30
                | ((long) packHeader[0] & 0x03) << 28
                | ((long) packHeader[1] & 0xFF) << 20
                | ((long) packHeader[2] & 0xF8) << 12
                | ((long) packHeader[2] & 0x03) << 13
                | ((long) packHeader[3] & 0xFF) << 5
                | ((long) packHeader[4] & 0xF8) >> 3;
    }

    public final int readInt(byte[] data, int offset) {
        // Big-endian 32-bit read, so bytes 00 00 01 BA give 442.
        return (data[offset++] & 0xFF) << 3 * 8
                | (data[offset++] & 0xFF) << 2 * 8
                | (data[offset++] & 0xFF) << 8
                | (data[offset] & 0xFF);
    }
}
