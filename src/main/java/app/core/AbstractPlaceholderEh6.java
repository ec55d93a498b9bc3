/*
 * Declares an empty abstract class without any fields or methods.
 */
package app.core;

abstract public class AbstractPlaceholderEh6 {

}
