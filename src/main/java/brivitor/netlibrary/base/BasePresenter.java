/*
 * Presenter of the older screens; destroy releases what the presenter holds when its screen goes.
 */
package brivitor.netlibrary.base;

public interface BasePresenter {
    void destroy();
}
