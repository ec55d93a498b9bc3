/*
 * Decodes one SCTE-35 splice info section per buffer into a Metadata holding at most one splice
 * command. A BitReader reads the header fields. A ParsableByteArray over the same bytes is moved
 * past that header and handed to the parser for the command type. A PtsAdjuster is kept across
 * calls and rebuilt whenever the buffer's timeUs no longer matches its offset, so timed commands
 * within a stream share one adjuster.
 */
package app.core;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.scte35.PrivateCommand;
import androidx.media3.extractor.metadata.scte35.SpliceCommand;
import androidx.media3.extractor.metadata.scte35.SpliceInsertCommand;
import androidx.media3.extractor.metadata.scte35.SpliceNullCommand;
import androidx.media3.extractor.metadata.scte35.SpliceScheduleCommand;
import androidx.media3.extractor.metadata.scte35.TimeSignalCommand;

import java.nio.ByteBuffer;

/**
 * Decodes splice info sections and produces splice commands.
 */
public final class Scte35Decoder extends MetadataDecoder {

    public final ParsableByteArray payload;
    public final BitReader bits;

    public PtsAdjuster timestampAdjuster;

    /**
     * Creates a new SCTE-35 decoder.
     */
    public Scte35Decoder() {
        payload = new ParsableByteArray();
        bits = new BitReader();
    }

    @Override
    public Metadata decodeBuffer(TimedBuffer buffer, ByteBuffer data) {
        // Internal timestamps adjustment
        if (timestampAdjuster == null || buffer.timeUs != timestampAdjuster.getOffsetUs()) {
            timestampAdjuster = new PtsAdjuster(buffer.sampleTimeUs);
            timestampAdjuster.adjustTimestamp(buffer.sampleTimeUs - buffer.timeUs);
        }

        // Reads the backing array from index 0 up to the limit, so the section must start at the
        // beginning of that array.
        byte[] sectionData = data.array();
        int sectionSize = data.limit();

        payload.reset(sectionData, sectionSize);
        bits.reset(sectionData, sectionSize);

        // table_id(8), section_syntax_indicator(1), private_indicator(1), sap_type(2),
        // splice_info_section_length(12), protocol_version(8), encrypted_packet (1),
        // encryption_algorithm (6)
        bits.skipBits(39);

        // pts_adjustment(33)
        long ptsAdjustment = (long) bits.readBits(1) << 32 | (bits.readBits(32) & 0xFFFFFFFFL);

        // cw_index(8), tier(12)
        bits.skipBits(20);

        // splice_command_length(12)
        int spliceCommandLength = bits.readBits(12);

        // splice_command_type(8)
        int commandType = bits.readBits(8);

        // Move the byte payload past the 14-byte section header read above.
        payload.skipBytes(14);

        SpliceCommand command = null;
        // Handles types 0, 4, 5, 6 and 255. Any other type leaves command null and yields an empty
        // Metadata rather than an error.
        switch (commandType) {
            case 0:
                command = new SpliceNullCommand();
                break;
            case 4:
                command = SpliceScheduleCommand.a(payload);
                break;
            case 5:
                command = SpliceInsertCommand.a(payload, ptsAdjustment, timestampAdjuster);
                break;
            case 255:
                command = PrivateCommand.a(payload, spliceCommandLength, ptsAdjustment);
                break;
            case 6:
                command = TimeSignalCommand.a(payload, ptsAdjustment, timestampAdjuster);
                break;
            default:
        }

        if (command == null) {
            return new Metadata();
        } else {
            return new Metadata(new Metadata.Entry[]{command});
        }
    }

}
