/*
 * Binds the dialog_beginner_guidance_reveive_layout tree, rooted at a ConstraintLayout, to sixteen
 * typed fields. They form three parallel step groups, each with a ConstraintLayout, a
 * LinearLayout, and desc, next and skip text views, plus one ImageView. bind resolves all sixteen
 * ids in order and either returns a fully populated instance or throws for the first absent one;
 * both inflate overloads end in bind. The class holds no state beyond these final references, so a
 * binding stays tied to the single view tree it was built from.
 */
package com.brivitor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.device.R;

public final class DialogBeginnerGuidanceReveiveLayoutBinding implements ViewBinding {
  /**
   * This is the exact view passed to bind, held as a ConstraintLayout and exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFirstStep;

  @NonNull
  public final ConstraintLayout clSecondStep;

  @NonNull
  public final ConstraintLayout clThirdStep;

  @NonNull
  public final LinearLayout llFirstStep;

  @NonNull
  public final LinearLayout llSecondStep;

  @NonNull
  public final LinearLayout llThirdStep;

  /**
   * This field is typed as ImageView. If the layout put a view of another class under
   * rl_receive_bg, the assignment from the generic lookup in bind would throw ClassCastException.
   */
  @NonNull
  public final ImageView rlReceiveBg;

  @NonNull
  public final TextView tvFirstStepDesc;

  @NonNull
  public final TextView tvFirstStepNext;

  @NonNull
  public final TextView tvFirstStepSkip;

  @NonNull
  public final TextView tvSecondStepDesc;

  @NonNull
  public final TextView tvSecondStepNext;

  @NonNull
  public final TextView tvSecondStepSkip;

  @NonNull
  public final TextView tvThirdStepDesc;

  @NonNull
  public final TextView tvThirdStepNext;

  @NonNull
  public final TextView tvThirdStepSkip;

  /**
   * Argument order must match the call in bind exactly. Many parameters share a type, so swapping
   * two would still compile but silently bind the wrong view to a field.
   */
  private DialogBeginnerGuidanceReveiveLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFirstStep, @NonNull ConstraintLayout clSecondStep,
      @NonNull ConstraintLayout clThirdStep, @NonNull LinearLayout llFirstStep,
      @NonNull LinearLayout llSecondStep, @NonNull LinearLayout llThirdStep,
      @NonNull ImageView rlReceiveBg, @NonNull TextView tvFirstStepDesc,
      @NonNull TextView tvFirstStepNext, @NonNull TextView tvFirstStepSkip,
      @NonNull TextView tvSecondStepDesc, @NonNull TextView tvSecondStepNext,
      @NonNull TextView tvSecondStepSkip, @NonNull TextView tvThirdStepDesc,
      @NonNull TextView tvThirdStepNext, @NonNull TextView tvThirdStepSkip) {
    this.rootView = rootView;
    this.clFirstStep = clFirstStep;
    this.clSecondStep = clSecondStep;
    this.clThirdStep = clThirdStep;
    this.llFirstStep = llFirstStep;
    this.llSecondStep = llSecondStep;
    this.llThirdStep = llThirdStep;
    this.rlReceiveBg = rlReceiveBg;
    this.tvFirstStepDesc = tvFirstStepDesc;
    this.tvFirstStepNext = tvFirstStepNext;
    this.tvFirstStepSkip = tvFirstStepSkip;
    this.tvSecondStepDesc = tvSecondStepDesc;
    this.tvSecondStepNext = tvSecondStepNext;
    this.tvSecondStepSkip = tvSecondStepSkip;
    this.tvThirdStepDesc = tvThirdStepDesc;
    this.tvThirdStepNext = tvThirdStepNext;
    this.tvThirdStepSkip = tvThirdStepSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBeginnerGuidanceReveiveLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This is equivalent to inflate(inflater, null, false): the result is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBeginnerGuidanceReveiveLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the returned View is the layout root that bind expects;
    // attaching, when requested, happens on the next lines instead.
    View root = inflater.inflate(R.layout.dialog_beginner_guidance_reveive_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBeginnerGuidanceReveiveLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the code after this block, which is the only path that throws.
    missingId: {
      // Lookups run through the three step containers (cl then ll), then the background image,
      // then the text views step by step. When several ids are missing, this order decides which
      // one the exception names.
      id = R.id.cl_first_step;
      ConstraintLayout clFirstStep = ViewBindings.findChildViewById(rootView, id);
      if (clFirstStep == null) {
        break missingId;
      }

      id = R.id.cl_second_step;
      ConstraintLayout clSecondStep = ViewBindings.findChildViewById(rootView, id);
      if (clSecondStep == null) {
        break missingId;
      }

      id = R.id.cl_third_step;
      ConstraintLayout clThirdStep = ViewBindings.findChildViewById(rootView, id);
      if (clThirdStep == null) {
        break missingId;
      }

      id = R.id.ll_first_step;
      LinearLayout llFirstStep = ViewBindings.findChildViewById(rootView, id);
      if (llFirstStep == null) {
        break missingId;
      }

      id = R.id.ll_second_step;
      LinearLayout llSecondStep = ViewBindings.findChildViewById(rootView, id);
      if (llSecondStep == null) {
        break missingId;
      }

      id = R.id.ll_third_step;
      LinearLayout llThirdStep = ViewBindings.findChildViewById(rootView, id);
      if (llThirdStep == null) {
        break missingId;
      }

      id = R.id.rl_receive_bg;
      ImageView rlReceiveBg = ViewBindings.findChildViewById(rootView, id);
      if (rlReceiveBg == null) {
        break missingId;
      }

      id = R.id.tv_first_step_desc;
      TextView tvFirstStepDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstStepDesc == null) {
        break missingId;
      }

      id = R.id.tv_first_step_next;
      TextView tvFirstStepNext = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstStepNext == null) {
        break missingId;
      }

      id = R.id.tv_first_step_skip;
      TextView tvFirstStepSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstStepSkip == null) {
        break missingId;
      }

      id = R.id.tv_second_step_desc;
      TextView tvSecondStepDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondStepDesc == null) {
        break missingId;
      }

      id = R.id.tv_second_step_next;
      TextView tvSecondStepNext = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondStepNext == null) {
        break missingId;
      }

      id = R.id.tv_second_step_skip;
      TextView tvSecondStepSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondStepSkip == null) {
        break missingId;
      }

      id = R.id.tv_third_step_desc;
      TextView tvThirdStepDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdStepDesc == null) {
        break missingId;
      }

      id = R.id.tv_third_step_next;
      TextView tvThirdStepNext = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdStepNext == null) {
        break missingId;
      }

      id = R.id.tv_third_step_skip;
      TextView tvThirdStepSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdStepSkip == null) {
        break missingId;
      }

      // This line is reached only when all sixteen lookups returned non-null. The ConstraintLayout
      // cast still throws ClassCastException if the root has another class.
      return new DialogBeginnerGuidanceReveiveLayoutBinding((ConstraintLayout) rootView, clFirstStep,
          clSecondStep, clThirdStep, llFirstStep, llSecondStep, llThirdStep, rlReceiveBg,
          tvFirstStepDesc, tvFirstStepNext, tvFirstStepSkip, tvSecondStepDesc, tvSecondStepNext,
          tvSecondStepSkip, tvThirdStepDesc, tvThirdStepNext, tvThirdStepSkip);
    }
    // id holds the last value assigned before the break, which is the id whose lookup failed, and
    // is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
