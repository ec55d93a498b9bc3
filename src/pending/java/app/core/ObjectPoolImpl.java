/*
 * Keeps released objects in a fixed-size array used as a stack. release and releaseAll push at
 * index maxPool, acquire pops the most recent one, and maxPool counts the filled slots.
 */
package app.core;

public class ObjectPoolImpl implements ObjectPool {
  public final Object[] pool;
  public int maxPool;

  public ObjectPoolImpl(int maxPoolSize) {
    if (maxPoolSize <= 0) {
      throw new IllegalArgumentException("The max pool size must be > 0");
    }
    this.pool = new Object[maxPoolSize];
  }

  @Override
  public Object acquire()
  {
    if (this.maxPool > 0) {
      int lastIndex = this.maxPool - 1;
      Object instance = this.pool[lastIndex];
      // Clears the vacated slot so the pool keeps no reference to an object it has handed out.
      this.pool[lastIndex] = null;
      this.maxPool -= 1;
      return instance;
    }
    return null;
  }

  @Override
  public boolean release(Object instance)
  {
    if (this.maxPool < this.pool.length) {
      this.pool[this.maxPool] = instance;
      this.maxPool += 1;
      return true;
    }
    return false;
  }

  // Releases up to count instances; those that do not fit are dropped
  @Override
  public void releaseAll(Object[] instances, int count)
  {
    // A count above the array length is clamped to it; a count of 0 or less pushes nothing.
    if (count > instances.length) {
      count = instances.length;
    }
    for (int i = 0; i < count; i++) {
      Object instance = instances[i];
      if (this.maxPool < this.pool.length) {
        this.pool[this.maxPool] = instance;
        this.maxPool += 1;
      }
    }
  }
}
