/*
 * Turns one subtitle packet into a list of bitmap cues. c inflates the packet when its first byte
 * is 0x78, clears state, then calls readSegment over and over. Colour table, object data and
 * display definition segments fill DvbSubtitleState, and a type-128 segment turns that state into
 * a cue and clears it. state is also cleared at the start of every packet, so everything a cue
 * needs must arrive in the same packet, ahead of its type-128 segment. All cues found go to
 * outputConsumer in one call.
 */
package app.core;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.Inflater;

import app.core.od0;

public final class DvbSubtitleDecoder implements SubtitleParser {

  public final ParsableByteArray packetBuffer;
  public final ParsableByteArray inflatedBuffer;
  public final DvbSubtitleState state;

  /**
   * Created on the first compressed packet and reused for later ones.
   */
  public Inflater inflater;

  public DvbSubtitleDecoder() {
    packetBuffer = new ParsableByteArray();
    inflatedBuffer = new ParsableByteArray();
    state = new DvbSubtitleState();
  }

  @Override
  public int d() {
    return 2;
  }

  @Override
  public void c(
      byte[] data,
      int offset,
      int length,
      SubtitleParser.Options options,
      ValueConsumer outputConsumer) {
    packetBuffer.S(data, offset + length);
    packetBuffer.U(offset);
    inflateIfCompressed(packetBuffer);

    state.reset();
    ArrayList<Curve> cues = new ArrayList<>();
    while (packetBuffer.a() >= 3) {
      Curve cue = readSegment(packetBuffer, state);
      if (cue != null) {
        cues.add(cue);
      }
    }

    outputConsumer.accept(new od0(cues, -9223372036854775807L, -9223372036854775807L));
  }

  /**
   * Inflates the payload in place when it starts with a zlib header byte (0x78).
   */
  public final void inflateIfCompressed(ParsableByteArray pesPayload) {
    if (pesPayload.a() > 0 && pesPayload.j() == 0x78) {
      if (inflater == null) {
        inflater = new Inflater();
      }
      if (Util.u0(pesPayload, inflatedBuffer, inflater)) {
        // Only when Util.u0 returns true is inflatedBuffer's content handed to pesPayload;
        // otherwise the packet is parsed as it arrived.
        pesPayload.S(inflatedBuffer.e(), inflatedBuffer.g());
      }
    }
  }

  public static Curve readSegment(ParsableByteArray data, DvbSubtitleState state) {
    int dataPosition = data.g();
    int segmentType = data.H();
    int segmentLength = data.N();
    int nextSegmentStartPosition = data.f() + segmentLength;

    Curve cue = null;
    // A segment whose computed end lies past dataPosition is not parsed: the buffer goes back to
    // dataPosition and no cue is made.
    if (nextSegmentStartPosition > dataPosition) {
      data.U(dataPosition);
      return null;
    }

    switch (segmentType) {
      case 20: // colour lookup table
        state.parseClutDefinition(data, segmentLength);
        break;
      case 21: // object data
        state.appendObjectData(data, segmentLength);
        break;
      case 22: // display definition
        state.parseDisplayDefinition(data, segmentLength);
        break;
      case 128: // end of display set
        cue = state.buildBitmap();
        state.reset();
        break;
      default:
        break;
    }

    // Set the data position to the end of the segment, regardless of how much was read. This
    // ensures we recover in the case that the ByteArray has been over-read.
    data.U(nextSegmentStartPosition);
    return cue;
  }

  public static final class DvbSubtitleState {
    public boolean clutDefined;

    public int videoWidth;
    public int videoHeight;
    public int bitmapWidth;
    public int bitmapHeight;
    public int positionX;
    public int positionY;

    public final ParsableByteArray objectData = new ParsableByteArray();
    public final int[] clut = new int[256];

    public void reset() {
      videoWidth = 0;
      videoHeight = 0;
      bitmapWidth = 0;
      bitmapHeight = 0;
      positionX = 0;
      positionY = 0;
      objectData.Q(0);
      clutDefined = false;
    }

    /**
     * A cue needs all three kinds of segment and complete object data, meaning objectData.f()
     * equals objectData.g(), the same pair that appendObjectData fills up to. If any of these is
     * missing, no cue is built.
     */
    public Curve buildBitmap() {
      if (videoWidth == 0
          || videoHeight == 0
          || bitmapWidth == 0
          || bitmapHeight == 0
          || objectData.g() == 0
          || objectData.f() != objectData.g()
          || !clutDefined) {
        return null;
      }
      long pixelCount = (long) bitmapWidth * bitmapHeight;
      // Each encoded byte can describe at most 0x3FFF pixels (a run-length entry).
      if (pixelCount > Integer.MAX_VALUE || pixelCount > (long) objectData.g() * 0x3FFF) {
        return null;
      }
      objectData.U(0);

      int[] argbPixels = new int[(int) pixelCount];
      int argbPixelIndex = 0;
      while (argbPixelIndex < argbPixels.length && objectData.a() > 0) {
        int entryValue = objectData.H();
        switch (entryValue) {
          // A zero starts a run. If the next byte is also zero, no pixels are added. Otherwise bit
          // 0x40 means a second byte extends the length and bit 0x80 means a colour index follows.
          // Example: 0x00 0xC1 0x2C 0x05 gives (0x01 << 8) | 0x2C = 300 pixels of clut[5]. Without
          // bit 0x80 the run is 0, which is fully transparent in ARGB_8888.
          case 0x00:
            if (objectData.a() == 0) {
              break;
            }
            entryValue = objectData.H();
            if (entryValue != 0) {
              int extraBytes =
                  ((entryValue & 0x40) == 0 ? 0 : 1) + ((entryValue & 0x80) == 0 ? 0 : 1);
              if (objectData.a() < extraBytes) {
                objectData.V(objectData.a());
                break;
              }
              int length =
                  (entryValue & 0x40) == 0
                      ? entryValue & 0x3F
                      : ((entryValue & 0x3F) << 8) | objectData.H();
              int color = (entryValue & 0x80) == 0 ? 0 : clut[objectData.H()];
              // Runs are cut off at the end of the array, and pixels that no entry reaches stay 0.
              int runEnd = Math.min(argbPixelIndex + length, argbPixels.length);
              Arrays.fill(argbPixels, argbPixelIndex, runEnd, color);
              argbPixelIndex = runEnd;
            }
            break;
          default:
            argbPixels[argbPixelIndex++] = clut[entryValue];
            break;
        }
      }

      // Positions and sizes are fractions of the video size: positionX 192 with videoWidth 1920
      // gives 0.1, and bitmapWidth 960 gives a size of 0.5.
      Bitmap bitmap =
          Bitmap.createBitmap(argbPixels, bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

      // Build the cue.
      return new Curve.Builder()
          .setBitmap(bitmap)
          .setPosition((float) positionX / videoWidth)
          .setPositionAnchor(0)
          .setLine((float) positionY / videoHeight, 0)
          .setLineAnchor(0)
          .setSize((float) bitmapWidth / videoWidth)
          .setBitmapHeight((float) bitmapHeight / videoHeight)
          .build();
    }

    public final void parseClutDefinition(ParsableByteArray data, int sectionLength) {
      // Each entry takes five values after two leading ones, so a valid length leaves a remainder
      // of 2 when divided by 5; a length of 22 gives four entries.
      if (sectionLength % 5 != 2) {
        return; // The segment length is invalid.
      }
      data.V(2);

      Arrays.fill(clut, /* val= */ 0);

      int entryCount = sectionLength / 5;
      for (int i = 0; i < entryCount; ++i) {
        int index = data.H();
        int y = data.H();
        int cr = data.H();
        int cb = data.H();
        int t = data.H();
        // These coefficients convert Y, Cr and Cb to RGB, so with all three at 128 each channel
        // starts at 128. t goes into the top eight bits as alpha, and indexes not listed stay 0.
        double r = y + (1.402 * (cr - 128));
        double g = y - (0.34414 * (cb - 128)) - (0.71414 * (cr - 128));
        double b = y + (1.772 * (cb - 128));
        clut[index] =
            (Util.o((int) r, 0, 255) << 16)
                | (Util.o((int) g, 0, 255) << 8)
                | Util.o((int) b, 0, 255)
                | (t << 24);
      }
      clutDefined = true;
    }

    public final void parseDisplayDefinition(ParsableByteArray displayDef, int unusedSectionLength) {
      if (unusedSectionLength < 19) {
        return;
      }
      videoWidth = displayDef.N();
      videoHeight = displayDef.N();
      displayDef.V(11);
      positionX = displayDef.N();
      positionY = displayDef.N();
    }

    public final void appendObjectData(ParsableByteArray objectData, int sectionLength) {
      if (sectionLength < 4) {
        return;
      }
      objectData.V(3);
      // The top bit of this value marks a segment that starts an object with its total length and
      // bitmap size; other segments only continue the current object.
      boolean dataIsCompleteObject = (objectData.H() & 0x80) != 0;
      sectionLength -= 4;

      if (dataIsCompleteObject) {
        if (sectionLength < 7) {
          return;
        }
        int totalLength = objectData.K();
        if (totalLength < 4) {
          return;
        }
        bitmapWidth = objectData.N();
        bitmapHeight = objectData.N();
        this.objectData.Q(totalLength - 4);
        sectionLength -= 7;
      }
      int position = this.objectData.f();
      int limit = this.objectData.g();
      if (position < limit && sectionLength > 0) {
        // Copying at most limit - position lets an object that spans several segments fill
        // objectData in order without passing its end. Any extra segment bytes are skipped by
        // readSegment.
        int bytesToRead = Math.min(sectionLength, limit - position);
        objectData.l(this.objectData.e(), position, bytesToRead);
        this.objectData.U(position + bytesToRead);
      }
    }
  }
}
