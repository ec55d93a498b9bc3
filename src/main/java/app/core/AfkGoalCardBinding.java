/*
 * Binds one goal-card item layout. inflate creates it from its resource, optionally adds it to a
 * parent, and hands it to bind. bind finds the check icon, main icon, title and subtitle views by
 * ID and throws if any is missing. The root view also serves as the card body.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.user.R;

/**
 * user_item_afk_goal_card 布局的视图绑定。
 * 字段与 XML 中的 @+id/afk_card_* 一一对应。
 */
public final class AfkGoalCardBinding implements ViewBinding {

    public final LinearLayout root;

    public final ImageView cardCheckIv;
    public final ImageView cardIconIv;
    public final LinearLayout cardBody;
    public final TextView subTv;
    public final TextView titleTv;

    public AfkGoalCardBinding(
            LinearLayout root,
            ImageView cardCheckIv,
            ImageView cardIconIv,
            LinearLayout cardBody,
            TextView subTv,
            TextView titleTv
    ) {
        this.root = root;
        this.cardCheckIv = cardCheckIv;
        this.cardIconIv = cardIconIv;
        this.cardBody = cardBody;
        this.subTv = subTv;
        this.titleTv = titleTv;
    }

    public static AfkGoalCardBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates with attachToParent false so the parent only supplies layout params; attaching
        // is done below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.user_item_afk_goal_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each required child is looked up by ID; a null result throws with the ID's resource name,
     * and a view of the wrong type fails its cast.
     */
    public static AfkGoalCardBinding bind(View rootView) {
        int id;

        id = R.id.afk_card_check;
        ImageView cardCheckIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (cardCheckIv == null) {
            throw missing(rootView, id);
        }

        id = R.id.afk_card_icon;
        ImageView cardIconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (cardIconIv == null) {
            throw missing(rootView, id);
        }

        // The body is the root LinearLayout itself, not a looked-up child, so cardBody and root
        // always refer to the same view.
        LinearLayout cardBody = (LinearLayout) rootView;

        id = R.id.afk_card_sub;
        TextView subTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (subTv == null) {
            throw missing(rootView, id);
        }

        id = R.id.afk_card_title;
        TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleTv == null) {
            throw missing(rootView, id);
        }

        return new AfkGoalCardBinding(
                (LinearLayout) rootView,
                cardCheckIv, cardIconIv, cardBody, subTv, titleTv
        );
    }

    /**
     * Returned, not thrown, so call sites can write throw missing(...).
     */
    private static NullPointerException missing(View rootView, int viewId) {
        String name = rootView.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: " + name);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
