/*
 * Binds the pain-question layout to typed, final view fields. inflate builds the view tree from
 * the layout resource, optionally adds it to a parent, and passes it to bind. bind finds each
 * required child by ID and throws if any is absent. Callers then use the fields and getRoot.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.user.R;

/**
 * user_activity_pain_question 布局的视图绑定。
 * 字段与 XML 的 @+id/pain_q_* 一一对应。
 */
public final class PainQuestionBinding implements ViewBinding {

    public final FrameLayout root;

    public final ImageView iconIv;
    public final TextView yesTv;
    public final TextView noTv;
    public final TextView skipTv;
    public final TextView stepTv;
    public final TextView subTv;
    public final TextView titleTv;

    /**
     * Parameters run alphabetically, with noTv before yesTv, not in field order, so positional
     * calls such as the one in bind must keep this order.
     */
    public PainQuestionBinding(
            FrameLayout root,
            ImageView iconIv,
            TextView noTv,
            TextView skipTv,
            TextView stepTv,
            TextView subTv,
            TextView titleTv,
            TextView yesTv
    ) {
        this.root = root;
        this.iconIv = iconIv;
        this.noTv = noTv;
        this.skipTv = skipTv;
        this.stepTv = stepTv;
        this.subTv = subTv;
        this.titleTv = titleTv;
        this.yesTv = yesTv;
    }

    /**
     * Passes no parent, so the root gets no layout params until it is added to a container.
     */
    public static PainQuestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PainQuestionBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent only supplies layout params here; attaching is left to the branch below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(
                R.layout.user_activity_pain_question,
                parent,
                false
        );

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * A returned binding never holds a null field: each lookup either yields a view or throws, and
     * a view of the wrong type fails its cast, as does a root that is not a FrameLayout.
     */
    public static PainQuestionBinding bind(View rootView) {
        int id;

        id = R.id.pain_q_icon_iv;
        ImageView iconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconIv == null) {
            throw missing(rootView, id);
        }

        id = R.id.pain_q_no_tv;
        TextView noTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (noTv == null) {
            throw missing(rootView, id);
        }

        id = R.id.pain_q_skip_tv;
        TextView skipTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (skipTv == null) {
            throw missing(rootView, id);
        }

        id = R.id.pain_q_step_tv;
        TextView stepTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (stepTv == null) {
            throw missing(rootView, id);
        }

        id = R.id.pain_q_sub_tv;
        TextView subTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (subTv == null) {
            throw missing(rootView, id);
        }

        id = R.id.pain_q_title_tv;
        TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleTv == null) {
            throw missing(rootView, id);
        }

        id = R.id.pain_q_yes_tv;
        TextView yesTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (yesTv == null) {
            throw missing(rootView, id);
        }

        return new PainQuestionBinding(
                (FrameLayout) rootView,
                iconIv,
                noTv,
                skipTv,
                stepTv,
                subTv,
                titleTv,
                yesTv
        );
    }

    /**
     * Returned, not thrown, so each call site reads throw missing(...); the message gives the ID's
     * full resource name in package:type/entry form.
     */
    private static NullPointerException missing(View rootView, int viewId) {
        String name = rootView.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: " + name);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
