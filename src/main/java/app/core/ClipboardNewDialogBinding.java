/*
 * Holds typed references to the views of the dialog_clipboard_new layout. inflate builds the
 * layout and hands its root to bind. bind looks up every required child by id and either returns a
 * filled binding or throws a NullPointerException naming the first id it could not find. The root
 * must be a GradientStrokeThreeFrameLayout, because bind casts it to that type.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.basecomp.widget.GradientStrokeThreeFrameLayout;
import com.brivitor.device.R;

public final class ClipboardNewDialogBinding implements ViewBinding {
  /**
   * Each field is final and is set once by the constructor.
   */
  @NonNull
  public final GradientStrokeThreeFrameLayout rootView;

  @NonNull
  public final LinearLayout addClipboardLayout;

  @NonNull
  public final TextView btnNewClipboard;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView ivAddClipboard;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClipboardDecorBottom;

  @NonNull
  public final ImageView ivClipboardDecorTop;

  @NonNull
  public final RecyclerView rvClipboardList;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvClipboardTitle;

  /**
   * Only stores the references it is given; bind is the path that checks each view exists before
   * calling this.
   */
  public ClipboardNewDialogBinding(@NonNull GradientStrokeThreeFrameLayout rootView,
      @NonNull LinearLayout addClipboardLayout, @NonNull TextView btnNewClipboard,
      @NonNull LinearLayout emptyLayout, @NonNull ImageView ivAddClipboard,
      @NonNull ImageView ivBack, @NonNull ImageView ivClipboardDecorBottom,
      @NonNull ImageView ivClipboardDecorTop, @NonNull RecyclerView rvClipboardList,
      @NonNull TextView tvClear, @NonNull TextView tvClipboardTitle) {
    this.rootView = rootView;
    this.addClipboardLayout = addClipboardLayout;
    this.btnNewClipboard = btnNewClipboard;
    this.emptyLayout = emptyLayout;
    this.ivAddClipboard = ivAddClipboard;
    this.ivBack = ivBack;
    this.ivClipboardDecorBottom = ivClipboardDecorBottom;
    this.ivClipboardDecorTop = ivClipboardDecorTop;
    this.rvClipboardList = rvClipboardList;
    this.tvClear = tvClear;
    this.tvClipboardTitle = tvClipboardTitle;
  }

  @Override
  @NonNull
  public GradientStrokeThreeFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClipboardNewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so bind receives the
    // layout's own root rather than parent. With attachToParent true, a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_clipboard_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClipboardNewDialogBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the missing view for the
    // message below.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the exception. The
    // lookups run in a fixed order, so only the first missing view is reported.
    missingId: {
      id = R.id.btn_add_clipboard_layout;
      LinearLayout addClipboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (addClipboardLayout == null) {
        break missingId;
      }

      id = R.id.btn_new_clipboard;
      TextView btnNewClipboard = ViewBindings.findChildViewById(rootView, id);
      if (btnNewClipboard == null) {
        break missingId;
      }

      // The field emptyLayout is bound to the view whose id is header.
      id = R.id.header;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.iv_add_clipboard;
      ImageView ivAddClipboard = ViewBindings.findChildViewById(rootView, id);
      if (ivAddClipboard == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clipboard_decor_bottom;
      ImageView ivClipboardDecorBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivClipboardDecorBottom == null) {
        break missingId;
      }

      id = R.id.iv_clipboard_decor_top;
      ImageView ivClipboardDecorTop = ViewBindings.findChildViewById(rootView, id);
      if (ivClipboardDecorTop == null) {
        break missingId;
      }

      id = R.id.rv_clipboard_list;
      RecyclerView rvClipboardList = ViewBindings.findChildViewById(rootView, id);
      if (rvClipboardList == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_clipboard_title;
      TextView tvClipboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClipboardTitle == null) {
        break missingId;
      }

      return new ClipboardNewDialogBinding((GradientStrokeThreeFrameLayout) rootView,
          addClipboardLayout, btnNewClipboard, emptyLayout, ivAddClipboard, ivBack,
          ivClipboardDecorBottom, ivClipboardDecorTop, rvClipboardList, tvClear, tvClipboardTitle);
    }
    // getResourceName gives the full resource name of the id, and that name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
