/*
 * Holds one caption track output per caption format and routes SEI user data to those outputs.
 * createCaptionOutputs must run before parseCaptionSei, because the outputs array holds only nulls
 * until then and parseCaptionSei passes it to CaptionUtil.consume.
 */
package app.core;

import java.util.List;

public final class ClosedCaptionTracks {

    public final TrackOutput[] outputs;

    public final List formats;

    /**
     * Sizes outputs to match the format list; a null list throws NullPointerException at
     * caption.size().
     */
    public ClosedCaptionTracks(List caption) {
        formats = caption;
        outputs = new TrackOutput[caption.size()];
    }

    public void parseCaptionSei(long presentationTimeUs, ParsableByteArray seiBuffer) {
        // Nine bytes is the minimum read below, two 4-byte ints plus one unsigned byte; a shorter
        // payload is ignored without being read.
        if (seiBuffer.bytesLeft() < 9) {
            return;
        }
        int countryCode = seiBuffer.readInt();
        int providerCode = seiBuffer.readInt();
        int userIdentifier = seiBuffer.readUnsignedByte();
        // Only user data carrying caption payloads is consumed.
        if (countryCode != 434
                || providerCode != 1195456820
                || userIdentifier != 0x03) {
            return;
        }
        CaptionUtil.consume(presentationTimeUs, seiBuffer, outputs);
    }

    public void createCaptionOutputs(ExtractorOutput output, MediaStreamer.IdGenerator generator) {
        for (int i = 0, n = outputs.length; i < n; i++) {
            generator.generateNewId();
            TrackOutput trackout = output.track(generator.getCurrentNumericId(), 3);
            androidx.media3.common.a format = (androidx.media3.common.a) formats.get(i);
            String mime = format.m;
            // Rejects any format whose mime field m is neither of the two CEA caption types,
            // before anything is stored at outputs[i].
            Assertions.checkArgument(
                    "application/cea-608".equals(mime) || "application/cea-708".equals(mime),
                    "Invalid closed caption MIME type provided: " + mime);
            trackout.format(
                    new androidx.media3.common.a.b()
                            .X(generator.getIdString())
                            .k0(mime)
                            .m0(format.e)
                            .b0(format.d)
                            .J(format.E)
                            .Y(format.o)
                            .I());
            outputs[i] = trackout;
        }
    }
}
