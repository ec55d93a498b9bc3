/*
 * Builds an ObjectAnimator that drives a ShapeDrawableBase through keyframed properties. Callers
 * chain duration, interpolator and the *Values methods, which record per-property fraction and
 * value arrays in valuesMap. They then call build() to turn each entry into a PropertyValuesHolder
 * of keyframes. startIndex rotates every property's keyframe sequence so it begins at that
 * keyframe, and all fields are public, so they can change between builds.
 */
package app.core;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.animation.Interpolator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class KeyframeAnimatorBuilder {

    public ShapeDrawableBase target;
    /**
     * Defaults to endless repetition; build() applies whatever value this field holds at that
     * moment.
     */
    public int repeatCount = ValueAnimator.INFINITE;
    /**
     * Default duration in milliseconds: 2 * 1000 = 2000.
     */
    public long duration = 2 * 1000;
    public Interpolator interpolator;
    /**
     * Keyed by property name, so adding values for the same property again replaces the earlier
     * entry.
     */
    public Map valuesMap = new HashMap();
    // Index of the keyframe the animation starts from
    public int startIndex = 0;

    public KeyframeAnimatorBuilder(ShapeDrawableBase target) {
        this.target = target;
    }

    public KeyframeAnimatorBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public KeyframeAnimatorBuilder interpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    /**
     * Passes the control points to InterpolatorFactory and installs the result just as
     * interpolator() would, replacing any earlier interpolator.
     */
    public KeyframeAnimatorBuilder pathInterpolator(float... controlPoints) {
        Interpolator interpolator = InterpolatorFactory.create(controlPoints);
        return interpolator(interpolator);
    }

    public KeyframeAnimatorBuilder scaleValues(float[] fractions, Float... values) {
        addFloatValues(fractions, ShapeDrawableBase.SCALE, values);
        return this;
    }

    public KeyframeAnimatorBuilder alphaValues(float[] fractions, Float... values) {
        addFloatValues(fractions, ShapeDrawableBase.ALPHA, values);
        return this;
    }

    public KeyframeAnimatorBuilder intValues(float[] fractions, Integer... values) {
        addIntValues(fractions, ShapeDrawableBase.INT_VALUE, values);
        return this;
    }

    /**
     * Ensures every fraction has a value. build() depends on this, because it sizes the keyframe
     * array by the fractions but fills it by the values.
     */
    public final void checkLengths(int fractionsLen, int valuesLen) {
        if (fractionsLen != valuesLen) {
            throw new IllegalStateException(String.format(Locale.getDefault(),
                    "The fractions.length must equal values.length, fraction.length[%d], values.length[%d]",
                    fractionsLen, valuesLen));
        }
    }

    public final void addFloatValues(float[] fractions, Property property, Float[] values) {
        checkLengths(fractions.length, values.length);
        valuesMap.put(property.getName(), new FloatValues(fractions, property, values));
    }

    public final void addIntValues(float[] fraches, Property property, Integer[] values) {
        checkLengths(fraches.length, values.length);
        valuesMap.put(property.getName(), new IntValues(fraches, property, values));
    }

    /**
     * For each map entry, copies the values into keyframes starting at startIndex, using modulo so
     * each value is used once. Every fraction is shifted down by the starting fraction, and a
     * negative result is wrapped by adding the last fraction. With startIndex 0 and fractions {0,
     * 0.5, 1}, the keyframes keep 0, 0.5 and 1 unchanged. startIndex must be below every fractions
     * length, or the first lookup throws.
     */
    public ObjectAnimator build() {
        PropertyValuesHolder[] holders = new PropertyValuesHolder[valuesMap.size()];

        int i = 0;
        PropertyValues values;
        // HashMap iteration order is unspecified, so the order of the holders does not follow the
        // order in which properties were added.
        for (Iterator it = valuesMap.entrySet().iterator(); it.hasNext(); i++) {
            Map.Entry entry = (Map.Entry) it.next();
            values = (PropertyValues) entry.getValue();
            float[] fCache = values.fractions;
            Keyframe[] keyframes = new Keyframe[fCache.length];
            float keyframeFirstFra = fCache[startIndex];
            int k = 0;
            for (int j = startIndex; j < startIndex + values.values.length; j++) {
                k = j - startIndex;
                int p = j % values.values.length;
                float fra = fCache[p] - keyframeFirstFra;
                fra = fra < 0 ? fCache[fCache.length - 1] + fra : fra;
                // IntValues and FloatValues use the typed keyframe factories; any other
                // PropertyValues subclass falls back to an object keyframe.
                if (values instanceof IntValues) {
                    keyframes[k] = Keyframe.ofInt(fra, (Integer) values.values[p]);
                } else if (values instanceof FloatValues) {
                    keyframes[k] = Keyframe.ofFloat(fra, (Float) values.values[p]);
                } else {
                    keyframes[k] = Keyframe.ofObject(fra, values.values[p]);
                }
            }
            holders[i] = PropertyValuesHolder.ofKeyframe(values.property, keyframes);
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, holders);
        animator.setDuration(duration);
        animator.setRepeatCount(repeatCount);
        // interpolator stays null unless it was set through interpolator() or pathInterpolator().
        animator.setInterpolator(interpolator);
        return animator;
    }

    /**
     * Inner holder that pairs one property with its parallel fraction and value arrays; the arrays
     * are stored by reference as given.
     */
    public abstract class PropertyValues {
        public float[] fractions;
        public Property property;
        public Object[] values;

        public PropertyValues(float[] fractions, Property property, Object[] values) {
            this.fractions = fractions;
            this.property = property;
            this.values = values;
        }
    }

    public class FloatValues extends PropertyValues {
        public FloatValues(float[] fractions, Property property, Float[] p) {
            super(fractions, property, p);
        }
    }

    public class IntValues extends PropertyValues {
        public IntValues(float[] fractions, Property property, Integer[] p) {
            super(fractions, property, p);
        }
    }
}
