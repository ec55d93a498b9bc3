/*
 * View binding of the discover screen's notification guide (a bottom sheet): title, content, a
 * close image and the enable button.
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

import com.brivitor.basepush.R;

public final class NotificationDiscoverGuideBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvTitle;
    public final TextView tvContent;
    public final ImageView ivClose;
    public final TextView btnEnable;

    public NotificationDiscoverGuideBinding(LinearLayout rootView, TextView tvTitle, TextView tvContent, ImageView ivClose, TextView btnEnable) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.ivClose = ivClose;
        this.btnEnable = btnEnable;
    }

    public static NotificationDiscoverGuideBinding bind(View rootView) {
        int id = R.id.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle != null) {
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent != null) {
                id = R.id.iv_close;
                ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
                if (ivClose != null) {
                    id = R.id.btn_enable;
                    TextView btnEnable = ViewBindings.findChildViewById(rootView, id);
                    if (btnEnable != null) {
                        return new NotificationDiscoverGuideBinding((LinearLayout) rootView, tvTitle, tvContent, ivClose, btnEnable);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static NotificationDiscoverGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.base_push_dialog_notification_discover, parent, false);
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
