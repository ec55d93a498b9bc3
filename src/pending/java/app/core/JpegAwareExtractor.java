/*
 * Extractor that picks one delegate at construction time from the flags and forwards every call to
 * it unchanged.
 */
package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;

public final class JpegAwareExtractor implements Extractor {
    public final Extractor delegate;

    public JpegAwareExtractor(int extractorFlags) {
        // Bit 0 of the flags selects a JpegSniffer built with a marker, a length and the
        // image/jpeg type; otherwise MotionPhotoExtractor handles the stream. For example, flags 3
        // has bit 0 set, while flags 2 does not.
        boolean extractMpf = (extractorFlags & 1) != 0;
        this.delegate = extractMpf ? new JpegSniffer(0xFFD8, 2, "image/jpeg") : new MotionPhotoExtractor();
    }

    @Override
    public void init(ExtractorOutput output) {
        this.delegate.init(output);
    }

    @Override
    public boolean sniff(ByteStreamInput input)
            throws EOFException, InterruptedIOException, ExtractorError.DecodeException, FileDataSource.DataSourceException, ContentDataSource.ContentDataSourceException, ApiException2, ParserException, AbortableException.SeekException, ContainerException.ContainerFailure {
        // sniff, read, seek and release all reach only the delegate chosen in the constructor, so
        // the choice cannot change later.
        return delegate.sniff(input);
    }

    @Override
    public int read(ByteStreamInput input, PositionHolder seekPosition)
            throws IOException {
        return delegate.read(input, seekPosition);
    }

    @Override
    public void seek(long position, long timeUs) {
        delegate.seek(position, timeUs);
    }

    @Override
    public void release() {
        delegate.release();
    }
}
