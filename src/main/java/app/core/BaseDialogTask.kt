/*
 * A base for queued dialog tasks, ordered by priority and then by creation time. Subclasses supply
 * runSuspended, which does nothing by default.
 */
package app.core

abstract class BaseDialogTask(
    priority: Int = DialogPriority.NORMAL.value,
    scene: Class<*> = DefaultScene::class.java,
    displayTime: Long = 0,
    dialogTypeMarker: DialogType = DialogType.NORMAL,
    validityMs: Long = IdGenerator.INSTANCE.nextId()
) : Comparable<BaseDialogTask?> {

    /**
     * Captured once at construction and used as the tie-breaker in compareTo.
     */
    val createdAt = System.currentTimeMillis()

    val validityMs: Long
    /** 优先级数值越大越先执行*/
    var priority = 0
    var scene: Class<*>
    var displayTime: Long = 0 // 展示时间
    var dialogType: DialogType

    /**
     * A higher priority compares greater. At equal priority, the earlier task compares greater: A
     * created at 100 against B created at 200 gives 200.compareTo(100)=1. Any task compares less
     * than null.
     */
    override fun compareTo(other: BaseDialogTask?): Int {
        if (other == null) return -1
        return if (other.priority == priority) {
            // 先创建的 task 优先执行
            other.createdAt.compareTo(createdAt)
        } else {
            // priority越大表示具有越高优先级
            priority.compareTo(other.priority)
        }
    }

    open suspend fun runSuspended(sid: String) {
    }

    /** 超时毫秒数，0 或更小表示不超时 */
    var timeout: Long = 0

    open suspend fun cancel(reason: String) {
    }

    /** Shows the task's dialog and returns once it has ended. */
    abstract suspend fun showSuspend(): ApiResult

    /**
     * The init block runs after the property initializers, so the values from the constructor
     * replace the defaults of 0.
     */
    init {
        this.priority = priority
        this.scene = scene
        this.displayTime = displayTime
        this.dialogType = dialogTypeMarker
        this.validityMs = validityMs
    }
}
