/*
 * Contract for a pull-style extractor. prepare binds a data source, URI, response headers, file
 * size, start offset and output. After that, read is called repeatedly and may store a position in
 * seekPoint. seek, reset and release manage its state, and Factory2 builds one instance per
 * PlayerId.
 */
package app.core;

import android.net.Uri;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Map;

public interface MediaExtractor {

    void prepare(DataReader dataSource, Uri uri, Map responseHeaders, long fileSize, long offset,
                 ViewCallback output)
            throws InterruptedIOException, ExtractorError.DecodeException, FileDataSource.DataSourceException, ContentDataSource.ContentDataSourceException, ApiException2, ParserException, AbortableException.SeekException, ContainerException.ContainerFailure;

    int read(PositionHolder seekPoint) throws IOException;

    void seek(long savePosition, long seekPosition);

    void release();

    void reset();

    long getDurationUs();

    interface Factory2 {
        MediaExtractor create(PlayerId playerId);
    }
}
