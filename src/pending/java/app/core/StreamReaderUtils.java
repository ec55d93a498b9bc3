/*
 * Helpers over ByteStreamInput that turn end of input into a boolean or a count instead of an
 * exception. Only EOFException is caught; every other failure reaches the caller. checkState
 * raises tm3 when a condition fails.
 */
package app.core;

import java.io.EOFException;
import java.io.InterruptedIOException;

import app.core.f91;
import app.core.i90;
import app.core.tm3;

public abstract class StreamReaderUtils {
    /**
     * A false test throws the exception built by tm3.a from the message and a null second
     * argument.
     */
    public static void checkState(boolean test, String str) throws tm3 {
        if (!test) {
            throw tm3.a(str, null);
        }
    }

    public static boolean readFullyOrEnd(ByteStreamInput extractorInput, byte[] buffer, int offset, int length, boolean allowEndOfInput) throws EOFException, InterruptedIOException, ExtractorError.DecodeException, f91.b, i90.a, InputReadException, AbortableException.SeekException, ContainerException.ContainerFailure {
        try {
            // EOFException yields false only when allowEndOfInput is true; otherwise it is
            // rethrown unchanged.
            return extractorInput.peekFully(buffer, offset, length, allowEndOfInput);
        } catch (EOFException e) {
            if (allowEndOfInput) {
                return false;
            }
            throw e;
        }
    }

    /**
     * Adds up partial peekData results until length is reached or -1 appears; with length 10,
     * chunks of 4 then 6 return 10, while 4 then -1 return 4. Length zero returns 0 without
     * calling the input.
     */
    public static int readUpTo(ByteStreamInput extractorInput, byte[] buffer, int offset, int length) throws EOFException, InterruptedIOException, ExtractorError.DecodeException, f91.b, i90.a, InputReadException, AbortableException.SeekException, ContainerException.ContainerFailure {
        int total = 0;
        while (total < length) {
            int peekData = extractorInput.peekData(buffer, offset + total, length - total);
            if (peekData == -1) {
                break;
            }
            total += peekData;
        }
        return total;
    }

    public static boolean readFully(ByteStreamInput extractorInput, byte[] buffer, int offset, int length) throws InterruptedIOException, ExtractorError.DecodeException, f91.b, i90.a, InputReadException, AbortableException.SeekException, ContainerException.ContainerFailure {
        try {
            // False means EOFException ended the read; the count of any bytes placed before that
            // is not reported.
            extractorInput.readFully(buffer, offset, length);
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    public static boolean skipFully(ByteStreamInput extractorInput, int length) throws InterruptedIOException, ExtractorError.DecodeException, f91.b, i90.a, InputReadException, AbortableException.SeekException, ContainerException.ContainerFailure {
        try {
            // Follows the same convention as readFully: EOFException becomes false.
            extractorInput.skipFully(length);
            return true;
        } catch (EOFException e) {
            return false;
        }
    }
}
