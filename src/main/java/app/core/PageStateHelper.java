/*
 * State of the account manager page: shown while it is open, data ready once an account switch
 * has stored the new user, and reset when the page is destroyed.
 */
package app.core;

public class PageStateHelper {

    public enum State { NONE, SHOWN, DATA_READY }

    private static final PageStateHelper INSTANCE = new PageStateHelper();
    private volatile State state = State.NONE;

    public static PageStateHelper getInstance() {
        return INSTANCE;
    }

    public void onPageShown() {
        state = State.SHOWN;
    }

    public void onDataReady() {
        state = State.DATA_READY;
    }

    public void onPageDestroyed() {
        state = State.NONE;
    }

    public State getState() {
        return state;
    }
}
