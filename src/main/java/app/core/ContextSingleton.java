/*
 * Lazily creates one shared instance using double-checked locking on a volatile field. The first
 * context passed is kept in the static appContext, and later arguments are ignored.
 */
package app.core;

import android.content.Context;

public class ContextSingleton {
    public static volatile ContextSingleton instance;

    public ContextSingleton(Context context) {
        appContext = context;
    }

    public static Context appContext;

    public static ContextSingleton getInstance(Context context) {
        if (instance == null) {

            synchronized (ContextSingleton.class) {
                if (instance == null) {
                    instance = new ContextSingleton(context);
                }
            }
        }
        return instance;
    }


}
