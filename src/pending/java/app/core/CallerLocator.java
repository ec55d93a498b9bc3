/*
 * Captures the current call stack in a new Exception and hands it, with the simple name of
 * TraceAnchorX or TraceAnchorY, to StackTraceFinder.find, returning the frame that call picks.
 */
package app.core;

public final class CallerLocator {
    final public StackTraceElement getTraceAnchorXLocation() {
        final Exception exception = new Exception();
        final String CODE_FILE = TraceAnchorX.class.getSimpleName();
        StackTraceElement frame = StackTraceFinder.find(exception, CODE_FILE);

        return frame;
    }

    final public StackTraceElement getTraceAnchorYLocation() {
        final Exception e = new Exception();
        final String CODE_LOC = TraceAnchorY.class.getSimpleName();
        StackTraceElement caller = StackTraceFinder.find(e, CODE_LOC);

        return caller;
    }
}
