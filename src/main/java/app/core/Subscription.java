package app.core;

/**
 * Signals demand for elements and allows cancelling that demand.
 */
public abstract interface Subscription {
  /**
   * Requests more elements.
   *
   * @param n the number of elements to request
   */
  void request(long n);

  /**
   * Stops the demand.
   */
  void cancel();
}
