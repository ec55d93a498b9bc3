/*
 * Stand-in for the Skeleton library (not served): swaps a view in its parent for an inflated
 * placeholder layout tinted with the given colour, and swaps it back on hide().
 */
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

public class ViewSkeletonScreen implements SkeletonScreen {
    private final View actualView;
    private final int layoutId;
    private final int colorRes;
    private View skeletonView;

    ViewSkeletonScreen(Builder builder) {
        this.actualView = builder.view;
        this.layoutId = builder.layoutId;
        this.colorRes = builder.colorRes;
    }

    @Override
    public void show() {
        ViewGroup parent = (ViewGroup) actualView.getParent();
        if (parent == null || skeletonView != null || layoutId == 0) {
            return;
        }
        skeletonView = LayoutInflater.from(actualView.getContext()).inflate(layoutId, parent, false);
        if (colorRes != 0 && skeletonView.getBackground() == null) {
            skeletonView.setBackgroundColor(ContextCompat.getColor(actualView.getContext(), colorRes));
        }
        int index = parent.indexOfChild(actualView);
        skeletonView.setLayoutParams(actualView.getLayoutParams());
        parent.removeViewAt(index);
        parent.addView(skeletonView, index);
    }

    @Override
    public void hide() {
        if (skeletonView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) skeletonView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(skeletonView);
            parent.removeViewAt(index);
            parent.addView(actualView, index);
        }
        skeletonView = null;
    }

    public static class Builder {
        final View view;
        int layoutId;
        int colorRes;
        boolean shimmer = true;
        int duration = 1000;

        public Builder(View view) {
            this.view = view;
        }

        public Builder load(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder color(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
