/*
 * Retained fragment that starts activities for a result and sends each result back to the listener
 * that asked for it, keyed by request code in pendingResults. launchForResult stores the listener
 * and then starts the activity, and onActivityResult looks the listener up, removes it and calls
 * it.
 */
package com.brivitor.compupdate.update;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import app.core.ActivityResultListener;

public class ResultEventDispatcherFragment extends Fragment {

    public SparseArray pendingResults = new SparseArray();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The entry is removed before the callback runs, so each listener fires at most once, and
        // an unknown request code finds null and is ignored.
        ActivityResultListener callback = (ActivityResultListener) pendingResults.get(requestCode);
        pendingResults.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps pendingResults across configuration changes, so listeners
        // still waiting are not lost.
        setRetainInstance(true);
    }

    // The listener's hash code doubles as the request code used to find it again in onActivityResult.
    public void launchForResult(Intent intent, ActivityResultListener activityResultListener) {

        // The listener is stored before the launch so the entry already exists when the result
        // comes back.
        pendingResults.put(activityResultListener.hashCode(), activityResultListener);
        startActivityForResult(intent, activityResultListener.hashCode());

    }
}
