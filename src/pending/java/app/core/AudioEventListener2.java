/*
 * Declares the callbacks for audio playback events and a dispatcher that delivers them on a chosen
 * thread. The events cover track enable and disable, decoder lifecycle, format changes, errors,
 * underruns and position progress. The nested EventDispatcher pairs each event with a post method
 * and a dispatch method. A post method queues a lambda on the handler, and that lambda later calls
 * the matching dispatch method, which calls the listener on the handler's thread. When no listener
 * is supplied, the handler is null and every post call does nothing.
 */
package app.core;

import android.os.Handler;

public interface AudioEventListener2 {
    /**
     * 当音频轨道启用时调用
     *
     * @param trackConfig 音频轨道配置
     */
    void onAudioEnabled(AudioOutput.TrackConfig trackConfig);

    /**
     * 当解码器发生错误时调用
     *
     * @param audioCodecError 音频解码器错误
     */
    void onAudioCodecError(Exception audioCodecError);

    /*
     * 当音频轨道禁用时调用
     *
     * @param trackConfig 音频轨道配置
     * */
    void onAudioDisabled(AudioOutput.TrackConfig trackConfig);

    void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled);

    void onAudioSinkError(Exception audioSinkError);

    /**
     * This is the only callback with a default empty body, so implementers may ignore it.
     * dispatchAudioInputFormatChanged always calls it just before
     * onAudioDecoderInputFormatChanged.
     */
    default void onAudioInputFormatChanged(androidx.media3.common.a format) {
    }

    void onAudioDecoderInputFormatChanged(androidx.media3.common.a format, DecoderReuseResult decoderReuseResult);

    /**
     * 当音频解码器initialized时调用
     *
     * @param decoderName           解码器名称
     * @param initializedTimestampMs initialized时间戳
     * @param initializationDurationMs initialized时长
     */
    void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    /**
     * 当音频解码器released 时调用
     *
     * @param decoderName 解码器名称
     */
    void onAudioDecoderReleased(String decoderName);

    /**
     * 当音频解码器开启 时调用
     *
     * @param decoderCounters 解码器计数信息
     */
    void onAudioDecoderEnabled(DecoderStats decoderCounters);

    /**
     * 当音频解码器禁用时调用
     *
     * @param decoderCounters 解码器计数信息
     */
    void onAudioDecoderDisabled(DecoderStats decoderCounters);

    /**
     * 当音频位置前进时调用
     *
     * @param positionUs 位置的时间戳
     */
    void onAudioPositionAdvancing(long positionUs);

    /*
     * 当音频出现underrun时调用
     *
     * @param bufferSize 堵塞的缓存
     * @param bufferSizeMs 堵塞的缓存长度
     * @param elapsedSinceLastFeedMs 最后一次喂食操作后经过的时间（毫秒）
     * */
    void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

    /*
     * 事件分发器
     * */
    final class EventDispatcher {
        /**
         * Null exactly when the listener was null at construction. Every post method checks it to
         * decide whether to queue anything.
         */
        public final Handler handler;
        public final AudioEventListener2 listener;

        /* 事件分发器 */
        public EventDispatcher(Handler handler, AudioEventListener2 listener) {
            // A handler must be given whenever a listener is given. With a null listener the
            // handler is forced to null, even if one was passed, so all posts become no-ops.
            this.handler = listener != null ? AssertUtil.checkNotNull(handler) : null;
            this.listener = listener;
        }

        /* 当解码器输入格式变化时调用 */
        public void postAudioInputFormatChanged(
                androidx.media3.common.a format, DecoderReuseResult decoderReuseResult) {
            if (handler != null) {
                // Both format callbacks go through one runnable, so they run back to back on the
                // handler thread in a fixed order.
                handler.post(() -> dispatchAudioInputFormatChanged(format, decoderReuseResult));
            }
        }

        /* 当解码器released 时调用 */
        public void postAudioDecoderReleased(String decoderName) {
            if (handler != null) {
                handler.post(() -> dispatchAudioDecoderReleased(decoderName));
            }
        }

        /* 当解码器开启时调用 */
        public void postAudioDecoderEnabled(DecoderStats decoderCounters) {
            // update() runs on the caller's thread before the handler check, so it runs even when
            // there is no listener. dispatchAudioDecoderEnabled calls it again, so on the posted
            // path the counters are updated twice.
            decoderCounters.update();
            if (handler != null) {
                handler.post(() -> dispatchAudioDecoderEnabled(decoderCounters));
            }
        }

        /*
         * 当解码器initialized时调用
         * @param decoderName 解码器名称
         * @param initializedTimestampMs initialized时间戳
         * @param initializationDurationMs initialized时长
         * */
        public void postAudioDecoderInitialized(
                String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            if (handler != null) {
                handler.post(() -> dispatchAudioDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs));
            }
        }

        /*
         * 当音频解码器禁用时调用
         * */
        public void postAudioDecoderDisabled(DecoderStats decoderCounters) {
            // update() runs on the caller's thread before the handler check, so the listener
            // receives the final counters.
            decoderCounters.update();
            if (handler != null) {
                handler.post(() -> dispatchAudioDecoderDisabled(decoderCounters));
            }
        }

        /**
         * 当音频位置前进时调用
         *
         * @param positionUs 位置的时间戳
         */
        public void postAudioPositionAdvancing(long positionUs) {
            if (handler != null) {
                handler.post(() -> dispatchAudioPositionAdvancing(positionUs));
            }
        }

        public void postSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
            if (handler != null) {
                handler.post(() -> dispatchSkipSilenceEnabledChanged(skipSilenceEnabled));
            }
        }

        /*
         * 当音频出现underrun时调用
         *
         * @param bufferSize 堵塞的缓存
         * @param bufferSizeMs 堵塞的缓存长度
         * @param elapsedSinceLastFeedMs 最后一次喂食操作后经过的时间（毫秒）
         * */
        public void postAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
            if (handler != null) {
                // All three values are captured at post time, so the listener sees the values from
                // the moment of the underrun, not later ones.
                handler.post(() -> dispatchAudioUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs));
            }
        }

        /*
         * 当音频输出发生错误时调用
         * @param audioSinkError 音频输出错误
         * */
        public void postAudioSinkError(Exception audioSinkError) {
            if (handler != null) {
                handler.post(() -> dispatchAudioSinkError(audioSinkError));
            }
        }

        /*
         * 当音频解码器发生错误时调用
         * @param audioCodecError 音频解码器错误
         * */
        public void postAudioCodecError(Exception audioCodecError) {
            if (handler != null) {
                handler.post(() -> dispatchAudioCodecError(audioCodecError));
            }
        }

        /*
         * 当音频轨道禁用时调用
         * @param trackConfig 音频轨道配置
         * */
        public void postAudioDisabled(AudioOutput.TrackConfig trackConfig) {
            if (handler != null) {
                handler.post(() -> dispatchAudioDisabled(trackConfig));
            }
        }

        /*
         * 当音频轨道启用时调用
         * @param trackConfig 音频轨道配置
         * */
        public void postAudioEnabled(AudioOutput.TrackConfig trackConfig) {
            if (handler != null) {
                handler.post(() -> dispatchAudioEnabled(trackConfig));
            }
        }

        /**
         * The dispatch methods do not check the handler and call the listener on whatever thread
         * invokes them. They assume a listener exists, which the post methods guarantee because
         * the handler is non-null only in that case.
         */
        public final void dispatchAudioCodecError(Exception audioCodecError) {
            MediaUtil.castNonNull(listener).onAudioCodecError(audioCodecError);
        }

        public final void dispatchAudioSinkError(Exception audioSinkError) {
            MediaUtil.castNonNull(listener).onAudioSinkError(audioSinkError);
        }

        public final void dispatchAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
            MediaUtil.castNonNull(listener).onAudioUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
        }

        public final void dispatchSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
            MediaUtil.castNonNull(listener).onSkipSilenceEnabledChanged(skipSilenceEnabled);
        }

        public final void dispatchAudioEnabled(AudioOutput.TrackConfig trackConfig) {
            MediaUtil.castNonNull(listener).onAudioEnabled(trackConfig);
        }

        public final void dispatchAudioDisabled(AudioOutput.TrackConfig trackConfig) {
            MediaUtil.castNonNull(listener).onAudioDisabled(trackConfig);
        }

        public final void dispatchAudioPositionAdvancing(long positionUs) {
            MediaUtil.castNonNull(listener).onAudioPositionAdvancing(positionUs);
        }

        public final void dispatchAudioDecoderInitialized(
                String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            MediaUtil.castNonNull(listener).onAudioDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
        }

        public final void dispatchAudioDecoderReleased(String decoderName) {
            MediaUtil.castNonNull(listener).onAudioDecoderReleased(decoderName);
        }

        public final void dispatchAudioDecoderEnabled(DecoderStats decoderCounters) {
            // This is the second update() on the posted path; the first ran in
            // postAudioDecoderEnabled on the caller's thread.
            decoderCounters.update();
            MediaUtil.castNonNull(listener).onAudioDecoderEnabled(decoderCounters);
        }

        public final void dispatchAudioDecoderDisabled(DecoderStats decoderCounters) {
            MediaUtil.castNonNull(listener).onAudioDecoderDisabled(decoderCounters);
        }

        public final void dispatchAudioInputFormatChanged(
                androidx.media3.common.a format, DecoderReuseResult decoderReuseResult) {
            // The generic format callback always comes first, then the decoder-specific one that
            // carries the reuse result.
            MediaUtil.castNonNull(listener).onAudioInputFormatChanged(format);
            MediaUtil.castNonNull(listener).onAudioDecoderInputFormatChanged(format, decoderReuseResult);
        }

    }
}
