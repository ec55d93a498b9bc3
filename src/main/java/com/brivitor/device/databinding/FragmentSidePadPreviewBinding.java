/*
 * Binds fragment_side_pad_preview, whose LinearLayout root must contain a RecyclerView with id
 * pre_side_main_list; that list is the only view exposed besides the root.
 */
package com.brivitor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.device.R;

public final class FragmentSidePadPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once bind returns; this class sets no adapter or layout manager on it, so the caller
   * must supply both.
   */
  @NonNull
  public final RecyclerView preSideMainList;

  private FragmentSidePadPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView preSideMainList) {
    this.rootView = rootView;
    this.preSideMainList = preSideMainList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSidePadPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSidePadPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root even when a parent is given.
    View root = inflater.inflate(R.layout.fragment_side_pad_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSidePadPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pre_side_main_list;
      // Returns null if the id is absent or is set only on the root, since only descendants are
      // searched.
      RecyclerView preSideMainList = ViewBindings.findChildViewById(rootView, id);
      if (preSideMainList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentSidePadPreviewBinding((LinearLayout) rootView, preSideMainList);
    }
    // With a single lookup, id here is always R.id.pre_side_main_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
