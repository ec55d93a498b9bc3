/*
 * Wraps each outcome as a Result, so one observer can branch on success or a ResponseError.
 * Subclasses can set filters that drop values before posting, and observeResult unwraps each
 * Result into the matching lambda.
 */
package app.core

import androidx.lifecycle.LifecycleOwner

open class ResultLiveData : VersionedLiveData() {
  protected var errorFilter: ((ResponseError) -> Boolean)? = null

  protected var valueFilter: ((Any?) -> Boolean)? = null

  /**
   * Null both when the value is a Failure and when a Success carries null data.
   */
  val successValue: Any?
    get() = (value as? Result.Success)?.data

  fun postFailure(throwable: ResponseError) {
    // Only a filter that returns true drops the error; a null filter lets every error through.
    if (errorFilter?.invoke(throwable) == true) return
    postValue(Result.Failure(throwable))
  }

  fun postSuccess(data: Any?) {
    if (valueFilter?.invoke(data) == true) return
    postValue(Result.Success(data))
  }

  fun observeResult(
    owner: LifecycleOwner,
    failure: (ResponseError) -> Unit = {},
    success: (data: Any?) -> Unit = {}
  ) = this.apply {
    // Both lambdas default to no-ops, so a caller can observe just one outcome.
    super.observe(owner) {
      when (it) {
        is Result.Failure -> failure(it.throwable)
        is Result.Success -> success(it.data)
      }
    }
  }

  sealed class Result {
    data class Failure(val throwable: ResponseError) : Result()
    data class Success(val data: Any?) : Result()
  }
}
