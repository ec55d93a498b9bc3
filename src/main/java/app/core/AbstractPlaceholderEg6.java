/*
 * Declares an empty abstract class with no fields or methods.
 */
package app.core;

abstract public class AbstractPlaceholderEg6 {

}
