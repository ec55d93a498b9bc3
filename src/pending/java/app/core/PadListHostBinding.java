/*
 * Holds direct references to the views of one inflated layout. inflate creates the layout and
 * hands its root to bind, which looks up four required children by id and stores them, with the
 * root, in final fields. The included title layout is wrapped in its own binding. If any required
 * child is absent, bind throws a NullPointerException naming that id's resource, so a binding that
 * is built never holds a null view.
 */
package app.core;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.brivitor.device.R;

public final class PadListHostBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommunityTitleBinding communtifyLayout;

    @NonNull
    public final FragmentContainerView hostContainer;

    @NonNull
    public final FrameLayout rightFloatLayout;

    @NonNull
    public final FrameLayout trialFloatLayout;

    public PadListHostBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommunityTitleBinding communtifyLayout,
            @NonNull FragmentContainerView hostContainer,
            @NonNull FrameLayout rightFloatLayout,
            @NonNull FrameLayout trialFloatLayout) {
        this.rootView = rootView;
        this.communtifyLayout = communtifyLayout;
        this.hostContainer = hostContainer;
        this.rightFloatLayout = rightFloatLayout;
        this.trialFloatLayout = trialFloatLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PadListHostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToParent false so the returned view is always the
        // layout's own root, which is what bind expects. The caller's flag is then honoured by
        // adding the view here, so a true flag requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_pad_list_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PadListHostBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set to the view just searched
        // for. The code after the block therefore reports exactly the first missing view.
        missingId: {
            View communtifyLayout;
            id = R.id.communtify_layout;
            communtifyLayout = ViewBindings.findChildViewById(rootView, id);
            if (communtifyLayout == null) {
                break missingId;
            }
            CommunityTitleBinding _communtifyLayout = CommunityTitleBinding.bind(communtifyLayout);

            id = R.id.host_container;
            FragmentContainerView hostContainer = ViewBindings.findChildViewById(rootView, id);
            if (hostContainer == null) {
                break missingId;
            }

            id = R.id.right_float_layout;
            FrameLayout rightFloatLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightFloatLayout == null) {
                break missingId;
            }

            id = R.id.trial_float_layout;
            FrameLayout trialFloatLayout = ViewBindings.findChildViewById(rootView, id);
            if (trialFloatLayout == null) {
                break missingId;
            }

            // The root is cast without a check, so a layout whose root is not a ConstraintLayout
            // fails here with ClassCastException.
            return new PadListHostBinding((ConstraintLayout) rootView, _communtifyLayout,
                    hostContainer, rightFloatLayout, trialFloatLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
