/*
 * Defines the base for assertions on one value. The create extension wraps any receiver in a
 * ValueAssertion with a tag, a verification mode that defaults to QuietLogConfig.level, and a
 * logger that defaults to Logger.noop.
 */
package app.core

internal abstract class Assertion {
    /**
     * 被断言的值
     */
    abstract val actual: Any?

    fun formatMessage(value: Any, message: String): String {
        // Example: formatMessage(5, "too big") gives "too big value: 5".
        return "$message value: $value"
    }

    /**
     * 自定义断言
     */
    abstract fun withCheck(
        message: String,
        check: (Any?) -> Boolean,
    ): Assertion

    enum class VerificationMode {
        STRICT,
        LOG,
        QUIET,
    }

    companion object {
        /**
         * 创建断言
         */
        fun Any.create(
            tag: String,
            verificationMode: VerificationMode = QuietLogConfig.level,
            logger: Logger4 = Logger.noop
        ): Assertion {
            return ValueAssertion(
                actual = this,
                userTag = tag,
                verificationMode = verificationMode,
                logger = logger
            )
        }
    }
}
