/*
 * What a reward list page hears back from a reward handler: onRetry after a reward was received
 * (the page reloads), onStateChanged when receiving failed.
 */
package app.core;

public interface PageArgs {
    void onRetry(String action, String erromsg);

    void onStateChanged(String action, String erromsg);
}
