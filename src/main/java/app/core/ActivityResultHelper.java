/*
 * Routes startForResult calls through a ResultEventDispatcherFragment attached to the activity
 * under a fixed tag. The constructor looks the fragment up or adds it, so every helper built for
 * the same activity shares that one fragment.
 */
package app.core;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;

import com.brivitor.compupdate.update.ResultEventDispatcherFragment;

/**
 * Delivers activity results through a headless fragment attached to the host activity.
 */
public class ActivityResultHelper {
    public ResultEventDispatcherFragment fragment;

    public ActivityResultHelper(Activity activity) {
        fragment = getOrCreateFragment(activity);
    }

    // 通过Fragmanet分发Activity回调事件
    public void startForResult(final Intent intent,
                               final ActivityResultListener l) {
        fragment.launchForResult(intent, l);
    }

    public final ResultEventDispatcherFragment findFragment(FragmentManager fm) {
        return (ResultEventDispatcherFragment) fm.findFragmentByTag("on_act_result_event_dispatcher");
    }

    // A small hack to inject a Fragment into the host Activity to listen the Activity callbacks.
    public final ResultEventDispatcherFragment getOrCreateFragment(final Activity activity) {
        // Adding with commitAllowingStateLoss and then calling executePendingTransactions makes
        // the fragment findable at once, so a second lookup reuses it instead of adding another.
        // executePendingTransactions must run on the main thread.
        FragmentManager fm = activity.getFragmentManager();
        ResultEventDispatcherFragment fragment = findFragment(fm);
        if (null == fragment) {
            fragment = new ResultEventDispatcherFragment();
            fm.beginTransaction()
                    .add(fragment, "on_act_result_event_dispatcher")
                    .commitAllowingStateLoss();
            fm.executePendingTransactions(); // 立刻执行该事务
        }
        return fragment;
    }

}
