/*
 * Holds two untyped values as an immutable pair with value-based equality and hashing.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;

public class Pair2 {

    public final Object first;

    public final Object second;

    public Pair2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Create a new instance of Pair.
     */
    @NonNull
    public static <A,B> Pair2 create(final A a, final B b) {
        // The type parameters only serve the caller; both values are stored as Object.
        return new Pair2(a, b);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair2)) {
            return false;
        }
        Pair2 p = (Pair2) o;
        return ObjectsCompat.equals(p.first, first) && ObjectsCompat.equals(p.second, second);
    }

    @Override
    public int hashCode() {
        // Null components hash to 0. XOR makes (a,b) and (b,a) hash alike, which stays consistent
        // with equals.
        return (first == null ? 0 : first.hashCode()) ^
                (second == null ? 0 : second.hashCode());
    }

    @NonNull
    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }

}
