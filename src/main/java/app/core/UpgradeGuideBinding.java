/*
 * Holds direct references to every view of an upgrade-guide dialog layout whose root is a
 * ConstraintLayout. inflate builds the view tree and hands it to bind. bind looks up each required
 * child by id through ViewFinder, in the order the fields are declared. It either returns a
 * binding with all nineteen references or throws, naming the first id not found. The references
 * are final after construction, so a binding always matches one inflated tree.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.device.R;

public final class UpgradeGuideBinding implements ViewBinding {
  /**
   * The same object getRoot returns. bind casts the passed root to ConstraintLayout, so a root of
   * another type fails with ClassCastException after all children are found.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout beforeCard;

  @NonNull
  public final TextView beforePill;

  @NonNull
  public final TextView beforeText1;

  @NonNull
  public final TextView beforeText2;

  /**
   * A Guideline is a layout helper rather than drawn content, yet bind still requires it like the
   * other children.
   */
  @NonNull
  public final Guideline beforeTextEnd;

  @NonNull
  public final ImageView beforeWarn1;

  @NonNull
  public final ImageView beforeWarn2;

  @NonNull
  public final ConstraintLayout illustration;

  @NonNull
  public final TextView upgradeBtn;

  @NonNull
  public final ConstraintLayout upgradeCard;

  @NonNull
  public final ImageView upgradeCheck1;

  @NonNull
  public final ImageView upgradeCheck2;

  @NonNull
  public final ImageView upgradeClose;

  @NonNull
  public final TextView upgradeDesc;

  @NonNull
  public final TextView upgradePill;

  @NonNull
  public final TextView upgradeText1;

  @NonNull
  public final TextView upgradeText2;

  @NonNull
  public final TextView upgradeTitle;

  public UpgradeGuideBinding(@NonNull ConstraintLayout rootView,
                              @NonNull ConstraintLayout beforeCard, @NonNull TextView beforePill,
                              @NonNull TextView beforeText1, @NonNull TextView beforeText2,
                              @NonNull Guideline beforeTextEnd, @NonNull ImageView beforeWarn1,
                              @NonNull ImageView beforeWarn2, @NonNull ConstraintLayout illustration,
                              @NonNull TextView upgradeBtn, @NonNull ConstraintLayout upgradeCard,
                              @NonNull ImageView upgradeCheck1, @NonNull ImageView upgradeCheck2,
                              @NonNull ImageView upgradeClose, @NonNull TextView upgradeDesc,
                              @NonNull TextView upgradePill, @NonNull TextView upgradeText1,
                              @NonNull TextView upgradeText2, @NonNull TextView upgradeTitle) {
    this.rootView = rootView;
    this.beforeCard = beforeCard;
    this.beforePill = beforePill;
    this.beforeText1 = beforeText1;
    this.beforeText2 = beforeText2;
    this.beforeTextEnd = beforeTextEnd;
    this.beforeWarn1 = beforeWarn1;
    this.beforeWarn2 = beforeWarn2;
    this.illustration = illustration;
    this.upgradeBtn = upgradeBtn;
    this.upgradeCard = upgradeCard;
    this.upgradeCheck1 = upgradeCheck1;
    this.upgradeCheck2 = upgradeCheck2;
    this.upgradeClose = upgradeClose;
    this.upgradeDesc = upgradeDesc;
    this.upgradePill = upgradePill;
    this.upgradeText1 = upgradeText1;
    this.upgradeText2 = upgradeText2;
    this.upgradeTitle = upgradeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout parameters, while
    // adding the view is left to the attachToParent flag.
    View root = inflater.inflate(R.layout.device_dialog_roblox_upgrade_guide, parent, false);
    // When attachToParent is true, a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception is thrown with the view
    // already attached to the parent.
    return bind(root);
  }

  @NonNull
  public static UpgradeGuideBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out of this labeled block. That skips the constructor call and
    // lands on the error path with id still set to the missing view.
    missingId: {
      // id is assigned before each lookup so the error reports the view being searched for, not
      // the previous one.
      id = R.id.before_card;
      // A found view of another type fails this cast with ClassCastException rather than reaching
      // the error path.
      ConstraintLayout beforeCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (beforeCard == null) {
        break missingId;
      }

      id = R.id.before_pill;
      TextView beforePill = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (beforePill == null) {
        break missingId;
      }

      id = R.id.before_text1;
      TextView beforeText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (beforeText1 == null) {
        break missingId;
      }

      id = R.id.before_text2;
      TextView beforeText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (beforeText2 == null) {
        break missingId;
      }

      // Example: if the guideline is absent, the five earlier lookups succeed and id holds
      // R.id.before_text_end when the block is left.
      id = R.id.before_text_end;
      Guideline beforeTextEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (beforeTextEnd == null) {
        break missingId;
      }

      id = R.id.before_warn1;
      ImageView beforeWarn1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (beforeWarn1 == null) {
        break missingId;
      }

      id = R.id.before_warn2;
      ImageView beforeWarn2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (beforeWarn2 == null) {
        break missingId;
      }

      id = R.id.illustration;
      ConstraintLayout illustration = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.upgrade_btn;
      TextView upgradeBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (upgradeBtn == null) {
        break missingId;
      }

      id = R.id.upgrade_card;
      ConstraintLayout upgradeCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (upgradeCard == null) {
        break missingId;
      }

      id = R.id.upgrade_check1;
      ImageView upgradeCheck1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (upgradeCheck1 == null) {
        break missingId;
      }

      id = R.id.upgrade_check2;
      ImageView upgradeCheck2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (upgradeCheck2 == null) {
        break missingId;
      }

      id = R.id.upgrade_close;
      ImageView upgradeClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (upgradeClose == null) {
        break missingId;
      }

      id = R.id.upgrade_desc;
      TextView upgradeDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (upgradeDesc == null) {
        break missingId;
      }

      id = R.id.upgrade_pill;
      TextView upgradePill = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (upgradePill == null) {
        break missingId;
      }

      id = R.id.upgrade_text1;
      TextView upgradeText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (upgradeText1 == null) {
        break missingId;
      }

      id = R.id.upgrade_text2;
      TextView upgradeText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (upgradeText2 == null) {
        break missingId;
      }

      // This is the last required lookup; reaching the return means all eighteen children were
      // found.
      id = R.id.upgrade_title;
      TextView upgradeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (upgradeTitle == null) {
        break missingId;
      }

      // This is the only path that returns, and the cast of rootView happens here.
      return new UpgradeGuideBinding((ConstraintLayout) rootView, beforeCard, beforePill,
          beforeText1, beforeText2, beforeTextEnd, beforeWarn1, beforeWarn2, illustration,
          upgradeBtn, upgradeCard, upgradeCheck1, upgradeCheck2, upgradeClose, upgradeDesc,
          upgradePill, upgradeText1, upgradeText2, upgradeTitle);
    }
    // getResourceName yields the full package:type/entry form, ending in id/before_text_end for
    // the earlier example.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
