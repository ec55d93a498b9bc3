/*
 * Reads an Android system property by reflectively calling the static get(String) of
 * android.os.SystemProperties, with the class located through the app's service provider; a
 * missing class or any thrown error yields defaultValue and is reported.
 */
package app.core;

/**
 * 系统属性工具类
 * <p>
 *     用来获取系统属性
 * </p>
 */ 

public abstract class SystemPropertyUtil {

    public static String getSystemProperty(String propertyName, String defaultValue) {
        try {
            ClassLoader classLoader = SystemPropertyUtil.class.getClassLoader();
            String className = "android.os.SystemProperties";
            Class<?> aClass = AppContextHolder.getServiceProvider(AppContextHolder.getAppContext())
                    .findClass(classLoader, className);
            if (aClass == null) {
                return defaultValue;
            }
            // The Class object is passed as the invoke target, which get ignores because it is
            // static; whatever get returns for an unset property is returned as is, not
            // defaultValue.
            return (String) aClass.getMethod("get", new Class[]{String.class}).invoke(aClass, new Object[]{propertyName});
        } catch (Throwable e1) {
            ErrorLogger2.report(e1);
            return defaultValue;
        }
    }
}
