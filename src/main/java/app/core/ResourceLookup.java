/*
 * Resolves Android resource ids by name and type within the context's own package. getIdentifier
 * returns 0 when no such resource exists.
 */
package app.core;

import android.content.Context;

public abstract class ResourceLookup {
    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getStringResourceId(Context context, String name) {
        return getResourceId(context, name, "string");
    }
}
