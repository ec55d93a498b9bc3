/*
 * Views of the wallet's auto-renewal list (layout activity_wallet_auto_renewal): the navigation
 * bar's container, the state layout, the pull-to-refresh layout and the record list.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.baselibrary.state.MultipleStateLayout;
import com.brivitor.pay.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class WalletAutoRenewalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final MultipleStateLayout stateLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public WalletAutoRenewalBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout content,
      @NonNull MultipleStateLayout stateLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.content = content;
    this.stateLayout = stateLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletAutoRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletAutoRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wallet_auto_renewal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletAutoRenewalBinding bind(@NonNull View rootView) {
    FrameLayout content = rootView.findViewById(R.id.content);
    MultipleStateLayout stateLayout = rootView.findViewById(R.id.stateLayout);
    SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
    RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
    if (content == null || stateLayout == null || refreshLayout == null || recyclerView == null) {
      throw new NullPointerException("Missing required view in activity_wallet_auto_renewal");
    }
    return new WalletAutoRenewalBinding((LinearLayout) rootView, content, stateLayout, refreshLayout, recyclerView);
  }
}
