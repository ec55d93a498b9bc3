/*
 * Builds a registry of components from configuration and broadcasts method calls to all of them by
 * reflection. On construction, loadComponents reads class names from content.properties, creates
 * each class through its Context constructor and stores it in the static components map.
 * invokeMethod then calls the named public method on every stored instance and folds Boolean
 * results into one verdict. Failures at each step are logged through ConfigReader and skipped
 * rather than thrown.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ComponentRegistry {
    /**
     * Created lazily by getInstance. The Context passed on the first call is the one kept, and
     * later arguments are ignored.
     */
    public static ComponentRegistry instance;
    public Context context;
    /**
     * Static, so every ComponentRegistry shares it. Keys are component classes, so a class listed
     * twice keeps only its latest instance. HashMap order decides which component runs last in
     * invokeMethod.
     */
    public static final Map components = new HashMap();

    public ComponentRegistry(Context context) {
        this.context = context;
        loadComponents();
    }

    public static ComponentRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new ComponentRegistry(context);
        }
        return instance;
    }

    /**
     * Null parameter types make getMethod look for a no-arg method, and null args suit
     * Method.invoke for such a method.
     */
    public Object invokeNoArg(String methodName) {
        try {
            return invokeMethod(methodName, null, null);
        } catch (Throwable e) {
            ConfigReader.logError(e);
            return null;
        }
    }

    /**
     * Invokes the named method on every registered component. If the last result is a boolean,
     * returns true only when no component returned false; otherwise returns the last result.
     */
    public Object invokeMethod(String methodName, Class[] parameterTypes, Object... args) {
        try {
            Iterator iterator = components.keySet().iterator();
            Object result = null;
            boolean allTrue = true;
            while (iterator.hasNext()) {
                Class componentClass = (Class) iterator.next();
                if (componentClass == null) {
                    continue;
                }
                Object component = components.get(componentClass);
                Method method;
                try {
                    // getMethod sees only public methods, including inherited ones. A class
                    // without the method throws NoSuchMethodException, which is logged, and that
                    // component is skipped.
                    method = componentClass.getMethod(methodName, parameterTypes);
                    if (method == null) {
                        continue;
                    }
                } catch (Throwable e) {
                    ConfigReader.logError(e);
                    continue;
                }
                method.setAccessible(true);
                try {
                    // If this call throws, result keeps the previous component's value, so the
                    // returned value may come from an earlier component.
                    result = method.invoke(component, args);
                    // Any false clears allTrue for good. For example, components returning true,
                    // false and true give Boolean.FALSE at the end, not the last true.
                    if (result != null && (result instanceof Boolean || result.getClass() == boolean.class) && !(Boolean) result) {
                        allTrue = false;
                    }
                } catch (Throwable e) {
                    ConfigReader.logError(e);
                }
            }
            // With no components, or none providing the method, result stays null and null is
            // returned.
            return result != null && (result instanceof Boolean || result.getClass() == boolean.class) ? Boolean.valueOf(allTrue) : result;
        } catch (Throwable e) {
            ConfigReader.logError(e);
            return null;
        }
    }

    public final void loadComponents() {
        String componentsStr = ConfigReader.readProperty(this.context, "content.properties", "list", true);
        if (TextUtils.isEmpty(componentsStr)) {
            return;
        }
        // The list property holds comma-separated keys, and each key is itself a property naming a
        // class. split does not trim, so spaces become part of the key.
        String[] array = componentsStr.split(",");
        for (String cls : array) {
            String arrariClasstr = ConfigReader.readProperty(this.context, "content.properties", cls, true);
            if (!TextUtils.isEmpty(arrariClasstr)) {
                Class arrayClass = loadClass(arrariClasstr);
                if (arrayClass != null) {
                    try {
                        Object blueprintArray = null;
                        // Each component class must declare a constructor taking a Context. A
                        // missing one throws, is logged, and the class is not registered.
                        Constructor constructor = arrayClass.getDeclaredConstructor(Context.class);
                        if (constructor != null) {
                            constructor.setAccessible(true);
                            blueprintArray = constructor.newInstance(this.context);
                        }
                        if (blueprintArray != null) {
                            components.put(arrayClass, blueprintArray);
                        }
                    } catch (Throwable e) {
                        ConfigReader.logError(e);
                    }
                }
            }
        }
    }

    /**
     * Returns null only for ClassNotFoundException, which loadComponents treats as a signal to
     * skip the entry.
     */
    public final Class loadClass(String str) {
        try {
            return Class.forName(str);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
