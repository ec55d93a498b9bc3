/*
 * Empty abstract class that declares only a type name and no members.
 */
package app.core;

public abstract class PlaceholderBaseFour {
}
