package app.core;

import androidx.activity.result.ActivityResultRegistry;

/**
 * Provides access to an {@link ActivityResultRegistry} to be used for different actions to register for a result.
 */
public interface ActivityResultProvider {
    /**
     * Get the activity result registry.
     */
    ActivityResultRegistry getActivityResultRegistry();
}
