/*
 * Passes volume changes on to ad sessions and ties playback and focus tracking to the lifecycle.
 * init builds the volume observer from the factory and settings and must run before onResume or
 * onPause, which register and unregister that observer. Each reported volume is stored and pushed
 * to every session's state publisher.
 */
package app.core;

import android.content.Context;
import android.os.Handler;

import java.util.Collection;

public class AudioController implements AudioCore.VolumeListener, FloatCallback {

    public static AudioController instance;

    public final Factory2 factory;
    public final Settings2 settings;
    public VolumeObserver sessionManager;
    public ListenerRegistry audioHelper;
    /**
     * Last volume received through handle; 0 until the first report.
     */
    public float volume = 0;

    public AudioController(Factory2 factory, Settings2 settings) {
        this.factory = factory;
        this.settings = settings;
    }

    /**
     * Lazily creates the shared instance with a new Factory2 and Settings2.
     */
    public static AudioController getInstance() {
        if (instance == null) {
            Settings2 settings = new Settings2();
            Factory2 factory = new Factory2();
            instance = new AudioController(factory, settings);
        }
        return instance;
    }

    public final ListenerRegistry getAudioHelper() {
        if (audioHelper == null) {
            audioHelper = ListenerRegistry.getInstance();
        }
        return audioHelper;
    }

    public void init(final Context context) {
        final AspectRatioCalculator audioAwarenessSettings = settings.getCalculator();
        sessionManager = factory.create(new Handler(), context, audioAwarenessSettings, this);
    }

    public float getVolume() {
        return volume;
    }

    public void onResume() {
        FocusTracker.getInstance().addListener(this);
        FocusTracker.getInstance().start();
        PlaybackService.getInstance().start();
        sessionManager.register();
    }

    public void onPause() {
        PlaybackService.getInstance().stop();
        FocusTracker.getInstance().stop();
        sessionManager.unregister();
    }




    @Override
    public void handle(float volume) {
        this.volume = volume;
        // Sessions are read from the registry on every update, so sessions added later still get
        // the next volume.
        for (AdSessionImpl adSession : (Collection<AdSessionImpl>) getAudioHelper().getSessions()) {
            adSession.getStatePublisher().setVolume(volume);
        }
    }


    @Override
    public void setPaused(boolean paused) {

        if (paused) {
            PlaybackService.getInstance().pause();
        } else {
            PlaybackService.getInstance().start();
        }

    }
}
