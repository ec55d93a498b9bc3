/*
 * Wraps the main_content layout, a FrameLayout root holding a TabLayout, a TounchScrollViewPager
 * and a plain layer view. inflate builds the tree and passes it to bind, which finds the three
 * children in order and throws if any is absent, so a returned instance always holds all three.
 */
package com.brivitor.global.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.baselibrary.widget.TounchScrollViewPager;
import com.google.android.material.tabs.TabLayout;
import com.brivitor.global.R;

public final class MainContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View viewMainLayer;

  @NonNull
  public final TounchScrollViewPager viewPager;

  /**
   * Reached only from bind, once all three lookups have succeeded.
   */
  private MainContentBinding(@NonNull FrameLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull View viewMainLayer, @NonNull TounchScrollViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewMainLayer = viewMainLayer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens next and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainContentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; its id is reported below.
    int id;
    missingId: {
      id = R.id.tab_layout;
      // The variable's type fixes the cast, so a child with this id that is not a TabLayout throws
      // ClassCastException here rather than the missing-view exception.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_main_layer;
      View viewMainLayer = ViewBindings.findChildViewById(rootView, id);
      if (viewMainLayer == null) {
        break missingId;
      }

      id = R.id.view_pager;
      TounchScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast fails after all children were found.
      return new MainContentBinding((FrameLayout) rootView, tabLayout, viewMainLayer, viewPager);
    }
    // If tab_layout is present but view_main_layer is not, id still holds view_main_layer, so the
    // message names that one and view_pager is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
