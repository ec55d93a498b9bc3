/*
 * Runs tasks on a fixed-size pool whose queue is a priority queue. submit wraps each
 * PriorityRunnable in a Comparable future, so queued work runs by priority and then by sequence.
 * adjustPoolSize resizes the pool to the current connection: 1 thread on 2G, 2 on 3G, 4 on
 * Wi-Fi/WiMAX/Ethernet, and 3 otherwise or when offline.
 */
package app.core;

import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * description: 网络感知执行器
 */
public class NetworkAwareExecutor extends ThreadPoolExecutor {

    public NetworkAwareExecutor() {
        // Starts at 3 threads with an unbounded queue, so the maximum size only matters as the
        // value setPoolSize keeps equal to the core size.
        super(3, 3, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue(), new ResourceUtil.WorkerThreadFactory());
    }

    public void adjustPoolSize(NetworkInfo networkInfo) {
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            switch (networkInfo.getType()) {
                // Type 0 is mobile data, so the subtype picks the size. Types 1, 6 and 9 below are
                // Wi-Fi, WiMAX and Ethernet.
                case 0:
                    switch (networkInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            setPoolSize(1);
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            setPoolSize(2);
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            setPoolSize(3);
                            break;
                        default:
                            setPoolSize(3);
                            break;
                    }
                    break;
                case 1:
                case 6:
                case 9:
                    setPoolSize(4);
                    break;
                default:
                    setPoolSize(3);
            }
        } else {
            setPoolSize(3);
        }
    }

    public final void setPoolSize(int size) {
        setCorePoolSize(size);
        setMaximumPoolSize(size);
    }

    @Override
    public Future<?> submit(Runnable task) {
        // The task must be a PriorityRunnable, or the cast throws. It goes to execute() so the
        // queue holds the Comparable wrapper, not a plain FutureTask.
        PriorityFutureTask futureTask = new PriorityFutureTask((PriorityRunnable) task);
        execute(futureTask);
        return futureTask;
    }

    public static final class PriorityFutureTask
            extends FutureTask
            implements Comparable {
        /**
         * Kept so the comparator can read the runnable's priority and sequence.
         */
        public final PriorityRunnable task;

        public PriorityFutureTask(PriorityRunnable runnable) {
            super(runnable, null);
            this.task = runnable;
        }

        // Higher priority first; equal priorities are ordered by sequence
        public int compareByPriority(PriorityFutureTask another) {
            ImageLoader3.Priority result = task.getPriority();
            ImageLoader3.Priority anotherResult = another.task.getPriority();

            // A larger ordinal sorts first. Example: ordinals 2 against 0 give 0 - 2 = -2, so the
            // ordinal-2 task leads. Ties put the lower sequence first.
            return result == anotherResult ? task.sequence - another.task.sequence
                    : anotherResult.ordinal() - result.ordinal();
        }

        @Override
        public int compareTo(Object obj) {
            return compareByPriority((PriorityFutureTask) obj);
        }
    }
}
