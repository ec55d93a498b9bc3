/*
 * Declares an empty abstract class that serves as a shared supertype.
 */
package app.core;

public abstract class PadBaseModel {
}
