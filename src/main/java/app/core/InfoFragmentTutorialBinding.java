/*
 * Holds typed references to the views of the tutorial list fragment: a recycler inside a refresh
 * layout with a header and footer, wrapped in a shimmer layout. inflate passes the inflated root
 * to bind. bind finds each child by ID and returns the binding, or throws an exception naming the
 * first ID it could not find.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.basecomp.widget.ShimmerStateLayout;
import com.android.basecomp.widget.refresh.BrivitorRefreshHeader;
import com.brivitor.info.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class InfoFragmentTutorialBinding implements ViewBinding {
  @NonNull
  public final ShimmerStateLayout rootView;

  @NonNull
  public final RecyclerView discoverContentRv;

  @NonNull
  public final ClassicsFooter layoutRefreshFooter;

  @NonNull
  public final BrivitorRefreshHeader layoutRefreshHeard;

  @NonNull
  public final ShimmerStateLayout shimmerLayout;

  @NonNull
  public final SmartRefreshLayout smartLayoutRefresh;

  public InfoFragmentTutorialBinding(@NonNull ShimmerStateLayout rootView,
      @NonNull RecyclerView discoverContentRv, @NonNull ClassicsFooter layoutRefreshFooter,
      @NonNull BrivitorRefreshHeader layoutRefreshHeard,
      @NonNull ShimmerStateLayout shimmerLayout,
      @NonNull SmartRefreshLayout smartLayoutRefresh) {
    this.rootView = rootView;
    this.discoverContentRv = discoverContentRv;
    this.layoutRefreshFooter = layoutRefreshFooter;
    this.layoutRefreshHeard = layoutRefreshHeard;
    this.shimmerLayout = shimmerLayout;
    this.smartLayoutRefresh = smartLayoutRefresh;
  }

  @Override
  @NonNull
  public ShimmerStateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoFragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout root itself, which bind requires. When
    // attachToParent is true, the root is attached afterwards with addView.
    View root = inflater.inflate(R.layout.info_fragment_brivitor_tutorial_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoFragmentTutorialBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id. A break therefore leaves id at the first absent view,
    // and the error after the block names that view.
    missingId: {
      id = R.id.discover_content_rv;
      RecyclerView discoverContentRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (discoverContentRv == null) {
        break missingId;
      }

      id = R.id.layout_refresh_footer;
      ClassicsFooter layoutRefreshFooter = (ClassicsFooter) ViewBindings.findChildViewById(rootView, id);
      if (layoutRefreshFooter == null) {
        break missingId;
      }

      id = R.id.layout_refresh_heard;
      BrivitorRefreshHeader layoutRefreshHeard = (BrivitorRefreshHeader) ViewBindings.findChildViewById(rootView, id);
      if (layoutRefreshHeard == null) {
        break missingId;
      }

      // The shimmer layout is the root view itself rather than a child, so no lookup is done. As a
      // result, rootView and shimmerLayout refer to the same object.
      ShimmerStateLayout shimmerLayout = (ShimmerStateLayout) rootView;

      id = R.id.smart_layout_refresh;
      SmartRefreshLayout smartLayoutRefresh = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (smartLayoutRefresh == null) {
        break missingId;
      }

      return new InfoFragmentTutorialBinding((ShimmerStateLayout) rootView,
          discoverContentRv, layoutRefreshFooter, layoutRefreshHeard, shimmerLayout,
          smartLayoutRefresh);
    }
    // This line is reached only through a break. The resource name of the missing ID goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
