/*
 * Owns one caption track output per closed caption format and passes SEI payloads to all of them
 * through CaptionUtil. createOutputs must run before consume, since outputs starts as an array of
 * nulls sized to the format list.
 */
package app.core;

import java.util.List;

public final class ClosedCaptionReader {

  public final List<androidx.media3.common.a> closedCaptionFormats;
  public final TrackOutput[] outputs;

  public ClosedCaptionReader(List<androidx.media3.common.a> closedCaptionFormats) {
    this.closedCaptionFormats = closedCaptionFormats;
    outputs = new TrackOutput[closedCaptionFormats.size()];
  }

  /**
   * Creates one track output for each of the supplied closed caption formats.
   */
  public void createOutputs(
      ViewCallback output, MediaStreamer.IdGenerator generator) {
    for (int i = 0; i < outputs.length; i++) {
      // A new id is generated for each format before the surface is created and before the
      // fallback format id string is read.
      generator.generateNewId();
      TrackOutput trackOutput = output.createSurface(generator.getCurrentNumericId(), 3);
      androidx.media3.common.a format = closedCaptionFormats.get(i);
      // Only the two CEA closed caption MIME types pass this check, and it runs after the output
      // for that format has already been created.
      String mimeType = format.m;
      Assertions.checkArgument(
          "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType),
          "Invalid closed caption MIME type provided: " + mimeType);
      String formatId = format.a_4 != null ? format.a_4 : generator.getIdString();
      trackOutput.format(
          new androidx.media3.common.a.b()
              .X(formatId)
              .k0(mimeType)
              .m0(format.e)
              .b0(format.d)
              .J(format.E)
              .Y(format.o)
              .I());
      outputs[i] = trackOutput;
    }
  }

  public void consume(long presentationTimeUs, ParsableByteArray seiBuffer) {
    CaptionUtil.consume(presentationTimeUs, seiBuffer, outputs);
  }
}
