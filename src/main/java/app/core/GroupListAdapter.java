/*
 * Binds PadGroupBean group entries into recycler rows showing the group name and a pad-count tip.
 * Taps on a row's move button go to the GroupMoveListener set through setListener.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.brivitor.device.R;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.List;

public class GroupListAdapter extends CommonRecyclerAdapter {

    public GroupMoveListener listener;

    public GroupListAdapter(Context context, List<PadGroupBean.GroupListBean> mList, int layoutId) {
        super(context, mList, layoutId);
    }

    @Override
    public void convertItem(ViewHolder holder, Object item, int position) {
        // Every item is cast to GroupListBean, so the list must hold only that type.
        bindGroupItem(holder, (PadGroupBean.GroupListBean) item, position);
    }

    public void bindGroupItem(ViewHolder holder, PadGroupBean.GroupListBean item, int position) {
        // Items of type 17 are hidden with no move action, while every other type is made visible
        // and filled in.
        if (item.getType() != 17) {
            holder.itemView.setVisibility(View.VISIBLE);
            // The pad count is the size of the item's pad list, converted to a string and
            // formatted into the tip resource.
            String tip = String.format(getContext().getResources().getString(R.string
                    .basecomp_pad_group_number_tip), "" + item.getPadList().size());

            holder.setText(R.id.tv_pad_group_name, item.getGroupName());
            holder.setText(R.id.tv_tip, tip);
            holder.getView(R.id.tv_move_group).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a listener set after binding
                    // still receives taps. With none set, the tap is ignored.
                    if (listener != null) {
                        listener.onMoveToGroup(item);
                    }
                }
            });
        } else {
            holder.itemView.setVisibility(View.GONE);
            holder.getView(R.id.tv_move_group).setOnClickListener(null);
        }
    }

    public void setListener(GroupMoveListener listener) {
        this.listener = listener;
    }

    public interface GroupMoveListener {
        void onMoveToGroup(PadGroupBean.GroupListBean groupListBean);
    }
}
