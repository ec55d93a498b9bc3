/*
 * Builds an ordered list of scene classes for a SceneProvider. It starts with the provider's
 * current scenes as given, then adds the current scene and DefaultScene if either is missing. For
 * current scenes [A, B] and current scene B, the result is [A, B, DefaultScene].
 */
package app.core

abstract class SceneCollector {

    companion object {
        @JvmStatic
        fun collectScenes(provider: SceneProvider): ArrayList<Class<*>> {
            val scenes = ArrayList<Class<*>>()
            val currentScenes = provider.currentScenes()
            if (currentScenes != null) {
                scenes.addAll(currentScenes)
            }
            val currentScene = provider.currentScene()
            if (!scenes.contains(currentScene)) {
                scenes.add(currentScene)
            }
            val defaultScene = DefaultScene::class.java
            if (!scenes.contains(defaultScene)) {
                scenes.add(defaultScene)
            }
            return scenes
        }
    }

}
