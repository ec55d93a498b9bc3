/*
 * The phones of one group in the batch list (PadBatchControlLinearLayout): each row shows the
 * phone's name and its check mark; a tap goes to the OnPadClickListener, which decides whether the
 * phone may be checked and then calls changeCheckStatus.
 */
package app.core;

import android.content.Context;

import com.brivitor.device.R;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.List;

public class BatchPadAdapter extends CommonRecyclerAdapter {
    public OnPadClickListener listener;
    public int batchType;
    public boolean login;

    public BatchPadAdapter(Context context, List dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    public void setOnPadClickListener(OnPadClickListener listener) {
        this.listener = listener;
    }

    public void setBatchType(int batchType) {
        this.batchType = batchType;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    /** Adds a group's phones (a null list adds nothing). */
    public void addData(List pads) {
        if (pads != null) {
            addAllData(pads);
        }
    }

    public void changeCheckStatus(PadGroupBean.GroupListBean.PadListBean pad, int position) {
        pad.setCheck(!pad.isCheck());
        notifyItemChanged(position);
    }

    @Override
    public void convertItem(ViewHolder holder, Object data, int position) {
        final PadGroupBean.GroupListBean.PadListBean pad = (PadGroupBean.GroupListBean.PadListBean) data;
        String name = pad.getUserPadName();
        holder.setText(R.id.tv_pad_name, StringUtils.isEmpty(name) ? pad.getPadCode() : name)
                .setImageResource(R.id.imv_check, pad.isCheck() ? R.drawable.icon_choice_y : R.drawable.icon_choice_n);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null && !isFastClick()) {
                listener.onPadClick(pad, holder.getAdapterPosition());
            }
        });
    }

    public interface OnPadClickListener {
        void onPadClick(PadGroupBean.GroupListBean.PadListBean pad, int adapterPosition);
    }
}
