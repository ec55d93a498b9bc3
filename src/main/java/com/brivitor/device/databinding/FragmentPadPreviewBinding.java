/*
 * Binds fragment_pad_preview, a LinearLayout root holding a MultipleStateLayout, a
 * SmartRefreshLayout, a ClassicsFooter and a BrivitorRefreshHeader, each exposed as a typed field.
 * Instances come from inflate or bind, and bind fails with the missing view's resource name rather
 * than returning a partial binding.
 */
package com.brivitor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.basecomp.widget.refresh.BrivitorRefreshHeader;
import com.android.baselibrary.state.MultipleStateLayout;
import com.brivitor.device.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentPadPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultipleStateLayout layoutPreStatus;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final ClassicsFooter layoutRefreshFooter;

  @NonNull
  public final BrivitorRefreshHeader layoutRefreshHeard;

  /**
   * This constructor is only called from bind, after all four views have been found.
   */
  private FragmentPadPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull MultipleStateLayout layoutPreStatus, @NonNull SmartRefreshLayout layoutRefresh,
      @NonNull ClassicsFooter layoutRefreshFooter,
      @NonNull BrivitorRefreshHeader layoutRefreshHeard) {
    this.rootView = rootView;
    this.layoutPreStatus = layoutPreStatus;
    this.layoutRefresh = layoutRefresh;
    this.layoutRefreshFooter = layoutRefreshFooter;
    this.layoutRefreshHeard = layoutRefreshHeard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params matching the parent
    // while still returning the root itself, which is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_pad_preview, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The four ids are checked in field order; the first null breaks out with id still pointing
      // at it.
      id = R.id.layout_pre_status;
      // Any descendant of the root matches, at whatever depth, but the root itself never does.
      MultipleStateLayout layoutPreStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreStatus == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.layout_refresh_footer;
      ClassicsFooter layoutRefreshFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefreshFooter == null) {
        break missingId;
      }

      id = R.id.layout_refresh_heard;
      BrivitorRefreshHeader layoutRefreshHeard = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefreshHeard == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentPadPreviewBinding((LinearLayout) rootView, layoutPreStatus, layoutRefresh,
          layoutRefreshFooter, layoutRefreshHeard);
    }
    // The id is converted to its resource name so the exception identifies the view by its XML id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
