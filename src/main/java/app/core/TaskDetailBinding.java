/*
 * View binding of the welfare task detail dialog (welfare_dialog_task_detail): close icon, title, group label,
 * points, status, the HTML description, the action button and the cancel text.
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
import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class TaskDetailBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivClose;
    public final TextView tvTitle;
    public final TextView tvTaskType;
    public final TextView tvPointsReward;
    public final TextView tvTaskStatus;
    public final HtmlTextView tvTaskDescription;
    public final TextView tvAction;
    public final TextView tvCancel;

    public TaskDetailBinding(LinearLayout rootView, ImageView ivClose, TextView tvTitle, TextView tvTaskType, TextView tvPointsReward, TextView tvTaskStatus, HtmlTextView tvTaskDescription, TextView tvAction, TextView tvCancel) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
        this.tvTaskType = tvTaskType;
        this.tvPointsReward = tvPointsReward;
        this.tvTaskStatus = tvTaskStatus;
        this.tvTaskDescription = tvTaskDescription;
        this.tvAction = tvAction;
        this.tvCancel = tvCancel;
    }

    public static TaskDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.welfare_dialog_task_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TaskDetailBinding bind(View rootView) {
        int id;
        id = R.id.iv_close;
        ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_task_type;
        TextView tvTaskType = ViewBindings.findChildViewById(rootView, id);
        if (tvTaskType == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_points_reward;
        TextView tvPointsReward = ViewBindings.findChildViewById(rootView, id);
        if (tvPointsReward == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_task_status;
        TextView tvTaskStatus = ViewBindings.findChildViewById(rootView, id);
        if (tvTaskStatus == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_task_description;
        HtmlTextView tvTaskDescription = ViewBindings.findChildViewById(rootView, id);
        if (tvTaskDescription == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_action;
        TextView tvAction = ViewBindings.findChildViewById(rootView, id);
        if (tvAction == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_cancel;
        TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
        if (tvCancel == null) {
            throw missing(rootView, id);
        }
        return new TaskDetailBinding((LinearLayout) rootView, ivClose, tvTitle, tvTaskType, tvPointsReward, tvTaskStatus, tvTaskDescription, tvAction, tvCancel);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
