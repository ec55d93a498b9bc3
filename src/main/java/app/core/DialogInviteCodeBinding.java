/*
 * View binding for the invite code dialog layout, holding its root FrameLayout, code input field,
 * close icon and bind button.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.user.R;

public final class DialogInviteCodeBinding implements ViewBinding {
    public final EditText etInviteCode;
    public final ImageView ivClose;
    public final FrameLayout root;
    public final TextView tvBind;

    public DialogInviteCodeBinding(FrameLayout frameLayout, EditText editText, ImageView imageView, TextView textView) {
        this.root = frameLayout;
        this.etInviteCode = editText;
        this.ivClose = imageView;
        this.tvBind = textView;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    /**
     * Looks up the three children in order and throws on the first one missing, naming its
     * resource id in the NullPointerException. The root view must be a FrameLayout, or the cast
     * fails.
     */
    public static DialogInviteCodeBinding bind(View view) {
        // id is reassigned before each lookup, so the exception message names whichever view was
        // not found.
        int id = R.id.et_invite_code;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
        if (editText != null) {
            id = R.id.iv_close;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.tv_bind;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    return new DialogInviteCodeBinding((FrameLayout) view, editText, imageView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DialogInviteCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching it, so the layout parameters come from parent
        // while adding is left to the flag below. When attachToParent is true, parent must not be
        // null.
        View root = inflater.inflate(R.layout.user_dialog_invite_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
