/*
 * View binding of the home screen's notification guide (a bottom sheet): title, subtitle, three
 * benefit rows (icon, title, description), a close image and the enable button.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brivitor.basepush.R;

public final class NotificationGuideBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivClose;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final ImageView ivIconTime;
    public final TextView tvTimeTitle;
    public final TextView tvTimeDesc;
    public final ImageView ivIconOffer;
    public final TextView tvOfferTitle;
    public final TextView tvOfferDesc;
    public final ImageView ivIconReward;
    public final TextView tvRewardTitle;
    public final TextView tvRewardDesc;
    public final TextView btnEnable;

    private NotificationGuideBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivClose = find(rootView, R.id.iv_close);
        tvTitle = find(rootView, R.id.tv_title);
        tvSubtitle = find(rootView, R.id.tv_subtitle);
        ivIconTime = find(rootView, R.id.iv_icon_time);
        tvTimeTitle = find(rootView, R.id.tv_time_title);
        tvTimeDesc = find(rootView, R.id.tv_time_desc);
        ivIconOffer = find(rootView, R.id.iv_icon_offer);
        tvOfferTitle = find(rootView, R.id.tv_offer_title);
        tvOfferDesc = find(rootView, R.id.tv_offer_desc);
        ivIconReward = find(rootView, R.id.iv_icon_reward);
        tvRewardTitle = find(rootView, R.id.tv_reward_title);
        tvRewardDesc = find(rootView, R.id.tv_reward_desc);
        btnEnable = find(rootView, R.id.btn_enable);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    public static NotificationGuideBinding bind(View rootView) {
        return new NotificationGuideBinding((LinearLayout) rootView);
    }

    public static NotificationGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.base_push_dialog_notification_guide, parent, false);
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
