/*
 * Whether a fragment can still touch its views and host.
 */
package com.android.baselibrary.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class LifeCycleChecker {
    public static boolean isFragmentSurvival(Fragment fragment) {
        if (fragment == null || !fragment.isAdded() || fragment.isDetached() || fragment.isRemoving()) {
            return false;
        }
        FragmentActivity activity = fragment.getActivity();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
