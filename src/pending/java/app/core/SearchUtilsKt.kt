/*
 * A suspending shorthand that saves callers from passing the matches() predicate themselves.
 */
package app.core

/**
 * 以 [sql] 调用 [invoke]，并用元素自身的 matches() 结果作为筛选条件。
 */
suspend fun SqlStatement.awaitMatch(sql: String) {
    this.invoke(sql) { it.matches() }
}
