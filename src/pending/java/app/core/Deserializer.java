package app.core;

/**
 * Reads objects of a type described by a descriptor.
 */
public interface Deserializer {

    /**
     * Returns the descriptor which defines this type.
     */
    DescriptorType getDescriptor();

    /**
     * Reads an object from the given source.
     */
    Object deserialize(DataSourceSpec source);
}
