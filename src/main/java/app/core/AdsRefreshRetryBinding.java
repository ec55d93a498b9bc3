/*
 * View binding of the ad retry dialog (ads_dialog_refresh_retry): the refresh and close buttons.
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

public final class AdsRefreshRetryBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvRefresh;
    public final TextView tvClose;

    public AdsRefreshRetryBinding(LinearLayout rootView, TextView tvRefresh, TextView tvClose) {
        this.rootView = rootView;
        this.tvRefresh = tvRefresh;
        this.tvClose = tvClose;
    }

    public static AdsRefreshRetryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ads_dialog_refresh_retry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdsRefreshRetryBinding bind(View rootView) {
        int id;
        id = R.id.tv_refresh;
        TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
        if (tvRefresh == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_close;
        TextView tvClose = ViewBindings.findChildViewById(rootView, id);
        if (tvClose == null) {
            throw missing(rootView, id);
        }
        return new AdsRefreshRetryBinding((LinearLayout) rootView, tvRefresh, tvClose);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
