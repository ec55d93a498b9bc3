/*
 * Contract for turning a byte range of subtitle data into timed cue output, delivered item by item
 * to a ValueConsumer. parse and parseToCues are shortcuts over parseInternal: parse covers the
 * whole array, and parseToCues collects every emitted item into an immutable list wrapped as a
 * TimedCueList. Factory2 decides which formats get a parser, and Options carries an optional start
 * time.
 */
package app.core;

import androidx.media3.common.C;
import androidx.media3.common.Format;

import com.google.common.collect.ImmutableList;

public interface SubtitleParser {
  public interface Factory2 {
    boolean supportsFormat(Format format);

    int getCueReplacementBehavior(Format format);

    SubtitleParser createParser(Format format);

    /**
     * Placeholder factory that supports no format. Callers must check supportsFormat first, since
     * createParser always throws.
     */
    public static final Factory2 NO_OP_FACTORY =
            new Factory2() {
              @Override
              public boolean supportsFormat(Format format) {
                return false;
              }

              @Override
              public int getCueReplacementBehavior(Format format) {
                return 1;
              }

              @Override
              public SubtitleParser createParser(Format format) {
                throw new IllegalStateException(
                        "This SubtitleParser.Factory doesn't support any formats.");
              }
            };
  }

  public static class Options {
    public final boolean hasTimestamp;
    public final long timeUs;
    /**
     * Shared instance with C.TIME_UNSET and hasTimestamp false; both getUnset and getDefault
     * return it.
     */
    public static final Options UNSET_TIMESTAMP = new Options(C.TIME_UNSET, false);

    public static Options getUnset() {
      return UNSET_TIMESTAMP;
    }

    public static Options withTimeUs(long timeUs) {
      return new Options(timeUs, true);
    }

    public static Options getDefault() {
      return UNSET_TIMESTAMP;
    }

    /**
     * The arguments come time first and flag second, the reverse of the field declaration order.
     */
    public Options(long timeUs, boolean hasTimeUs) {
      this.timeUs = timeUs;
      this.hasTimestamp = hasTimeUs;
    }
  }

  void parseInternal(byte[] data, int offset, int length, Options options, ValueConsumer output);

  /**
   * Requires a non-null data array; it passes offset 0 and the full length.
   */
  default void parse(byte[] data, Options options, ValueConsumer outputConsumer) {
    parseInternal(data, 0, data.length, options, outputConsumer);
  }

  /**
   * Always uses the default options, so the parser gets no start timestamp.
   */
  default EventIndex parseToCues(byte[] data, int offset, int length) {
    ImmutableList.Builder cuesWithTimingBuilder = ImmutableList.builder();
    parseInternal(
            data,
            offset,
            length,
            Options.getDefault(),
            cuesWithTimingBuilder::add);
    return new TimedCueList(cuesWithTimingBuilder.build());
  }

  default void reset() {}

  int getParserType();
}
