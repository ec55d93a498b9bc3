/*
 * View binding for the device_dialog_renew_retention layout, holding the root FrameLayout and
 * thirteen required child views so callers can reach them without their own lookups. inflate()
 * creates the view tree and hands it to bind(). bind() resolves every id in a fixed order and
 * either builds the binding or throws, naming the first missing id. All fields are final and
 * assigned once in the constructor.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.device.R;

/**
 * Implements ViewBinding, whose getRoot() is overridden below to return the FrameLayout root.
 */
public final class DeviceRenewRetentionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView badge;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout confirmLayout;

  @NonNull
  public final TextView discount;

  @NonNull
  public final LinearLayout discountGroup;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final ImageView illustration;

  @NonNull
  public final TextView offerDesc;

  @NonNull
  public final LinearLayout offerDescGroup;

  @NonNull
  public final TextView originPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Takes views already resolved by bind() and does not check them itself, so a direct caller must
   * pass non-null views that match the layout.
   */
  public DeviceRenewRetentionBinding(@NonNull FrameLayout rootView, @NonNull TextView badge,
      @NonNull ImageView closeButton, @NonNull LinearLayout confirmLayout,
      @NonNull TextView discount, @NonNull LinearLayout discountGroup,
      @NonNull TextView goodsName, @NonNull ImageView illustration,
      @NonNull TextView offerDesc, @NonNull LinearLayout offerDescGroup,
      @NonNull TextView originPrice, @NonNull TextView price, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.closeButton = closeButton;
    this.confirmLayout = confirmLayout;
    this.discount = discount;
    this.discountGroup = discountGroup;
    this.goodsName = goodsName;
    this.illustration = illustration;
    this.offerDesc = offerDesc;
    this.offerDescGroup = offerDescGroup;
    this.originPrice = originPrice;
    this.price = price;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceRenewRetentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView call below rather than by inflate. parent is still
    // passed so that the root's layout params are generated.
    View root = inflater.inflate(R.layout.device_dialog_renew_retention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceRenewRetentionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out of the block with id set to that
    // view. Only the first missing view is reported, even if several are absent.
    missingId: {
      id = R.id.renew_retention_badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.renew_retention_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // confirmLayout, discountGroup and offerDescGroup are looked up as LinearLayouts, and
      // closeButton and illustration as ImageViews; the remaining children are TextViews.
      id = R.id.renew_retention_confirm;
      LinearLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.renew_retention_discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.renew_retention_discount_group;
      LinearLayout discountGroup = ViewBindings.findChildViewById(rootView, id);
      if (discountGroup == null) {
        break missingId;
      }

      id = R.id.renew_retention_goods_name;
      TextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.renew_retention_illus;
      ImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.renew_retention_offer_desc;
      TextView offerDesc = ViewBindings.findChildViewById(rootView, id);
      if (offerDesc == null) {
        break missingId;
      }

      id = R.id.renew_retention_offer_desc_group;
      LinearLayout offerDescGroup = ViewBindings.findChildViewById(rootView, id);
      if (offerDescGroup == null) {
        break missingId;
      }

      id = R.id.renew_retention_origin_price;
      TextView originPrice = ViewBindings.findChildViewById(rootView, id);
      if (originPrice == null) {
        break missingId;
      }

      id = R.id.renew_retention_price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.renew_retention_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.renew_retention_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The FrameLayout cast throws
      // ClassCastException if the layout root has another type.
      return new DeviceRenewRetentionBinding((FrameLayout) rootView, badge, closeButton,
          confirmLayout, discount, discountGroup, goodsName, illustration, offerDesc,
          offerDescGroup, originPrice, price, subtitle, title);
    }
    // getResourceName turns the numeric id into its package-qualified name for the message. It
    // throws Resources.NotFoundException itself if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
