/*
 * View binding for the churn survey dialog layout. inflate creates the view tree, and bind finds
 * each required child by id and fails on the first one that is missing. The result holds the root
 * FrameLayout and every child as final fields, so callers reach the views directly without further
 * lookups.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivitor.device.R;
import com.brivitor.device.widget.ChurnSheetScrollLayout;

public final class ChurnSurveyBinding implements ViewBinding {
    /**
     * bind casts the view it is given, so the layout root must be a FrameLayout.
     */
    public final FrameLayout rootView;

    public final FrameLayout bottomBar;

    public final FrameLayout flContent;

    public final ImageView ivBack;

    public final ImageView ivClose;

    public final LinearLayout moveGroup;

    public final RecyclerView rvOptions;

    /**
     * Typed as ChurnSheetScrollLayout, so the layout must declare that class for this id or the
     * cast in bind fails.
     */
    public final ChurnSheetScrollLayout sheetScrollContainer;

    public final TextView tvSubmit;

    public final TextView tvSubtitle;

    public final TextView tvTitle;

    /**
     * Held as a plain View, so bind does no cast for it.
     */
    public final View vBottomFade;

    public final View vSheetBg;

    public ChurnSurveyBinding(FrameLayout rootView, FrameLayout bottomBar, FrameLayout flContent,
                               ImageView ivBack, ImageView ivClose, LinearLayout moveGroup,
                               RecyclerView rvOptions, ChurnSheetScrollLayout sheetScrollContainer,
                               TextView tvSubmit, TextView tvSubtitle, TextView tvTitle,
                               View vBottomFade, View vSheetBg) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.flContent = flContent;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.moveGroup = moveGroup;
        this.rvOptions = rvOptions;
        this.sheetScrollContainer = sheetScrollContainer;
        this.tvSubmit = tvSubmit;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.vBottomFade = vBottomFade;
        this.vSheetBg = vSheetBg;
    }

    /**
     * Returns the same root held in rootView.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The inflater is always told not to attach. The view is added to parent only when
     * attachToParent is true, and binding then runs on the inflated root either way. A null parent
     * with attachToParent true throws at addView.
     */
    public static ChurnSurveyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.device_dialog_churn_survey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChurnSurveyBinding bind(View rootView) {
        // id is set before each lookup, so after a failed lookup it still names the view that was
        // missing.
        int id;
        // Every break leaves the labeled block and falls through to the exception; the method
        // returns only when all twelve children are found.
        missingId: {
            id = R.id.bottom_bar;
            FrameLayout bottomBar = (FrameLayout) ViewLookup.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.fl_content;
            FrameLayout flContent = (FrameLayout) ViewLookup.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewLookup.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewLookup.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.move_group;
            LinearLayout moveGroup = (LinearLayout) ViewLookup.findChildViewById(rootView, id);
            if (moveGroup == null) {
                break missingId;
            }

            id = R.id.rv_options;
            RecyclerView rvOptions = (RecyclerView) ViewLookup.findChildViewById(rootView, id);
            if (rvOptions == null) {
                break missingId;
            }

            id = R.id.sheet_scroll_container;
            ChurnSheetScrollLayout sheetScrollContainer = (ChurnSheetScrollLayout) ViewLookup.findChildViewById(rootView, id);
            if (sheetScrollContainer == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = (TextView) ViewLookup.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            TextView tvSubtitle = (TextView) ViewLookup.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewLookup.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_bottom_fade;
            View vBottomFade = ViewLookup.findChildViewById(rootView, id);
            if (vBottomFade == null) {
                break missingId;
            }

            id = R.id.v_sheet_bg;
            View vSheetBg = ViewLookup.findChildViewById(rootView, id);
            if (vSheetBg == null) {
                break missingId;
            }

            // The root is cast only after all children are found, so a root that is not a
            // FrameLayout throws ClassCastException instead of the missing-view error.
            return new ChurnSurveyBinding((FrameLayout) rootView, bottomBar, flContent, ivBack,
                    ivClose, moveGroup, rvOptions, sheetScrollContainer, tvSubmit, tvSubtitle,
                    tvTitle, vBottomFade, vSheetBg);
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
