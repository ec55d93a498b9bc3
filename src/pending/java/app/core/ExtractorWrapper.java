/*
 * Picks and drives a media extractor over a byte stream. prepare wraps the reader in a fresh input
 * at the given position, chooses an extractor once and binds it to the output; read, seek and
 * reset then forward to that extractor. prepare must run first, because read and seek fail a
 * not-null check otherwise. release drops both the extractor and the input, so the next prepare
 * chooses again.
 */
package app.core;

import android.net.Uri;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.List;
import java.util.Map;

public final class ExtractorWrapper implements MediaExtractor {

    public Extractor extractor;
    public ByteStreamInput extractorInput;

    public final ExtractorsFactory extractorFactory;

    public ExtractorWrapper(ExtractorsFactory extractorsFactory) {
        this.extractorFactory = extractorsFactory;
    }

    @Override
    public void seek(long offset, long endOffset) {
        Extractor extractor = Checks.checkNotNull(this.extractor);
        extractor.seek(offset, endOffset);
    }

    @Override
    public void prepare(
            DataReader dataReader,
            Uri uri,
            Map<String, List<String>> responseHeaders,
            long position,
            long length,
            ExtractorOutput output)
            throws InterruptedIOException,
            Decoder.DecodeException,
            DataSource.DataSourceException,
            ContentDataSource.ContentDataSourceException,
            ApiException2,
            ParserException,
            Seeker.SeekException,
            Container.ContainerFailure {
        ByteStreamInput extractorInput = new DefaultExtractorInput(dataReader, position, length);
        this.extractorInput = extractorInput;

        // Once an extractor has been chosen, later prepare calls only replace the input, so a
        // resumed load keeps the same parser.
        if (extractor != null) {
            return;
        }

        Extractor[] extractors = extractorFactory.createExtractors(uri, responseHeaders);
        // With a single candidate, sniffing is skipped and that extractor is used as is.
        if (extractors.length == 1) {
            extractor = extractors[0];
        } else {
            // Use the first extractor that recognizes the stream.
            for (Extractor candidateExtractor : extractors) {
                try {
                    if (candidateExtractor.sniff(extractorInput)) {
                        extractor = candidateExtractor;
                        break;
                    }
                } catch (EOFException eofException) {
                    // The input ended while sniffing; try the next extractor.
                } finally {
                    // A sniff may only peek, never consume: the read position must stay at the
                    // starting position unless an extractor was accepted. Resetting the peek
                    // position lets the next candidate sniff from the same start.
                    Checks.checkState(extractor != null || extractorInput.getPosition() == position);
                    extractorInput.resetPeekPosition();
                }
            }
            if (extractor == null) {
                throw new UriDataSpec("None of the available extractors ("
                        + Utils.getCommaDelimitedSimpleClassNames(extractors) + ") could read the stream.",
                        Checks.checkNotNull(uri));
            }
        }
        extractor.setOutput(output);
    }

    @Override
    public int read(PositionHolder positionHolder) throws IOException {
        Extractor extractor = Checks.checkNotNull(this.extractor);
        return extractor.read(Checks.checkNotNull(extractorInput), positionHolder);
    }

    @Override
    public void reset() {
        Extractor extractor = this.extractor;
        if (extractor == null) {
            return;
        }
        // Only an extractor whose unwrapped form is resettable is reset; others are left
        // unchanged.
        Extractor unwrappedExtractor = extractor.unwrap();
        if (unwrappedExtractor instanceof ResettableExtractor) {
            ((ResettableExtractor) unwrappedExtractor).reset();
        }
    }

    @Override
    public long getDurationUs() {
        // Reports the input's current byte position, or -1 when there is no input, that is, before
        // prepare or after release.
        return extractorInput == null ? -1L : extractorInput.getPosition();
    }

    @Override
    public void release() {
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }
        extractorInput = null;
    }
}
