/*
 * Wraps one StreamSource reference in a public, reassignable field.
 */
package app.core;

/**
 * A simple holder for {@link StreamSource} objects.
 */
public class ValueHolder {

  public StreamSource value;

  public ValueHolder(StreamSource value) {
    this.value = value;
  }
}
