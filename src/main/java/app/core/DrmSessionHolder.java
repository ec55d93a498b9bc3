/*
 * Marker interface adding no members beyond those inherited from BaseListener3.
 */
package app.core;

public interface DrmSessionHolder extends BaseListener3 {
}
