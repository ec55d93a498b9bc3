/*
 * Declares an empty abstract class that serves as a common supertype.
 */
package app.core;

abstract public class PadEventBase {
}
