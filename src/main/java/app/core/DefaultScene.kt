/*
 * The scene key of dialogs that may show on any screen, written from its callers: a task without
 * a scene of its own is queued under DefaultScene::class.java.
 */
package app.core

class DefaultScene
