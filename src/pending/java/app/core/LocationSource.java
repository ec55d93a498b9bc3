/*
 * Marker interface that adds no members to ValueSupplier.
 */
package app.core;

public interface LocationSource extends ValueSupplier {
}
