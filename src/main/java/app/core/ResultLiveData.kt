/*
 * Wraps each outcome as a Result, so one observer can branch on success or a ResponseError.
 * Subclasses can set filters that drop values before posting, and observeResult unwraps each
 * Result into the matching lambda.
 */
package app.core

import androidx.lifecycle.LifecycleOwner

open class ResultLiveData<T> : VersionedLiveData() {
  protected var errorFilter: ((ResponseError) -> Boolean)? = null

  protected var valueFilter: ((T?) -> Boolean)? = null

  /**
   * Null both when the value is a Failure and when a Success carries null data.
   */
  @Suppress("UNCHECKED_CAST")
  val successValue: T?
    get() = (value as? Result.Success)?.data as T?

  fun postFailure(throwable: ResponseError) {
    // Only a filter that returns true drops the error; a null filter lets every error through.
    if (errorFilter?.invoke(throwable) == true) return
    postValue(Result.Failure(throwable))
  }

  fun postSuccess(data: T?) {
    if (valueFilter?.invoke(data) == true) return
    postValue(Result.Success(data))
  }

  fun observeResult(
    owner: LifecycleOwner,
    fail: (ResponseError) -> Unit = {},
    success: (data: T) -> Unit = {}
  ) = this.apply {
    // Both lambdas default to no-ops, so a caller can observe just one outcome.
    super.observe(owner) {
      when (it) {
        is Result.Failure -> fail(it.throwable)
        is Result.Success -> @Suppress("UNCHECKED_CAST") success(it.data as T)
      }
    }
  }

  /**
   * Observes successes only; failures are left to observeResult.
   */
  fun observeData(owner: LifecycleOwner, onSuccess: (data: T) -> Unit) = observeResult(owner, success = onSuccess)

  sealed class Result {
    data class Failure(val throwable: ResponseError) : Result()
    data class Success(val data: Any?) : Result()
  }
}
