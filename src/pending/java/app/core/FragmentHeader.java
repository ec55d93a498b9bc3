/*
 * Parses a fragment header from a byte array and keeps the results as immutable fields. A flags
 * field decides which optional parts are present. Parsing reads in a fixed order, so each optional
 * read shifts the offset of everything after it.
 */
package app.core;

public final class FragmentHeader {

    public final Track.TrackFormat format;
    public final long startTime;
    public final long endTime;
    /**
     * Either null or 100 unsigned values read as longs; the constructor stores the array reference
     * it is given.
     */
    public final long[] sampleOffsets;
    public final int pieceWidth;
    public final int pieceHeight;

    public FragmentHeader(Track.TrackFormat format, long startTime, long endTime, long[] sampleOffsets, int pieceWidth, int pieceHeight) {
        this.format = format;
        this.startTime = startTime;
        this.endTime = endTime;
        this.sampleOffsets = sampleOffsets;
        this.pieceWidth = pieceWidth;
        this.pieceHeight = pieceHeight;
    }

    public static FragmentHeader parse(Track.TrackFormat format, ParsableByteArray data) {
        int timescale = format.timescale;
        int flags = data.readFlags();
        // Absent fields become -1; startTime is read as a four-byte int while endTime takes eight
        // bytes.
        int startTime = (flags & 0x01) != 0 ? data.readInt() : -1;
        long endTime = (flags & 0x02) != 0 ? data.readLong() : -1L;
        long[] buf;
        if ((flags & 0x04)==0x04){
            int len = 100;
            buf = new long[len];
            for (int i = 0; i < len; i++) {
                buf[i] = data.readUnsignedInt();
            }
        } else {
            buf = null;
        }
        if ((flags & 0x08)!=0){
            data.skipBytes(4);
        }
        int pieceWidth;
        int pieceHeight;
        // Piece size is read only when at least 24 bytes remain: 21 are skipped and the next three
        // hold two 12-bit values, e.g. packed 0x280168 gives width 0x280 = 640 and height 0x168 =
        // 360.
        if (data.bytesLeft()>=24){
            data.skipBytes(21);
            int packed = data.readInt24();
            pieceHeight = (packed & 0x0fff);
            pieceWidth = ((packed & 0xfff000) >> 12);
        } else {
            pieceWidth = -1;
            pieceHeight = -1;
        }
        return new FragmentHeader(format,startTime,endTime,buf,pieceWidth,pieceHeight);
    }
}
