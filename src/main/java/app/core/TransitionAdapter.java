/*
 * An abstract transition contract: record values for a view, name the properties it tracks, and
 * build an animation from start and end values. createAnimator returns a long.
 */
package app.core;

import androidx.transition.TransitionValues;

import android.view.ViewGroup;

import androidx.transition.Transition;

public abstract class TransitionAdapter {
    public abstract void captureValues(TransitionValues transitionValues);

    public abstract long createAnimator(ViewGroup viewGroup, Transition transition, TransitionValues transitionValues, TransitionValues transitionValues2);

    public abstract String[] getTransitionProperties();
}
