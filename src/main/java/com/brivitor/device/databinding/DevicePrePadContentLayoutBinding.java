/*
 * Holds the views of one pad content layout whose root is a NestedScrollView containing a
 * HorizationRecycleView. inflate builds the layout and passes the root to bind. bind looks up only
 * the list by id; padParentContent is the root itself, so it always refers to the same object as
 * getRoot.
 */
package com.brivitor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.device.R;
import com.brivitor.device.widget.HorizationRecycleView;

public final class DevicePrePadContentLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final HorizationRecycleView padListRec;

  @NonNull
  public final NestedScrollView padParentContent;

  private DevicePrePadContentLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull HorizationRecycleView padListRec, @NonNull NestedScrollView padParentContent) {
    this.rootView = rootView;
    this.padListRec = padListRec;
    this.padParentContent = padParentContent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicePrePadContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicePrePadContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; the root is attached to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.device_pre_pad_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicePrePadContentLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // There is one lookup, so if the list is absent, the exception always names pad_list_rec.
    missingId: {
      id = R.id.pad_list_rec;
      HorizationRecycleView padListRec = ViewBindings.findChildViewById(rootView, id);
      if (padListRec == null) {
        break missingId;
      }

      // This is the root view, not a child, so it needs no lookup and cannot be missing; the cast
      // throws ClassCastException if the root is not a NestedScrollView.
      NestedScrollView padParentContent = (NestedScrollView) rootView;

      return new DevicePrePadContentLayoutBinding((NestedScrollView) rootView, padListRec,
          padParentContent);
    }
    // id holds R.id.pad_list_rec whenever this line is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
