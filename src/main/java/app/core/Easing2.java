/*
 * Contract for easing curves: maps an input value to an output value and reports its amplitude and
 * whether it loops.
 */
package app.core;

public interface Easing2 {
    float getInterpolation(float key);

    float getAmplitude();

    boolean isLooping();

}
