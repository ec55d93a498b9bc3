/*
 * Hash and equality helpers that go into arrays, for code that must treat arrays by content rather
 * than by identity. deepHash sends each primitive array type to its own hashing loop and sends
 * Object[] to hashObjects, which calls deepHash again on every element, so nested arrays are
 * hashed by content at any depth. Each array loop starts at 7, multiplies by 31 and adds the
 * element hash, and int overflow simply wraps. deepEquals is the matching comparison, but it
 * compares only one level of array deep.
 */
package app.core;

import java.util.Arrays;

public abstract class HashUtils2 {

    public static int hashDouble(double value) {
        // The raw bit pattern of the double is folded to an int, so 0.0 and -0.0 hash differently,
        // and every NaN bit pattern is first normalised by doubleToLongBits.
        return HashUtils2.hashLong(Double.doubleToLongBits(value));
    }

    public static int hashFloat(float value) {
        return Float.floatToIntBits(value);
    }

    public static int hashLong(long value) {
        // The upper 32 bits are XORed into the lower 32 and the result is truncated to an int, so
        // a value below 2^32 hashes to itself.
        return (int)(value ^ value >>> 32);
    }

    public static int deepHash(Object elem) {
        if(elem == null) {
            return 0;
        }
        // A non-array object, or an array type not matched below, falls through to its own
        // hashCode.
        if(elem.getClass().isArray()) {
            if(elem instanceof Object[]) {
                return HashUtils2.hashObjects(Object[].class.cast(elem));
            }
            if(elem instanceof boolean[]) {
                return HashUtils2.hashBooleans(boolean[].class.cast(elem));
            }
            if(elem instanceof byte[]) {
                return HashUtils2.hashBytes(byte[].class.cast(elem));
            }
            if(elem instanceof char[]) {
                return HashUtils2.hashChars(char[].class.cast(elem));
            }
            if(elem instanceof double[]) {
                return HashUtils2.hashDoubles(double[].class.cast(elem));
            }
            if(elem instanceof float[]) {
                return HashUtils2.hashFloats(float[].class.cast(elem));
            }
            if(elem instanceof int[]) {
                return HashUtils2.hashInts(int[].class.cast(elem));
            }
            if(elem instanceof long[]) {
                return HashUtils2.hashLongs(long[].class.cast(elem));
            }
            if(elem instanceof short[]) {
                return HashUtils2.hashShorts(short[].class.cast(elem));
            }
        }
        return elem.hashCode();
    }

    public static int hashBoolean(boolean value) {
        // These are the same two constants that Boolean.hashCode returns.
        return value ? 1231 : 1237;
    }

    public static int hashBytes(byte[] array) {
        // A null array hashes to 0, while an empty array hashes to the seed 7, so the two cases
        // stay distinct.
        if(array == null) {
            return 0;
        }
        // The seed is 7 and not 1, so the results never match java.util.Arrays.hashCode. For
        // example, {1, 2} gives (7*31+1)*31+2 = 6760.
        int h = 7;
        for(byte b: array) {
            h = h * 0x1F + b;
        }
        return h;
    }

    public static int hashChars(char[] array) {
        if(array == null) {
            return 0;
        }
        int h = 7;
        for(char f: array) {
            h = h * 0x1F + f;
        }
        return h;
    }

    public static int hashDoubles(double[] array) {
        if(array == null) {
            return 0;
        }
        int h = 7;
        for(double f: array) {
            h = h * 0x1F + HashUtils2.hashDouble(f);
        }
        return h;
    }

    public static int hashFloats(float[] array) {
        if(array == null) {
            return 0;
        }
        int h = 7;
        for(float f: array) {
            h = h * 0x1F + HashUtils2.hashFloat(f);
        }
        return h;
    }

    public static int hashInts(int[] array) {
        if(array == null) {
            return 0;
        }
        int h = 7;
        for(int f: array) {
            h = h * 0x1F + f;
        }
        return h;
    }

    public static int hashLongs(long[] array) {
        if(array == null) {
            return 0;
        }
        int h = 7;
        for(long f: array) {
            h = h * 0x1F + HashUtils2.hashLong(f);
        }
        return h;
    }

    public static int hashObjects(Object[] array) {
        if(array == null) {
            return 0;
        }
        int h = 7;
        for(Object elem: array) {
            // The recursion means a nested Object[] contributes its content hash and not its
            // identity hash.
            h = h * 0x1F + HashUtils2.deepHash(elem);
        }
        return h;
    }

    public static int hashShorts(short[] array) {
        if(array == null) {
            return 0;
        }
        int h = 7;
        for(short f: array) {
            h = h * 0x1F + f;
        }
        return h;
    }

    public static int hashBooleans(boolean[] array) {
        if(array == null) {
            return 0;
        }
        int h = 7;
        for(boolean f: array) {
            h = h * 0x1F + HashUtils2.hashBoolean(f);
        }
        return h;
    }

    public static boolean deepEquals(Object a, Object b) {
        // The reference check comes first, so two null arguments are equal. After that, a single
        // null makes the arguments unequal.
        if(a == b) {
            return true;
        }
        if(a == null || b == null) {
            return false;
        }
        // For arrays, equals is identity, so two distinct arrays always fall through to the
        // element-wise checks below.
        if(a.equals(b)) {
            return true;
        }
        if(a.getClass().isArray() && b.getClass().isArray()) {
            if(a instanceof Object[] && b instanceof Object[]) {
                // Arrays.equals compares elements with their own equals, so nested arrays inside
                // match only when they are the same instance.
                return Arrays.equals(Object[].class.cast(a), Object[].class.cast(b));
            }
            if(a instanceof boolean[] && b instanceof boolean[]) {
                return Arrays.equals(boolean[].class.cast(a), boolean[].class.cast(b));
            }
            if(a instanceof byte[] && b instanceof byte[]) {
                return Arrays.equals(byte[].class.cast(a), byte[].class.cast(b));
            }
            if(a instanceof char[] && b instanceof char[]) {
                return Arrays.equals(char[].class.cast(a), char[].class.cast(b));
            }
            if(a instanceof double[] && b instanceof double[]) {
                return Arrays.equals(double[].class.cast(a), double[].class.cast(b));
            }
            if(a instanceof float[] && b instanceof float[]) {
                return Arrays.equals(float[].class.cast(a), float[].class.cast(b));
            }
            if(a instanceof int[] && b instanceof int[]) {
                return Arrays.equals(int[].class.cast(a), int[].class.cast(b));
            }
            if(a instanceof long[] && b instanceof long[]) {
                return Arrays.equals(long[].class.cast(a), long[].class.cast(b));
            }
            if(a instanceof short[] && b instanceof short[]) {
                return Arrays.equals(short[].class.cast(a), short[].class.cast(b));
            }
            // The arrays have different component types, for example int[] against long[], so they
            // are never equal even when the values would match.
            return false;
        }
        return false;
    }
}
