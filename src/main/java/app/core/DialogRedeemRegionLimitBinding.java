/*
 * Holds typed references to the four text views of a dialog layout whose root is a LinearLayout,
 * so callers reach them without repeated lookups. inflate builds the layout without attaching it,
 * adds it to the parent only when asked, then hands the inflated root to bind, which looks up each
 * child by ID and fails fast when any of them is absent.
 */
package app.core;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitor.global.R;

public final class DialogRedeemRegionLimitBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView btnGetHelp;

    public final TextView btnGotIt;

    public final TextView tvMessage;

    public final TextView tvTitle;

    public DialogRedeemRegionLimitBinding(LinearLayout rootView, TextView btnGetHelp,
            TextView btnGotIt, TextView tvMessage, TextView tvTitle) {
        this.rootView = rootView;
        this.btnGetHelp = btnGetHelp;
        this.btnGotIt = btnGotIt;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The variable i is reassigned before each lookup, so the code after the nested ifs reports
     * exactly the ID that failed; for example, a missing tv_message leaves i at R.id.tv_message.
     * The root is cast to LinearLayout, so the given view must be one.
     */
    public static DialogRedeemRegionLimitBinding bind(View view) {
        int i = R.id.btn_get_help;
        TextView btnGetHelp = ViewBindings.findChildViewById(view, i);
        if (btnGetHelp != null) {
            i = R.id.btn_got_it;
            TextView btnGotIt = ViewBindings.findChildViewById(view, i);
            if (btnGotIt != null) {
                i = R.id.tv_message;
                TextView tvMessage = ViewBindings.findChildViewById(view, i);
                if (tvMessage != null) {
                    // The title ID comes from a different R class than the other three IDs.
                    i = com.brivitor.aop.R.id.tv_title;
                    TextView tvTitle = ViewBindings.findChildViewById(view, i);
                    if (tvTitle != null) {
                        return new DialogRedeemRegionLimitBinding((LinearLayout) view, btnGetHelp, btnGotIt,
                                tvMessage, tvTitle);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DialogRedeemRegionLimitBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false still applies the parent's layout params, and bind
        // receives the inflated root rather than the parent. When attachToParent is true, parent
        // must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.app_dialog_redeem_region_limit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
