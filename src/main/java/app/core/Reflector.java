/*
 * Wraps either an object (instance mode) or a Class (static mode) and reads fields from it through
 * reflection. Field lookup tries public fields first, then declared fields of any access walking
 * up the superclass chain, and makes non-public ones accessible. Every value read is wrapped again
 * in a Reflector, so reads can be chained, and reflection failures come out as
 * WrappedRuntimeException.
 */
package app.core;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

public class Reflector {
    public final Object target;
    /**
     * Fixed by which constructor ran: true when the target is itself the Class whose static fields
     * are read.
     */
    public final boolean isStatic;

    public Reflector(Object target) {
        this.target = target;
        isStatic = false;
    }
    public Reflector(Class targetClass) {
        target = targetClass;
        isStatic = true;
    }

    public static Reflector forObject(Object object) {
        return new Reflector(object);
    }
    public static Reflector forClass(Class targetClass) {
        return new Reflector(targetClass);
    }

    public static AccessibleObject makeAccessible(AccessibleObject obj)  {
        if (null == obj)
            return null;

        // A public member of a public class is already reachable, so it is returned without
        // calling setAccessible.
        if ((obj instanceof Member) && Modifier.isPublic(((Member) obj).getModifiers()) &&
                Modifier.isPublic(((Member) obj).getDeclaringClass().getModifiers())) {

            return obj;
        }
        if (!obj.isAccessible())
            obj.setAccessible(true);

        return obj;
    }

    public Reflector getField(String name) {
        try {
            // For a static field Field.get ignores its argument, so passing the Class target works
            // in static mode as well.
            return forObject(findField(name).get(target));
        } catch (Exception e) {
            throw new WrappedRuntimeException(target.getClass().getName(), e);
        }
    }

    public final Field findField(String name) {
        Class cls = getTargetClass();
        try {
            // getField finds only public fields, inherited ones included; declared fields of any
            // access are searched next, from the target class upward.
            return cls.getField(name);
        } catch (NoSuchFieldException e) {
            for (;;) {
                try {
                    return (Field) makeAccessible(cls.getDeclaredField(name));
                } catch (NoSuchFieldException ex) {
                    cls = cls.getSuperclass();
                    if (cls == null)
                        throw new WrappedRuntimeException(e);
                }
            }
        }
    }

    public Map getAllFields() {
        Map result = new LinkedHashMap();

        Class cls = getTargetClass();
        do {
            Field[] fields = cls.getDeclaredFields();
            for (int i = 0, count = fields.length; i < count; i++) {
                DeviceInfoLogger.debug("######", "type = %s, field = %s", cls, fields[i]);
                // Keeps non-static fields in instance mode and static fields in static mode. In
                // instance mode !isStatic is true, so the XOR is true only for non-static fields.
                if (!isStatic ^ Modifier.isStatic(fields[i].getModifiers())) {
                    String name = fields[i].getName();
                    // Subclasses are scanned first, so when a name is shadowed the first entry is
                    // the one that stays in the map.
                    if (!result.containsKey(name)) {
                        result.put(name, getField(name));
                    }
                }
            }
            cls = cls.getSuperclass();
        } while (cls != null);
        return result;
    }


    public Object getObject() {
        return target;
    }


    /**
     * Two Reflectors are equal when their targets are equal, which matches hashCode; a null target
     * makes this throw NullPointerException.
     */
    public boolean equals(Object obj) {
        return ((obj instanceof Reflector) && target.equals(((Reflector)obj).getObject()));
    }
    public int hashCode() {
        return target.hashCode();
    }
    public String toString() {
        return target.toString();
    }

    public Class getTargetClass() {
        if (isStatic) {
            return (Class) target;
        } else if (null == target) {
            throw new WrappedRuntimeException("The object is null.");
        }
        return target.getClass();
    }

    public Class getTargetClassOrNull() {
        try {
            return getTargetClass();
        } catch (WrappedRuntimeException ex) {
            return null;
        }
    }
}
