/*
 * Looks up the datastore protobuf ExtensionRegistry class by name once, when this class loads, and
 * calls its static no-argument getEmptyRegistry by reflection. If the class is absent, the method
 * is missing or the call fails, createDefaultRegistry falls back to the o61.c constant.
 */
package app.core;

import java.lang.reflect.Method;

import app.core.o61;

/**
 * 通过反射获取 datastore 的 ExtensionRegistry 空实例
 */
public abstract class ExtensionRegistryLoader {
    /**
     * Null when the class is not on the classpath, which makes every reflective lookup return
     * null.
     */
    public static final Class registryClass = loadRegistryClass();

    public static o61 createDefaultRegistry() {
        o61 registry = invokeRegistryMethod("getEmptyRegistry");
        return registry == null ? o61.c : registry;
    }

    public static Class loadRegistryClass() {
        try {
            return Class.forName("androidx.datastore.preferences.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static final o61 invokeRegistryMethod(String methodName) {
        if (registryClass == null) {
            return null;
        }
        try {
            Method method = registryClass.getDeclaredMethod(methodName);
            o61 lite = (o61) method.invoke(null);
            return lite;
        } catch (Exception e) {
            return null;
        }
    }
}
