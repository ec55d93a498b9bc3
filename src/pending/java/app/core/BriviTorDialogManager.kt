/*
 * Ties dialog display to the scene lifecycle. Scene start and pause callbacks record the current
 * scene and its SceneTask in atomic references, and they swap a pending Job that holds back the
 * display coroutine. On first access to the object, a coroutine on the IO dispatcher takes the
 * single semaphore permit and waits for both jobs. If no scene is recorded it falls back to the
 * tracker's top scene, then awaits a task from SceneWaiter and shows it on the main thread.
 * dismissOnReplace blocks its caller until a lower-priority dialog is dismissed on the main
 * thread.
 */
package app.core

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext

object BriviTorDialogManager {
    private val activeJob = AtomicReference<Job?>()
    private val sceneTask = AtomicReference<SceneTask?>()
    private val sceneState by lazy { SceneWaiter }
    private val semaphore by lazy { Semaphore(permits = 1) }
    private val dialog = AtomicReference<DialogHandle?>()
    private val currentScene = AtomicReference<SceneProvider?>()

    // Cancelled when a scene starts, replaced by a fresh job when a scene pauses
    private val pendingJob = AtomicReference<Job?>(Job())
    private val scope by lazy { CoroutineScope(Dispatchers.IO + SupervisorJob()) }

    fun dismissOnReplace(priority: Int) {
        val currDialog = dialog.get()
        RepositoryHolder.getImpl()
            .i("BriviTorDialog", "current $currDialog")
        // Only a HIGH_REPLACE request dismisses anything, and only a shown dialog of another
        // priority; a HIGH_REPLACE dialog is kept.
        if (priority == DialogPriority.HIGH_REPLACE.value && currDialog != null && currDialog.priority != DialogPriority.HIGH_REPLACE.value) {
            runBlocking {
                withContext(Dispatchers.Main.immediate) {
                    // Taking the handle with getAndSet(null) means only one caller receives it and
                    // dismisses it.
                    val withDialogShow = dialog.getAndSet(null)
                    if (withDialogShow != null) {
                        withDialogShow.dismiss("notify")
                    }
                }
            }
        }
    }

    fun onSceneStart(scene: SceneProvider) {
        RepositoryHolder.getImpl()
            .i("BriviTorDialogNormalConsumer", "scene start :${scene}")
        currentScene.getAndSet(scene)
        sceneTask.getAndSet(SceneTask(scene))
        // Cancelling the childless pending job completes it, which lets awaitJobs return.
        val job = pendingJob.getAndSet(null)
        job?.cancel()
    }

    fun onScenePause(scene: SceneProvider?) {
        RepositoryHolder.getImpl()
            .i("BriviTorDialogNormalConsumer", "scene pause :${scene}")
        currentScene.getAndSet(null)
        sceneTask.getAndSet(null)?.cancel()

        // A fresh, uncancelled Job makes awaitJobs wait again until the next scene start.
        val job = pendingJob.getAndSet(Job())
        job?.cancel()
    }

    /**
     * Adopts the top scene only when the tracker reports not hidden; otherwise it returns null.
     */
    private fun resetScene(): SceneProvider? {
        val isHidden = ActivityTracker.isHidden()
        var resetScene: SceneProvider? = null
        if (!isHidden) {
            val scene = ActivityTracker.topScene()
            if (scene != null) {
                currentScene.getAndSet(scene)
                // The old task is cancelled first, because replacing it with getAndSet alone would
                // leave it running.
                sceneTask.getAndSet(null)?.cancel()
                sceneTask.getAndSet(SceneTask(scene))
                resetScene = scene
            }
        }
        RepositoryHolder.getImpl()
            .i("BriviTorDialogNormalConsumer", "loop resetStart current scene:${resetScene}")
        return resetScene
    }

    /**
     * Joins activeJob, then the pending job; a null reference is skipped.
     */
    private suspend fun awaitJobs() {
        val job = activeJob.get()
        job?.join()
        pendingJob.get()?.join()
    }

    init {
        // Runs the next dialog task of the current scene on the main thread
        scope.launch {
            semaphore.withPermit {
                awaitJobs()
                // Ends without showing anything when neither a recorded scene nor a top scene
                // exists.
                if (currentScene.get() == null && resetScene() == null) return@withPermit
                val task = sceneState.awaitResumeScene()
                // Awaiting inside withPermit keeps the permit held until showSuspend completes.
                async {
                    withContext(Dispatchers.Main.immediate) {
                        task.showSuspend()
                    }
                }.await()
            }
        }
    }
}
