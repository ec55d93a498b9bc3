/*
 * Fixed-capacity stack of reusable instances: acquire pops the most recently released one or
 * returns null.
 */
package app.core

internal open class ObjectPool3<T: Any>(size: Int) : ObjectPool2 {

    init {
        require(size > 0) { "The max pool size must be > 0" }
    }

    private val pool = arrayOfNulls<Any?>(size)
    var size = 0

    operator fun contains(instance: T): Boolean {
        for (i in 0 until size) {
            // Uses equals, so release rejects an instance equal to one already pooled, at a cost
            // linear in size.
            if (pool[i] == instance) {
                return true
            }
        }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun acquire(): T? {
        if (size > 0) {
            val last = --size
            val instance = pool[last] as T
            // Clearing the slot drops the pool's reference to the handed-out instance.
            pool[last] = null
            return instance as T
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun release(instance: Any): Boolean {
        check(!contains(instance as T)){ "Already in the pool!" }
        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }
        return false
    }

}
