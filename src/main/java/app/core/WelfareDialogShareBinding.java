/*
 * View binding of the share success dialog (welfare_dialog_share): the gem count, the close text and the watch-ad row.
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

public final class WelfareDialogShareBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView gemCountText;
    public final TextView closeText;
    public final LinearLayout watchLayout;

    public WelfareDialogShareBinding(LinearLayout rootView, TextView gemCountText, TextView closeText, LinearLayout watchLayout) {
        this.rootView = rootView;
        this.gemCountText = gemCountText;
        this.closeText = closeText;
        this.watchLayout = watchLayout;
    }

    public static WelfareDialogShareBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.welfare_dialog_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WelfareDialogShareBinding bind(View rootView) {
        int id;
        id = R.id.gem_count_text;
        TextView gemCountText = ViewBindings.findChildViewById(rootView, id);
        if (gemCountText == null) {
            throw missing(rootView, id);
        }
        id = R.id.close_text;
        TextView closeText = ViewBindings.findChildViewById(rootView, id);
        if (closeText == null) {
            throw missing(rootView, id);
        }
        id = R.id.watch_layout;
        LinearLayout watchLayout = ViewBindings.findChildViewById(rootView, id);
        if (watchLayout == null) {
            throw missing(rootView, id);
        }
        return new WelfareDialogShareBinding((LinearLayout) rootView, gemCountText, closeText, watchLayout);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
