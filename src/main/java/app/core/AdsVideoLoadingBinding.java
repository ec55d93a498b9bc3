/*
 * View binding of the ad loading dialog (ads_dialog_video_loading): the countdown text.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivitor.ads.R;

public final class AdsVideoLoadingBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvCountdown;

    public AdsVideoLoadingBinding(LinearLayout rootView, TextView tvCountdown) {
        this.rootView = rootView;
        this.tvCountdown = tvCountdown;
    }

    public static AdsVideoLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ads_dialog_video_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdsVideoLoadingBinding bind(View rootView) {
        int id;
        id = R.id.tv_countdown;
        TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
        if (tvCountdown == null) {
            throw missing(rootView, id);
        }
        return new AdsVideoLoadingBinding((LinearLayout) rootView, tvCountdown);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
