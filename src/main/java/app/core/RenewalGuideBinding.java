/*
 * View binding of the renewal guide dialog (layout device_dialog_renewal_guide): the benefit
 * button and the close button, found by ID; bind throws naming the first one that is absent.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.device.R;

public final class RenewalGuideBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final View benefitButton;

    @NonNull
    public final View closeButton;

    private RenewalGuideBinding(@NonNull View rootView, @NonNull View benefitButton, @NonNull View closeButton) {
        this.rootView = rootView;
        this.benefitButton = benefitButton;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RenewalGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.device_dialog_renewal_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RenewalGuideBinding bind(@NonNull View rootView) {
        View benefitButton = ViewBindings.findChildViewById(rootView, R.id.renewal_guide_benefit);
        if (benefitButton == null) {
            throw missingView(rootView, R.id.renewal_guide_benefit);
        }
        View closeButton = ViewBindings.findChildViewById(rootView, R.id.renewal_guide_close);
        if (closeButton == null) {
            throw missingView(rootView, R.id.renewal_guide_close);
        }
        return new RenewalGuideBinding(rootView, benefitButton, closeButton);
    }

    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
