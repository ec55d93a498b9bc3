/*
 * View binding of the push guide card inside the reward success dialog (welfare_layout_push_guide): title,
 * content and the icon that opens the notification settings.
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
import com.brivitor.global.R;

public final class RewardPushGuideBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvGuideTitle;
    public final TextView tvGuideContent;
    public final ImageView ivOpenSettings;

    public RewardPushGuideBinding(LinearLayout rootView, TextView tvGuideTitle, TextView tvGuideContent, ImageView ivOpenSettings) {
        this.rootView = rootView;
        this.tvGuideTitle = tvGuideTitle;
        this.tvGuideContent = tvGuideContent;
        this.ivOpenSettings = ivOpenSettings;
    }

    public static RewardPushGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.welfare_layout_push_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RewardPushGuideBinding bind(View rootView) {
        int id;
        id = R.id.tv_guide_title;
        TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvGuideTitle == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_guide_content;
        TextView tvGuideContent = ViewBindings.findChildViewById(rootView, id);
        if (tvGuideContent == null) {
            throw missing(rootView, id);
        }
        id = R.id.iv_open_settings;
        ImageView ivOpenSettings = ViewBindings.findChildViewById(rootView, id);
        if (ivOpenSettings == null) {
            throw missing(rootView, id);
        }
        return new RewardPushGuideBinding((LinearLayout) rootView, tvGuideTitle, tvGuideContent, ivOpenSettings);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
