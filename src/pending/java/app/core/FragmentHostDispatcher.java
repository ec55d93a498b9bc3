/*
 * Wraps a FragmentCallbacks and forwards each call to the FragmentManager that the callbacks
 * object holds, so a host can drive that manager without reaching into callbacks itself. Every
 * method is a single delegation with no state of its own, and the manager's results come back
 * unchanged. The order of calls is left to the host.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentHostDispatcher {
    public final FragmentCallbacks callbacks;

    public static FragmentHostDispatcher create(FragmentCallbacks callbacks) {

        // create rejects a null callbacks through Preconditions2. The public constructor accepts
        // null unchecked, and any later call would then throw NullPointerException on
        // callbacks.fragmentManager.
        return new FragmentHostDispatcher((FragmentCallbacks) Preconditions2.checkNotNull(callbacks, "callbacks == null"));
    }

    public FragmentHostDispatcher(FragmentCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void dispatchAttach(Fragment parent) {
        // callbacks is passed twice and fills two parameters of the same call.
        callbacks.fragmentManager.o(callbacks, callbacks, parent);
    }

    public void dispatchCreate() {
        callbacks.fragmentManager.z();
    }

    public boolean dispatchOptionsItemSelected(MenuItem item) {
        return callbacks.fragmentManager.C(item);
    }

    public void dispatchStart() {
        callbacks.fragmentManager.D();
    }

    public void dispatchResume() {
        callbacks.fragmentManager.F();
    }

    public void dispatchPause() {
        callbacks.fragmentManager.O();
    }

    public void dispatchStop() {
        callbacks.fragmentManager.S();
    }

    public void dispatchDestroy() {
        callbacks.fragmentManager.T();
    }

    public void dispatchDestroyView() {
        callbacks.fragmentManager.V();
    }

    public boolean execPendingActions() {
        return callbacks.fragmentManager.c0(true);
    }

    public FragmentManager getFragmentManager() {
        return callbacks.fragmentManager;
    }

    public void dispatchResumeFragments() {
        callbacks.fragmentManager.e1();
    }

    public View createView(View parent, String name, Context context, AttributeSet attrs) {
        return callbacks.fragmentManager.B0().onCreateView(parent, name, context, attrs);
    }
}
