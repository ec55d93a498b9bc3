/*
 * Callbacks for playback start, pause and stop, plus mute and volume changes; addDefaults
 * registers nothing.
 */
package app.core;

public interface PlaybackListener {
   void onMuteChanged(boolean muted);

   void onPause();

   void onStart();

   void onStop();

   void onVolumeChanged(int volume);

   abstract class PlaybackListeners {
      public static void addDefaults(PlaybackListener listener) {
      }
   }
}
