/*
 * View binding of the ad load failed dialog (ads_dialog_load_failed): its message and the Got it button.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivitor.ads.R;

public final class LoadFailedDialogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvGotIt;

    public LoadFailedDialogBinding(LinearLayout rootView, TextView tvGotIt) {
        this.rootView = rootView;
        this.tvGotIt = tvGotIt;
    }

    public static LoadFailedDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ads_dialog_load_failed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoadFailedDialogBinding bind(View rootView) {
        int id;
        id = R.id.tv_got_it;
        TextView tvGotIt = ViewBindings.findChildViewById(rootView, id);
        if (tvGotIt == null) {
            throw missing(rootView, id);
        }
        return new LoadFailedDialogBinding((LinearLayout) rootView, tvGotIt);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
