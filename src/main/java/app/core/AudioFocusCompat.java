/*
 * Wraps the platform's AudioFocusRequest.Builder copy constructor in a static helper, so callers
 * get a builder they can modify and build again.
 */
package app.core;

import android.media.AudioFocusRequest;

/** Creates a builder initialized from an {@link AudioFocusRequest}. */
public abstract class AudioFocusCompat {

  public static AudioFocusRequest.Builder toBuilder(AudioFocusRequest audioFocusRequest) {
    return new AudioFocusRequest.Builder(audioFocusRequest);
  }
}
