/*
 * View binding of one ROM or IDC option (item_pad_property_option): its name and, for IDCs, the ping.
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

public final class ItemPadPropertyOptionBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvPropertyName;
    public final TextView tvPing;

    public ItemPadPropertyOptionBinding(LinearLayout rootView, TextView tvPropertyName, TextView tvPing) {
        this.rootView = rootView;
        this.tvPropertyName = tvPropertyName;
        this.tvPing = tvPing;
    }

    public static ItemPadPropertyOptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPadPropertyOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_pad_property_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPadPropertyOptionBinding bind(View rootView) {
        int id;
        id = R.id.tv_property_name;
        TextView tvPropertyName = ViewBindings.findChildViewById(rootView, id);
        if (tvPropertyName == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_ping;
        TextView tvPing = ViewBindings.findChildViewById(rootView, id);
        if (tvPing == null) {
            throw missing(rootView, id);
        }
        return new ItemPadPropertyOptionBinding((LinearLayout) rootView, tvPropertyName, tvPing);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
