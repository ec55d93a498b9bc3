/*
 * RecyclerView adapter that renders a list of payment methods and reports taps on them.
 * convertItem casts each item to PayModeListBean and delegates to bindPayMethod. That method sets
 * the selected or unselected frame from isChoice(), the name text and the icon. It then installs a
 * click handler that forwards the position and bean to the listener given at construction.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivitor.basepay.R;
import com.brivitor.basepay.bean.PayMethodBeans;

import java.util.List;

public class PayMethodAdapter extends CommonRecyclerAdapter {

  public PayMethodAdapter(Context context, List datas, int layoutId,
      OnPayMethodClickListener onPayMethodClickListener) {
    super(context, datas, layoutId);
    this.listener = onPayMethodClickListener;
  }

  public OnPayMethodClickListener listener;

  @Override
  public void convertItem(ViewHolder holder, Object item, int position) {
    // Every item must be a PayModeListBean; any other type in the data list throws
    // ClassCastException here.
    PayMethodBeans.ResultInfoBean.PayModeListBean
        payModeListBean = (PayMethodBeans.ResultInfoBean.PayModeListBean) item;
    bindPayMethod(holder, payModeListBean, position);
  }

  public void bindPayMethod(ViewHolder holder,
      final PayMethodBeans.ResultInfoBean.PayModeListBean payModeListBean,
      final int position) {
    // The background is set in both branches, so a recycled row never keeps the previous item's
    // selection look.
    ViewGroup pay_method_icon = (ViewGroup) holder.itemView.findViewById(R.id.pay_method_icon);
    if (payModeListBean.isChoice()) {
      pay_method_icon.setBackground(
          getContext().getDrawable(R.drawable.basepay_pay_method_selected));
    } else {
      pay_method_icon.setBackground(
          getContext().getDrawable(R.drawable.basepay_pay_method_unselect));
    }
    holder.setText(R.id.tv_pay_method, payModeListBean.getPayModeName())
        .setImage(R.id.iv_paymethod, new ViewHolder.IconSource(payModeListBean.getPayModeImageUrl()) {

          @Override
          public void displayImage(Context context, ImageView imageView, String iconUrl) {
            // An empty or null URL skips loading and leaves the ImageView as it was.
            if (!TextUtils.isEmpty(iconUrl)) {
              ImageLoadManager.getInstance()
                  .load(context,
                      iconUrl, imageView, 0);
            }
          }
        });
    // The handler captures the position at bind time and is not updated if items move without a
    // rebind.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A null listener makes taps do nothing. The field is read at click time, so replacing it
        // later takes effect for rows already bound.
        if (getListener(PayMethodAdapter.this) != null) {
          getListener(PayMethodAdapter.this).onPayMethodClick(position, payModeListBean);
        }
      }
    });
  }

  public static interface OnPayMethodClickListener {

    public void onPayMethodClick(int clickPosition,
        PayMethodBeans.ResultInfoBean.PayModeListBean payModeListBean);
  }

  public static OnPayMethodClickListener getListener(PayMethodAdapter adapter) {
    return adapter.listener;
  }
}
