/*
 * The scene a screen reports when it names no scene of its own.
 */
package app.core;

import java.util.Collections;
import java.util.List;

public class DefaultScene implements SceneProvider {
    @Override
    public Class currentScene() {
        return DefaultScene.class;
    }

    @Override
    public List currentScenes() {
        return Collections.singletonList(DefaultScene.class);
    }
}
