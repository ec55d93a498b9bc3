/*
 * Lazily creates one shared instance with double-checked locking on a volatile field. The
 * constructor stores the given context in a static field, so only the context from the first
 * getInstance call is kept; later arguments are ignored.
 */
package app.core;

import android.content.Context;

public class ContextSingleton2 {

    public volatile static ContextSingleton2 instance = null;
    public static Context appContext;

    public ContextSingleton2(Context context) {
        appContext = context;

    }

    public static ContextSingleton2 getInstance(Context context) {
        if (instance == null) {
            synchronized (ContextSingleton2.class) {
                if (instance == null) {
                    instance = new ContextSingleton2(context);
                }
            }
        }
        return instance;
    }

}
