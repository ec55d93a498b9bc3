/*
 * Abstract holder for a static createFactory method returning an ObjectSink.
 */
package app.core;

public abstract class ObjectSinkFactory {

    public static ObjectSink createFactory(Class clazz) {
        throw new RuntimeException("Stub!");
    }
}
