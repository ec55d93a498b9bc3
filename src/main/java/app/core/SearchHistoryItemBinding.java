/*
 * View binding for a search history item layout: a FrameLayout root that holds one TextView with
 * the ID tv_tag_name.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.info.R;

public final class SearchHistoryItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView tagName;

    public SearchHistoryItemBinding(FrameLayout root, TextView tagName) {
        this.root = root;
        this.tagName = tagName;
    }

    /**
     * Looks up tv_tag_name under the view and throws a NullPointerException naming the missing
     * resource if it is absent. The view itself is cast to FrameLayout, so it must be the layout's
     * root.
     */
    public static SearchHistoryItemBinding bind(View view) {
        int id = R.id.tv_tag_name;
        TextView tagName = (TextView) ViewBindings.findChildViewById(view, id);
        if (tagName == null) {
            String resourceName = view.getResources().getResourceName(id);
            String prefix = "Missing required view with ID: ";
            resourceName = prefix.concat(resourceName);
            NullPointerException exception = new NullPointerException(resourceName);
            throw exception;
        } else {
            return new SearchHistoryItemBinding((FrameLayout) view, tagName);
        }
    }

    /**
     * Inflates with attachToParent false so the parent only supplies layout parameters, then adds
     * the view by hand when asked; parent must be non-null in that case.
     */
    public static SearchHistoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int layoutId = R.layout.info_item_search_history;
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
