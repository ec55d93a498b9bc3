/*
 * Holds a dialog's content view, either inflated from a layout id or supplied later through
 * setContentView, and finds its child views by id. Each lookup is cached under a weak reference.
 * The click, image and text setters all resolve their target through getView, so a View or
 * ImageView argument is used only for its id.
 */
package brivitor.netlibrary.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class DialogViewHelper {

    /**
     * Weak references let cached views be collected; getView then finds them again.
     */
    private SparseArray<WeakReference<View>> mViews;

    //存储Dialog的布局
    public View mContentView;

    public Context mContext;


    public DialogViewHelper(Context context) {
        mViews = new SparseArray<>();
        mContext = context;
    }


    public DialogViewHelper(Context context,int layoutId) {
        mViews = new SparseArray<>();
        // Inflated without a parent, so the root's layout width and height attributes do not
        // become layout params.
        mContentView = LayoutInflater.from(context).inflate(layoutId,null);
        mContext = context;
    }

    /**
     * 通过viewId获取控件
     * @param viewId
     * @param <T>
     * @return
     */
    public <T extends View>T getView(int viewId) {
        // A missing entry or a cleared reference both fall through to findViewById. This needs
        // mContentView, so with the context-only constructor a call before setContentView throws
        // NullPointerException.
        WeakReference<View> viewWeakReference = mViews.get(viewId);
        View view = null;
        if (viewWeakReference != null) {
            view = viewWeakReference.get();
        }
        if (view == null) {
            view = mContentView.findViewById(viewId);
            // Ids that are not found are not cached, and the method returns null for them.
            if (view != null) mViews.put(viewId,new WeakReference<View>(view));
        }
        return (T) view;
    }

    public void setOnClick(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        // Not wrapped, so an unknown id fails here with NullPointerException.
        view.setOnClickListener(listener);
    }

    public void setOnClick(View view, View.OnClickListener listener) {
        getView(view.getId()).setOnClickListener(listener);
    }


    public void setOnLongClickLisener(int viewId, View.OnLongClickListener listener) {
        View view = getView(viewId);
        view.setOnLongClickListener(listener);
    }

    public void setOnLongClickLisener(View view, View.OnLongClickListener listener) {
        getView(view.getId()).setOnLongClickListener(listener);
    }

    public void setImage(int viewId, Integer resId) {
        try {
            // Any failure, whether a wrong view type at this assignment or a null view for an
            // unknown id, is rethrown as ClassCastException carrying the original message.
            ImageView imageView = getView(viewId);
            imageView.setImageResource(resId);
        } catch (Exception e) {
            throw new ClassCastException(e.toString());
        }
    }
    public void setImage(ImageView imgId, Integer resId) {
        try {
            ImageView imageView = getView(imgId.getId());
            imageView.setImageResource(resId);
        } catch (Exception e) {
            throw new ClassCastException(e.toString());
        }
    }

    public void setBitmap(int viewId, Bitmap bitmap) {
        try {
            ImageView imageView = getView(viewId);
            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            throw new ClassCastException(e.toString());
        }
    }

    public void setBitmap(ImageView imgId, Bitmap bitmap) {
        try {
            ImageView imageView = getView(imgId.getId());
            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            throw new ClassCastException(e.toString());
        }
    }

    public void setText(int viewId, CharSequence text) {
        try {
            TextView textView = getView(viewId);
            textView.setText(text);
        } catch (Exception e) {
            throw new ClassCastException(e.toString());
        }
    }

    public void setText(TextView textView, CharSequence text) {
        try {
            TextView tv = getView(textView.getId());
            tv.setText(text);
        } catch (Exception e) {
            throw new ClassCastException(e.toString());
        }
    }

    public void setContentView(View contentView) {
        mContentView = contentView;
    }

    public View getContentView() {
        return mContentView;
    }


}
