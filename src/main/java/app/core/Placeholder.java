/*
 * Holds a single static method that does nothing.
 */
package app.core;

public abstract class Placeholder {
  public static void doNothing() {
  }

}
