/*
 * Mutable holder for one process's pid, process name and package name. toString prints all three
 * in a single bracketed line. The pid can be set but has no getter, so toString is the only place
 * it is read.
 */
package app.core;

public class ProcessInfo2 {
    public String packageName;
    public int pid;
    public String processName;

    public String getProcessName() {
        return this.processName;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return "proc [pid=" + this.pid + ", processName=" + this.processName + ", pkgname=" + this.packageName + "]";
    }
}
