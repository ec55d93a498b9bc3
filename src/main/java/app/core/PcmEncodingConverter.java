/*
 * Audio processor that converts several sample encodings to output with two bytes per sample, low
 * byte first. configure accepts eight encoding codes, rejects all others, and reports an output
 * format with encoding 2, or NOT_SET when the input is already encoding 2. queueInput sizes the
 * output buffer from the input byte count, then copies or computes two bytes per sample according
 * to the input encoding. It consumes the whole input and flips the output for reading.
 */
package app.core;

import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.audio.BaseAudioProcessor;
import androidx.media3.common.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class PcmEncodingConverter extends BaseAudioProcessor {

  @Override
  public AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat inputAudioFormat)
      throws AudioProcessor.UnhandledAudioFormatException {
    int encoding = inputAudioFormat.encoding;
    // Any code other than these eight throws UnhandledFormatException, so queueInput only meets
    // encodings it handles.
    if (encoding != 3
        && encoding != 2
        && encoding != 268435456
        && encoding != 21
        && encoding != 1342177280
        && encoding != 22
        && encoding != 1610612736
        && encoding != 4) {
      throw new AudioProcessor.UnhandledAudioFormatException(inputAudioFormat);
    }
    // The output keeps the input sample rate and channel count. Encoding 2 input gives NOT_SET
    // instead.
    return encoding != 2
        ? new AudioProcessor.AudioFormat(
            inputAudioFormat.sampleRate, inputAudioFormat.channelCount, 2)
        : AudioProcessor.AudioFormat.NOT_SET;
  }

  // Rewrites every input sample as two output bytes.
  @Override
  public void queueInput(ByteBuffer inputBuffer) {
    int position = inputBuffer.position();
    int limit = inputBuffer.limit();
    int size = limit - position;
    int resampledSize;
    switch (inputAudioFormat.encoding) {
      case 3:
        // One-byte samples double in size: 100 bytes become 200.
        resampledSize = size * 2;
        break;
      case 4:
      case 22:
      case 1610612736:
        // Four-byte samples halve in size: 100 bytes become 50.
        resampledSize = size / 2;
        break;
      case 21:
      case 1342177280:
        // Three-byte samples are divided before multiplying: 99 bytes give 33 samples and 66
        // bytes.
        resampledSize = size / 3;
        resampledSize *= 2;
        break;
      case 268435456:
        // Two-byte samples keep their size; only the byte order changes.
        resampledSize = size;
        break;
      default:
        // Never happens because input format is already validated.
        throw new IllegalStateException();
    }

    // The buffer is requested with the size computed above, and the loops below fill it.
    ByteBuffer buffer = replaceOutputBuffer(resampledSize);
    switch (inputAudioFormat.encoding) {
      case 3:
        for (int i = position; i < limit; i++) {
          buffer.put((byte) 0);
          // The unsigned byte minus 128 becomes the high byte, with a zero low byte. For example,
          // 0xFF gives 127, so the output sample is 0x7F00.
          buffer.put((byte) ((inputBuffer.get(i) & 0xFF) - 128));
        }
        break;
      case 4:
        for (int i = position; i < limit; i += 4) {
          float floatSample = inputBuffer.getFloat(i);
          // The float is clamped to [-1, 1] and scaled by 32767, so 0.5f gives 16383, which is
          // written low byte first.
          short intSample = (short) (int) (Util.constrainValue(floatSample, -1.0F, 1.0F) * 32767.0F);
          buffer.put((byte) (intSample & 0xFF));
          buffer.put((byte) ((intSample >> 8) & 0xFF));
        }
        break;
      case 21:
        for (int i = position; i < limit; i += 3) {
          // Keeps the upper two bytes of each low-byte-first three-byte sample and drops the
          // lowest byte.
          buffer.put(inputBuffer.get(i + 1));
          buffer.put(inputBuffer.get(i + 2));
        }
        break;
      case 22:
        for (int i = position; i < limit; i += 4) {
          // Keeps the upper two bytes of each low-byte-first four-byte sample.
          buffer.put(inputBuffer.get(i + 2));
          buffer.put(inputBuffer.get(i + 3));
        }
        break;
      case 268435456:
        for (int i = position; i < limit; i += 2) {
          // Swaps each byte pair, turning high-byte-first samples into low-byte-first ones.
          buffer.put(inputBuffer.get(i + 1));
          buffer.put(inputBuffer.get(i));
        }
        break;
      case 1342177280:
        for (int i = position; i < limit; i += 3) {
          // In high-byte-first three-byte samples the first two bytes are the most significant,
          // and they are written in swapped order.
          buffer.put(inputBuffer.get(i + 1));
          buffer.put(inputBuffer.get(i));
        }
        break;
      case 1610612736:
        for (int i = position; i < limit; i += 4) {
          // Takes the two most significant bytes of each high-byte-first four-byte sample and
          // writes them in swapped order.
          buffer.put(inputBuffer.get(i + 1));
          buffer.put(inputBuffer.get(i));
        }
        break;
      default:
        // Never happens.
        throw new IllegalStateException();
    }
    ((Buffer) inputBuffer).position(inputBuffer.limit());
    ((Buffer) buffer).flip();
  }
}
