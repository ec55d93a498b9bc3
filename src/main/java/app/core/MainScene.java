/*
 * The scene of the main screen: MainActivity reports it as its current scene, and dialogs queued
 * for the main screen (welfare guide, sign success, pad list popups) name it as theirs.
 */
package app.core;

import java.util.Collections;
import java.util.List;

public class MainScene implements SceneProvider {
    @Override
    public Class currentScene() {
        return MainScene.class;
    }

    @Override
    public List currentScenes() {
        return Collections.singletonList(MainScene.class);
    }
}
