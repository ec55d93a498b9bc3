/*
 * Defines an abstract float getter and setter over objects of type T, identified by a stored name.
 * The factory wraps a platform FloatProperty, forwarding its name, its get and its setValue
 * unchanged, so it can be used wherever this type is expected.
 */
package app.core;

import android.util.FloatProperty;

public abstract class FloatPropertyCompat<T> {
    final String mPropertyName;

    public abstract float getValue(T object);

    public abstract void setValue(T object, float value);

    public FloatPropertyCompat(final String name) {
        super();
        this.mPropertyName = name;
    }

    public static <T> FloatPropertyCompat<T> createFloatPropertyCompat(final FloatProperty<T> property) {
        return new FloatPropertyCompat<T>(property.getName()) {
            @Override
            public float getValue(final T t) {
                return property.get(t);
            }

            @Override
            public void setValue(final T t, final float n) {
                property.setValue(t, n);
            }
        };
    }
}
