/*
 * Extra information that the pay screen adds to its checkout log (PayLogger.logCheckout); empty
 * until something sets it.
 */
package app.core;

public final class AppGlobals {
    public static String extraInfo = "";

    private AppGlobals() {
    }
}
