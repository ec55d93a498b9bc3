/*
 * Success holds any value; Failure defaults to code -1 and no throwable.
 */
package app.core

sealed class ApiResult {
  data class Success(val value: Any?) : ApiResult()
  data class Failure(
    val errorCode: Int = -1,
    val errorMessage: String = "",
    val throwable: Throwable? = null
  ) : ApiResult()
}
