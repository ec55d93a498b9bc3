/*
 * Audio processor that rebuilds each frame from a chosen list of input channels, which may
 * reorder, drop or repeat them. setChannelMap stages a map and configure checks it against the
 * input format. onFlush copies the staged map into activeChannelMap, which queueInput reads, and
 * onReset clears both. Samples are handled as two-byte shorts.
 */
package app.core;

import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.audio.BaseAudioProcessor;
import androidx.media3.common.util.Assertions;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ChannelMappingProcessor extends BaseAudioProcessor {

    public int[] channelMap;
    public int[] activeChannelMap;

    public void setChannelMap(int[] outputChannels) {
        channelMap = outputChannels;
    }

    @Override
    public AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat inputAudioFormat)
            throws AudioProcessor.UnhandledAudioFormatException {
        int[] outputChannels = channelMap;
        if (outputChannels == null) {
            return AudioProcessor.AudioFormat.NOT_SET;
        }
        if (inputAudioFormat.encoding != 2) {
            throw new AudioProcessor.UnhandledAudioFormatException(inputAudioFormat);
        }

        // Active only when the map changes something: {0, 1} on two input channels returns
        // NOT_SET, while {1, 0} or {0} makes it active.
        boolean active = inputAudioFormat.channelCount != outputChannels.length;
        for (int i = 0; i < outputChannels.length; i++) {
            int channelIndex = outputChannels[i];
            // An index at or beyond the input channel count cannot be served, so the format is
            // rejected.
            if (channelIndex >= inputAudioFormat.channelCount) {
                throw new AudioProcessor.UnhandledAudioFormatException(inputAudioFormat);
            }
            active |= (channelIndex != i);
        }
        return active
                ? new AudioProcessor.AudioFormat(inputAudioFormat.sampleRate, outputChannels.length, 2)
                : AudioProcessor.AudioFormat.NOT_SET;
    }



    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        int[] channelMap = Assertions.checkNotNull(activeChannelMap);
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        // For example, with four-byte input frames and two-byte output frames, 400 input bytes
        // give 100 frames and a 200-byte output buffer.
        int frameCount = (limit - position) / inputAudioFormat.bytesPerFrame;
        int outputSize = frameCount * outputAudioFormat.bytesPerFrame;
        ByteBuffer buffer = replaceOutputBuffer(outputSize);
        while (position < limit) {
            for (int channelIndex : channelMap) {
                // Reads the two-byte sample at offset 2 * channelIndex within the current frame,
                // writing them in map order.
                buffer.putShort(inputBuffer.getShort(position + 2 * channelIndex));
            }
            position += inputAudioFormat.bytesPerFrame;
        }
        ((Buffer) inputBuffer).position(limit);
        ((Buffer) buffer).flip();
    }

    @Override
    public void onFlush() {
        // The staged map takes effect only here, so a later setChannelMap call applies after the
        // next flush.
        activeChannelMap = channelMap;
    }

    @Override
    public void onReset() {
        activeChannelMap = null;
        channelMap = null;
    }
}
