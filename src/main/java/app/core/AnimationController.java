/*
 * The running state of a refresh header's or footer's animation, written from its callers:
 * the refresh views start it when a pull begins and stop it when the refresh finishes.
 */
package app.core;

import android.graphics.drawable.Animatable;

public class AnimationController implements Animatable {
    private boolean running;

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
