/*
 * Walks nested iterators depth-first in pre-order. Each value returned by next is passed to
 * transform, and a non-empty child iterator becomes current while the parent waits on the pending
 * stack.
 */
package app.core

internal class NestedIterator<T>(
  iterator: Iterator<T>,
  private val transform: (T) -> Iterator<T>?
) : Iterator<T> {
  private var current = iterator
  private val pending = mutableListOf<Iterator<T>>()

  override fun hasNext() = current.hasNext()

  override fun next(): T = current.next().also { advance(it) }

  private fun advance(value: T) {
    val it = transform(value)
    when {
      // Current has nested values.
      it?.hasNext() == true -> {
        // Move down to the next level.
        pending.add(current)
        current = it
      }
      else -> {
        // Move back to the last level with remaining values.
        while (!current.hasNext() && pending.isNotEmpty()) {
          current = pending.last()
          pending.removeLast()
        }
      }
    }
  }
}
