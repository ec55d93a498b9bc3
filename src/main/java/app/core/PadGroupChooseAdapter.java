/*
 * Binds each group entry of a recycler list to a row that shows the group name, its device count
 * and a checked or unchecked icon. It also gives the row's PadGroupLinearLayout the group and the
 * shared GroupListener. The adapter registers itself on each row, so when the row is attached to
 * the window the arrow on that layout is rotated. Binding the last position asks the listener to
 * refresh.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.R;
import com.brivitor.device.widget.PadGroupLinearLayout;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.List;

/**
 * @desc 分组列表
 */
public class PadGroupChooseAdapter extends BaseRecyclerAdapter implements View.OnAttachStateChangeListener {

    /**
     * Passed to each row at bind time, so rows bound before setListener was called keep the old
     * value until they are bound again.
     */
    public PadGroupLinearLayout.GroupListener listener;

    public PadGroupChooseAdapter(Context context, List pads, int itemLayoutId) {
        super(context, pads, itemLayoutId);
    }

    @Override
    public void convertItem(ViewHolder holder, Object pad, int position) {
        PadGroupBean.GroupListBean item = (PadGroupBean.GroupListBean) pad;
        bindGroup(holder, item, position);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        try {
            // A missing layout or a failed rotation is only logged, so the attach callback never
            // throws.
            PadGroupLinearLayout linearLayout = v.findViewById(R.id.parent_pad_group_layout);
            linearLayout.rotateArrow();
        } catch (Throwable t) {
            LoggerDebug.i(t.getMessage());
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }

    public void bindGroup(ViewHolder holder, PadGroupBean.GroupListBean itemData, int position) {
        String devicesCount = String.format(getContext().getResources().getString(R.string.basecomp_pad_group_number_tip), itemData.getPadList().size() + "");
        holder.setText(R.id.tv_pad_group_name, itemData.getGroupName())
                .setText(R.id.tv_tip, devicesCount)
                .setImageResource(R.id.imv_group_check, itemData.isCheck() ? R.drawable.icon_choice_y : R.drawable.icon_choice_n);
        PadGroupLinearLayout linearLayout = (PadGroupLinearLayout) holder.getView(R.id.parent_pad_group_layout);
        linearLayout.setGroup(itemData);
        linearLayout.setListener(listener);
        holder.itemView.removeOnAttachStateChangeListener(this);
        holder.itemView.addOnAttachStateChangeListener(this);

        //最后一项
        if (position == getData().size() - 1 && listener != null) {
            // Runs on every bind of the final position, including rebinds while scrolling, and
            // only when a listener is set.
            listener.onGroupRefresh();
        }
    }

    public void setListener(PadGroupLinearLayout.GroupListener listener) {
        this.listener = listener;

    }

}
