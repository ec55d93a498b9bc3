/*
 * Declares a byte-input contract on top of DataReader that keeps a peek position apart from the
 * consuming position. Callers can look ahead with the peek calls, check getPeekPosition, and
 * rewind with resetPeekPosition before reading or skipping for real. getPosition and getBytesRead
 * report progress on the consuming side. The methods that take allowEndOfInput return a boolean,
 * so the caller can get a result at the end of input instead of only through an exception. Every
 * operation declares the same long list of checked exceptions: EOFException,
 * InterruptedIOException, ReadException and one for each source kind. Any caller that is not
 * itself declared to throw them must catch each one.
 */
package app.core;

import java.io.EOFException;
import java.io.InterruptedIOException;

public interface ExtractorInput extends DataReader {
   int skipBytes(int length) throws EOFException, InterruptedIOException, StreamSource.StreamException,
           FileSource.FileSourceException, AssetSource.AssetSourceException, ReadException,
           RawSource.RawSourceException, ContentSource.ContentSourceException;

   long getPeekPosition();

   boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws EOFException,
           InterruptedIOException, StreamSource.StreamException, FileSource.FileSourceException,
           AssetSource.AssetSourceException, ReadException, RawSource.RawSourceException,
           ContentSource.ContentSourceException;

   void resetPeekPosition();

   boolean readFullyOrEnd(byte[] target, int offset, int length, boolean allowEndOfInput) throws EOFException,
           InterruptedIOException, StreamSource.StreamException, FileSource.FileSourceException,
           AssetSource.AssetSourceException, ReadException, RawSource.RawSourceException,
           ContentSource.ContentSourceException;

   long getPosition();

   long getBytesRead();

   void advancePosition(int length) throws EOFException, InterruptedIOException, StreamSource.StreamException,
           FileSource.FileSourceException, AssetSource.AssetSourceException, ReadException,
           RawSource.RawSourceException, ContentSource.ContentSourceException;

   int peekData(byte[] target, int offset, int length) throws EOFException, InterruptedIOException,
           StreamSource.StreamException, FileSource.FileSourceException, AssetSource.AssetSourceException,
           ReadException, RawSource.RawSourceException, ContentSource.ContentSourceException;

   void skipFully(int length) throws EOFException, InterruptedIOException, StreamSource.StreamException,
           FileSource.FileSourceException, AssetSource.AssetSourceException, ReadException,
           RawSource.RawSourceException, ContentSource.ContentSourceException;

   boolean advanceOrEnd(int length, boolean allowEndOfInput) throws EOFException, InterruptedIOException,
           StreamSource.StreamException, FileSource.FileSourceException, AssetSource.AssetSourceException,
           ReadException, RawSource.RawSourceException, ContentSource.ContentSourceException;

   void pushBack(byte[] source, int offset, int length) throws EOFException, InterruptedIOException,
           StreamSource.StreamException, FileSource.FileSourceException, AssetSource.AssetSourceException,
           ReadException, RawSource.RawSourceException, ContentSource.ContentSourceException;

   /**
    * Redeclared here so that a caller holding an ExtractorInput sees read with this interface's
    * full exception list rather than only DataReader's.
    */
   @Override
   int read(byte[] target, int offset, int length) throws EOFException, InterruptedIOException,
           StreamSource.StreamException, FileSource.FileSourceException, AssetSource.AssetSourceException,
           ReadException, RawSource.RawSourceException, ContentSource.ContentSourceException;

   void readFully(byte[] target, int offset, int length) throws EOFException, InterruptedIOException,
           StreamSource.StreamException, FileSource.FileSourceException, AssetSource.AssetSourceException,
           ReadException, RawSource.RawSourceException, ContentSource.ContentSourceException;
}
