/*
 * Binds the views of the device_activity_replace_pad layout into one object of typed, non-null
 * fields. inflate builds the view tree from the layout and hands it to bind. bind looks up each
 * child by id and either returns a binding holding all of them or throws an exception naming the
 * first id it could not find. The root view must be a LinearLayout, and getRoot returns that root.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.device.R;

/**
 绑定类
 */
public final class ReplacePadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox cbReplace;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * Not a looked-up child: bind fills it with the root view itself, so device and rootView always
   * point to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout device;

  @NonNull
  public final LinearLayout llLosslessReplace;

  @NonNull
  public final LinearLayout llSelectPad;

  @NonNull
  public final RecyclerView rvIdcCodeProperty;

  @NonNull
  public final RecyclerView rvRoomVersionProperty;

  @NonNull
  public final TextView tvCheckLossesRenewTitle;

  @NonNull
  public final TextView tvReplaceSubmit;

  @NonNull
  public final TextView tvRuleContent;

  @NonNull
  public final AppCompatTextView tvSelectPad;

  /**
   * Only stores the given views; all lookup and type checks happen in bind.
   */
  public ReplacePadBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbReplace,
      @NonNull ConstraintLayout clBottom, @NonNull LinearLayout device,
      @NonNull LinearLayout llLosslessReplace, @NonNull LinearLayout llSelectPad,
      @NonNull RecyclerView rvIdcCodeProperty, @NonNull RecyclerView rvRoomVersionProperty,
      @NonNull TextView tvCheckLossesRenewTitle, @NonNull TextView tvReplaceSubmit,
      @NonNull TextView tvRuleContent, @NonNull AppCompatTextView tvSelectPad) {
    this.rootView = rootView;
    this.cbReplace = cbReplace;
    this.clBottom = clBottom;
    this.device = device;
    this.llLosslessReplace = llLosslessReplace;
    this.llSelectPad = llSelectPad;
    this.rvIdcCodeProperty = rvIdcCodeProperty;
    this.rvRoomVersionProperty = rvRoomVersionProperty;
    this.tvCheckLossesRenewTitle = tvCheckLossesRenewTitle;
    this.tvReplaceSubmit = tvReplaceSubmit;
    this.tvRuleContent = tvRuleContent;
    this.tvSelectPad = tvSelectPad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplacePadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and the layout params written on
    // its root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplacePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches; the explicit addView below does the
    // attaching. A non-null parent still supplies layout params. With attachToParent true the
    // parent must be non-null, or addView is called on null and throws.
    View root = inflater.inflate(R.layout.device_activity_replace_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplacePadBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each lookup first writes its id into id, so when a break leaves the labeled block, id holds
    // the one that failed. Example: if cb_replace and cl_bottom are found but ll_lossless_replace
    // is not, the break skips the return and the exception names ll_lossless_replace.
    missingId: {
      id = R.id.cb_replace;
      CheckBox cbReplace = ViewBindings.findChildViewById(rootView, id);
      if (cbReplace == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      // Casts instead of looking up, so a root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-view exception.
      LinearLayout device = (LinearLayout) rootView;

      id = R.id.ll_lossless_replace;
      LinearLayout llLosslessReplace = ViewBindings.findChildViewById(rootView, id);
      if (llLosslessReplace == null) {
        break missingId;
      }

      id = R.id.ll_select_pad;
      LinearLayout llSelectPad = ViewBindings.findChildViewById(rootView, id);
      if (llSelectPad == null) {
        break missingId;
      }

      id = R.id.rv_idc_code_property;
      RecyclerView rvIdcCodeProperty = ViewBindings.findChildViewById(rootView, id);
      if (rvIdcCodeProperty == null) {
        break missingId;
      }

      id = R.id.rv_room_version_property;
      RecyclerView rvRoomVersionProperty = ViewBindings.findChildViewById(rootView, id);
      if (rvRoomVersionProperty == null) {
        break missingId;
      }

      id = R.id.tv_check_losses_renew_title;
      TextView tvCheckLossesRenewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckLossesRenewTitle == null) {
        break missingId;
      }

      id = R.id.tv_replace_submit;
      TextView tvReplaceSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvReplaceSubmit == null) {
        break missingId;
      }

      id = R.id.tv_rule_content;
      TextView tvRuleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleContent == null) {
        break missingId;
      }

      id = R.id.tv_select_pad;
      AppCompatTextView tvSelectPad = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPad == null) {
        break missingId;
      }

      return new ReplacePadBinding((LinearLayout) rootView, cbReplace, clBottom, device,
          llLosslessReplace, llSelectPad, rvIdcCodeProperty, rvRoomVersionProperty,
          tvCheckLossesRenewTitle, tvReplaceSubmit, tvRuleContent, tvSelectPad);
    }
    // Reached only through a break; turns the numeric id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
