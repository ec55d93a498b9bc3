/*
 * Declares a list-loading strategy; the default sends the call on to ConfigLoaderUtil.loadList,
 * which may throw LoadException.
 */
package app.core;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import java.util.List;

public interface ConfigLoader {

    /**
     * Default config loader
     */
    ConfigLoader DEFAULT_LOADER = MediaCodecUtil::getDecoderInfos;

    /**
     * Load list
     */
    List loadList(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException;
}
