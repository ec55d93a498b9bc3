/*
 * Singleton that always reports the QUIET verification level of Assertion.VerificationMode. The
 * level is a static constant, so every caller sees the same value.
 */
package app.core;

public final class QuietLogConfig {

    public static final app.core.QuietLogConfig INSTANCE = new app.core.QuietLogConfig();

    public static final Assertion.VerificationMode level = Assertion.VerificationMode.QUIET;

    public final Assertion.VerificationMode getLevel() {
        return level;
    }
}
