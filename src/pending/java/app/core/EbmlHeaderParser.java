/*
 * Checks whether input starts with an EBML header by pulling bytes into scratchBuffer through
 * pushBack. probeEbmlHeader scans for EBML_GUID within 1024 bytes, or within the known peek
 * position if that is smaller. It then uses readVint to read the header size and walk each child
 * element, skipping each child's payload. bytesRead is the running count the two methods share;
 * readVint adds each varint's length to it, so the final size check depends on every read going
 * through it.
 */
package app.core;

import java.io.EOFException;
import java.io.InterruptedIOException;

import app.core.f91;
import app.core.i90;
import app.core.pm3;

public final class EbmlHeaderParser {
  
  /**
   * Tag value the scan must find before any size field is read.
   */
  private static final long EBML_GUID = 440_786_851;

  public final pm3 scratchBuffer;

  /**
   * Bytes consumed since the probe began; each probe resets it to 4.
   */
  public int bytesRead;

  
  public EbmlHeaderParser() {
    scratchBuffer = new pm3(8);
  }

  
  public boolean probeEbmlHeader(ByteStreamInput input) throws EOFException, InterruptedIOException, ExtractorError.DecodeException, f91.b, i90.a, ApiException2, AbortableException.SeekException, ContainerException.ContainerFailure {
    long headerPosition = input.getPeekPosition();
    final long headerLimit;
    
    // A known peek position of at most 1024 caps the scan; an unknown position (-1) or a larger
    // one falls back to 1024.
    if (headerPosition != -1L && headerPosition <= 1024) {
      headerLimit = headerPosition;
    } else {
      headerLimit = 1024;
    }
    input.pushBack(scratchBuffer.e(), 0, 4);
    long tag = scratchBuffer.J();
    bytesRead = 4;
    // 살펴본 바이트가 정확히 EBML 태그를 구성하는지 확인하기 위해 반복한다
    while (tag != EBML_GUID) {
      
      if (++bytesRead == headerLimit) {
        return false;
      }
      
      // 그리고 read한다
      input.pushBack(scratchBuffer.e(), 0, 1);
      // 살펴본 1 바이트를 포함하여 보이는 데이터가 왼쪽 시프트되며
      tag = ((tag << 8) & 0xFFFFFF00L)
          | (scratchBuffer.e()[0] & 0xFF);
    }

    // The size counts from the byte after the size field, so sizeLimit is the offset where the
    // children must end. Example: the tag is found after 4 bytes and a one-byte size field holds
    // 10, so bytesRead is 5 and sizeLimit is 15.
    long headerSize = readVint(input);
    long sizeLimit = bytesRead + headerSize;
    if (headerSize == Long.MIN_VALUE
        || (headerPosition != -1L && sizeLimit >= headerPosition)) {
      return false;
    }

    while (bytesRead < sizeLimit) {
      long id = readVint(input);
      if (id == Long.MIN_VALUE) {
        return false;
      }
      long idSize = readVint(input);
      if (idSize < 0 || idSize > Integer.MAX_VALUE) {
        return false;
      }
      if (idSize != 0) {
        int idSizeInt = (int) idSize;
        input.advancePosition(idSizeInt);
        bytesRead += idSizeInt;
      }
    }
    // Children that overrun the stated size leave bytesRead past sizeLimit, and the probe fails
    // here.
    return bytesRead == sizeLimit;
  }

  public final long readVint(ByteStreamInput input) throws EOFException, InterruptedIOException, ExtractorError.DecodeException, f91.b, i90.a, ApiException2, AbortableException.SeekException, ContainerException.ContainerFailure {
    input.pushBack(scratchBuffer.e(), 0, 1);
    int firstByte = scratchBuffer.e()[0] & 0xFF;
    if (firstByte == 0) {
      // A zero first byte does not encode a valid length.
      return Long.MIN_VALUE;
    }
    // The position of the highest set bit gives the number of extra bytes.
    int lengthMask = 0x80;
    int length = 0;
    // Example: first byte 0x42 has its highest set bit at 0x40, so length is 1 and the value
    // starts as 0x02 before one more byte is shifted in.
    while ((firstByte & lengthMask) == 0) {
      lengthMask >>= 1;
      length++;
    }
    int varint = firstByte & ~lengthMask;
    input.pushBack(scratchBuffer.e(), 1, length);
    for (int i = 0; i < length; i++) {
      varint = (scratchBuffer.e()[i + 1] & 0xFF) + (varint << 8);
    }
    bytesRead += (1 + length);
    return varint;
  }
}
