/*
 * View binding of one discover tutorial row (info_item_discover_info): icon, title, description
 * and the view count.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.info.R;

public final class InfoItemDiscoverInfoBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView icon;
    public final TextView title;
    public final TextView description;
    public final TextView views;

    public InfoItemDiscoverInfoBinding(LinearLayout rootView, ImageView icon, TextView title, TextView description, TextView views) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.views = views;
    }

    public static InfoItemDiscoverInfoBinding bind(View rootView) {
        int id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = R.id.description;
                TextView description = ViewBindings.findChildViewById(rootView, id);
                if (description != null) {
                    id = R.id.views;
                    TextView views = ViewBindings.findChildViewById(rootView, id);
                    if (views != null) {
                        return new InfoItemDiscoverInfoBinding((LinearLayout) rootView, icon, title, description, views);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static InfoItemDiscoverInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.info_item_discover_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
