/*
 * Base activity for screens that can cover a RecyclerView or a view with a skeleton placeholder.
 * It keeps one skeleton of each kind in a field. Hiding a skeleton calls onSkeletonHideo, with 1
 * for the RecyclerView skeleton and 2 for the view skeleton, so subclasses can react.
 */
package com.brivitor.global.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.brivitor.global.R;

import brivitor.netlibrary.base.BaseActivity;

/**
 * 提供骨架屏显示与隐藏的基础类
 */
public abstract class BaseFirebaseActivity extends BaseActivity {
    public ViewSkeletonScreen viewSkeleton;
    public RecyclerViewSkeletonScreen recyclerSkeleton;
    public boolean loadingEnabled = true;
    public boolean loadingShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showLoadingBySkeleton(RecyclerView rvView, int layoutID, boolean isShimmer) {
        // Hides the previous list skeleton before binding a new one, so two placeholders never
        // stack on the same RecyclerView.
        if (recyclerSkeleton != null) {
            recyclerSkeleton.hide();
        }
        // Shows ten placeholder rows of layoutID. The list's current adapter is passed so the
        // library can put it back when the skeleton is hidden.
        recyclerSkeleton = Skeleton.bind(rvView)
                .adapter(rvView.getAdapter())
                .count(10)
                .color(R.color.shem_load_light)
                .shimmer(isShimmer)
                .load(layoutID)
                .show();
    }

    /**
     * Acts on the stored viewSkeleton whatever view is passed. The field is not cleared, so a
     * second call hides again and fires the callback again.
     */
    public void loadingBySkeletonHide(View view) {
        if (viewSkeleton != null) {
            viewSkeleton.hide();
            onSkeletonHideo(2);
        }
    }

    /**
     * Acts on the stored recyclerSkeleton whatever list is passed, and calls onSkeletonHideo(1) on
     * every call while the field is set.
     */
    public void loadingBySkeletonHide(RecyclerView recyclerView) {
        if (recyclerSkeleton != null) {
            recyclerSkeleton.hide();
            recyclerSkeleton = null;
            onSkeletonHideo(1);
        }
    }

    /**
     * 监听骨架屏消失，1：RV骨架屏，2View骨架屏
     */
    public void onSkeletonHideo(int number) {

    }

}
