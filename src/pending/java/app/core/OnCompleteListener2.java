/*
 * Receives either the finished Task3 or a cancel signal.
 */
package app.core;

public interface OnCompleteListener2 {
    void onComplete(Task3 task);
    void cancel();
}
