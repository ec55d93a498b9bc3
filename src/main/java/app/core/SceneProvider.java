/*
 * Contract that returns the current scene class and the list of current scenes.
 */
package app.core;

import java.util.List;

public interface SceneProvider {

  Class currentScene();

  List currentScenes();
}
