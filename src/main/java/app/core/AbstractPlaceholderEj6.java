/*
 * Declares an empty abstract class containing no members or logic.
 */
package app.core;

abstract public class AbstractPlaceholderEj6 {

}
