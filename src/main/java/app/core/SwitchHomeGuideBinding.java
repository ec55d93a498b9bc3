/*
 * Binds the popup guide layout, an arrow image and a guide text inside a LinearLayout root, to
 * typed fields. inflate builds the views and hands them to bind, which looks up each child by id
 * and fails at once when one is missing.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.device.R;

public final class SwitchHomeGuideBinding implements ViewBinding {
    public final LinearLayout root;

    public final AppCompatImageView arrowIcon;
    public final LinearLayout container;
    public final TextView guideText;

    public SwitchHomeGuideBinding(
            LinearLayout root,
            AppCompatImageView arrowIcon,
            LinearLayout container,
            TextView guideText
    ) {
        this.root = root;
        this.arrowIcon = arrowIcon;
        this.container = container;
        this.guideText = guideText;
    }

    /**
     * id always holds the last id looked up, so the exception names the view that was not found.
     * The root view also serves as container and must be a LinearLayout, or the cast throws
     * ClassCastException.
     */
    public static SwitchHomeGuideBinding bind(View rootView) {
        int id = R.id.iv_arrow;
        AppCompatImageView arrowIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (arrowIcon != null) {
            LinearLayout container = ((LinearLayout) rootView);
            id = R.id.tv_guide_text;
            TextView guideText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (guideText != null) {
                return new SwitchHomeGuideBinding(((LinearLayout) rootView), arrowIcon, container,
                        guideText);
            }
        }

        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static SwitchHomeGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches directly. When attachToParent is true, the view is added
     * afterwards, so parent must then be non-null.
     */
    public static SwitchHomeGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.app_popup_switch_home_guide, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
