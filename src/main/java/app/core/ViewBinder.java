/*
 * Binds an RDialog's views once its content view is inflated.
 */
package app.core;

public interface ViewBinder {
    void bindView(DialogHolder holder);
}
