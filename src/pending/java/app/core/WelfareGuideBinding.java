/*
 * Holds typed references to the views of the welfare guide dialog layout and builds them from an
 * inflated root. inflate creates the layout, optionally adds it to parent, then passes the root to
 * bind, which looks up each required child by ID. bind either returns a binding with all eight
 * children non-null or throws, naming the first ID it could not find.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.global.R;
import com.brivitor.global.widget.WelfareGuideOverlayView;

public final class WelfareGuideBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView guideLineImage;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final WelfareGuideOverlayView overlayView;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView nextText;

    @NonNull
    public final TextView skipText;

    @NonNull
    public final TextView titleText;

    /**
     * Only stores the given views; bind is the path that checks they exist.
     */
    public WelfareGuideBinding(@NonNull FrameLayout rootView, @NonNull ImageView guideLineImage,
            @NonNull LinearLayout bottomLayout, @NonNull LinearLayout contentLayout,
            @NonNull WelfareGuideOverlayView overlayView, @NonNull TextView descText,
            @NonNull TextView nextText, @NonNull TextView skipText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.guideLineImage = guideLineImage;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.overlayView = overlayView;
        this.descText = descText;
        this.nextText = nextText;
        this.skipText = skipText;
        this.titleText = titleText;
    }

    /**
     * Returns the layout's outer FrameLayout.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WelfareGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the root afterwards, so it is attached at most once;
        // passing attachToParent as true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.app_dialog_welfare_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WelfareGuideBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the ID that was missing.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the exception.
        missingId: {
            id = R.id.iv_guide_line;
            ImageView guideLineImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (guideLineImage == null) {
                break missingId;
            }

            id = R.id.ll_guide_bottom;
            LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.ll_guide_content;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.overlay_view;
            WelfareGuideOverlayView overlayView = (WelfareGuideOverlayView) ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }

            id = R.id.tv_guide_desc;
            TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.tv_guide_next;
            TextView nextText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nextText == null) {
                break missingId;
            }

            id = R.id.tv_guide_skip;
            TextView skipText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (skipText == null) {
                break missingId;
            }

            id = R.id.tv_guide_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; rootView itself must be a
            // FrameLayout, or the cast throws ClassCastException.
            return new WelfareGuideBinding((FrameLayout) rootView, guideLineImage, bottomLayout,
                    contentLayout, overlayView, descText, nextText, skipText, titleText);
        }
        // getResourceName gives the full package:type/entry name, so the message shows exactly
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
