/*
 * Reads a field's value by reflection, searching the given class and then only its direct
 * superclass.
 */
package app.core;

import java.lang.reflect.Field;

/**
 * 反射工具类
 */

public abstract class ReflectionUtil {

    /**
     * 获取Object的子对象
     *
     * @param object    Object本身
     * @param type      Object类型
     * @param fieldName Object子对象的字段名
     */
    public static Object getField(Object object, Class type, String fieldName) {
        Object child = null;
        try {
            Field field;
            try {
                field = type.getDeclaredField(fieldName);
            } catch (NoSuchFieldException error) {
                // Only one level up is searched. A field declared higher up, or a type with no
                // superclass, ends in the catch and yields null.
                field = type.getSuperclass().getDeclaredField(fieldName);
            }
            field.setAccessible(true);
            child = field.get(object);
            field.setAccessible(false);
        } catch (Throwable error) {
            ErrorLogger.log(error);
        }
        return child;
    }

    /**
     * 获取Object的子对象
     *
     * @param object    Object本身
     * @param fieldName Object子对象的字段名
     */
    public static Object getField(Object object, String fieldName) {
        // object must be non-null, because its runtime class is taken here before any exception
        // handling.
        return getField(object, object.getClass(), fieldName);
    }
}
