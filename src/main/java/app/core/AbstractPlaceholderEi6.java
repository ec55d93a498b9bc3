/*
 * Declares an empty abstract class with no declared members.
 */
package app.core;

abstract public class AbstractPlaceholderEi6 {

}
