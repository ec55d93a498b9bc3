/*
 * Stands for a check that already failed: later checks are ignored and return the same instance,
 * and only reading the value acts on the verification mode.
 */
package app.core

/**
 * [Assertion] that throws [VerificationException] when its value is read in strict mode
 * and logs the failure in log mode.
 */
class VerificationFailure(
  private val value: Any,
  private val tag: String,
  private val message: String,
  private val logger: Logger,
  private val verificationMode: Assertion.VerificationMode
) : Assertion() {
  /**
   * Built once at construction, minus its top two stack frames, so STRICT rethrows this same
   * instance on every read.
   */
  private val trace = VerificationException(formatMessage(value, message))
    .apply { stackTrace = stackTrace.drop(2).toTypedArray() }

  override fun <T> check(message: String, condition: T.() -> Boolean): Assertion {
    return this
  }

  override fun <T> getValue(): T? {
    when (verificationMode) {
      Assertion.VerificationMode.STRICT -> throw trace
      Assertion.VerificationMode.LOG -> logger.debug(tag, formatMessage(value, message))
      Assertion.VerificationMode.QUIET -> Unit
    }
    // Every mode that does not throw yields null, so callers never receive the checked value.
    return null
  }
}
