/*
 * Finds and invokes public methods by name through reflection, caching each lookup under a string
 * key. invokeMethod derives parameter types from its arguments, and both invoke helpers go through
 * findAccessibleMethod. That method calls Class.getMethod and then resolvePublicMethod, which
 * swaps a method on a non-public class for the same method on a public interface or superclass. A
 * null from that resolution becomes NoSuchMethodException in the invoke helpers.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public abstract class ReflectUtil {
    /**
     * Shared by all threads and touched only inside synchronized blocks on itself; keys come from
     * buildCacheKey, and values may be null.
     */
    public static Map methodCache = new HashMap();


    /**
     * Searches for an accessible public method. A cached method that is not accessible will be forced
     * accessible.
     * <p/>
     * This will only match methods with arguments of the exact Class as the parameters array Subclasses
     * of parameters will not be found.
     *
     * @param cls            The find the method in.
     * @param methodName     The methods name.
     * @param parameterTypes The parameters that it has.
     * @return The method or null if none was found.
     */
    public static Method findAccessibleMethod(Class cls, String methodName, Class... parameterTypes)
            throws NoSuchMethodException {

        String cacheKey = buildCacheKey(cls, methodName, parameterTypes);
        Method cacheMethod = null;
        // The lock covers only the map access, so two threads that miss at once both do the
        // lookup, and the later put stores an equal result.
        synchronized (methodCache) {
            cacheMethod = (Method) methodCache.get(cacheKey);
        }
        // A cached null counts as a miss, so a method that cannot be resolved is looked up again
        // on every call.
        if (cacheMethod != null) {
            if (!cacheMethod.isAccessible())
                cacheMethod.setAccessible(true);
            return cacheMethod;
        }
        // getMethod finds only public methods, inherited ones included, with exactly these
        // parameter types, and throws NoSuchMethodException when none fits.
        Method method = cls.getMethod(methodName, parameterTypes);
        // This step may replace the found method with null, which is cached and returned as is.
        method = resolvePublicMethod(method);

        synchronized (methodCache) {
            methodCache.put(cacheKey, method);
        }

        return method;
    }


    /**
     * Return an accessible method (that is, one that can be invoked via
     * reflection) that implements the specified Method. If no such method
     * can be found, return <code>null</code>.
     *
     * @param method The method that we wish to call
     * @return The accessible method
     */
    public static Method resolvePublicMethod(Method method) {

        /* If the method isn't accessible, there's nothing more to do. */
        if (!MemberUtil.isAccessible(method))
            return null;

        /* If the method is not on a public class, do some more work. */
        final Class<?> cls = method.getDeclaringClass();
        // For a public declaring class the method is returned unchanged.
        if (!Modifier.isPublic(cls.getModifiers())) {

            final String methodName = method.getName();
            final Class[] parameterTypes = method.getParameterTypes();

            // Check the implemented interfaces and subinterfaces
            method = findInterfaceMethod(cls, methodName, parameterTypes);

            // Check the superclass chain
            if (method == null)
                method = findPublicSuperMethod(cls, methodName, parameterTypes);

        }

        return method;

    }

    /**
     * Find a method using public interfaces.
     *
     * @param cls            The find the method in.
     * @param methodName     The methods name.
     * @param parameterTypes The parameters that it has.
     * @return The method or null if none was found.
     */
    public static Method findInterfaceMethod(Class cls, String methodName, Class... parameterTypes) {

        // Climbs the class and its superclasses; for an interface getSuperclass is null, so a
        // recursive call checks just that interface's own parents.
        while (cls != null) {

            final Class interfaces[] = cls.getInterfaces();
            for (int i = 0; i < interfaces.length; i++) {

                // is this interface public?
                if (!Modifier.isPublic(interfaces[i].getModifiers()))
                    continue;

                // does the method exist on this interface?
                try {
                    // Returns the first public interface, searched depth-first, that declares the
                    // method; a non-public interface is skipped together with its parents.
                    return interfaces[i].getDeclaredMethod(methodName, parameterTypes);
                } catch (final NoSuchMethodException e) {
                    /*
                     * Swallow, the parent interfaces are checked next.
                     */
                }

                // check the parent interfaces
                final Method method = findInterfaceMethod(interfaces[i], methodName, parameterTypes);
                if (method != null)
                    return method;

            }

            cls = cls.getSuperclass();

        }

        return null;

    }

    /**
     * Find a method on the first public class up the superclass chain.
     *
     * @param cls            The find the method in.
     * @param methodName     The methods name.
     * @param parameterTypes The parameters that it has.
     * @return The method or null if none was found.
     */
    public static Method findPublicSuperMethod(final Class<?> cls, final String methodName,
                                        final Class... parameterTypes) {

        // The search starts above cls, since cls itself is the non-public class.
        Class<?> acls = cls.getSuperclass();

        // Check the superclass chain
        while (acls != null) {

            // See if this class is public.
            final int mod = acls.getModifiers();
            if (Modifier.isPublic(mod)) {

                // Check for ability to use the given method.
                try {
                    // Stops at the first public ancestor: getMethod there already covers the
                    // public methods of its own ancestors, so a miss returns null without climbing
                    // further.
                    return acls.getMethod(methodName, parameterTypes);
                } catch (final NoSuchMethodException e) {
                    return null;
                }

            }

            acls = acls.getSuperclass();
        }
        return null;
    }

    public static String buildCacheKey(Class cls, String methodName, Class... parameterTypes) {
        StringBuilder cacheKey = new StringBuilder();
        cacheKey.append(cls.toString());
        cacheKey.append("#");
        cacheKey.append(methodName);
        // Null and empty parameter lists give the same key.
        if (parameterTypes != null && parameterTypes.length > 0) {
            for (Class parameterType : parameterTypes) {
                cacheKey.append(parameterType.toString());
                cacheKey.append("#");
            }
        } else {
            // Example: String's length() gives "class java.lang.String#lengthclass
            // java.lang.Void", while charAt(int) gives "class java.lang.String#charAtint#".
            cacheKey.append(Void.class.toString());
        }

        return cacheKey.toString();
    }

    /**
     * Invoke an instance method through reflection.
     *
     * @param object     The object to reflect on.
     * @param methodName The method to call.
     * @param args       The arguments; their classes are used as the parameter types.
     * @return The results of the reflected call.
     * @throws NoSuchMethodException If the method cannot be found.
     */
    public static Object invokeMethod(final Object object, final String methodName, final Object... args)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        Object[] argv = ArrayUtil.nullToEmptyObjects(args);
        // These classes must equal the declared parameter types exactly, so an argument whose
        // class is a subclass of the declared type finds no method.
        Class[] argc = ArrayUtil.toClasses(argv);
        return invokeInstanceMethod(object, methodName, argv, argc);
    }


    /**
     * Invoke an instance method with the given arguments and parameter types.
     */

    public static Object invokeInstanceMethod(Object object, String methodName, Object[] args, Class[] parameterTypes)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Null arrays become empty ones before both the lookup and the call.
        parameterTypes = ArrayUtil.nullToEmptyClasses(parameterTypes);
        args = ArrayUtil.nullToEmptyObjects(args);

        // The runtime class is searched, so a method declared only on a subclass of the reference
        // type is still found; a null object throws NullPointerException here.
        Class cls = object.getClass();
        Method method = findAccessibleMethod(cls, methodName, parameterTypes);
        if (method == null) {
            throw new NoSuchMethodException("No such accessible method: " +
                    methodName + "() on object: " + object.getClass().getName());
        }

        // Exceptions thrown by the target method arrive wrapped in InvocationTargetException.
        return method.invoke(object, args);
    }


    public static Object invokeStaticMethod(Class cls, String methodName, Object[] args, Class[] parameterTypes)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        parameterTypes = ArrayUtil.nullToEmptyClasses(parameterTypes);
        args = ArrayUtil.nullToEmptyObjects(args);

        Method method = findAccessibleMethod(cls, methodName, parameterTypes);
        if (method == null) {
            throw new NoSuchMethodException("No such accessible method: " +
                    methodName + "() on object: " + cls.getName());
        }
        // A null receiver requires a static method; for an instance method Method.invoke throws
        // NullPointerException.
        return method.invoke(null, args);
    }


}
