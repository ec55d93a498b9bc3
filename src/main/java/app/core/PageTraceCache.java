/*
 * The page trace carried into a purchase; the store page clears it when it loads.
 */
package app.core;

public final class PageTraceCache {

    public static String value = "";
}
