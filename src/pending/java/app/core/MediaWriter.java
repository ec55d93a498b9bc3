/*
 * Contract for a sample writer: prepare it with an output and ID generator, feed it samples, then
 * seek, flush and release it.
 */
package app.core;

public interface MediaWriter {
   void flush();

   void prepare(ViewCallback output, MediaStreamer.IdGenerator idGenerator);

   void release();

   void seek(long timeUs, int flags);

   void writeSample(ParsableByteArray data) throws ParserException;
}
