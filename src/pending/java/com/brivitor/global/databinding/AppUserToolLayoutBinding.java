/*
 * Binds the app_user_tool_layout views into final public fields: a CardView root and eight
 * LinearLayout children. Both inflate overloads inflate the layout and hand the root to bind. bind
 * can also be called on an existing root. bind looks up each child in field order and returns the
 * binding only when all eight are found. On the first miss it stops and throws a
 * NullPointerException with that view's resource name.
 */
package com.brivitor.global.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.global.R;

public final class AppUserToolLayoutBinding implements ViewBinding {
    /**
     * The root is a CardView, unlike the LinearLayout or FrameLayout roots of the other bindings,
     * so getRoot returns a CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final LinearLayout llAccountSwitch;

    @NonNull
    public final LinearLayout llAuthorizationCode;

    @NonNull
    public final LinearLayout llCheckNet;

    @NonNull
    public final LinearLayout llCode;

    @NonNull
    public final LinearLayout llContactUs;

    @NonNull
    public final LinearLayout llLogout;

    @NonNull
    public final LinearLayout llSetting;

    @NonNull
    public final LinearLayout llSub;

    private AppUserToolLayoutBinding(@NonNull CardView rootView,
            @NonNull LinearLayout llAccountSwitch, @NonNull LinearLayout llAuthorizationCode,
            @NonNull LinearLayout llCheckNet, @NonNull LinearLayout llCode,
            @NonNull LinearLayout llContactUs, @NonNull LinearLayout llLogout,
            @NonNull LinearLayout llSetting, @NonNull LinearLayout llSub) {
        this.rootView = rootView;
        this.llAccountSwitch = llAccountSwitch;
        this.llAuthorizationCode = llAuthorizationCode;
        this.llCheckNet = llCheckNet;
        this.llCode = llCode;
        this.llContactUs = llContactUs;
        this.llLogout = llLogout;
        this.llSetting = llSetting;
        this.llSub = llSub;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static AppUserToolLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppUserToolLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that bind receives the CardView root rather than
        // parent. If attachToParent is true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.app_user_tool_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppUserToolLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Each search first records its id. If ll_contact_us is missing, the four rows before it
        // are found and the break leaves id as R.id.ll_contact_us. ll_logout, ll_setting and
        // ll_sub are then never looked up.
        missingId: {
            id = R.id.ll_account_switch;
            LinearLayout llAccountSwitch = ViewBindings.findChildViewById(rootView, id);
            if (llAccountSwitch == null) {
                break missingId;
            }

            id = R.id.ll_authorization_code;
            LinearLayout llAuthorizationCode = ViewBindings.findChildViewById(rootView, id);
            if (llAuthorizationCode == null) {
                break missingId;
            }

            id = R.id.ll_check_net;
            LinearLayout llCheckNet = ViewBindings.findChildViewById(rootView, id);
            if (llCheckNet == null) {
                break missingId;
            }

            id = R.id.ll_code;
            LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
            if (llCode == null) {
                break missingId;
            }

            id = R.id.ll_contact_us;
            LinearLayout llContactUs = ViewBindings.findChildViewById(rootView, id);
            if (llContactUs == null) {
                break missingId;
            }

            id = R.id.ll_logout;
            LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
            if (llLogout == null) {
                break missingId;
            }

            id = R.id.ll_setting;
            LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
            if (llSetting == null) {
                break missingId;
            }

            id = R.id.ll_sub;
            LinearLayout llSub = ViewBindings.findChildViewById(rootView, id);
            if (llSub == null) {
                break missingId;
            }

            // Reached only after all eight rows are found. The cast throws ClassCastException if
            // the root is not a CardView.
            return new AppUserToolLayoutBinding((CardView) rootView, llAccountSwitch,
                    llAuthorizationCode, llCheckNet, llCode, llContactUs, llLogout, llSetting,
                    llSub);
        }
        // getResourceName converts the recorded id to its package:type/entry name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
