/*
 * Binds order detail rows in a RecyclerView list, each row a title and a value whose styling
 * depends on the row type and status. convertItem casts every item to OrderDetailTypeBean, so the
 * data list must hold only that type. Rows of type 10 also get a status label, an icon and a click
 * that reports the row to OrderDetailClickListener.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.R;
import com.brivitor.basepay.bean.OrderDetailTypeBean;

import java.util.List;

public class OrderDetailAdapter extends CommonRecyclerAdapter {


    /**
     * May be null; clicks are then logged and otherwise ignored.
     */
    public OrderDetailClickListener orderDetailClickListener;

    public OrderDetailAdapter(Context context, List dataList, final int layoutRes, IntMapper typeMapper, OrderDetailClickListener orderDetailClickListener) {
        super(context, dataList, layoutRes, typeMapper);

        this.orderDetailClickListener = orderDetailClickListener;
    }

    @Override
    public void convertItem(ViewHolder holder, Object itemRaw, int position) {

        bindOrderDetail(holder, (OrderDetailTypeBean) itemRaw, position);
    }

    /**
     * 订单详情信息
     */
    public void bindOrderDetail(ViewHolder holder, OrderDetailTypeBean detail, int position) {

        // The type tag is hidden on every bind, because only type 2 turns it back on and a reused
        // holder would otherwise keep it visible.
        holder.setText(R.id.tv_order_title, detail.getTitle())
                .setText(R.id.tv_order_value, detail.getValue())
                .setVisibility(R.id.tv_order_type_tag, View.GONE);

        TextView textView = (TextView) holder.getView(R.id.tv_order_value);
        switch (detail.getType()) {

            // Status "3" gets color_434343, and any other status, null included, gets
            // color_ef898b; comparing with "3".equals keeps a null status from throwing.
            case 9:

                String status = detail.getStatus();
                if (textView != null) {
                    if ("3".equals(status)) {
                        LoggerDebug.i("字体： 红色啊");
                        textView.setTextColor(getContext().getResources().getColor(R.color.color_434343));
                    } else {
                        LoggerDebug.i("字体： 黑色啊");
                        textView.setTextColor(getContext().getResources().getColor(R.color.color_ef898b));
                    }
                }

                break;


            // Success and failure labels are always hidden. Status "3" shows the right arrow in
            // color_434343, and "19" shows the allocation-failure icon in color_FB3A3A. "4" uses
            // color_FB3A3A with no icon, and "1" or anything else uses color_434343 with no icon.
            case 10:

                status = detail.getStatus();
                // 成功按钮/失败按钮
                holder.setText(R.id.tv_status, detail.getValue())
                        .setVisibility(R.id.tv_success, View.GONE)
                        .setVisibility(R.id.tv_failure, View.GONE);
                if ("3".equals(status)) {

                    holder.setTextColor(R.id.tv_status, getContext().getColor(R.color.color_434343))
                            .setImageResource(R.id.iv_arrow, R.drawable.icon_pad_distribution_right_arrow)
                            .setVisibility(R.id.iv_arrow, View.VISIBLE);
                } else if ("19".equals(status)) {  // 分配失败

                    holder.setTextColor(R.id.tv_status, getContext().getColor(R.color.color_FB3A3A))
                            .setImageResource(R.id.iv_arrow, R.drawable.icon_allocation_failure)
                            .setVisibility(R.id.iv_arrow, View.VISIBLE);


                } else if ("4".equals(status)) {

                    holder.setTextColor(R.id.tv_status, getContext().getColor(R.color.color_FB3A3A))
                            .setVisibility(R.id.iv_arrow, View.GONE);
                } else if ("1".equals(status)) {

                    holder.setTextColor(R.id.tv_status, getContext().getColor(R.color.color_434343))
                            .setVisibility(R.id.iv_arrow, View.GONE);
                } else {

                    holder.setTextColor(R.id.tv_status, getContext().getColor(R.color.color_434343))
                            .setVisibility(R.id.iv_arrow, View.GONE);

                }
                // The field is read at click time and detail is the row bound here, so a click
                // always reports this row's bean.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        LoggerDebug.i("OrderDetailAdapter", "点击了：" + detail);
                        if (orderDetailClickListener != null) {
                            orderDetailClickListener.onOrderDetailClick(detail);
                        }
                    }
                });
                break;

            // The value text goes to color_434343, and the tag hidden above is shown only when
            // orderType is "2".
            case 2:

                if (textView != null) {
                    textView.setTextColor(getContext().getResources().getColor(R.color.color_434343));
                }
                // 订单状态标签
                TextView textOrderTypeTag = (TextView) holder.getView(R.id.tv_order_type_tag);

                if ("2".equals(detail.getOrderType())) {
                    if (textOrderTypeTag != null) {
                        textOrderTypeTag.setVisibility(View.VISIBLE);
                    }
                }
                break;


            // Any other type only resets the value color to color_434343.
            default:
                LoggerDebug.i("字体： 不是订单 黑色啊");
                if (textView != null) {
                    textView.setTextColor(getContext().getResources().getColor(R.color.color_434343));
                }
                break;
        }
    }


    /**
     * Receives the bean of a type 10 row when that row is clicked.
     */
    public interface OrderDetailClickListener {
        void onOrderDetailClick(OrderDetailTypeBean detailTypeBean);
    }
}
