/*
 * Runs an ordered list of migrations over data supplied by a SuspendActionRunner, then runs the
 * clean-up of each migration that was applied. Each applied migration receives the previous one's
 * output. Clean-ups run afterwards in the order their migrations were applied, and clean-up
 * failures are combined into one thrown exception.
 */
package app.core

/**
 * 管理一组迁移操作的抽象类
 */
abstract class MigrationRunner {
    companion object {
        /**
         * 创建在 SuspendActionRunner 上执行给定迁移操作的挂起代码块。
         * 
         * @param [migrations] 需要执行的一组迁移操作。
         * @return 在 SuspendActionRunner 上执行给定迁移操作的挂起代码块。
         */
        fun createMigrationBlock(migrations: List<Migration>): suspend SuspendActionRunner.() -> Unit =  {
            migrate(migrations, this)
        }

        /**
         * 通过 SuspendActionRunner 依次执行需要执行的迁移操作，之后调用这些迁移的清理操作，
         * 清理中抛出的异常合并后重新抛出。
         * 
         * @param [migrations] 需要执行的一组迁移操作。
         * @param [runner] SuspendActionRunner，用于执行迁移操作。
         */
        private suspend fun migrate(migrations: List<Migration>, runner: SuspendActionRunner) {
            // Filled only for migrations whose shouldMigrate returned true, so a skipped migration
            // never has its clean-up called.
            val cleanUps = mutableListOf<suspend () -> Unit>()
            with(runner) {
                invokeSuspend { startingData ->
                    var current = startingData
                    for (migration in migrations) {
                        if (migration.shouldMigrate(current)) {
                            cleanUps.add {
                                migration.cleanUp()
                            }
                            val newCurrent = migration.migrate(current)
                            current = newCurrent
                        }
                    }
                    current
                }
            }
            var throwable: Throwable? = null
            cleanUps.forEach {
                try {
                    it.invoke()
                } catch (t: Throwable) {
                    // The first failure becomes the thrown exception and later ones are attached
                    // to it as suppressed, so failures A then B throw A with B suppressed; every
                    // clean-up still runs.
                    throwable?.addSuppressed(t) ?: run { throwable = t }
                }
            }
            throwable?.let { throw it }
        }
    }
}
