/*
 * Reads the start of a FLAC stream from a ByteStreamInput: the stream marker, optional ID3 data,
 * the chain of metadata blocks and the first frame sync. readMetadataBlock is called repeatedly,
 * each call reading one block into a StreamInfoHolder, until it returns true for the last block.
 * The stream info block must come first, because every other block type is added to the metadata
 * it built. Seek table, Vorbis comment and picture blocks are read whole, their 4-byte header
 * included, so the parse helpers skip that header themselves.
 */
package app.core;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.flac.PictureFrame;

import com.google.common.collect.ImmutableList;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.util.Arrays;
import java.util.List;

public abstract class FlacStreamUtil {
    /**
     * Fills a 4-byte scratch through pushBack and compares it, read as an unsigned 32-bit value,
     * with the marker. It returns false rather than throwing when they differ, unlike
     * readStreamMarker.
     */
    public static boolean isFlacStream(ByteStreamInput extractorInput)
            throws EOFException, InterruptedIOException, ExtractorError.DecodeException, FileDataSource.DataSourceException, ContentDataSource.ContentDataSourceException, ApiException2, AbortableException.SeekException, ContainerException.ContainerFailure {
        ParsableByteArray scratch = new ParsableByteArray(4);
        extractorInput.pushBack(scratch.getData(), 0, 4);
        // "fLaC" stream marker
        return scratch.readUnsignedInt() == 1716281667L;
    }

    /**
     * The peek position is reset before the read and again on both exits, so the caller's next
     * read starts at the same place. Shifting right by 2 keeps the top 14 bits for the comparison,
     * and the full 16-bit value is returned so the caller also gets the two low bits.
     */
    public static int readFirstFrameSync(ByteStreamInput extractorInput)
            throws EOFException, InterruptedIOException, ExtractorError.DecodeException, FileDataSource.DataSourceException, ContentDataSource.ContentDataSourceException, ApiException2, ParserException, AbortableException.SeekException, ContainerException.ContainerFailure {
        extractorInput.resetPeekPosition();
        ParsableByteArray scratch = new ParsableByteArray(2);
        extractorInput.pushBack(scratch.getData(), 0, 2);
        int syncBytes = scratch.readUnsignedShort();
        // 14-bit frame sync code
        if ((syncBytes >> 2) != 16382) {
            extractorInput.resetPeekPosition();
            throw ParserException.createForMalformedContainer("First frame does not start with sync code.", null);
        }
        extractorInput.resetPeekPosition();

        return syncBytes;
    }

    /**
     * When parseId3Metadata is true the reader gets a null parser; otherwise it gets
     * DEFAULT_PARSER. Null metadata and metadata with zero entries both come back as null, so
     * callers only check for null.
     */
    public static Metadata readMetadata(ByteStreamInput extractorInput, boolean parseId3Metadata)
            throws EOFException, InterruptedIOException, ExtractorError.DecodeException, FileDataSource.DataSourceException, ContentDataSource.ContentDataSourceException, ApiException2, AbortableException.SeekException, ContainerException.ContainerFailure {
        Metadata metadata = new Id3MetadataReader().parseId3(extractorInput,
                parseId3Metadata ? null : MetadataParser.DEFAULT_PARSER);
        return metadata == null || metadata.length() == 0 ? null : metadata;
    }

    /**
     * The number of bytes readMetadata consumed is measured from getBytesRead before and after.
     * That same count is then skipped, so the input ends up past the ID3 data.
     */
    public static Metadata peekMetadata(ByteStreamInput extractorInput,
                                        boolean parseId3Metadata) throws EOFException, InterruptedIOException, ExtractorError.DecodeException, FileDataSource.DataSourceException, ContentDataSource.ContentDataSourceException, ApiException2, AbortableException.SeekException, ContainerException.ContainerFailure {
        extractorInput.resetPeekPosition();
        long initialPosition = extractorInput.getBytesRead();
        Metadata metadata = readMetadata(extractorInput, parseId3Metadata);
        int peekedId3Bytes = (int) (extractorInput.getBytesRead() - initialPosition);
        extractorInput.skipFully(peekedId3Bytes);
        return metadata;
    }

    /**
     * The 4-byte header holds, from the top bit down, a last-block flag, a 7-bit type and a 24-bit
     * body length. length adds 4 so it covers header plus body; a body of 34 gives 38. Type 0
     * replaces holder.streamInfo, and any other type needs an existing stream info or throws
     * IllegalArgumentException. Unknown types are skipped whole.
     */
    public static boolean readMetadataBlock(ByteStreamInput extractorInput,
                                            StreamInfoHolder holder) throws EOFException, InterruptedIOException, ExtractorError.DecodeException, FileDataSource.DataSourceException, ContentDataSource.ContentDataSourceException, ApiException2, ParserException, AbortableException.SeekException, ContainerException.ContainerFailure {
        extractorInput.resetPeekPosition();
        ParsableBitArray scratch = new ParsableBitArray(new byte[4]);
        extractorInput.pushBack(scratch.data, 0, 4);
        boolean lastMetadataBlock = scratch.readBit();
        int type = scratch.readBits(7);
        int length = 4 + scratch.readBits(24);
        if (type == 0) {
            holder.streamInfo = readStreamInfo(extractorInput);
        } else {
            FlacStreamMetadata streamInfo = holder.streamInfo;
            if (streamInfo == null) {
                throw new IllegalArgumentException();
            }
            if (type == 3) {
                holder.streamInfo = streamInfo.withSeekTable(readSeekTable(extractorInput, length));
            } else if (type == 4) {
                holder.streamInfo =
                        streamInfo.withVorbisComments(readVorbisCommentList(extractorInput, length));
            } else if (type == 6) {
                // The picture block is read with its header, and the 4 header bytes are skipped
                // before parsing. The holder keeps only this one picture, replacing any earlier
                // ones.
                ParsableByteArray pictureFrameData = new ParsableByteArray(length);
                extractorInput.readFully(pictureFrameData.getData(), 0, length);
                pictureFrameData.skipBytes(4);
                holder.streamInfo =
                        streamInfo.withPictures(ImmutableList.of(PictureFrame.fromPictureBlock(pictureFrameData)));
            } else {
                extractorInput.skipFully(length);
            }
        }
        return lastMetadataBlock;
    }

    public static FlacStreamMetadata.SeekTable readSeekTable(ByteStreamInput extractorInput,
                                                             int length) throws EOFException, InterruptedIOException, ExtractorError.DecodeException, FileDataSource.DataSourceException, ContentDataSource.ContentDataSourceException, ApiException2, AbortableException.SeekException, ContainerException.ContainerFailure {
        ParsableByteArray seekTableData = new ParsableByteArray(length);
        extractorInput.readFully(seekTableData.getData(), 0, length);
        return parseSeekTable(seekTableData);
    }

    /**
     * data must start at the block header: byte 0 is skipped and the next 24 bits give the body
     * length. Each point is an 8-byte sample number, an 8-byte offset and 2 skipped bytes, so a
     * 54-byte body gives 54 / 18 = 3 points. A sample number of -1 cuts both arrays to the points
     * read so far.
     */
    public static FlacStreamMetadata.SeekTable parseSeekTable(ParsableByteArray data) {
        data.skipBytes(1);
        int length = data.readUnsignedInt24();
        long startPosition = data.getPosition();
        long endPosition = startPosition + length;
        // each seek point takes 18 bytes
        int seekPointCount = length / 18;
        long[] pointSampleNumbers = new long[seekPointCount];
        long[] pointOffsets = new long[seekPointCount];
        for (int i = 0; i < seekPointCount; i++) {
            long sampleNumber = data.readLong();
            if (sampleNumber == -1) {
                pointSampleNumbers = Arrays.copyOf(pointSampleNumbers, i);
                pointOffsets = Arrays.copyOf(pointOffsets, i);
                break;
            }
            pointSampleNumbers[i] = sampleNumber;
            pointOffsets[i] = data.readLong();
            data.skipBytes(2);
        }

        // Whatever the loop left unread is skipped here, so data ends at the block end. This
        // covers trailing bytes that do not make a whole point and the rest of the block after a
        // -1 point.
        data.skipBytes((int) (endPosition - data.getPosition()));
        return new FlacStreamMetadata.SeekTable(pointSampleNumbers, pointOffsets);
    }

    /**
     * The 38 bytes are the 4-byte block header plus the stream info body. The offset 4 makes
     * FlacStreamMetadata start parsing after the header.
     */
    public static FlacStreamMetadata readStreamInfo(ByteStreamInput extractorInput)
            throws EOFException, InterruptedIOException, ExtractorError.DecodeException, FileDataSource.DataSourceException, ContentDataSource.ContentDataSourceException, ApiException2, AbortableException.SeekException, ContainerException.ContainerFailure {
        byte[] scratchData = new byte[38];
        extractorInput.readFully(scratchData, 0, 38);
        return new FlacStreamMetadata(scratchData, 4);
    }

    /**
     * Consumes the four bytes, unlike isFlacStream, and throws ParserException when they are not
     * the marker.
     */
    public static void readStreamMarker(ByteStreamInput extractorInput)
            throws EOFException, InterruptedIOException, ExtractorError.DecodeException, FileDataSource.DataSourceException, ContentDataSource.ContentDataSourceException, ApiException2, ParserException, AbortableException.SeekException, ContainerException.ContainerFailure {
        ParsableByteArray scratch = new ParsableByteArray(4);
        extractorInput.readFully(scratch.getData(), 0, 4);
        if (scratch.readUnsignedInt() != 1716281667L) {
            throw ParserException.createForMalformedContainer("Failed to read FLAC stream marker.", null);
        }
    }

    /**
     * Skips the 4 header bytes before parsing the comment header, and wraps the resulting comments
     * array as a fixed-size list.
     */
    public static List readVorbisCommentList(ByteStreamInput extractorInput,
                                             int length) throws EOFException, InterruptedIOException, ExtractorError.DecodeException, FileDataSource.DataSourceException, ContentDataSource.ContentDataSourceException, ApiException2, ParserException, AbortableException.SeekException, ContainerException.ContainerFailure {
        ParsableByteArray vorbisCommentData = new ParsableByteArray(length);
        extractorInput.readFully(vorbisCommentData.getData(), 0, length);
        vorbisCommentData.skipBytes(4);
        return Arrays.asList(VorbisUtil.readVorbisCommentHeader(vorbisCommentData, false, false)
                .comments);
    }

    /**
     * Mutable so that successive readMetadataBlock calls can replace streamInfo with an enriched
     * copy. When it starts as null, the first block read must be stream info.
     */
    public static final class StreamInfoHolder {
        public FlacStreamMetadata streamInfo;

        public StreamInfoHolder(FlacStreamMetadata streamInfo) {
            this.streamInfo = streamInfo;
        }
    }
}
