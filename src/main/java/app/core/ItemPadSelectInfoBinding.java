/*
 * View binding of one grade cell of the get-new-phone page (item_pad_select_info_layout).
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivitor.global.R;

public final class ItemPadSelectInfoBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView tvGrade;

    public ItemPadSelectInfoBinding(FrameLayout rootView, TextView tvGrade) {
        this.rootView = rootView;
        this.tvGrade = tvGrade;
    }

    public static ItemPadSelectInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPadSelectInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_pad_select_info_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPadSelectInfoBinding bind(View rootView) {
        int id;
        id = R.id.tv_grade;
        TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
        if (tvGrade == null) {
            throw missing(rootView, id);
        }
        return new ItemPadSelectInfoBinding((FrameLayout) rootView, tvGrade);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
