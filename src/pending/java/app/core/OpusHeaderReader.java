/*
 * Recognises the two Opus header packets by their eight-byte magic prefixes and turns them into a
 * media3 Format that is shared through the Info argument. readHeaders is called once per packet.
 * The head packet creates the Format once, the tags packet merges comment metadata into that
 * Format once, and any other packet returns false to end header reading. tagsParsed is the only
 * state kept between calls, and onReset(true) clears it so a new header pass can parse tags again.
 */
package app.core;

import androidx.media3.common.Format;
import androidx.media3.common.Metadata;

import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.List;

public final class OpusHeaderReader extends DataSource2 {
    public static final byte[] opusHeadMagic = new byte[]{79, 112, 117, 115, 72, 101, 97, 100};
    public static final byte[] opusTagsMagic = new byte[]{79, 112, 117, 115, 84, 97, 103, 115};
    public boolean tagsParsed;

    /**
     * Returns false early when data.a() is below the prefix length. Otherwise it reads
     * prefix.length bytes into a scratch array, hands the value taken from f() before the read
     * back to U() afterwards, and compares the bytes with Arrays.equals.
     */
    public static boolean matchesPrefix(ParsableByteArray data, byte[] prefix) {
        if (data.a() < prefix.length) {
            return false;
        }
        int position = data.f();
        byte[] peeked = new byte[prefix.length];
        data.readBytes(peeked, 0, prefix.length);
        data.U(position);
        return Arrays.equals(peeked, prefix);
    }

    public static boolean isOpusHead(ParsableByteArray data) {
        return matchesPrefix(data, opusHeadMagic);
    }

    @Override
    public long getPacketDuration(ParsableByteArray data) {
        // Converts the duration that OpusPacketUtil computes from the array returned by data.e()
        // through toGranule.
        return toGranule(OpusPacketUtil.getPacketDurationUs(data.e()));
    }

    @Override
    public boolean readHeaders(ParsableByteArray data, long streamPosition, Info setupData) throws ParserException {
        if (matchesPrefix(data, opusHeadMagic)) {
            // Arrays.copyOf with data.g() as the length gives OpusPacketUtil a separate array
            // holding the header bytes.
            byte[] header = Arrays.copyOf(data.e(), data.g());
            int channelCount = OpusPacketUtil.getChannelCount(header);
            List initializationData = OpusPacketUtil.buildInitializationData(header);
            // When a Format already exists, a head packet is still accepted but the first Format
            // is kept unchanged.
            if (setupData.format != null) {
                return true;
            }
            // The builder chain receives the string "audio/opus", the channel count, the constant
            // 48000 and the initialization data.
            setupData.format = new Format.Builder().k0("audio/opus").L(channelCount).l0(48000).Y(initializationData).build();
            return true;
        }
        byte[] tagsMagic = opusTagsMagic;
        if (matchesPrefix(data, tagsMagic)) {
            Assertions.i(setupData.format);
            // tagsParsed limits the comment merge to once per header pass; a repeated tags packet
            // is accepted without touching the Format.
            if (this.tagsParsed) {
                return true;
            }
            this.tagsParsed = true;
            data.V(tagsMagic.length);
            // The comment header is read after the magic length is passed to V. If parseComments
            // returns null, the Format stays as it was.
            Metadata metadata = VorbisHeaderUtil.parseComments(ImmutableList.copyOf(VorbisHeaderUtil.readCommentHeader(data, false, false).comments));
            if (metadata == null) {
                return true;
            }
            // The new comment entries come first and the Format's existing metadata entries are
            // appended after them, so earlier metadata is kept rather than replaced.
            setupData.format = setupData.format.buildUpon().setMetadata(metadata.copyWithAppendedEntriesFrom(setupData.format.metadata)).build();
            return true;
        }
        Assertions.i(setupData.format);
        // A packet that carries neither magic ends header reading by returning false.
        return false;
    }

    @Override
    public void onReset(boolean headerData) {
        super.onReset(headerData);
        // Only a reset that includes header data clears tagsParsed; after any other reset, a later
        // tags packet is still skipped.
        if (headerData) {
            this.tagsParsed = false;
        }
    }
}
