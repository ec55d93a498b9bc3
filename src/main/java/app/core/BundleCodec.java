/*
 * Declares a marker interface with no methods, so implementers take on no contract.
 */
package app.core;

public interface BundleCodec {


}
