/*
 * Ticks and the end of a countdown, as a screen that follows one receives them.
 */
package app.core;

public interface TimerListener {
    void onTick(long countdownTime);

    void onFinish();
}
