/*
 * Pairs writing data through a SerialEncoder with exposing its DataDescriptor.
 */
package app.core;

public interface DescribedSerializer {

    void serialize(SerialEncoder encoder, Object data);

    DataDescriptor getDescriptor();
}
