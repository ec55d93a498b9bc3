/*
 * Row holder of CommonRecyclerAdapter: finds views by id once and keeps them, and binds text,
 * clicks and images.
 */
package com.android.baselibrary.recycleview;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public ViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView textView = (TextView) getView(viewId);
        textView.setText(text);
        return this;
    }

    /** Reports a click on view as a click on the row at position. */
    public ViewHolder setClickListener(View view, final int position, final OnItemClickListener listener) {
        if (view != null) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            });
        }
        return this;
    }

    public ViewHolder setImageByUrl(int viewId, HolderImageLoader imageLoader) {
        ImageView imageView = (ImageView) getView(viewId);
        imageLoader.displayImage(imageView.getContext(), imageView, imageLoader.getPath());
        return this;
    }

    /** Loads the image at path into a row's ImageView; the caller chooses the loader. */
    public abstract static class HolderImageLoader {
        private final String mPath;

        public HolderImageLoader(String path) {
            this.mPath = path;
        }

        public String getPath() {
            return mPath;
        }

        public abstract void displayImage(Context context, ImageView imageView, String path);
    }
}
