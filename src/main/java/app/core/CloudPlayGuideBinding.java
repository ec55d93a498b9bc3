/*
 * View binding of the cloud-play exit guide (a bottom sheet): title, content, close and enable
 * buttons, the guide video's texture with its fallback image, and the placeholder shown until the
 * video ends.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.basepush.R;

public final class CloudPlayGuideBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvTitle;
    public final TextView tvContent;
    public final ImageView btnClose;
    public final TextView btnEnable;
    public final TextureView videoTexture;
    public final ImageView ivFallback;
    public final Placeholder videoPlaceholder;

    /** The placeholder over the video, bound as its own view group. */
    public static final class Placeholder implements ViewBinding {
        public final View rootView;

        public Placeholder(View rootView) {
            this.rootView = rootView;
        }

        @Override
        public View getRoot() {
            return rootView;
        }
    }

    public CloudPlayGuideBinding(LinearLayout rootView, TextView tvTitle, TextView tvContent, ImageView btnClose,
                                 TextView btnEnable, TextureView videoTexture, ImageView ivFallback, Placeholder videoPlaceholder) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.btnClose = btnClose;
        this.btnEnable = btnEnable;
        this.videoTexture = videoTexture;
        this.ivFallback = ivFallback;
        this.videoPlaceholder = videoPlaceholder;
    }

    public static CloudPlayGuideBinding bind(View rootView) {
        int id = R.id.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle != null) {
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent != null) {
                id = R.id.btn_close;
                ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
                if (btnClose != null) {
                    id = R.id.btn_enable;
                    TextView btnEnable = ViewBindings.findChildViewById(rootView, id);
                    if (btnEnable != null) {
                        id = R.id.video_texture;
                        TextureView videoTexture = ViewBindings.findChildViewById(rootView, id);
                        if (videoTexture != null) {
                            id = R.id.iv_fallback;
                            ImageView ivFallback = ViewBindings.findChildViewById(rootView, id);
                            if (ivFallback != null) {
                                id = R.id.video_placeholder;
                                View videoPlaceholder = ViewBindings.findChildViewById(rootView, id);
                                if (videoPlaceholder != null) {
                                    return new CloudPlayGuideBinding((LinearLayout) rootView, tvTitle, tvContent, btnClose,
                                            btnEnable, videoTexture, ivFallback, new Placeholder(videoPlaceholder));
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static CloudPlayGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.base_push_dialog_cloud_play_guide, parent, false);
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
