/*
 * Creates an AudioFocusRequest.Builder for the given focus gain, leaving every other setting to
 * the caller.
 */
package app.core;

import android.media.AudioFocusRequest;

public abstract class AudioFocusRequests {

    public static AudioFocusRequest.Builder newBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }
}
