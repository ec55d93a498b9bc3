/*
 * Shared machinery for block-based text codecs. Subclasses supply the streaming encode, decode and
 * isInAlphabet, while this class holds the block sizes, the line chunking settings, the pad byte
 * and the growable output buffer. All per-run state lives in a CodecContext, so one codec instance
 * can serve many runs as long as each run has its own context. The one-shot encode and decode
 * create a fresh context, feed in the whole input, send an end signal with length -1, and then
 * drain the buffer through readResults. ensureBufferSize and resizeBuffer grow the buffer that
 * output is written into at pos and read out of from readPos.
 */
package app.core;

import java.util.Arrays;

/**
 * Abstract superclass for Base-N encoders and decoders.
 */
public abstract class BaseNCodec {

    /**
     * Holds the state of a single encoding or decoding run.
     */
    public static class CodecContext {
        /**
         * Placeholder for the bytes we're dealing with for our based logic. Bitwise operations store and extract the
         * encoding or decoding from this variable.
         */
        public int ibitWorkArea;

        /**
         * Placeholder for the bytes we're dealing with for our based logic. Bitwise operations store and extract the
         * encoding or decoding from this variable.
         */
        public long lbitWorkArea;

        /**
         * Buffer for streaming.
         */
        public byte[] buffer;

        /**
         * Position where next character should be written in the buffer.
         */
        public int pos;

        /**
         * Position where next character should be read from the buffer.
         */
        public int readPos;

        /**
         * Boolean flag to indicate the EOF has been reached.
         */
        public boolean eof;

        /**
         * Tracks how many characters have been written to the current line.
         */
        public int currentLinePos;

        /**
         * Counter for the position within the current block.
         */
        public int modulus;

        /**
         * Little debugging aid.
         *
         * @return Unique instance-specific toString.
         */
        @Override
        public String toString() {
            // Prints the class name and every field, with the whole buffer expanded by
            // Arrays.toString, so the output grows with the buffer size; a null buffer prints as
            // null.
            return String.format("%s[buffer=%s, currentLinePos=%s, eof=%s, ibitWorkArea=%s, lbitWorkArea=%s, "
                            + "modulus=%s, pos=%s, readPos=%s]", this.getClass().getSimpleName(), Arrays.toString(buffer),
                    Integer.valueOf(currentLinePos), Boolean.valueOf(eof), Integer.valueOf(ibitWorkArea),
                    Long.valueOf(lbitWorkArea), Integer.valueOf(modulus), Integer.valueOf(pos), Integer.valueOf(readPos));
        }
    }

    /**
     * The unencoded block size of the Base N codec.
     */
    public final int unencodedBlockSize;

    /**
     * The encoded block size of the Base N codec.
     */
    public final int encodedBlockSize;

    /**
     * Line length used for chunking, or 0 if chunking is disabled.
     */
    public final int lineLength;

    /**
     * Length of the line separator.
     */
    public final int lineSeparatorLength;

    /**
     * Pad byte of this codec.
     */
    public final byte pad;

    /** Default pad byte. */
    public final byte defaultPad = '=';

    /**
     * <p>
     * Note {@code lineLength} is rounded down to the nearest multiple of the encoded block size. If
     * {@code lineSeparatorLength} is zero, then chunking is disabled.
     * </p>
     * @param unencodedBlockSize the size of an unencoded block (e.g. Base64 = 3)
     * @param encodedBlockSize the size of an encoded block (e.g. Base64 = 4)
     * @param lineLength if &gt; 0, use chunking with a length {@code lineLength}
     * @param lineSeparatorLength the chunking separator length, if relevant
     * @param pad byte used as padding byte.
     */
    public BaseNCodec(final int unencodedBlockSize, final int encodedBlockSize,
                         final int lineLength, final int lineSeparatorLength, final byte pad) {
        this.unencodedBlockSize = unencodedBlockSize;
        this.encodedBlockSize = encodedBlockSize;
        // Chunking needs both a positive line length and a positive separator length; if either is
        // zero or negative, lineLength is stored as 0, which getEncodedLength treats as no
        // chunking.
        final boolean useChunking = lineLength > 0 && lineSeparatorLength > 0;
        // Integer division rounds the length down to whole encoded blocks: with encodedBlockSize
        // 4, a lineLength of 76 stays 76 and 75 becomes 72, while a lineLength below one block,
        // such as 3, becomes 0 and so also turns chunking off.
        this.lineLength = useChunking ? (lineLength / encodedBlockSize) * encodedBlockSize : 0;
        // Stored as given even when chunking is off.
        this.lineSeparatorLength = lineSeparatorLength;
        this.pad = pad;
    }

    /**
     * <p>
     * Note {@code lineLength} is rounded down to the nearest multiple of the encoded block size. If
     * {@code lineSeparatorLength} is zero, then chunking is disabled.
     * </p>
     *
     * @param unencodedBlockSize the size of an unencoded block (e.g. Base64 = 3)
     * @param encodedBlockSize the size of an encoded block (e.g. Base64 = 4)
     * @param lineLength if &gt; 0, use chunking with a length {@code lineLength}
     * @param lineSeparatorLength the chunking separator length, if relevant
     */
    public BaseNCodec(final int unencodedBlockSize, final int encodedBlockSize,
                         final int lineLength, final int lineSeparatorLength) {
        // Delegates with '=' as the pad byte.
        this(unencodedBlockSize, encodedBlockSize, lineLength, lineSeparatorLength, (byte) '=');
    }

    /**
     * Returns the amount of buffered data available for reading.
     *
     * @param context the context to be used
     * @return The amount of buffered data available for reading.
     */

    public int available(final CodecContext context) {
        // pos - readPos is what has been written but not yet drained; once readResults drops the
        // buffer to null this reports 0 whatever the leftover positions say.
        return context.buffer != null ? context.pos - context.readPos : 0;
    }

    /**
     * Tests a given byte array to see if it contains any characters within the alphabet or PAD.
     *
     * Intended for use in checking line-ending arrays
     *
     * @param arrayOctet
     *            byte array to test
     * @return {@code true} if any byte is a valid character in the alphabet or PAD; {@code false} otherwise
     */
    public boolean containsAlphabetOrPad(final byte[] arrayOctet) {
        // A null array has nothing to match, so it reports false rather than throwing.
        if (arrayOctet == null) {
            return false;
        }
        for (final byte element : arrayOctet) {
            // Returns on the first byte that equals pad or that the subclass alphabet accepts; an
            // empty array falls through to false.
            if (pad == element || isInAlphabet(element)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Encodes the bytes of a String.
     * @param str The string to be encoded
     * @return A byte array containing Base N character data
     */
    public byte[] encodeString(String str){
        // The string is turned into bytes by Base64Codec.toBytes and then run through the one-shot
        // encode, so an empty byte result comes back as the same array.
        byte[] encodeString1 = Base64Codec.toBytes(str);
        return encode(encodeString1);
    }

    /**
     * Encodes a byte array into Base N character chunks (ASCII).
     *
     * @param pArray
     *            a byte array containing binary data
     * @return A byte array containing only Base N character data
     */
    public byte[] encode(final byte[] pArray) {
        // Null and empty input are returned as the same reference, with no context or buffer
        // created.
        if (pArray == null || pArray.length == 0) {
            return pArray;
        }
        // A fresh context per call keeps this one-shot path apart from any streaming run that is
        // using another context.
        final CodecContext context = new CodecContext();
        // Both calls share one context, so whatever the first call leaves in the work areas and
        // modulus is still there when the length -1 call marks the end.
        encode(pArray, 0, pArray.length, context);
        encode(pArray, 0, -1, context); // Notify encoder of EOF.
        // readPos is still 0 here, so pos alone is the count of encoded bytes; if no buffer was
        // ever allocated, pos is 0 and the result is empty.
        final byte[] buf = new byte[context.pos];
        // Draining everything also makes readResults set the context buffer to null.
        readResults(buf, 0, buf.length, context);
        return buf;
    }

    /**
     * Streaming step implemented by subclasses; the one-shot encode calls it first with the whole
     * range and then with length -1 as the end marker, and reads the output from context.buffer up
     * to pos.
     */
    public abstract void encode(byte[] pArray, int i, int length, CodecContext context);

    /**
     * Decodes a byte[] containing Base N characters into byte[]s.
     *
     * @param pArray
     *            A byte array containing Base N character data
     * @return a byte array containing binary data
     */
    public byte[] decode(final byte[] pArray) {
        if (pArray == null || pArray.length == 0) {
            return pArray;
        }
        final CodecContext context = new CodecContext();
        decode(pArray, 0, pArray.length, context);
        decode(pArray, 0, -1, context); // Notify decoder of EOF.
        // Sized from the unread span pos - readPos; since nothing has been read yet in this fresh
        // context, that equals pos.
        final byte[] result = new byte[context.pos - context.readPos];
        readResults(result, 0, result.length, context);
        return result;
    }

    /**
     * Streaming decode step implemented by subclasses, driven the same way as encode: the full
     * range first, then length -1 to mark the end.
     */
    public abstract void decode(byte[] pArray, int i, int length, CodecContext context);

    /**
     * Ensure that the buffer has room for {@code size} bytes
     *
     * @param size minimum spare space required
     * @param context the context to be used
     * @return the buffer
     */
    public byte[] ensureBufferSize(final int size, final CodecContext context){
        // A null buffer, or one without size spare bytes past pos, goes to resizeBuffer, which
        // allocates the default size the first time and otherwise doubles the length; for example
        // an 8192-byte buffer with pos 8190 and size 4 grows to 16384.
        if ((context.buffer == null) || (context.buffer.length < context.pos + size)){
            return resizeBuffer(context);
        }
        return context.buffer;
    }

    /**
     * Extracts buffered data into the provided byte[] array, starting at position bPos, up to a maximum of bAvail
     * bytes. Returns how many bytes were actually extracted.
     *
     * @param b
     *            byte[] array to extract the buffered data into.
     * @param bPos
     *            position in byte[] array to start extraction at.
     * @param bAvail
     *            amount of bytes we're allowed to extract. We may extract fewer (if fewer are available).
     * @param context
     *            the context to be used
     * @return The number of bytes successfully extracted into the provided byte[] array, or -1 at EOF.
     */
    public int readResults(final byte[] b, final int bPos, final int bAvail, final CodecContext context) {
        if (context.buffer != null) {
            // Copies at most bAvail bytes: with pos 10, readPos 4 and bAvail 4 it copies
            // buffer[4..7], moves readPos to 8 and keeps the buffer because 2 bytes remain.
            final int len = Math.min(available(context), bAvail);
            System.arraycopy(context.buffer, context.readPos, b, bPos, len);
            context.readPos += len;
            // Once fully drained the buffer is dropped, so the next ensureBufferSize allocates a
            // new one and resizeBuffer resets pos and readPos to 0.
            if (context.readPos >= context.pos) {
                context.buffer = null;
            }
            return len;
        }
        // With no buffer, -1 means the run has ended and 0 means more may still come; nothing in
        // this class sets eof.
        return context.eof ? -1 : 0;
    }

    /**
     * Resize the buffer
     *
     * @param context the context to be used
     * @return the resized buffer
     */
    public final byte[] resizeBuffer(final CodecContext context) {
        // The first allocation starts positions again at 0; growth keeps pos and readPos, because
        // the old contents are copied to the same indices.
        if(context.buffer == null){
            context.buffer = new byte[getDefaultBufferSize()];
            context.pos = 0;
            context.readPos = 0;
        }else{
            // Doubles exactly once per call, whatever size the caller asked for.
            final byte[] b = new byte[context.buffer.length * 2];
            System.arraycopy(context.buffer, 0, b, 0, context.buffer.length);
            context.buffer = b;
        }
        return context.buffer;
    }

    /**
     * Subclass alphabet test; containsAlphabetOrPad combines it with the pad byte.
     */
    public abstract boolean isInAlphabet(byte value);

    /**
     * Returns the default buffer size - can be overridden.
     *
     * @return the default buffer size.
     */

    public int getDefaultBufferSize() {
        // Size of the first allocation in resizeBuffer; later growth doubles from here, giving
        // 8192, 16384, 32768 and so on.
        return 8192;
    }

    /**
     * Calculates the amount of space needed to encode the supplied array.
     *
     * @param pArray byte[] array which will later be encoded
     * @return amount of space needed to encoded the supplied array. Returns
     *         a long since a max-len array will require &gt; Integer.MAX_VALUE
     */
    public long getEncodedLength(final byte[] pArray) {
        // Calculate non-chunked size - rounded up to allow for padding
        // cast to long is needed to avoid possibility of overflow
        long len = ((pArray.length + unencodedBlockSize-1)/unencodedBlockSize) * (long) encodedBlockSize;
        // The block count is rounded up before multiplying: with 3-byte to 4-character blocks, 10
        // input bytes give (10+2)/3 = 4 blocks, or 16 characters. With chunking, one separator is
        // added per started line: lineLength 76 and separator length 2 give (16+75)/76 = 1 line,
        // so 18 in total.
        if (lineLength > 0) { // We're using chunking
            // Round up to nearest multiple
            len += ((len + lineLength-1) / lineLength) * lineSeparatorLength;
        }
        return len;
    }

}
