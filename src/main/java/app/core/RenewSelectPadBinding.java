/*
 * Binds the views of the device_activity_renew_select_pad layout. inflateInto inflates it,
 * optionally adds it to a parent, and passes the root to bind, which looks up six required
 * children by id and hands them to the constructor. A missing child stops the lookups and throws a
 * NullPointerException naming that id. The root is cast to ConstraintLayout, and getRoot returns
 * it.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.device.R;

public final class RenewSelectPadBinding implements ViewBinding {
    public final View bottomBarBackground;

    public final ImageView backIcon;

    public final RecyclerView padList;

    public final ConstraintLayout rootLayout;

    public final TextView titleText;

    public final View titleBarBackground;

    /**
     * Stores each argument as is. The two TextViews and the two plain Views are easy to swap by
     * position, so callers must keep the order confirmText, titleText, bottomBarBackground,
     * titleBarBackground.
     */
    public RenewSelectPadBinding(ConstraintLayout rootLayout, ImageView backIcon, RecyclerView padList, TextView confirmText, TextView titleText, View bottomBarBackground, View titleBarBackground) {
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.padList = padList;
        this.confirmText = confirmText;
        this.titleText = titleText;
        this.bottomBarBackground = bottomBarBackground;
        this.titleBarBackground = titleBarBackground;
    }

    /**
     * Lookups run in the order iv_back, rv_pad_list, tv_confirm, tv_title, v_bottom_bar_bg,
     * v_title_bar_bg. i always holds the id being tried, so the throw reports the first one that
     * came back null.
     */
    public static RenewSelectPadBinding bind(View rootView) {
        int i = R.id.iv_back;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (imageView != null) {
            i = R.id.rv_pad_list;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
            if (recyclerView != null) {
                i = R.id.tv_confirm;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (textView != null) {
                    i = R.id.tv_title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (textView2 != null) {
                        i = R.id.v_bottom_bar_bg;
                        View findChildViewById = ViewBindings.findChildViewById(rootView, i);
                        if (findChildViewById != null) {
                            i = R.id.v_title_bar_bg;
                            View findChildViewById2 = ViewBindings.findChildViewById(rootView, i);
                            if (findChildViewById2 != null) {
                                return new RenewSelectPadBinding((ConstraintLayout) rootView, imageView, recyclerView, textView, textView2, findChildViewById, findChildViewById2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent.
     */
    public static RenewSelectPadBinding inflate(LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because it is used for addView. The
     * inflater is always called with false and the view is added afterwards, so a given parent
     * still supplies layout params while bind receives the inflated root itself.
     */
    public static RenewSelectPadBinding inflateInto(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(R.layout.device_activity_renew_select_pad, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Bound to R.id.tv_confirm. It is declared after getRoot but set in the constructor like the
     * other fields.
     */
    public final TextView confirmText;
}
