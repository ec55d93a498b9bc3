/*
 * Wraps android.os.Trace sections for profiling; each begin must be matched by an end on the same
 * thread, since sections nest per thread.
 */
package app.core;

import android.os.Trace;

import app.core.jd5;

public abstract class TraceUtils {

    /**
     * @param name  Sets the name of a section of code that can be inspected.
     */
    public static void beginTraceIfSupported(String name){
        // Begins only when jd5.a is at least 18; endTraceIfSupported applies the same test, so a
        // begin and end made through this pair stay balanced.
        if(jd5.a >= 18){
            beginSection(name);
        }
    }

    /**
     * Sets the name of a section of code that can be inspected.
     */
    public static void beginSection(String name){
        Trace.beginSection(name);
    }

    public static void endTraceIfSupported(){
        if(jd5.a >= 18){
            endSection();
        }
    }

    /**
     * Called to indicate that the execution of the code path between
     * {@link #beginSection} and this call is complete.
     */
    public static void endSection(){
        Trace.endSection();
    }
}
