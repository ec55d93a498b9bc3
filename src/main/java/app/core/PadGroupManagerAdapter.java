/*
 * Binds PadGroupBean.GroupListBean rows on top of CommonRecyclerAdapter. A row of type 17 only
 * gets a click handler that asks the listener to refresh. Every other row shows the group name and
 * pad count, and wires its move, rename and delete buttons and its PadGroupManagerLinearLayout to
 * the PadGroupListener. It also registers the adapter for attach events, so the layout's arrow
 * animates when the row is attached to the window.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.R;
import com.brivitor.device.widget.PadGroupManagerLinearLayout;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.List;

public class PadGroupManagerAdapter extends CommonRecyclerAdapter implements View.OnAttachStateChangeListener {

    public String tag = "PadGroupAdapter";

    /**
     * Read at click time, so it may be set after binding; while it is null, every click does
     * nothing.
     */
    public PadGroupListener listener;

    public void setListener(PadGroupListener listener) {
        this.listener = listener;
    }

    public PadGroupManagerAdapter(Context context, List datas, int layoutId, IntMapper itemClickListener) {
        super(context, datas, layoutId, itemClickListener);
    }

    @Override
    public void convertItem(ViewHolder holder, Object item, int position) {
        // Every item is cast to GroupListBean, so the data list must hold only that type.
        bindItem(holder, (PadGroupBean.GroupListBean) item, position);
    }

    public void bindItem(ViewHolder holder, final PadGroupBean.GroupListBean groupListBean, int position) {
        // 类型 17 的条目点击后触发刷新
        if (groupListBean.getType() == 17) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
            });
        } else {

            // The pad count is passed as a string into the localized format, so a group with 3
            // pads fills the placeholder with "3".
            String text = String.format(getContext().getResources().getString(R.string.basecomp_pad_group_number_tip), "" + groupListBean.getPadList().size());

            holder.setText(R.id.tv_pad_group_name, groupListBean.getGroupName());
            holder.setText(R.id.tv_tip, text);
            // The move button reports through onItemLongClick, not through a separate move
            // callback.
            holder.getView(R.id.imv_move).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemLongClick(groupListBean);
                    }
                }
            });
            holder.getView(R.id.imv_rename).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemRename(groupListBean);
                    }
                }
            });
            holder.getView(R.id.imv_remove).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemDelete(groupListBean);
                    }
                }
            });
            // Visibility here depends only on the group ID: ID "0" hides remove and rename and
            // keeps move, and any other ID shows all three.
            if (groupListBean.isEdit()) {
                if (groupListBean.getUserPadGroupId().equals("0")) {
                    holder.setVisibility(R.id.imv_remove, View.GONE);
                    holder.setVisibility(R.id.imv_rename, View.GONE);
                    holder.setVisibility(R.id.imv_move, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.imv_remove, View.VISIBLE);
                    holder.setVisibility(R.id.imv_rename, View.VISIBLE);
                    holder.setVisibility(R.id.imv_move, View.VISIBLE);
                }
            } else {
                if (groupListBean.getUserPadGroupId().equals("0")) {
                    holder.setVisibility(R.id.imv_remove, View.GONE);
                    holder.setVisibility(R.id.imv_rename, View.GONE);
                    holder.setVisibility(R.id.imv_move, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.imv_remove, View.VISIBLE);
                    holder.setVisibility(R.id.imv_rename, View.VISIBLE);
                    holder.setVisibility(R.id.imv_move, View.VISIBLE);
                }
            }
            // The manager layout gets the same listener as the row buttons, and updateVisibility
            // runs after bindGroup.
            PadGroupManagerLinearLayout view = (PadGroupManagerLinearLayout) holder.getView(R.id.pad_manager_layout);
            view.bindGroup(groupListBean, listener);
            view.updateVisibility();

            holder.itemView.removeOnAttachStateChangeListener(this);
            holder.itemView.addOnAttachStateChangeListener(this);
        }


    }

    /**
     * Looks the layout up on each attach because one adapter instance listens to many rows. Rows
     * without that layout are skipped, and any Throwable from the animation is logged instead of
     * propagating.
     */
    @Override
    public void onViewAttachedToWindow(View view) {
        try {
            PadGroupManagerLinearLayout managerLayout = (PadGroupManagerLinearLayout) view.findViewById(R.id.pad_manager_layout);
            if (managerLayout != null) {
                managerLayout.animateArrow();
            }
        } catch (Throwable e) {
            LoggerDebug.e(e.toString());
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }

    public interface PadGroupListener extends GroupListener {}
}
