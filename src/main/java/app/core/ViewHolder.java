/*
 * Row holder of BaseRecyclerAdapter: finds the row's views by id once and keeps them, and sets
 * their text, colour, image, visibility, or an image that an IconSource loads from a URL. The
 * setters return the holder so that calls can be chained.
 */
package app.core;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }

    public ViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    /** A tap on the view goes to the listener with the row's position. */
    public ViewHolder bindItemClick(View view, final int position, final ItemBindListener listener) {
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemBound(v, position);
            }
        });
        return this;
    }

    public ViewHolder setImage(int viewId, IconSource source) {
        ImageView imageView = (ImageView) getView(viewId);
        source.load(imageView.getContext(), imageView, source.url);
        return this;
    }

    /** An image to show from a URL; the row says how it is loaded (plain, rounded, banner). */
    public abstract static class IconSource {
        public final String url;

        public IconSource(String url) {
            this.url = url;
        }

        public void load(Context context, ImageView imageView, String url) {
            displayImage(context, imageView, url);
        }

        /** What the Java rows override: load hands the image on to it. */
        public void displayImage(Context context, ImageView imageView, String url) {
        }
    }
}
