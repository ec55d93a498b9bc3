/*
 * Abstract checked exception base whose three constructors pass a message, a cause, or both to
 * Exception.
 */
package app.core;

public abstract class DecoderException extends Exception {

  public DecoderException(String message) {
    super(message);
  }

  public DecoderException(Throwable cause) {
    super(cause);
  }
  public DecoderException(String message, Throwable cause) {
    super(message,cause);
  }
}
