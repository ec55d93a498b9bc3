/*
 * Static helper that creates and returns, without throwing, a new view-inspector
 * UninitializedPropertyMapException.
 */
package app.core;

import android.view.inspector.InspectionCompanion;

public abstract class UninitializedPropertyMapFactory {

    public static InspectionCompanion.UninitializedPropertyMapException createUninitializedPropertyMapException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }
}
