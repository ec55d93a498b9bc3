/*
 * View binding of the welfare guide tour (welfare_dialog_guide): the overlay that cuts out the highlighted
 * target, and the tip below it with title, description, next and skip.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivitor.global.R;
import com.brivitor.global.widget.WelfareGuideOverlayView;

public final class WelfareDialogGuideBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final WelfareGuideOverlayView overlayView;
    public final LinearLayout bottomLayout;
    public final TextView titleText;
    public final TextView descText;
    public final TextView skipText;
    public final TextView nextText;

    public WelfareDialogGuideBinding(FrameLayout rootView, WelfareGuideOverlayView overlayView, LinearLayout bottomLayout, TextView titleText, TextView descText, TextView skipText, TextView nextText) {
        this.rootView = rootView;
        this.overlayView = overlayView;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.descText = descText;
        this.skipText = skipText;
        this.nextText = nextText;
    }

    public static WelfareDialogGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.welfare_dialog_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WelfareDialogGuideBinding bind(View rootView) {
        int id;
        id = R.id.overlay_view;
        WelfareGuideOverlayView overlayView = ViewBindings.findChildViewById(rootView, id);
        if (overlayView == null) {
            throw missing(rootView, id);
        }
        id = R.id.bottom_layout;
        LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
        if (bottomLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.title_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw missing(rootView, id);
        }
        id = R.id.desc_text;
        TextView descText = ViewBindings.findChildViewById(rootView, id);
        if (descText == null) {
            throw missing(rootView, id);
        }
        id = R.id.skip_text;
        TextView skipText = ViewBindings.findChildViewById(rootView, id);
        if (skipText == null) {
            throw missing(rootView, id);
        }
        id = R.id.next_text;
        TextView nextText = ViewBindings.findChildViewById(rootView, id);
        if (nextText == null) {
            throw missing(rootView, id);
        }
        return new WelfareDialogGuideBinding((FrameLayout) rootView, overlayView, bottomLayout, titleText, descText, skipText, nextText);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
