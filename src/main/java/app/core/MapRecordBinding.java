/*
 * View binding for a record screen. Its LinearLayout root holds a refresh layout with a header and
 * a footer, a multi-state status layout and a RecyclerView. inflate loads map_activity_record and
 * passes the root to bind, which looks up each required child by ID and throws if any of them is
 * absent.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.basecomp.widget.refresh.BrivitorRefreshHeader;
import com.android.baselibrary.state.MultipleStateLayout;
import com.brivitor.map.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;


/**
 * @desc 操作记录
 */
public final class MapRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ClassicsFooter footer;

  @NonNull
  public final BrivitorRefreshHeader header;

  @NonNull
  public final MultipleStateLayout statusLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public MapRecordBinding(@NonNull LinearLayout rootView, @NonNull ClassicsFooter footer,
      @NonNull BrivitorRefreshHeader header, @NonNull MultipleStateLayout statusLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.footer = footer;
    this.header = header;
    this.statusLayout = statusLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added by hand afterwards; attachToParent with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.map_activity_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before calling rg5.a, so when a null result breaks out of this block, id
    // still holds the ID of the missing view.
    missingId: {
      id = R.id.layout_refresh_footer;
      ClassicsFooter footer = (ClassicsFooter) ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.layout_refresh_heard;
      BrivitorRefreshHeader header = (BrivitorRefreshHeader) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.layout_status;
      MultipleStateLayout statusLayout = (MultipleStateLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new MapRecordBinding((LinearLayout) rootView, footer, header, statusLayout,
          recyclerView, refreshLayout);
    }
    // Converts the missing numeric ID into its resource name for the exception message, e.g. a
    // name ending in recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
