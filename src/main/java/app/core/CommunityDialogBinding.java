/*
 * View binding of the community dialog layout: a title, a close image, the dimmed area outside the
 * sheet and the community list.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.info.R;

public final class CommunityDialogBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final View outsideView;
    public final TextView titleText;
    public final ImageView closeImage;
    public final RecyclerView communityList;

    public CommunityDialogBinding(FrameLayout rootView, View outsideView, TextView titleText, ImageView closeImage, RecyclerView communityList) {
        this.rootView = rootView;
        this.outsideView = outsideView;
        this.titleText = titleText;
        this.closeImage = closeImage;
        this.communityList = communityList;
    }

    public static CommunityDialogBinding bind(View rootView) {
        int id = R.id.outside_view;
        View outsideView = ViewBindings.findChildViewById(rootView, id);
        if (outsideView != null) {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.close_image;
                ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
                if (closeImage != null) {
                    id = R.id.community_list;
                    RecyclerView communityList = ViewBindings.findChildViewById(rootView, id);
                    if (communityList != null) {
                        return new CommunityDialogBinding((FrameLayout) rootView, outsideView, titleText, closeImage, communityList);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static CommunityDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.info_dialog_community, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
