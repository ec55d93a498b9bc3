/*
 * The pad distribution of a batch order on the order detail screen: showDistribution lists each
 * sub-order's cloud phone with its status, showAssignResult tells how many of the ordered pads were
 * assigned and how many still wait.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;

import com.brivitor.basepay.R;
import com.brivitor.basepay.bean.OrderItemsBean;

import java.util.List;

public class OrderItemHelper {

    public void showDistribution(Activity activity, List orderItems) {
        if (activity == null || activity.isFinishing() || orderItems == null || orderItems.isEmpty()) {
            return;
        }
        String[] rows = new String[orderItems.size()];
        for (int i = 0; i < rows.length; i++) {
            OrderItemsBean item = (OrderItemsBean) orderItems.get(i);
            rows[i] = item.getPadCode() + "  " + statusText(activity, item.getBizStatus());
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.pay_order_detail_distribution)
                .setItems(rows, null)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void showAssignResult(Activity activity, List orderItems, int num, int assignNum, int unassignedNum) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.pay_order_detail_distribution)
                .setMessage(activity.getString(R.string.pay_order_assign_result, num, assignNum, unassignedNum))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> showDistribution(activity, orderItems))
                .show();
    }

    // The sub-order statuses of the detail rows: "3" assigned, "19" assignment failed, others waiting.
    private String statusText(Activity activity, String bizStatus) {
        if ("3".equals(bizStatus)) {
            return activity.getString(R.string.pay_order_item_assigned);
        } else if ("19".equals(bizStatus)) {
            return activity.getString(R.string.pay_order_item_failed);
        }
        return activity.getString(R.string.pay_order_item_waiting);
    }
}
