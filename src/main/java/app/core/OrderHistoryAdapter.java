/*
 * The rows of the order history (OrderActivity): goods, order id, time, price and status of each
 * order. A tap on a row opens its detail and the row's customer-service button opens support,
 * both through OnOrderClickListener.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.brivitor.mall.R;
import com.brivitor.mall.bean.OrderHistoryBean;

import java.util.List;

public class OrderHistoryAdapter extends CommonRecyclerAdapter {
    public OnOrderClickListener listener;

    public OrderHistoryAdapter(Context context, List datas, int layoutId, OnOrderClickListener listener) {
        super(context, datas, layoutId);
        this.listener = listener;
    }

    @Override
    public void convertItem(ViewHolder holder, Object item, final int position) {
        final OrderHistoryBean.ResultInfoBean.OrderListBean bean = (OrderHistoryBean.ResultInfoBean.OrderListBean) item;
        String currency = bean.getCurrencyDisplayCode() == null ? "" : bean.getCurrencyDisplayCode();
        holder.setText(R.id.tv_goods_name, bean.getGoodsName())
                .setText(R.id.tv_order_id, bean.getOrderId())
                .setText(R.id.tv_order_time, bean.getOrderCreateTime())
                .setText(R.id.tv_order_price, currency + (bean.getCurrencyRealFee() == null ? "" : bean.getCurrencyRealFee()))
                .setText(R.id.tv_order_status, bean.getOrderStatusLable());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !isFastClick()) {
                    listener.onOrderClick(bean, position);
                }
            }
        });
        holder.getView(R.id.tv_customer_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCustomerServiceClick(bean, position);
                }
            }
        });
    }

    public interface OnOrderClickListener {
        void onOrderClick(OrderHistoryBean.ResultInfoBean.OrderListBean bean, int position);

        void onCustomerServiceClick(OrderHistoryBean.ResultInfoBean.OrderListBean bean, int position);
    }
}
