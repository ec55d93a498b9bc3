/*
 * Declares an empty abstract class holding no members or behavior.
 */
package app.core;

abstract public class AbstractPlaceholderEi5 {

}
