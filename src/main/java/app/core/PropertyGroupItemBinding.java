/*
 * View binding for the item_pad_property_group layout. It holds the root LinearLayout, the
 * rv_options RecyclerView and the tv_group_title TextView. inflate creates the view and passes it
 * to bind, which looks up both children and throws if either is absent.
 */
package app.core;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.global.R;

public final class PropertyGroupItemBinding implements ViewBinding {

    public final TextView groupTitle;

    public final RecyclerView optionsList;

    public final LinearLayout rootView;

    public PropertyGroupItemBinding(LinearLayout linearLayout, RecyclerView recyclerView, TextView textView) {
        this.rootView = linearLayout;
        this.optionsList = recyclerView;
        this.groupTitle = textView;
    }

    public static PropertyGroupItemBinding bind(View view) {
        // i holds the id being checked, so the exception names the first missing view.
        int i = R.id.rv_options;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_options);
        if (recyclerView != null) {
            i = R.id.tv_group_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_group_title);
            if (textView != null) {
                // The root is cast directly, so the layout's root must be a LinearLayout.
                return new PropertyGroupItemBinding((LinearLayout) view, recyclerView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static PropertyGroupItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching, then adds the view itself when asked; in that case viewGroup
        // must be non-null.
        View inflate = layoutInflater.inflate(R.layout.item_pad_property_group, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
