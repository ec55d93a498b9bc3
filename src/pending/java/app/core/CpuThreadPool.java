/*
 * Process-wide executor for SecTask work, created on first use, with its size based on the number
 * of CPUs. Tasks are dropped while EngineImpl.isUnload is set, and any submit or shutdown error is
 * logged rather than thrown. shutdown stops the pool and clears the singleton, so a later
 * getInstance builds a fresh pool.
 */
package app.core;

import com.du.fsec.x0.EngineImpl;

import java.io.File;
import java.io.FileFilter;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class CpuThreadPool {
    public ThreadPoolExecutor executor;
    public static CpuThreadPool instance;

    public static int maxPoolSize = Integer.MAX_VALUE;

    public static long keepAliveSeconds = 120;

    public CpuThreadPool() {
        // The size is half the CPU count plus two, capped at 5. Eight CPUs give 6, capped to 5,
        // and the fallback count of 2 gives 3.
        int poolSize = getCpuCount() / 2 + 2;
        if (poolSize > 5) {
            poolSize = 5;
        }
        // Because the priority queue is unbounded, extra tasks wait in the queue rather than start
        // threads beyond the core size.
        executor = new ThreadPoolExecutor(poolSize, maxPoolSize, keepAliveSeconds, TimeUnit.SECONDS, new PriorityBlockingQueue());
        executor.setThreadFactory(new SecThreadFactory());
        // Core threads also expire after keepAliveSeconds idle, so an unused pool ends up with no
        // threads.
        executor.allowCoreThreadTimeOut(true);
    }

    public static CpuThreadPool getInstance() {
        synchronized (CpuThreadPool.class) {
            CpuThreadPool pool = instance;
            if (pool == null) {
                pool = new CpuThreadPool();
                instance = pool;
            }
            return pool;
        }
    }

    public void execute(SecTask task) {
        try {
            if (EngineImpl.isUnload) {
                return;
            }
            executor.execute(task);
        } catch (Throwable th) {
            ErrorLogger.log(th);
        }
    }

    public void shutdown() {
        try {
            executor.shutdownNow();
            instance = null;
        } catch (Throwable th) {
            ErrorLogger.log(th);
        }
    }

    public int getCpuCount() {
        try {
            File file = new File("/sys/devices/system/cpu/");
            // The pattern matches only single-digit names such as cpu0 to cpu9, so at most 10 are
            // counted. If listing fails, the exception is caught below and 2 is used.
            return file.listFiles(new FileFilter() {

                @Override
                public boolean accept(File cpuFile) {
                    if (Pattern.matches("cpu[0-9]", cpuFile.getName())) {
                        return true;
                    }
                    return false;
                }
            }).length;
        } catch (Throwable th) {
            return 2;
        }
    }
}
