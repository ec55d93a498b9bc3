/*
 * Builds a Typeface from one font family object by calling a non-public static Typeface factory
 * through reflection. findCreateFamiliesMethod looks up that method for a given family array type,
 * and createTypeface wraps the builder in a one-element array and invokes the method with fixed
 * trailing arguments.
 */
package app.core;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TypefaceFactory extends BaseTypefaceLoader {
    @Override
    public Typeface createTypeface(Object builder)  {
        try {
            // The target method takes an array of families, so the single builder goes into a
            // one-element array of componentType.
            final Object arrayToPass = Array.newInstance(componentType, 1);
            Array.set(arrayToPass, 0, builder);

            // The method is static, so the receiver is null. Reflection failures are rethrown
            // unchecked, so callers never see a checked exception.
            return (Typeface) familiesMethod.invoke(null, arrayToPass, "sans-serif", -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Method findCreateFamiliesMethod(Class familyArrayClass) throws NoSuchMethodException {
        // The method is not public, so it is looked up as a declared method and made accessible.
        Method m = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault",
                Array.newInstance(familyArrayClass, 1).getClass(), String.class, int.class,
                int.class);

        m.setAccessible(true);
        return m;
    }
}
