/*
 * Holds typed references to the views of the share_dialog_commission layout. inflate builds the
 * view tree and hands it to bind. bind looks up each required child id under the root and either
 * returns a full binding or throws naming the first missing id. Callers then read the public final
 * fields instead of calling findViewById.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.share.R;

public final class ShareDialogCommissionBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout bottomPanel;
    public final ImageView ivAvatar;
    public final NestedScrollView scrollTop;
    public final RecyclerView shareRv;
    public final TextView tvCancel;
    public final TextView tvNickname;

    public ShareDialogCommissionBinding(LinearLayout root, LinearLayout bottomPanel, ImageView ivAvatar, NestedScrollView scrollTop, RecyclerView shareRv, TextView tvCancel, TextView tvNickname) {
        this.root = root;
        this.bottomPanel = bottomPanel;
        this.ivAvatar = ivAvatar;
        this.scrollTop = scrollTop;
        this.shareRv = shareRv;
        this.tvCancel = tvCancel;
        this.tvNickname = tvNickname;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * The lookups run in a fixed order, each nested under the success of the previous one. When
     * control reaches the throw, i holds the id of the first view that was not found. The root is
     * only cast to LinearLayout, not looked up.
     */
    public static ShareDialogCommissionBinding bind(View rootView) {
        int i = R.id.bottom_panel;
        LinearLayout bottomPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
        if (bottomPanel != null) {
            i = R.id.iv_avatar;
            ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (ivAvatar != null) {
                i = R.id.scroll_top;
                NestedScrollView scrollTop = (NestedScrollView) ViewBindings.findChildViewById(rootView, i);
                if (scrollTop != null) {
                    i = R.id.share_rv;
                    RecyclerView shareRv = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                    if (shareRv != null) {
                        i = R.id.tv_cancel;
                        TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (tvCancel != null) {
                            i = R.id.tv_nickname;
                            TextView tvNickname = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (tvNickname != null) {
                                return new ShareDialogCommissionBinding((LinearLayout) rootView, bottomPanel, ivAvatar, scrollTop, shareRv, tvCancel, tvNickname);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its resource name for the message. For
        // example, if bottom_panel through share_rv are found but tv_cancel is not, the message
        // names tv_cancel.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static ShareDialogCommissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added to the parent by hand, so bind always
        // receives the inflated root itself. When attachToParent is true, parent must be non-null
        // or addView throws.
        View root = inflater.inflate(R.layout.share_dialog_commission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
