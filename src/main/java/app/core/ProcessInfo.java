/*
 * Reports whether the current process runs as 64-bit, through android.os.Process.
 */
package app.core;

public abstract class ProcessInfo {
    public static boolean is64Bit() {
        return android.os.Process.is64Bit();
    }
}
