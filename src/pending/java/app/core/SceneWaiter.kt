/*
 * Queues dialog tasks per scene and lets a caller suspend until a dialog for its scene can be
 * shown. awaitScene returns at once when hasPending finds work for any scene that SceneCollector
 * derives from the given scene. Otherwise it parks on a fresh Job kept in pendingWaiter.
 * cancelIfMatched enqueues a task and cancels that Job when the task's scene matches, which
 * resumes the caller; pauseScene drops the waiter. A HIGH_REPLACE task at the head of the
 * DefaultScene queue outranks every scene queue.
 */
package app.core

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job

/**
 * 弹窗调度
 */
internal object SceneWaiter : PriorityTaskManager() {

    private const val TAG = "AcmeDialog"

    /**
     * Holds the single current waiter: its scene and the Job it suspends on, already cancelled when
     * no wait was needed. A newer awaitScene call overwrites it.
     */
    private val pendingWaiter = AtomicReference<Pair<SceneProvider?, Job?>?>()

    @Suppress("UNCHECKED_CAST")
    internal suspend fun awaitScene(scene: SceneProvider) {
        // A bare Job never completes on its own, so the join below returns only once
        // pending work is found here, or cancelIfMatched or pauseScene cancels it.
        val currentJob = Job()
        pendingWaiter.getAndSet(scene to currentJob)
        if (SceneCollector.collectScenes(scene).firstOrNull { hasPending(it as Class<out SceneProvider>) } != null) {
            currentJob.cancel()
        }
        RepositoryHolder.getImpl().i(
            TAG,
            "await:$currentJob \n $scene \n ${SceneCollector.collectScenes(scene)}"
        )
        currentJob.join()
    }

    /*入队，若等待中的场景包含该元素的场景则取消等待*/
    override fun cancelIfMatched(element: DialogTask) {
        super.enqueue(element)

        val waiter = pendingWaiter.get() ?: run {
            RepositoryHolder.getImpl().i(TAG, "waiter is null")
            return
        }

        val (waiterScene, waiterJob) = waiter
        RepositoryHolder.getImpl().i(
            TAG,
            "scene:$waiterScene ${waiterJob?.isActive} ${waiterJob?.isCancelled} ${waiterJob?.isCompleted}"
        )

        waiterScene ?: run {
            RepositoryHolder.getImpl().i(TAG, "waiter is null")
            return
        }

        // For a waiter on scene S, a task whose scene is any class that collectScenes(S) yields
        // cancels the Job. Other tasks just stay queued.
        SceneCollector.collectScenes(waiterScene).contains(element.scene).also {
            RepositoryHolder.getImpl().i(TAG, "cancel:$it")
            if (it) waiterJob?.cancel()
        }
    }

    //取消当前等待
    internal fun pauseScene(scene: SceneProvider?) {
        pendingWaiter.get()?.let {
            RepositoryHolder.getImpl().i(TAG, "pause scene $scene $it.first")
            it.second?.cancel()
            // Once cleared, later enqueues wake nobody until awaitScene stores a new waiter.
            pendingWaiter.getAndSet(null)
        }
    }

    internal fun takeNext(scene: SceneProvider): DialogTask? {
        val defQueue = queues[DefaultScene::class.java]
        val defaultHasHighReplace = defQueue?.peek()?.priority == DialogPriority.HIGH_REPLACE.value

        queues.keys().iterator().forEach {
            val queueSize = queues[it]?.size
            RepositoryHolder.getImpl().i(TAG, "queue:$it $queueSize")
        }

        // When a HIGH_REPLACE task heads the default queue, the scene queues are skipped and the
        // default queue is polled, even if a scene queue holds tasks.
        if (!defaultHasHighReplace) {
            // Scene queues are tried in collectScenes order, and only the first non-empty one is
            // polled; the default queue is the fallback.
            SceneCollector.collectScenes(scene).firstOrNull { queues[it]?.isEmpty() == false }?.let {
                queues[it]?.poll()
            }?.let { return it }
        }

        return defQueue?.poll()
    }

    // 该场景或默认场景中是否有待展示的弹窗
    fun hasPending(sceneClass: Class<out SceneProvider>): Boolean {
        val hasHighReplace =
            queues[DefaultScene::class.java]?.peek()?.priority == DialogPriority.HIGH_REPLACE.value
        if (hasHighReplace) return true

        // A task in either this scene's own queue or the default queue counts as pending, matching
        // the fallback used by takeNext.
        if (queues[sceneClass].isNullOrEmpty() && queues[DefaultScene::class.java].isNullOrEmpty()) {
            return false
        }

        return true
    }
}
