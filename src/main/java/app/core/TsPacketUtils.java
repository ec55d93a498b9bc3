/*
 * Scans MPEG transport stream style byte buffers. findSyncByte locates the next byte equal to 71.
 * isSyncAligned confirms that offset by looking for the same byte at 188-byte strides around it.
 * readPcrTimestamp checks the header at a chosen position and, if it qualifies, passes six bytes
 * to parsePcrBytes. Every rejection returns -9223372036854775807L, one above Long.MIN_VALUE.
 */
package app.core;

import androidx.media3.common.util.ParsableByteArray;

public abstract class TsPacketUtils {
    public static int findSyncByte(byte[] data, int startOffset, int limit) {
        int syncBytePosition;
        // When no match is found, the returned value is limit itself, so callers must compare the
        // result with limit.
        for (syncBytePosition = startOffset; syncBytePosition < limit && data[syncBytePosition] != 71; ++syncBytePosition) {
        }
        return syncBytePosition;
    }

    public static boolean isSyncAligned(byte[] data, int start, int limit, int syncByteOffset) {
        int syncByteCount = 0;
        // The loop probes nine positions, from four strides before to four strides after the
        // candidate. It succeeds only on five matches in a row, and any miss or out-of-range probe
        // resets the count.
        for (int offset = -4; offset <= 4; ++offset) {
            final int peekIndex = syncByteOffset + offset * 188;
            if (peekIndex >= start && peekIndex < limit && data[peekIndex] == 71) {
                syncByteCount++;
                if (syncByteCount == 5) {
                    return true;
                }
            } else {
                syncByteCount = 0;
            }
        }
        return false;
    }

    public static long readPcrTimestamp(ParsableByteArray buffer, int syncBytePosition, int pid) {
        buffer.setPosition(syncBytePosition);
        if (buffer.bytesLeft() < 5) {
            return -9223372036854775807L;
        } else {
            // The four bytes read include the sync byte as the top byte, so the masks below test
            // bits of the following three bytes.
            int headerAfterSyncByte = buffer.readInt();
            if ((8388608 & headerAfterSyncByte) == 0) {
                // The PID is bits 8 to 20 of the header int, taken with mask 2096896 and shifted
                // down 8.
                int parsedPid = (2096896 & headerAfterSyncByte) >> 8;
                if (parsedPid != pid) {
                    return -9223372036854775807L;
                } else if (((headerAfterSyncByte & 32) == 0) || (buffer.readUnsignedByte() < 7) || (buffer.bytesLeft() < 7) || ((buffer.readUnsignedByte() & 16) != 16)) {
                    return -9223372036854775807L;
                } else {
                    byte[] pcrBytes = new byte[6];
                    buffer.readBytes(pcrBytes, 0, 6);
                    return parsePcrBytes(pcrBytes);
                }
            } else {
                return -9223372036854775807L;
            }
        }
    }

    public static long parsePcrBytes(byte[] pcrBytes) {
        // Only a 33-bit value is built, from the first four bytes and the top bit of the fifth, so
        // the sixth byte is ignored. For example, {0,0,0,1,128,x} gives (1<<1)|(128>>7) = 3.
        long pcrValue = ((pcrBytes[0] & 255L) << 25);
        pcrValue |= ((pcrBytes[1] & 255L) << 17);
        pcrValue |= ((pcrBytes[2] & 255L) << 9);
        pcrValue |= ((pcrBytes[3] & 255L) << 1);
        pcrValue |= ((pcrBytes[4] & 255L) >> 7);
        return pcrValue;
    }
}
