/*
 * Binds the views of layout device_dialog_new_guide_center, the guide center sheet of scenarios and tutorials.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivitor.device.R;
import com.brivitor.device.widget.ChurnSheetScrollLayout;

public final class DialogNewGuideCenterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout sheetPanel;

  @NonNull
  public final View topSpace;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ChurnSheetScrollLayout sheetScrollLayout;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final TextView scenarioHeader;

  @NonNull
  public final RecyclerView scenarioList;

  @NonNull
  public final TextView tutorialHeader;

  @NonNull
  public final RecyclerView tutorialList;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView confirmButton;

  private DialogNewGuideCenterBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout sheetPanel, @NonNull View topSpace, @NonNull FrameLayout titleBar, @NonNull ImageView closeButton, @NonNull ChurnSheetScrollLayout sheetScrollLayout, @NonNull NestedScrollView contentScroll, @NonNull TextView scenarioHeader, @NonNull RecyclerView scenarioList, @NonNull TextView tutorialHeader, @NonNull RecyclerView tutorialList, @NonNull TextView emptyView, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.sheetPanel = sheetPanel;
    this.topSpace = topSpace;
    this.titleBar = titleBar;
    this.closeButton = closeButton;
    this.sheetScrollLayout = sheetScrollLayout;
    this.contentScroll = contentScroll;
    this.scenarioHeader = scenarioHeader;
    this.scenarioList = scenarioList;
    this.tutorialHeader = tutorialHeader;
    this.tutorialList = tutorialList;
    this.emptyView = emptyView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewGuideCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_dialog_new_guide_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewGuideCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sheet_panel;
      LinearLayout sheetPanel = ViewBindings.findChildViewById(rootView, id);
      if (sheetPanel == null) {
        break missingId;
      }

      id = R.id.top_space;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.sheet_scroll_layout;
      ChurnSheetScrollLayout sheetScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetScrollLayout == null) {
        break missingId;
      }

      id = R.id.content_scroll;
      NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.scenario_header;
      TextView scenarioHeader = ViewBindings.findChildViewById(rootView, id);
      if (scenarioHeader == null) {
        break missingId;
      }

      id = R.id.scenario_list;
      RecyclerView scenarioList = ViewBindings.findChildViewById(rootView, id);
      if (scenarioList == null) {
        break missingId;
      }

      id = R.id.tutorial_header;
      TextView tutorialHeader = ViewBindings.findChildViewById(rootView, id);
      if (tutorialHeader == null) {
        break missingId;
      }

      id = R.id.tutorial_list;
      RecyclerView tutorialList = ViewBindings.findChildViewById(rootView, id);
      if (tutorialList == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new DialogNewGuideCenterBinding((FrameLayout) rootView, sheetPanel, topSpace, titleBar, closeButton, sheetScrollLayout, contentScroll, scenarioHeader, scenarioList, tutorialHeader, tutorialList, emptyView, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
