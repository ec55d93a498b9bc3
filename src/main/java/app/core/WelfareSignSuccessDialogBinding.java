/*
 * View binding of the sign-in success dialog (welfare_dialog_sign_success): the gem count, the close text and the watch-ad row.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivitor.global.R;

public final class WelfareSignSuccessDialogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvGemCount;
    public final TextView tvClose;
    public final LinearLayout llWatch;

    public WelfareSignSuccessDialogBinding(LinearLayout rootView, TextView tvGemCount, TextView tvClose, LinearLayout llWatch) {
        this.rootView = rootView;
        this.tvGemCount = tvGemCount;
        this.tvClose = tvClose;
        this.llWatch = llWatch;
    }

    public static WelfareSignSuccessDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.welfare_dialog_sign_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WelfareSignSuccessDialogBinding bind(View rootView) {
        int id;
        id = R.id.tv_gem_count;
        TextView tvGemCount = ViewBindings.findChildViewById(rootView, id);
        if (tvGemCount == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_close;
        TextView tvClose = ViewBindings.findChildViewById(rootView, id);
        if (tvClose == null) {
            throw missing(rootView, id);
        }
        id = R.id.ll_watch;
        LinearLayout llWatch = ViewBindings.findChildViewById(rootView, id);
        if (llWatch == null) {
            throw missing(rootView, id);
        }
        return new WelfareSignSuccessDialogBinding((LinearLayout) rootView, tvGemCount, tvClose, llWatch);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
