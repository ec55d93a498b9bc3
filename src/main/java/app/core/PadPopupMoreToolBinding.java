/*
 * Holds typed references to the views of the more-tool popup layout so callers avoid repeated
 * lookups. inflate builds the layout and passes its root to bind, which finds each required child
 * by ID and fails fast if one is absent. The root is itself the gradient-stroke frame layout, so
 * it fills both rootView and padPopupMoreToolLayout.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.basecomp.widget.GradientStrokeThreeFrameLayout;
import com.brivitor.device.R;

/**
 * 基于布局{@code pad_popup_more_tool}的显示绑定， {@link ViewBinding}实现
 */
public final class PadPopupMoreToolBinding implements ViewBinding {
  @NonNull
  public final GradientStrokeThreeFrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMoreToolDecorBottom;

  @NonNull
  public final ImageView ivMoreToolDecorTop;

  @NonNull
  public final GradientStrokeThreeFrameLayout padPopupMoreToolLayout;

  @NonNull
  public final RecyclerView rvMoreTools;

  @NonNull
  public final TextView tvTitle;

  public PadPopupMoreToolBinding(@NonNull GradientStrokeThreeFrameLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivMoreToolDecorBottom,
      @NonNull ImageView ivMoreToolDecorTop,
      @NonNull GradientStrokeThreeFrameLayout padPopupMoreToolLayout,
      @NonNull RecyclerView rvMoreTools, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMoreToolDecorBottom = ivMoreToolDecorBottom;
    this.ivMoreToolDecorTop = ivMoreToolDecorTop;
    this.padPopupMoreToolLayout = padPopupMoreToolLayout;
    this.rvMoreTools = rvMoreTools;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public GradientStrokeThreeFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadPopupMoreToolBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is built detached and the caller must add the root to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadPopupMoreToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which bind
    // needs; the manual addView below then performs the attachment.
    View root = inflater.inflate(R.layout.pad_popup_more_tool, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadPopupMoreToolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID before searching, so after a break the id variable still names the
    // view that was missing.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more_tool_decor_bottom;
      ImageView ivMoreToolDecorBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreToolDecorBottom == null) {
        break missingId;
      }

      id = R.id.iv_more_tool_decor_top;
      ImageView ivMoreToolDecorTop = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreToolDecorTop == null) {
        break missingId;
      }

      // The root view is cast directly because it is this layout; a different root type throws
      // ClassCastException.
      GradientStrokeThreeFrameLayout padPopupMoreToolLayout = (GradientStrokeThreeFrameLayout) rootView;

      id = R.id.rv_more_tools;
      RecyclerView rvMoreTools = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreTools == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PadPopupMoreToolBinding((GradientStrokeThreeFrameLayout) rootView, ivBack,
          ivMoreToolDecorBottom, ivMoreToolDecorTop, padPopupMoreToolLayout, rvMoreTools, tvTitle);
    }
    // The numeric ID is turned into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
