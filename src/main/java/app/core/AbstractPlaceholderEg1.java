/*
 * Declares an empty abstract class with no members or behavior.
 */
package app.core;

abstract public class AbstractPlaceholderEg1 {

}
