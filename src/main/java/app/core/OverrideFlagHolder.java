/*
 * Holds a single private boolean flag that starts out false.
 */
package app.core;

public class OverrideFlagHolder {

  private boolean override;

  public OverrideFlagHolder() {}
}
