/*
 * Reads the run of ID3 tags at the start of a stream. parseId3 fetches 10-byte headers through
 * input.pushBack for as long as they match ID3_TAG, decodes only the first tag with MetadataParser
 * and passes over the later ones with advancePosition. buffer is sized to exactly one header and
 * is reused for every header. When the loop ends, the peek position is reset and then advanced by
 * the total size of all matched tags.
 */
package app.core;

import androidx.media3.common.Metadata;

import java.io.EOFException;
import java.io.InterruptedIOException;

import app.core.f91;
import app.core.i90;

/**
 * Utility class for extracting ID3 tags embedded in media.
 */
public final class Id3MetadataReader {

  private static final int ID3_HEADER_LENGTH = 10;
  // "ID3" read as an unsigned 24-bit value.
  private static final int ID3_TAG = 4801587;

  public final ParsableByteArray buffer;

  public Id3MetadataReader() {
    buffer = new ParsableByteArray(ID3_HEADER_LENGTH);
  }

  /**
   * Peeks consecutive ID3 tags, fully reads and parses the first one and skips the others.
   *
   * <p>After calling this method, the peek position is reset and then advanced past all of the
   * peeked tags.
   *
   * @param input The {@link ByteStreamInput} from which data should be peeked.
   * @param parserFactory Passed to the {@link MetadataParser} that parses the first tag.
   * @return The {@link Metadata} parsed from the first tag, or {@code null} if no tag was found.
   * @throws InterruptedIOException If the thread is interrupted during IO.
   * @throws EOFException If the input ends inside a tag.
   */
    public Metadata parseId3(
            ByteStreamInput input, MetadataParser.Filter parserFactory)
            throws EOFException, InterruptedIOException, ExtractorError.DecodeException, f91.b, i90.a, ApiException2, AbortableException.SeekException, ContainerFailure {
        int peekedId3Bytes = 0;
        Metadata firstId3Metadata = null;
        while (true) {
            try {
                input.pushBack(buffer.e(), 0, ID3_HEADER_LENGTH);
            } catch (EOFException e) {
                // We've reached the end of the input, which means we're done trying to parse tags.
                break;
            }
            buffer.U(0);
            int id = buffer.K();
            if (id != ID3_TAG) {
                // Not an ID3 tag.
                break;
            }
            buffer.V(3); // unused header fields
            int tagSize = buffer.G();
            // Example: a size of 1000 gives 1010 with the header, and a second tag of size 500
            // brings peekedId3Bytes to 1010 + 510 = 1520.
            int tagSizeWithHeader = ID3_HEADER_LENGTH + tagSize;
            // This branch depends only on firstId3Metadata being null, so if decode returns null
            // for a tag, the next tag found is also decoded in full.
            if (firstId3Metadata == null) {
                // This is the first ID3 tag found. Read it fully.
                byte[] id3Data = new byte[tagSizeWithHeader];
                // The header is already in buffer, so it is copied to the front of id3Data and
                // only the tagSize body bytes are fetched after it, which gives MetadataParser the
                // whole tag.
                System.arraycopy(buffer.e(), 0, /* dest= */ id3Data, 0, ID3_HEADER_LENGTH);
                input.pushBack(id3Data, ID3_HEADER_LENGTH, tagSize);
                firstId3Metadata = new MetadataParser(parserFactory).decode(id3Data, tagSizeWithHeader);
            } else {
                // This is a further ID3 tag. We can skip until the end.
                input.advancePosition(tagSize);
            }

            peekedId3Bytes += tagSizeWithHeader;
        }
        input.resetPeekPosition();
        input.advancePosition(peekedId3Bytes);
        return firstId3Metadata;
    }
}
