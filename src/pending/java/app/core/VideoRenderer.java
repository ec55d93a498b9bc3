/*
 * Declares the operations a video renderer offers: position and listener setup, source and format
 * configuration, binding to an output surface, and the flush and release lifecycle.
 */
package app.core;

import android.view.Surface;

import java.util.List;

public interface VideoRenderer {

    void setPositionUs(long paramLong);

    void setRendererListener(InputFormatListener formatListener);

    void setSources(List streams);

    FrameSink getSink();

    /** 是否已初始化 */
    boolean isInitialized();

    /**
     * Implementations report a failure to accept the input format by throwing
     * FrameSink.SinkException.
     */
    void registerInputFormat(androidx.media3.common.a inputFormat) throws FrameSink.SinkException;

    void setOutputFormat(RenderOutputConfig format);

    RenderOutputConfig getStreamInfo();

    void flush();

    /** 释放视频渲染器 */
    void release();

    void setOutputSurface(Surface surface, SurfaceSize size);

    void setVideoListener(qy frameMetadataListener);

}
