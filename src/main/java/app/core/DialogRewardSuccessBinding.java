/*
 * View binding of the reward success dialog (welfare_dialog_reward_success): the gem count, the confirm button
 * and the push guide card (welfare_layout_push_guide).
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivitor.global.R;

public final class DialogRewardSuccessBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvGemCount;
    public final TextView tvConfirm;
    public final RewardPushGuideBinding layoutPushGuide;

    public DialogRewardSuccessBinding(LinearLayout rootView, TextView tvGemCount, TextView tvConfirm, RewardPushGuideBinding layoutPushGuide) {
        this.rootView = rootView;
        this.tvGemCount = tvGemCount;
        this.tvConfirm = tvConfirm;
        this.layoutPushGuide = layoutPushGuide;
    }

    public static DialogRewardSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.welfare_dialog_reward_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogRewardSuccessBinding bind(View rootView) {
        int id;
        id = R.id.tv_gem_count;
        TextView tvGemCount = ViewBindings.findChildViewById(rootView, id);
        if (tvGemCount == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_confirm;
        TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
        if (tvConfirm == null) {
            throw missing(rootView, id);
        }
        id = R.id.layout_push_guide;
        View layoutPushGuideView = ViewBindings.findChildViewById(rootView, id);
        if (layoutPushGuideView == null) {
            throw missing(rootView, id);
        }
        RewardPushGuideBinding layoutPushGuide = RewardPushGuideBinding.bind(layoutPushGuideView);
        return new DialogRewardSuccessBinding((LinearLayout) rootView, tvGemCount, tvConfirm, layoutPushGuide);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
