/*
 * Has one abstract method, so a lambda can implement it.
 */
package app.core;

/** Maps an object and an int to an int value. */
public interface IntMapper {

  int apply(Object obj, int value);
}
