/*
 * Wraps a root view and looks up its children by id, caching each found view under its id through
 * a weak reference so the cache never keeps a view alive. Setters take either an id or a view
 * whose id is used, and they always resolve through the root here rather than using the passed
 * view. The typed setters rethrow any failure, including a missing view, as ClassCastException.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * viewholder，按 id 查找子 View 并以弱引用缓存结果
 */
public class ViewHolder2 {

    /**
     * Maps a view id to a WeakReference of the view found for it.
     */
    private SparseArray viewCache;
    private View rootView;
    private Context context;

    /**
     * The root stays null until setRootView is called, and findView needs it set first.
     */
    public ViewHolder2(Context context) {
        viewCache = new SparseArray();
        this.context = context;
    }

    public ViewHolder2(Context context, int layout_id) {
        viewCache = new SparseArray();
        // Inflated with no parent, so the root is not attached to any hierarchy.
        rootView = LayoutInflater.from(context).inflate(layout_id, null);
        this.context = context;
    }

    public View getRootView() {
        return rootView;
    }

    public View findView(int id) {

        // A cleared reference and a missing entry both fall through to a fresh lookup, which
        // refills the cache. A view that is not found is not cached, so each call searches again.
        WeakReference<View> weak_ref = (WeakReference) viewCache.get(id);
        View v = null;
        if (weak_ref != null) {
            v = weak_ref.get();
        }
        if (v == null) {
            v = rootView.findViewById(id); // try to find from rootview
            if (v != null) {
                viewCache.put(id, new WeakReference<View>(v));
            }
        }
        return v;
    }


    public void setText(TextView view, CharSequence text) {
        try {
            // Only view.getId() is used: the view found under the root with that id is the one
            // that gets the text.
            TextView tv = (TextView) findView(view.getId());
            tv.setText(text);
        } catch (Exception e) {
            // Carries only the original exception's text; the original is not attached as the
            // cause.
            throw new ClassCastException(e.toString());
        }
    }

    public void setText(int viewId, CharSequence text) {
        try {
            TextView tv = (TextView) findView(viewId);
            tv.setText(text);
        } catch (Exception e) {
            throw new ClassCastException(e.toString());
        }
    }

    public void setImageResource(ImageView view, Integer resId) {
        try {
            ImageView iv = (ImageView) findView(view.getId());
            iv.setImageResource(resId);
        } catch (Exception e) {
            throw new ClassCastException(e.toString());
        }
    }


    public void setImageResource(int viewId, Integer resId) {
        try {
            ImageView iv = (ImageView) findView(viewId);
            iv.setImageResource(resId);
        } catch (Exception e) {
            throw new ClassCastException(e.toString());
        }
    }

    public void setOnClickListener(View view, View.OnClickListener listener) {
        // Unlike the typed setters, failures here propagate unwrapped.
        View v = findView(view.getId());
        v.setOnClickListener(listener);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View v = findView(viewId);
        v.setOnClickListener(listener);
    }

    public void setOnLongClickListener(View view, View.OnLongClickListener listener) {
        View v = findView(view.getId());
        v.setOnLongClickListener(listener);
    }

    public void setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View v = findView(viewId);
        v.setOnLongClickListener(listener);
    }

    public void setImageBitmap(ImageView view, Bitmap bm) {
        try {
            ImageView iv = (ImageView) findView(view.getId());
            iv.setImageBitmap(bm);
        } catch (Exception e) {
            throw new ClassCastException(e.toString());
        }
    }


    public void setImageBitmap(int viewId, Bitmap bm) {
        try {
            ImageView iv = (ImageView) findView(viewId);
            iv.setImageBitmap(bm);
        } catch (Exception e) {
            throw new ClassCastException(e.toString());
        }
    }

    public void setRootView(View view) {
        // The id cache is cleared, so ids are looked up again under the new root.
        viewCache.clear();
        rootView = view;
    }

}
