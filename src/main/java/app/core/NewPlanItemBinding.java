/*
 * Holds the views of one plan card item, found by ID in its inflated layout. inflate creates the
 * layout, optionally attaches it to a parent, and hands it to bind. bind looks up each required
 * child view and throws on the first one that is missing. getRoot returns the card itself.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brivitor.device.R;

public final class NewPlanItemBinding implements ViewBinding {
    public final CardView root;
    public final ConstraintLayout planBottomLayout;
    public final RoundedImageView planBgImage;
    public final TextView buyText;
    public final TextView optionsText;
    public final View overlayView;
    public final TextView priceText;
    public final TextView subText;
    public final TextView titleText;

    public NewPlanItemBinding(CardView root, ConstraintLayout planBottomLayout, RoundedImageView planBgImage, TextView buyText, TextView optionsText, TextView priceText, TextView subText, TextView titleText, View overlayView) {
        this.root = root;
        this.planBottomLayout = planBottomLayout;
        this.planBgImage = planBgImage;
        this.buyText = buyText;
        this.optionsText = optionsText;
        this.priceText = priceText;
        this.subText = subText;
        this.titleText = titleText;
        this.overlayView = overlayView;
    }

    @Override
    public CardView getRoot() {
        return this.root;
    }

    public static NewPlanItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The layout is inflated without attaching so the parent still supplies layout params;
        // when z is true the view is added to viewGroup here, so viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.item_pad_list_new_plan, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static NewPlanItemBinding bind(View view) {
        // i always holds the ID being looked up, so the exception below names the first view that
        // was not found.
        int i = R.id.cl_plan_bottom;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
            i = R.id.iv_plan_bg;
            RoundedImageView roundedImageView = (RoundedImageView) ViewBindings.findChildViewById(view, i);
            if (roundedImageView != null) {
                i = R.id.tv_plan_buy;
                TextView buyText = (TextView) ViewBindings.findChildViewById(view, i);
                if (buyText != null) {
                    i = R.id.tv_plan_options;
                    TextView optionsText = (TextView) ViewBindings.findChildViewById(view, i);
                    if (optionsText != null) {
                        i = R.id.tv_plan_price;
                        TextView priceText = (TextView) ViewBindings.findChildViewById(view, i);
                        if (priceText != null) {
                            i = R.id.tv_plan_sub;
                            TextView subText = (TextView) ViewBindings.findChildViewById(view, i);
                            if (subText != null) {
                                i = R.id.tv_plan_title;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(view, i);
                                if (titleText != null) {
                                    i = R.id.v_plan_overlay;
                                    View overlayView = ViewBindings.findChildViewById(view, i);
                                    if (overlayView != null) {
                                        // The root view itself must be a CardView, or this cast
                                        // throws.
                                        return new NewPlanItemBinding((CardView) view, constraintLayout, roundedImageView, buyText, optionsText, priceText, subText, titleText, overlayView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the failing ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
