/*
 * Binds the video-ad loading dialog layout, holding its root LinearLayout and the countdown and
 * title TextViews. inflate builds the view tree and can attach it to a parent, then bind looks up
 * the required children and throws when one is absent.
 */
package app.core;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.ads.R;

public final class VideoLoadingBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvLoadingCountdown;
    public final TextView tvLoadingTitle;

    public VideoLoadingBinding(LinearLayout rootView2, TextView tvLoadingCountdown2, TextView tvLoadingTitle2) {
        this.rootView = rootView2;
        this.tvLoadingCountdown = tvLoadingCountdown2;
        this.tvLoadingTitle = tvLoadingTitle2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static VideoLoadingBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards, so parent is needed only when
        // attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.ads_dialog_video_loading, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public static VideoLoadingBinding bind(View rootView2) {
        Resources resources;
        // i holds the ID being checked so the exception can name the missing view; the countdown
        // is checked first, then the title.
        int i = R.id.tv_loading_countdown;
        TextView tvLoadingCountdown2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.tv_loading_countdown);
        if (tvLoadingCountdown2 != null) {
            int i2 = R.id.tv_loading_title;
            TextView tvLoadingTitle2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.tv_loading_title);
            if (tvLoadingTitle2 != null) {
                // The root must be a LinearLayout, or this cast throws ClassCastException.
                return new VideoLoadingBinding((LinearLayout) rootView2, tvLoadingCountdown2, tvLoadingTitle2);
            }
            resources = rootView2.getResources();
            i = i2;
        } else {
            resources = rootView2.getResources();
        }
        throw new NullPointerException("Missing required view with ID: ".concat(resources.getResourceName(i)));
    }
}
