/*
 * Navigation bar inflated from a layout resource and put at the top of a parent view group. The
 * builder collects texts, colours, images, visibilities and click listeners by view id; build
 * inflates the layout and bindViews applies what was collected to the bar's views.
 */
package app.core;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class AbsNavigationBar {

    private final Builder builder;
    private final View contentView;

    public AbsNavigationBar(Builder builder) {
        this.builder = builder;
        contentView = LayoutInflater.from(builder.context).inflate(builder.layoutId, builder.parent, false);
        if (builder.parent != null) {
            builder.parent.addView(contentView, 0);
        }
        bindViews();
    }

    public void bindViews() {
        for (int i = 0; i < builder.texts.size(); i++) {
            TextView textView = getView(builder.texts.keyAt(i));
            if (textView != null) textView.setText(builder.texts.valueAt(i));
        }
        for (int i = 0; i < builder.textColors.size(); i++) {
            TextView textView = getView(builder.textColors.keyAt(i));
            if (textView != null) textView.setTextColor(builder.textColors.valueAt(i));
        }
        for (int i = 0; i < builder.images.size(); i++) {
            ImageView imageView = getView(builder.images.keyAt(i));
            if (imageView != null) imageView.setImageResource(builder.images.valueAt(i));
        }
        for (int i = 0; i < builder.visibilities.size(); i++) {
            View view = getView(builder.visibilities.keyAt(i));
            if (view != null) view.setVisibility(builder.visibilities.valueAt(i));
        }
        for (int i = 0; i < builder.listeners.size(); i++) {
            View view = getView(builder.listeners.keyAt(i));
            if (view != null) view.setOnClickListener(builder.listeners.valueAt(i));
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) contentView.findViewById(viewId);
    }

    public <T extends View> T findView(int viewId) {
        return getView(viewId);
    }

    public View getView() {
        return contentView;
    }

    public View getContentView() {
        return contentView;
    }

    public abstract static class Builder {

        public final Context context;
        public final int layoutId;
        public final ViewGroup parent;
        final SparseArray<CharSequence> texts = new SparseArray<>();
        final SparseArray<Integer> textColors = new SparseArray<>();
        final SparseArray<Integer> images = new SparseArray<>();
        final SparseArray<Integer> visibilities = new SparseArray<>();
        final SparseArray<View.OnClickListener> listeners = new SparseArray<>();

        public Builder(Context context, int layoutId, ViewGroup parent) {
            this.context = context;
            this.layoutId = layoutId;
            this.parent = parent;
        }

        public Builder setText(int viewId, CharSequence text) {
            texts.put(viewId, text);
            return this;
        }

        public Builder setTextColor(int viewId, int color) {
            textColors.put(viewId, color);
            return this;
        }

        public Builder setImageResource(int viewId, int resId) {
            images.put(viewId, resId);
            return this;
        }

        public Builder setVisibility(int viewId, int visibility) {
            visibilities.put(viewId, visibility);
            return this;
        }

        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            listeners.put(viewId, listener);
            return this;
        }

        public Builder setClickListener(int viewId, View.OnClickListener listener) {
            return setOnClickListener(viewId, listener);
        }

        public Builder setOnClick(int viewId, View.OnClickListener listener) {
            return setOnClickListener(viewId, listener);
        }

        public abstract <T extends AbsNavigationBar> T build();

        public <T extends AbsNavigationBar> T create() {
            return build();
        }
    }
}
