/*
 * Holds typed references to every view of the auto-renewal detail layout, so callers do not repeat
 * id lookups. An instance comes from inflate, which inflates the layout and passes its root to
 * bind, or from calling bind directly on an already inflated view. bind looks up each required
 * child by id in a fixed order and fails fast with a NullPointerException that names the first id
 * it cannot find. The rootView and rootLayout fields refer to the same LinearLayout, because bind
 * casts the root itself for both.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.pay.R;

public final class AutoRenewalDetailBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it, and it is the same object as rootLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Set from the root view itself rather than from a child lookup, so it never differs from
   * rootView.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SwitchCompat switchActive;

  /**
   * Each value field from here on is paired with a matching Label field that holds its caption;
   * every one of them is looked up separately, and all are required.
   */
  @NonNull
  public final TextView tvActiveLabel;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountLabel;

  @NonNull
  public final TextView tvDeviceCode;

  @NonNull
  public final TextView tvDeviceCodeLabel;

  @NonNull
  public final TextView tvDeviceLevel;

  @NonNull
  public final TextView tvDeviceLevelLabel;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationLabel;

  @NonNull
  public final TextView tvFomVersion;

  @NonNull
  public final TextView tvFomVersionLabel;

  @NonNull
  public final TextView tvNextRenew;

  @NonNull
  public final TextView tvNextRenewLabel;

  @NonNull
  public final TextView tvPayMethod;

  @NonNull
  public final TextView tvPayMethodLabel;

  /**
   * Stores the views exactly as given and does no lookup or checking, so any caller other than
   * bind must supply the non-null views itself.
   */
  public AutoRenewalDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull SwitchCompat switchActive,
      @NonNull TextView tvActiveLabel, @NonNull TextView tvAmount,
      @NonNull TextView tvAmountLabel, @NonNull TextView tvDeviceCode,
      @NonNull TextView tvDeviceCodeLabel, @NonNull TextView tvDeviceLevel,
      @NonNull TextView tvDeviceLevelLabel, @NonNull TextView tvDuration,
      @NonNull TextView tvDurationLabel, @NonNull TextView tvFomVersion,
      @NonNull TextView tvFomVersionLabel, @NonNull TextView tvNextRenew,
      @NonNull TextView tvNextRenewLabel, @NonNull TextView tvPayMethod,
      @NonNull TextView tvPayMethodLabel) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.switchActive = switchActive;
    this.tvActiveLabel = tvActiveLabel;
    this.tvAmount = tvAmount;
    this.tvAmountLabel = tvAmountLabel;
    this.tvDeviceCode = tvDeviceCode;
    this.tvDeviceCodeLabel = tvDeviceCodeLabel;
    this.tvDeviceLevel = tvDeviceLevel;
    this.tvDeviceLevelLabel = tvDeviceLevelLabel;
    this.tvDuration = tvDuration;
    this.tvDurationLabel = tvDurationLabel;
    this.tvFomVersion = tvFomVersion;
    this.tvFomVersionLabel = tvFomVersionLabel;
    this.tvNextRenew = tvNextRenew;
    this.tvNextRenewLabel = tvNextRenewLabel;
    this.tvPayMethod = tvPayMethod;
    this.tvPayMethodLabel = tvPayMethodLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout params on the root element are not resolved against any
   * container.
   */
  @NonNull
  public static AutoRenewalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent set to false and adds the view afterwards, so the method
   * returns the inflated layout rather than the parent; parent must be non-null when
   * attachToParent is true, or addView throws.
   */
  @NonNull
  public static AutoRenewalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_auto_renewal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoRenewalDetailBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so that after a break it names the missing view in the error
    // message.
    int id;
    // Every failed lookup breaks out of this labeled block, so reaching its end means all the
    // views were found.
    missingId: {
      // Casts the root itself, so a root that is not a LinearLayout throws ClassCastException
      // before any child lookup runs.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.switchActive;
      // The order of these lookups decides which id is reported when several views are missing at
      // once.
      SwitchCompat switchActive = ViewBindings.findChildViewById(rootView, id);
      if (switchActive == null) {
        break missingId;
      }

      id = R.id.tvActiveLabel;
      TextView tvActiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveLabel == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountLabel;
      TextView tvAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLabel == null) {
        break missingId;
      }

      id = R.id.tvDeviceCode;
      TextView tvDeviceCode = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCode == null) {
        break missingId;
      }

      id = R.id.tvDeviceCodeLabel;
      TextView tvDeviceCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCodeLabel == null) {
        break missingId;
      }

      id = R.id.tvDeviceLevel;
      TextView tvDeviceLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceLevel == null) {
        break missingId;
      }

      id = R.id.tvDeviceLevelLabel;
      TextView tvDeviceLevelLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceLevelLabel == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvDurationLabel;
      TextView tvDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationLabel == null) {
        break missingId;
      }

      id = R.id.tvFomVersion;
      TextView tvFomVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFomVersion == null) {
        break missingId;
      }

      id = R.id.tvFomVersionLabel;
      TextView tvFomVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFomVersionLabel == null) {
        break missingId;
      }

      id = R.id.tvNextRenew;
      TextView tvNextRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvNextRenew == null) {
        break missingId;
      }

      id = R.id.tvNextRenewLabel;
      TextView tvNextRenewLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNextRenewLabel == null) {
        break missingId;
      }

      id = R.id.tvPayMethod;
      TextView tvPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethod == null) {
        break missingId;
      }

      id = R.id.tvPayMethodLabel;
      TextView tvPayMethodLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethodLabel == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rootLayout.
      return new AutoRenewalDetailBinding((LinearLayout) rootView, rootLayout, switchActive,
          tvActiveLabel, tvAmount, tvAmountLabel, tvDeviceCode, tvDeviceCodeLabel, tvDeviceLevel,
          tvDeviceLevelLabel, tvDuration, tvDurationLabel, tvFomVersion, tvFomVersionLabel,
          tvNextRenew, tvNextRenewLabel, tvPayMethod, tvPayMethodLabel);
    }
    // Turns the numeric id into its resource name, such as one ending in id/tvAmount, so the
    // message names the layout element rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
