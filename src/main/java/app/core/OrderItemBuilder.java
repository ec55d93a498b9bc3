/*
 * The rows of the order detail screen (OrderDetailActivity), built from one order: goods, order
 * number (type 2, tagged by its order type), time, cloud phone, region, pay mode, price, status
 * (type 9, coloured by the order status) and, for a batch order, the pad distribution (type 10,
 * which opens the distribution list). Empty fields give no row.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.brivitor.basepay.R;
import com.brivitor.basepay.bean.OrderDetailBean;
import com.brivitor.basepay.bean.OrderDetailTypeBean;

import java.util.ArrayList;
import java.util.List;

public class OrderItemBuilder {

    public static List<OrderDetailTypeBean> buildDetailItems(Context context, OrderDetailBean.ResultInfoBean data) {
        List<OrderDetailTypeBean> items = new ArrayList<>();
        if (data == null) {
            return items;
        }
        add(items, 1, context.getString(R.string.pay_order_detail_goods), data.getGoodsName());
        if (!TextUtils.isEmpty(data.getOrderId())) {
            items.add(new OrderDetailTypeBean(2, context.getString(R.string.pay_order_detail_order_no), data.getOrderId(), data.getOrderType()));
        }
        add(items, 3, context.getString(R.string.pay_order_detail_time), data.getOrderCreateTime());
        add(items, 4, context.getString(R.string.pay_order_detail_pad), TextUtils.isEmpty(data.getPadName()) ? data.getPadCode() : data.getPadName());
        add(items, 5, context.getString(R.string.pay_order_detail_idc), data.getIdcName());
        add(items, 6, context.getString(R.string.pay_order_detail_pay_mode), data.getPayModeName());
        String currency = data.getCurrencyDisplayCode() == null ? "" : data.getCurrencyDisplayCode();
        add(items, 7, context.getString(R.string.pay_order_detail_price), TextUtils.isEmpty(data.getCurrencyOrderPrice()) ? null : currency + data.getCurrencyOrderPrice());
        if (!TextUtils.isEmpty(data.getOrderStatusLable())) {
            OrderDetailTypeBean status = new OrderDetailTypeBean(9, context.getString(R.string.pay_order_detail_status), data.getOrderStatusLable());
            status.setStatus(data.getOrderStatus());
            items.add(status);
        }
        if (data.getNum() > 1 || "1".equals(data.getBatchOrder())) {
            OrderDetailTypeBean distribution = new OrderDetailTypeBean(10, context.getString(R.string.pay_order_detail_distribution),
                    context.getString(R.string.pay_order_detail_distribution_value, data.getAssignNum(), data.getNum()));
            distribution.setStatus(data.getOrderStatus());
            distribution.setBatch(true);
            items.add(distribution);
        }
        return items;
    }

    private static void add(List<OrderDetailTypeBean> items, int type, String title, String value) {
        if (!TextUtils.isEmpty(value)) {
            items.add(new OrderDetailTypeBean(type, title, value));
        }
    }
}
