/*
 * Closeable sink that writes a long, double, byte array, string or null at an integer position.
 */
package app.core;

import java.io.Closeable;

public interface LogWriter extends Closeable {
    void writeLong(int position,long value);
    void writeDouble(int position,double value);
    void writeBytes(int position,byte[] value);
    void writeString(int position,String value);
    void writeNull(int position);
}
