/*
 * Reports the music stream volume, as turned into a ratio by an AspectRatioCalculator from the
 * current and maximum levels, to a FloatCallback. register reads and reports the value once, then
 * subscribes to the whole Settings.System tree. Each later notification rereads the volume and
 * calls the listener only when the value differs from the last one reported.
 */
package app.core;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

public final class VolumeObserver extends ContentObserver {
    public final Context context;
    public final AudioManager audioManager;
    public final AspectRatioCalculator volumeCalculator;
    public final FloatCallback listener;
    /**
     * Last value sent to the listener. Comparing against it drops notifications for settings that
     * did not move the volume.
     */
    public float lastVolume;

    public VolumeObserver(Handler handler, Context context, AspectRatioCalculator volumeCalculator, FloatCallback listener) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        this.volumeCalculator = volumeCalculator;
        this.listener = listener;
    }

    public final float readVolumeRatio() {
        int currentVolume = audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return volumeCalculator.calculateRatio(currentVolume, maxVolume);
    }

    public final boolean hasChanged(float newVolume) {
        return newVolume != lastVolume;
    }

    public final void notifyVolumeChanged() {
        listener.handle(lastVolume);
    }

    public void register() {
        lastVolume = readVolumeRatio();
        notifyVolumeChanged();
        // Passing true for descendants means a change under any child URI of Settings.System also
        // triggers onChange.
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI,
                true, this);
    }

    public void unregister() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float newVolume = readVolumeRatio();
        if (hasChanged(newVolume)) {
            lastVolume = newVolume;
            notifyVolumeChanged();
        }
    }
}
