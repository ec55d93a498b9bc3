/*
 * Declares an empty abstract class that defines no members at all.
 */
package app.core;

abstract public class AbstractPlaceholderEh4 {

}
