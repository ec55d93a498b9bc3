/*
 * Creates an android.graphics.RenderNode with the given name, a class available from Android 10.
 */
package app.core;

import android.graphics.RenderNode;

public abstract class RenderNodes {
    public static RenderNode createRenderNode(String name) {
        return new RenderNode(name);
    }
}
