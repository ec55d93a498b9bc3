/*
 * A WorkManager worker whose job only writes a debug log line and reports success, so WorkManager
 * records this run as finished.
 */
package com.brivitor.fcm.service;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {


    public MyWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Runs on WorkManager's background executor. Returning success rather than retry or failure
     * ends this run without a retry.
     */
    @NonNull @Override public ListenableWorker.Result doWork() {

        Log.d("MyWorker", "Performing long running task in scheduled job");

        // Indicate whether the task is finished.
        return ListenableWorker.Result.success();
    }
}
