/*
 * Collects the outcome of an asynchronous call into a Bundle and releases a CountDownLatch when
 * either callback fires. onError records the status from its first argument; onEnd records status
 * 0 and stores its first argument in callArgs.f. Both count the latch down in finally.
 */
package app.core;

import android.os.Bundle;

import com.du.fsec.ac.Callback;
import com.du.fsec.core.CallArgs;

import java.util.concurrent.CountDownLatch;

public final class CallEndCallback extends Callback {
    public final String callName;
    public final Bundle result;
    public final CallArgs callArgs;
    public final CountDownLatch latch;

    public CallEndCallback(Bundle result, CallArgs callArgs, CountDownLatch latch, String callName) {
        this.result = result;
        this.callArgs = callArgs;
        this.latch = latch;
        this.callName = callName;
    }

    @Override
    public Object onError(Object... args) {
        try {
            // args[0] must be an Integer; any other type or a missing argument throws, leaving
            // status unset before the latch is released.
            this.result.putInt("status", (Integer) args[0]);
            String.valueOf(args[0]);
            int debugLevel = AppConstants.logLevel;
        } catch (Throwable e) {
            // Failures are swallowed so the waiting thread is always released
            int debugLevel = AppConstants.logLevel;
        } finally {
            this.latch.countDown();
        }

        return null;
    }

    @Override
    public Object onEnd(Object... args) {
        try {
            this.result.putInt("status", 0);
            // Status 0 is written before the result value, so a failing store still leaves status
            // 0 in the Bundle.
            this.callArgs.f = args[0];
        } catch (Throwable e) {
            int debugLevel = AppConstants.logLevel;
        } finally {
            this.latch.countDown();
        }

        return null;
    }
}
