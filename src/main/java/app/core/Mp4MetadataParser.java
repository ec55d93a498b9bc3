/*
 * Reads slow-motion metadata from an MP4 atom whose payload starts at the buffer's current
 * position. parseSmtaMetadata walks child atoms until it finds the expected type and reads a major
 * version and temporal layer count from it. It then asks readSmtaVersion for the value stored in
 * the resulting Metadata entry.
 */
package app.core;

import androidx.media3.common.Metadata;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.metadata.mp4.SmtaMetadataEntry;

public abstract class Mp4MetadataParser {

    /**
     * Versions 12 and 13 map to fixed results, 240 and 120. Version 21 reads the value from a
     * nested atom. Any other version, or a nested atom that is too short, out of bounds or of the
     * wrong type, yields the sentinel -2147483647.
     */
    public static int readSmtaVersion(int majorVersion, ParsableByteArray data, int atomSize) {
        switch (majorVersion) {
            case 21:
                if (data.bytesLeft() >= 8) {
                    if (data.getPosition() + 8 <= atomSize) {
                        int size = data.readInt();
                        int atom = data.readInt();
                        if (size < 12 || atom != 1936877170) return -2147483647;
                        return data.readUnsignedFixedPoint1616();
                    }
                    break;
                }
                break;
            case 12:
                return 240;
            case 13:
                return 120;
        }
        return -2147483647;
    }

    public static Metadata parseSmtaMetadata(ParsableByteArray data, int size) {
        // Skips the 12 header bytes before the first child atom.
        data.skipBytes(12);
        while (data.getPosition() < size) {
            int atomPosition = data.getPosition();
            int atomSize = data.readInt();
            // An atom of another type is skipped by seeking to its start plus its size. For
            // example, an atom at position 12 with size 20 moves the reader to 32.
            if (data.readInt() == 1935766900) {
                if (atomSize < 16) return null;
                data.skipBytes(4);
                int i = 0;
                int majorVersion = -1;
                int svcTemporalLayerCount = 0;
                // Reads exactly two (type, value) pairs of unsigned bytes. Type 0 sets
                // majorVersion and type 1 sets the layer count, and other types are ignored, so
                // majorVersion stays -1 if none is type 0.
                while (i < 2) {
                    int type = data.readUnsignedByte();
                    int value = data.readUnsignedByte();
                    if (type == 0) {
                        majorVersion = value;
                    } else if (type == 1) {
                        svcTemporalLayerCount = value;
                    }
                    i++;
                }
                // The outer size is passed as the bound for the nested read. A sentinel result
                // makes the whole parse return null.
                int readSmtaVersion = readSmtaVersion(majorVersion, data, size);
                return readSmtaVersion == -2147483647 ? null : new Metadata(new SmtaMetadataEntry(readSmtaVersion, svcTemporalLayerCount));
            }
            data.setPosition(atomPosition + atomSize);
        }
        return null;
    }
}
