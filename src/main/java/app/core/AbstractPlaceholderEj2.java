/*
 * Declares an empty abstract class that adds no fields or methods.
 */
package app.core;

abstract public class AbstractPlaceholderEj2 {

}
