/*
 * Abstract sink that subclasses implement to receive a slice of a byte array.
 */
package app.core;

public abstract class ByteSink {
    public abstract void write(byte[] bytes, int offset, int length);
}
