/*
 * Parses Vorbis header packets and computes per-packet sample counts. readHeaders is fed packets
 * in order, storing the identification header, then the comment header, then the setup header,
 * after which it publishes a media format. readGranule then counts samples from the setup's modes
 * and the previous block size, and onSeek and onReset rewind that running state.
 */
package app.core;

import static app.core.Checks.checkNotNull;
import static app.core.Checks.checkStateNotNull;

import androidx.media3.common.Metadata;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Arrays;

public final class VorbisReader extends DataSource2 {

  /**
   * Any parse failure from the header check is reported as false rather than thrown.
   */
  public static boolean isValidHeader(ParsableByteArray headerBuffer) {
    try {
      return FlacMetadataReader.verifyHeader(1, headerBuffer, true);
    } catch (ParserException e) {
      return false;
    }
  }

  /**
   * Bit 0 of the first byte is skipped, and the next modeBits bits index modes; that mode's
   * blockFlag picks the long or short block size.
   */
  public static int readBlockSize(byte firstByteInBlock, VorbisSetup vorbisSetup) {
    int modeNumber = readModeBits(firstByteInBlock, vorbisSetup.modeBits, 1);
    return vorbisSetup.modes[modeNumber].blockFlag ? vorbisSetup.identHeader.blockSizeLong : vorbisSetup.identHeader.blockSizeShort;
  }

  public static int readModeBits(byte firstByte, int modeCount, int shift) {
    // Example: firstByte 0b00000110, modeCount 2, shift 1 gives 3 & 0b11 = 3. The mask also clears
    // sign-extended high bits, and modeCount 0 always yields 0.
    return (firstByte >> shift) & (0xFF >>> (8 - modeCount));
  }

  /**
   * Appends the low 32 bits of granulePosition little-endian as four bytes after the buffer
   * limit, enlarging the array when it lacks room; 0x01020304 becomes 04 03 02 01.
   */
  public static void appendGranulePosition(ParsableByteArray buffer, long granulePosition) {
    if (buffer.capacity() < buffer.limit() + 4) {
      buffer.setData(Arrays.copyOf(buffer.getData(), buffer.limit() + 4));
    } else {
      buffer.setLimit(buffer.limit() + 4);
    }
    byte[] data = buffer.getData();
    data[buffer.limit() - 4] = (byte) (granulePosition & 0xFF);
    data[buffer.limit() - 3] = (byte) ((granulePosition >>> 8) & 0xFF);
    data[buffer.limit() - 2] = (byte) ((granulePosition >>> 16) & 0xFF);
    data[buffer.limit() - 1] = (byte) ((granulePosition >>> 24) & 0xFF);
  }

  public FlacMetadataReader.IdentificationHeader identificationHeader;
  public VorbisSetup setup;
  public FlacMetadataReader.CommentHeader commentHeader;
  public int prevBlockSize;

  public boolean seenFirstPacket;

  @Override
  public void onSeek(long timeUs) {
    super.onSeek(timeUs);
    // A seek to zero restarts the count at nothing, while any other target lets the first packet
    // after it add samples.
    this.seenFirstPacket = timeUs != 0;
    FlacMetadataReader.IdentificationHeader identificationHeader = this.identificationHeader;
    this.prevBlockSize = identificationHeader != null ? identificationHeader.blockSizeShort : 0;
  }

  @Override
  public boolean readHeaders(ParsableByteArray packet, long position, SetupData setupData) throws ParserException {
    // Once the setup exists, all headers are done, so false means no more header packets and the
    // format must already be set.
    if (this.setup != null) {
      checkNotNull(setupData.format);
      return false;
    }

    VorbisSetup vorbisSetup = readSetupHeaders(packet);
    this.setup = vorbisSetup;
    // Null means an earlier header was just stored, and true asks for the next packet.
    if (vorbisSetup == null) {
      return true;
    }
    FlacMetadataReader.IdentificationHeader identificationHeader = vorbisSetup.identHeader;
    // Identification bytes come first and setup bytes second in the codec initialization list.
    ArrayList<byte[]> codecInitData = new ArrayList<>();
    codecInitData.add(identificationHeader.headerBytes);
    codecInitData.add(vorbisSetup.setupHeaderData);
    Metadata metadata =
        FlacMetadataReader.buildMetadata(ImmutableList.copyOf(vorbisSetup.commentHeaderData.comments));
    setupData.format =
        new androidx.media3.common.a.b()
            .k0("audio/vorbis")
            .K(identificationHeader.nominalBitrate)
            .f0(identificationHeader.maxBitrate)
            .L(identificationHeader.sampleRate)
            .l0(identificationHeader.channels)
            .Y(codecInitData)
            .d0(metadata)
            .I();

    return true;
  }

  @Override
  public void onReset(boolean headerData) {
    super.onReset(headerData);
    // Only a reset with headerData drops the parsed headers, so they are read again.
    if (headerData) {
      this.setup = null;
      this.identificationHeader = null;
      this.commentHeader = null;
    }
    this.prevBlockSize = 0;
    this.seenFirstPacket = false;
  }

  @Override
  public long readGranule(ParsableByteArray buffer) {
    // Packets with bit 0 set return -1 without touching state.
    if ((buffer.getData()[0] & 1) == 1) {
      return -1;
    }
    int packetBlockSize = readBlockSize(buffer.getData()[0], checkStateNotNull(this.setup));
    // Samples are a quarter of the previous plus current block sizes; for example 256 and 2048
    // give 576. The first packet after a reset contributes 0.
    long samplesInPage = seenFirstPacket ? (this.prevBlockSize + packetBlockSize) / 4 : 0;

    appendGranulePosition(buffer, samplesInPage);

    this.seenFirstPacket = true;
    this.prevBlockSize = packetBlockSize;

    return samplesInPage;
  }

  public VorbisSetup readSetupHeaders(ParsableByteArray scratch) throws ParserException {

    if (this.identificationHeader == null) {
      this.identificationHeader = FlacMetadataReader.readIdentificationHeader(scratch);
      return null;
    }

    if (this.commentHeader == null) {
      this.commentHeader = FlacMetadataReader.readCommentHeader(scratch);
      return null;
    }

    // Bytes up to the limit are saved as the raw setup header before modes are read from
    // the same buffer.
    byte[] setupHeaderData = new byte[scratch.limit()];
    System.arraycopy(scratch.getData(), 0, setupHeaderData, 0, scratch.limit());

    FlacMetadataReader.Mode[] modes =
        FlacMetadataReader.readModes(scratch, this.identificationHeader.sampleRate);
    // This width later masks mode numbers in readModeBits.
    int iLogModes = FlacMetadataReader.countModeBits(modes.length - 1);
    return new VorbisSetup(
        this.identificationHeader, this.commentHeader, setupHeaderData, modes, iLogModes);
  }

  public static final class VorbisSetup {

    public final FlacMetadataReader.IdentificationHeader identHeader;

    public final FlacMetadataReader.CommentHeader commentHeaderData;

    public final byte[] setupHeaderData;

    public final FlacMetadataReader.Mode[] modes;

    public final int modeBits;

    public VorbisSetup(
        FlacMetadataReader.IdentificationHeader identHeader,
        FlacMetadataReader.CommentHeader commentHeaderData,
        byte[] setupHeaderData,
        FlacMetadataReader.Mode[] modes,
        int modeBits) {
      this.identHeader = identHeader;
      this.commentHeaderData = commentHeaderData;
      this.setupHeaderData = setupHeaderData;
      this.modes = modes;
      this.modeBits = modeBits;
    }
  }
}
