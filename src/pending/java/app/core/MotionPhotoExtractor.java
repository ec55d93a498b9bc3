/*
 * Parses a JPEG motion photo marker by marker, pulls motion-photo metadata out of an XMP APP1
 * segment, and then hands the embedded MP4 that follows to an Mp4Extractor. read() is a state
 * machine driven by the state field: each call does the work of one state, and most steps set the
 * next one. The scan runs until the start-of-scan marker. At that point extraction either ends or
 * moves to the MP4 start offset taken from the metadata. From there the inner extractor reads
 * through an OffsetExtractorInput and writes through an OffsetSeekMap, and any seek position it
 * requests is shifted back to a file position. setOutput must be called before read reaches track
 * creation or the end of extraction, because those steps assert the output is set.
 */
package app.core;

import androidx.annotation.Nullable;
import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.mp4.MotionPhotoMetadata;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * 运动照片提取器，用于解析包含嵌入视频的JPEG照片格式
 * 
 * 该类实现了Extractor，从motion photo输入源中提取媒体数据
 * 主要功能包括：
 * 1. 解析JPEG文件中的APP1段，提取运动照片元数据
 * 2. 提取嵌入的MP4视频数据
 * 3. 通过状态机管理解析流程
 * 4. 处理文件类型检测和嗅探
 */
public final class MotionPhotoExtractor implements Extractor {

    /**
     * Values of state that read() switches on.
     */
    private static final int STATE_READING_FIRST_MARKER = 0;
    private static final int STATE_READING_SEGMENT_LENGTH = 1;
    private static final int STATE_PROCESSING_APP1_SEGMENT = 2;
    private static final int STATE_MOVE_TO_MP4 = 4;
    private static final int STATE_EXTRACTING_MP4 = 5;
    private static final int STATE_ENDED = 6;

    // MP4数据在文件中的起始偏移量，-1表示未知
    public long mp4StartOffset = -1;
    // 解析状态机，控制不同阶段的处理逻辑
    public int state;
    // 暂存读取到的标记位
    public int marker;
    // 当前段的长度
    public int segmentLength;
    // 视图回调对象，用于输出解析结果
    public ViewCallback output;
    // 临时数据缓冲区，存储读取的字节数据
    public final ParsableByteArray scratch = new ParsableByteArray(6);
    // MP4媒体提取器，用于处理内嵌的视频数据
    @Nullable public Mp4Extractor mp4Extractor;
    /**
     * Set from the first XMP APP1 segment that yields metadata. While it is non-null, later APP1
     * segments are not parsed again, and it must be non-null when the image track is output.
     */
    @Nullable public MotionPhotoMetadata motionPhotoMetadata;
    /**
     * Wraps the input at mp4StartOffset for the inner Mp4Extractor. It is rebuilt in read()
     * whenever the caller passes a different input object from the one saved in input.
     */
    @Nullable public OffsetExtractorInput offsetInput;
    /**
     * The input the offset wrapper was last rebuilt around, kept only for the identity comparison
     * in read().
     */
    @Nullable public ByteStreamInput input;

    /**
     * 静态方法，用于解析运动照片元数据
     * 
     * @param xmpString XMP字符串数据
     * @param footerStartPosition 输入的长度，-1表示未知
     * @return 解析得到的MotionPhotoMetadata对象，解析失败则返回null
     * @throws IOException 当发生IO异常时抛出
     */
    @Nullable
    public static MotionPhotoMetadata parseMotionPhotoMetadata(
            String xmpString, long footerStartPosition) throws IOException {
        // An unknown footer position (-1) makes the metadata unusable, so null is returned before
        // the XMP is even parsed.
        if (footerStartPosition == -1) {
            return null;
        }
        // 尝试解析XMP数据，获取运动照片元数据读取器
        MotionPhotoXmpReader reader = MotionPhotoXmpParser.parse(xmpString);
        // A null reader leaves the caller's motionPhotoMetadata null, so scanning continues with
        // the next segment.
        if (reader == null) {
            return null;
        }
        // 根据给定的位置信息构建并返回完整的运动照片元数据
        return reader.toMotionPhotoMetadata(footerStartPosition);
    }

    /**
     * 根据给定的文件位置清理并重新设置解析器状态
     * 当文件位置为0时，重置所有状态变量；
     * 当处于提取状态时，调用MP4提取器的清理方法
     * 
     * @param offset 用于获取文件位置
     * @param timeUs 清理时间戳（微秒）
     */
    @Override
    public void seek(long offset, long timeUs) {
        // A seek back to byte 0 restarts marker scanning and drops the inner extractor, so
        // startMp4Extraction creates a fresh one. mp4StartOffset and motionPhotoMetadata keep
        // their values, so the APP1 payload is read but not parsed again. A nonzero seek outside
        // the extraction state changes nothing.
        if (offset == 0) {
            state = STATE_READING_FIRST_MARKER;
            mp4Extractor = null;
        } else if (state == STATE_EXTRACTING_MP4) {
            // 只有在处于MP4提取状态时才进行seek操作
            Assertions.assertStateInitialized(mp4Extractor).seek(offset, timeUs);
        }
    }

    /**
     * 读取方法，实现基于状态机的数据解析逻辑
     * 
     * @param input 用于从输入源读取数据
     * @param seekPosition 用于更新文件位置
     * @return 0 继续解析；1 需要跳转到seekPosition；-1 解析完成
     * @throws IOException 当发生IO异常时抛出
     */
    @Override
    public int read(ByteStreamInput input, PositionHolder seekPosition) throws IOException {
        // Return codes follow the doc above: 0 means call again, 1 means reposition the input to
        // seekPosition.position first, and -1 means extraction is over.
        switch (state) {
            case STATE_READING_FIRST_MARKER:
                readFirstMarker(input);
                return 0;
            case STATE_READING_SEGMENT_LENGTH:
                readSegmentLength(input);
                return 0;
            case STATE_PROCESSING_APP1_SEGMENT:
                readApp1Segment(input);
                return 0;
            case STATE_MOVE_TO_MP4:
                long currentFilePosition = input.getPosition();
                // The input must sit at the video start before extraction begins. Returning 1 with
                // mp4StartOffset as the target makes the next call find the positions equal.
                // Example: with mp4StartOffset 80000 and the scan stopped at 4500, one round trip
                // through the caller is needed.
                if (currentFilePosition != mp4StartOffset) {
                    seekPosition.position = mp4StartOffset;
                    return 1;
                }
                startMp4Extraction(input);
                return 0;
            case STATE_EXTRACTING_MP4:
                // The wrapper is rebuilt whenever the input object differs from the one saved.
                // This includes the first pass after startMp4Extraction, because that method never
                // records input.
                if (offsetInput == null || input != this.input) {
                    this.input = input;
                    offsetInput = new OffsetExtractorInput(input, mp4StartOffset);
                }
                int readResult =
                        Assertions.assertStateInitialized(mp4Extractor)
                                .read(offsetInput, seekPosition);
                // The inner extractor asks for positions relative to the video start, so the
                // offset is added back. Example: a request for 200 with mp4StartOffset 80000
                // becomes file position 80200.
                if (readResult == 1) {
                    seekPosition.position += mp4StartOffset;
                }
                return readResult;
            case STATE_ENDED:
                return -1;
            default:
                // Reached only if state holds a value other than the constants above.
                throw new IllegalStateException();
        }
    }

    /**
     * 嗅探方法，用于检测输入是否为支持的文件格式
     * <p>按照以下结构检测文件格式：
     * SOI (0xFF, 0xD8)
     * APP0 段 (可选, (0xFF, 0xE0, 高字节, 低字节, 数据...))
     * APP1 段 (0xFF, 0xE1, 高字节, 低字节, "Exif\0\0", 数据...)
     *
     * @param input 数据输入源
     * @return 如果是Motion photo格式则返回true，否则返回false
     * @throws IOException 当发生IO异常时抛出
     */
    @Override
    public boolean sniff(ByteStreamInput input)
            throws EOFException, InterruptedIOException, ExtractorError.DecodeException,
            FileDataSource.DataSourceException, ContentDataSource.ContentDataSourceException, ApiException2,
            AbortableException.SeekException, ContainerException.ContainerFailure {
        // SOI (0xFF, 0xD8)
        if (readMarker(input) != 0xFFD8) {
            // The stream must begin with the SOI marker; anything else is rejected after two
            // bytes.
            return false;
        }

        // 读取下一个标记，可能是可选的APP0段
        marker = readMarker(input);
        // An optional APP0 segment is stepped over using its own length field, and the marker
        // after it takes its place.
        if (marker == 0xFFE0) {
            skipSegment(input);
            marker = readMarker(input);
        }

        // APP1 (0xFF, 0xE1, _, _, 'E', 'x', 'i', 'f', '\0', '\0')
        if (marker != 0xFFE1) {
            // APP1 must come directly after SOI or after the optional APP0; an APP1 appearing
            // later does not count.
            return false;
        }
        // The two-byte segment length is not checked; only the six identifier bytes after it are
        // compared.
        input.advancePosition(2); // 跳过段长度
        scratch.reset(6);
        input.pushBack(scratch.getData(), 0, 6);
        // The first four identifier bytes must equal the constant and the last two must be zero,
        // matching the six-byte identifier shown in the APP1 comment above.
        return scratch.readUnsignedInt() == 1165519206L
                && scratch.readUnsignedShort() == 0;
    }

    /**
     * 跳过当前处理中的标记段
     * 读取段长度并将其跳过
     *
     * @param input 数据输入源
     * @throws IOException 当发生IO异常时抛出
     */
    public final void skipSegment(ByteStreamInput input)
            throws EOFException, InterruptedIOException, ExtractorError.DecodeException,
            FileDataSource.DataSourceException, ContentDataSource.ContentDataSourceException, ApiException2,
            AbortableException.SeekException, ContainerException.ContainerFailure {
        // The length field counts its own two bytes, so a value of 0x0008 moves the position 6
        // bytes past the field.
        scratch.reset(2);
        input.pushBack(scratch.getData(), 0, 2);
        input.advancePosition(scratch.readUnsignedShort() - 2); // 计算需要跳过的字节数
    }

    /**
     * 结束提取过程
     * 设置状态为已结束，并配置输出为不可寻址模式
     */
    public final void endExtraction() {
        // Called both when the scan finds no video offset and when no MP4 follows the JPEG. The
        // output gets an unseekable seek map built with a fixed duration constant, and read()
        // returns -1 from then on until a seek to 0.
        Assertions.assertStateInitialized(output).release();
        output.setCallback(new SeekMap.Unseekable(-9223372036854775807L));
        state = STATE_ENDED;
    }

    /**
     * 设置解析结果输出位置
     * 
     * @param output 解析结果输出目标
     */
    @Override
    public void setOutput(final ViewCallback output) {
        // Must be set before endExtraction, outputImageTrack or startMp4Extraction run, since each
        // asserts it is initialized.
        this.output = output;
    }

    /**
     * 输出图片轨道信息，用于创建图像轨道并设置格式信息
     * @param motionPhotoMetadata 运动照片元数据
     */
    public final void outputImageTrack(MotionPhotoMetadata motionPhotoMetadata) {
        // Creates the still-image track on the same output the inner extractor later writes to,
        // using fixed arguments. The track is described as image/jpeg carrying the motion photo
        // metadata.
        TrackOutput imageTrackOutput =
                Assertions.assertStateInitialized(output)
                        .createSurface(1024, 4);
        imageTrackOutput.format(
                new androidx.media3.common.a.b().O("image/jpeg").d0(new Metadata(motionPhotoMetadata)).I());
    }

    /**
     * 读取标记位方法
     * 从输入中窥探2个字节作为标记位
     *
     * @param input 数据输入源
     * @return 读取的标记值（2个字节）
     * @throws IOException 如果发生I/O错误
     */
    public final int readMarker(ByteStreamInput input)
            throws EOFException, InterruptedIOException, ExtractorError.DecodeException,
            FileDataSource.DataSourceException, ContentDataSource.ContentDataSourceException, ApiException2,
            AbortableException.SeekException, ContainerException.ContainerFailure {
        // Uses the shared scratch buffer, so the returned value is the only copy that survives the
        // next read into scratch.
        scratch.reset(2);
        input.pushBack(scratch.getData(), 0, 2);
        return scratch.readUnsignedShort();
    }

    /**
     * 读取第一个标记位方法
     * 判断是否为SOS标记，并根据数据决定下一步处理流程
     *
     * @param input 数据输入源
     * @throws IOException 如果发生I/O错误
     */
    public final void readFirstMarker(ByteStreamInput input)
            throws EOFException, InterruptedIOException, ExtractorError.DecodeException,
            FileDataSource.DataSourceException, ContentDataSource.ContentDataSourceException, ApiException2,
            AbortableException.SeekException, ContainerException.ContainerFailure {
        // Unlike readMarker, this consumes the two bytes and advances the real read position.
        scratch.reset(2);
        input.readFully(scratch.getData(), 0, 2);
        marker = scratch.readUnsignedShort();
        // Start-of-scan means entropy-coded image data follows, so no further metadata segments
        // can be reached. Whether a video offset is known decides between moving to the MP4 and
        // ending.
        if (marker == 0xFFDA) {
            if (mp4StartOffset != -1) {
                // 如果已知MP4开始位置，则直接跳转至MP4处理阶段
                state = STATE_MOVE_TO_MP4;
            } else {
                endExtraction();
            }
        } else if ((marker < 0xFFD0 || marker > 0xFFD9)
                && marker != 0xFF01) {
            // Under JPEG, 0xFFD0–0xFFD9 and 0xFF01 are standalone markers without a length field,
            // so for them the state stays put and the next call reads another marker. Every other
            // marker is followed by a length.
            state = STATE_READING_SEGMENT_LENGTH;
        }
    }

    /**
     * 读取段长度方法
     * 读取当前段的长度（不包括读取过的2字节）
     *
     * @param input 数据输入源
     * @throws IOException 如果发生I/O错误
     */
    public final void readSegmentLength(ByteStreamInput input)
            throws EOFException, InterruptedIOException, ExtractorError.DecodeException,
            FileDataSource.DataSourceException, ContentDataSource.ContentDataSourceException, ApiException2,
            AbortableException.SeekException, ContainerException.ContainerFailure {
        scratch.reset(2);
        input.readFully(scratch.getData(), 0, 2);
        // The stored length drops the two bytes of the field itself, so it equals the payload
        // size. Example: a field of 0x0010 gives 14.
        segmentLength = scratch.readUnsignedShort() - 2;
        // The next state handles every segment type, not only APP1; readApp1Segment skips the
        // others.
        state = STATE_PROCESSING_APP1_SEGMENT;
    }

    /**
     * 处理APP1段方法
     * 如果是APP1段则尝试解析运动照片元数据，否则跳过该段
     *
     * @param input 数据输入源
     * @throws IOException 如果发生I/O错误
     */
    private void readApp1Segment(ByteStreamInput input)
            throws IOException {
        // Uses the marker saved by readFirstMarker; reading the length in between does not
        // overwrite it.
        if (marker == 0xFFE1) {
            // The whole payload is buffered. It is at most 65533 bytes, since it comes from an
            // unsigned short minus two.
            ParsableByteArray payload = new ParsableByteArray(segmentLength);
            input.readFully(payload.getData(), 0, segmentLength);
            // Only the first APP1 whose leading null-terminated string is the XMP namespace header
            // is parsed. EXIF segments and any later XMP segments are read and discarded.
            if (motionPhotoMetadata == null
                    && "http://ns.adobe.com/xap/1.0/".equals(payload.readNullTerminatedString())) {
                String xmpString = payload.readNullTerminatedString();
                if (xmpString != null) {
                    // The input's length becomes footerStartPosition; an unknown length (-1)
                    // there makes parsing return null.
                    motionPhotoMetadata =
                            parseMotionPhotoMetadata(xmpString, input.getLength());
                    if (motionPhotoMetadata != null) {
                        // The start offset comes from the metadata's d field. Until this runs,
                        // reaching start-of-scan ends extraction.
                        mp4StartOffset = motionPhotoMetadata.d;
                    }
                }
            }
        } else {
            input.skipFully(segmentLength);
        }
        // After every segment, whether parsed or skipped, the machine goes back to reading
        // markers.
        state = STATE_READING_FIRST_MARKER;
    }

    /**
     * 开始提取MP4媒体数据方法
     * 尝试通过peek操作检测是否存在MP4数据，并初始化MP4提取器
     *
     * @param input 数据输入源
     * @throws IOException 如果发生I/O错误
     */
    public final void startMp4Extraction(ByteStreamInput input)
            throws EOFException, InterruptedIOException, ExtractorError.DecodeException,
            FileDataSource.DataSourceException, ContentDataSource.ContentDataSourceException, ApiException2,
            AbortableException.SeekException, ContainerException.ContainerFailure {
        // 窥探下一个字节以检查输入是否还有数据
        if (!input.peekFully(scratch.getData(), 0, 1, true)) {
            // Peeking one byte with end of input allowed returns false at end of file, which means
            // no video follows the JPEG.
            endExtraction();
        } else {
            // Undoes the one-byte peek so the inner sniff starts at the video's first byte.
            input.resetPeekPosition();

            // An existing extractor is reused; seek to 0 sets it to null, so a restart gets a new
            // one.
            if (mp4Extractor == null) {
                mp4Extractor = new Mp4Extractor(SubtitleParser.Factory.NO_OP_FACTORY, 8);
            }
            offsetInput = new OffsetExtractorInput(input, mp4StartOffset);
            // The inner sniff sees the stream only through the offset wrapper. On success, the
            // extractor is bound to the shared output through an OffsetSeekMap built with the same
            // offset. On failure, the trailing data is treated as not MP4 and extraction ends.
            if (mp4Extractor.sniff(offsetInput)) {
                mp4Extractor.setOutput(
                        new OffsetSeekMap(
                                mp4StartOffset,
                                Assertions.assertStateInitialized(
                                        output)));
                startMotionPhotoVideo();
            } else {
                endExtraction();
            }
        }
    }

    /**
     * 启动图片轨道方法
     * 输出图片轨道信息，并设置状态为提取MP4中
     */
    public final void startMotionPhotoVideo() {
        // The metadata is set on the normal path, because readApp1Segment assigns mp4StartOffset
        // only together with it.
        outputImageTrack(Assertions.assertStateInitialized(motionPhotoMetadata));
        state = STATE_EXTRACTING_MP4;
    }

    /**
     * 插件释放资源方法
     * 当MP4提取器存在时，调用其release方法释放资源
     */
    @Override
    public void release() {
        // Only the inner extractor is released here; the output is left alone.
        if (mp4Extractor != null) {
            mp4Extractor.release();
        }
    }

}
