/*
 * Binds the four text views of the refresh-retry dialog layout to fields, so callers reach them
 * without repeated lookups. inflate builds the view tree and hands it to bind, which looks up each
 * required child by ID and fails at once if one is absent.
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

/**
 * View binding for ads_dialog_refresh_retry.xml
 */
public final class RefreshRetryBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView tvLoadFailedSubtitle;

    public final TextView tvLoadFailedTitle;

    public final TextView tvNotNow;

    public final TextView tvRefresh;

    public RefreshRetryBinding(LinearLayout rootView, TextView tvLoadFailedSubtitle, TextView tvLoadFailedTitle, TextView tvNotNow, TextView tvRefresh) {
        this.rootView = rootView;
        this.tvLoadFailedSubtitle = tvLoadFailedSubtitle;
        this.tvLoadFailedTitle = tvLoadFailedTitle;
        this.tvNotNow = tvNotNow;
        this.tvRefresh = tvRefresh;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToParent false and then adds the root itself, so parent must be non-null
     * whenever attachToParent is true.
     */
    public static RefreshRetryBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.ads_dialog_refresh_retry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is reassigned before each lookup so that, after a break, it still holds the ID of the
     * view that was not found and the exception can name it. Children are checked in this fixed
     * order, so only the first missing one is reported.
     */
    public static RefreshRetryBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tv_load_failed_subtitle;
            TextView tvLoadFailedSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLoadFailedSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_load_failed_title;
            TextView tvLoadFailedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLoadFailedTitle == null) {
                break missingId;
            }

            id = R.id.tv_not_now;
            TextView tvNotNow = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNotNow == null) {
                break missingId;
            }

            id = R.id.tv_refresh;
            TextView tvRefresh = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRefresh == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout with any other root type fails here
            // with ClassCastException.
            return new RefreshRetryBinding((LinearLayout) rootView, tvLoadFailedSubtitle,
                    tvLoadFailedTitle, tvNotNow, tvRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
