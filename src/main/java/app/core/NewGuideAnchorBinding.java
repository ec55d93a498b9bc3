/*
 * Binds the views of layout device_dialog_new_guide_anchor, the game picker sheet of the new-user guide.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivitor.device.R;
import com.brivitor.device.widget.ChurnSheetScrollLayout;

public final class NewGuideAnchorBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final LinearLayout sheetContainer;

  @NonNull
  public final ChurnSheetScrollLayout scrollLayout;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final FrameLayout topHeader;

  @NonNull
  public final LinearLayout subHeader;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView listHeader;

  @NonNull
  public final LinearLayout listFooter;

  private NewGuideAnchorBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText, @NonNull TextView descText, @NonNull ImageView closeButton, @NonNull TextView skipButton, @NonNull LinearLayout sheetContainer, @NonNull ChurnSheetScrollLayout scrollLayout, @NonNull RecyclerView categoryList, @NonNull FrameLayout topHeader, @NonNull LinearLayout subHeader, @NonNull LinearLayout emptyView, @NonNull TextView emptyText, @NonNull TextView listHeader, @NonNull LinearLayout listFooter) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.descText = descText;
    this.closeButton = closeButton;
    this.skipButton = skipButton;
    this.sheetContainer = sheetContainer;
    this.scrollLayout = scrollLayout;
    this.categoryList = categoryList;
    this.topHeader = topHeader;
    this.subHeader = subHeader;
    this.emptyView = emptyView;
    this.emptyText = emptyText;
    this.listHeader = listHeader;
    this.listFooter = listFooter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewGuideAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_dialog_new_guide_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewGuideAnchorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.skip_button;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.sheet_container;
      LinearLayout sheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (sheetContainer == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      ChurnSheetScrollLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.category_list;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.top_header;
      FrameLayout topHeader = ViewBindings.findChildViewById(rootView, id);
      if (topHeader == null) {
        break missingId;
      }

      id = R.id.sub_header;
      LinearLayout subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.list_header;
      TextView listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }

      id = R.id.list_footer;
      LinearLayout listFooter = ViewBindings.findChildViewById(rootView, id);
      if (listFooter == null) {
        break missingId;
      }

      return new NewGuideAnchorBinding((FrameLayout) rootView, titleText, descText, closeButton, skipButton, sheetContainer, scrollLayout, categoryList, topHeader, subHeader, emptyView, emptyText, listHeader, listFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
