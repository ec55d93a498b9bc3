/*
 * View binding of the welfare rules dialog (welfare_dialog_rules): title, the HTML rules and the Know button.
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
import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class WelfareDialogRulesBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView titleText;
    public final HtmlTextView contentText;
    public final TextView knowText;

    public WelfareDialogRulesBinding(LinearLayout rootView, TextView titleText, HtmlTextView contentText, TextView knowText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentText = contentText;
        this.knowText = knowText;
    }

    public static WelfareDialogRulesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.welfare_dialog_rules, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WelfareDialogRulesBinding bind(View rootView) {
        int id;
        id = R.id.title_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw missing(rootView, id);
        }
        id = R.id.content_text;
        HtmlTextView contentText = ViewBindings.findChildViewById(rootView, id);
        if (contentText == null) {
            throw missing(rootView, id);
        }
        id = R.id.know_text;
        TextView knowText = ViewBindings.findChildViewById(rootView, id);
        if (knowText == null) {
            throw missing(rootView, id);
        }
        return new WelfareDialogRulesBinding((LinearLayout) rootView, titleText, contentText, knowText);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
