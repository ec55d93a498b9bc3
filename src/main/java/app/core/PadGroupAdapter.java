/*
 * Binds pad-group rows in a recycler list. bindItem sends "add group" rows to a click handler that
 * calls onRefresh, and normal rows to bindGroupItem. A group row shows its name, pad count, check
 * icon and nested pad layouts. In edit mode (operationType 12) it also shows rename and remove
 * buttons routed to actionListener. Each row view reports window attachment back to the adapter,
 * which restarts the group layout's arrow animation. All click handlers do nothing while
 * actionListener is null.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.R;
import com.brivitor.device.widget.PadBatchControlLinearLayout;
import com.brivitor.device.widget.PadBatchGroupLinearLayout;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.List;

public class PadGroupAdapter extends CommonRecyclerAdapter implements View.OnAttachStateChangeListener {
    public int operationType;
    public DataChangeListener dataChangeListener;
    /**
     * Passed to bindGroupItem as viewable. It controls the check icon, which edit mode hides
     * regardless.
     */
    public boolean checkable;
    public GroupListener actionListener;
    public GroupEventListener groupEventListener;

    public PadGroupAdapter(Context context, List<PadGroupBean.GroupListBean> data, int layoutId, IntMapper intMapper,
                           DataChangeListener listener, int operationType, boolean checkable) {

        super(context, data, layoutId, intMapper);
        this.dataChangeListener = listener;
        this.operationType = operationType;
        this.checkable = checkable;
    }

    /**
     * bindItem passes in operationType as opeType and checkable as viewable, while edit mode is
     * read directly from operationType.
     */
    public void bindGroupItem(ViewHolder holder, PadGroupBean.GroupListBean
            padGroupListBeans, int inx, int opeType, boolean viewable) {
        // operation type 12 is group editing
        boolean editEnable = operationType == 12;
        holder.setVisibility(R.id.pad_group_edit_layout, editEnable ? View.VISIBLE : View.GONE);
        String pattern = getContext().getResources().getString(R.string.basecomp_pad_group_number_tip);
        // The pad count is converted to text before formatting, so the tip pattern needs a string
        // placeholder. With 3 pads, "3" is inserted.
        String tip = String.format(pattern, padGroupListBeans.getPadList().size() + "");

        // The check-icon visibility set here is overwritten further down by the edit-mode rule.
        holder.setText(R.id.tv_pad_group_name, padGroupListBeans.getGroupName())
                .setVisibility(R.id.imv_group_check, viewable ? View.VISIBLE : View.GONE)
                .setText(R.id.tv_tip, tip);

        PadBatchControlLinearLayout layContent = holder.getView(R.id.rv_pad_inside);
        if (layContent != null) {
            layContent.setBatchData(padGroupListBeans.getPadList(), opeType, viewable);
        }
        PadBatchGroupLinearLayout layContentGroup = holder.getView(R.id.layout_pad_group_ii);
        if (layContentGroup != null) {
            layContentGroup.setPadGroup(padGroupListBeans);
            layContentGroup.setOpeType(opeType);
            layContentGroup.setDataChangeListener(dataChangeListener);
        }
        boolean isChecked = padGroupListBeans.isCheck();
        // Final rule: the check icon shows only when rows are checkable and the adapter is not in
        // edit mode.
        holder.setVisibility(R.id.imv_group_check, editEnable == false && viewable ? View.VISIBLE : View.GONE);
        if (isChecked) {
            holder.setImageResource(R.id.imv_group_check, R.drawable.icon_choice_y);
        } else {
            holder.setImageResource(R.id.imv_group_check, R.drawable.icon_choice_n);
        }
        if (editEnable) {
            final View imvRename = holder.getView(R.id.imv_rename);
            final View imvRemove = holder.getView(R.id.imv_remove);
            // A group whose id is "0" gets neither rename nor remove buttons. A null id would
            // throw here.
            boolean isNoGroup = padGroupListBeans.getUserPadGroupId().equals("0");
            imvRename.setVisibility(isNoGroup ? View.GONE : View.VISIBLE);
            imvRemove.setVisibility(isNoGroup ? View.GONE : View.VISIBLE);
            // Click listeners are reset on every bind, so a recycled row always acts on the group
            // it currently shows.
            imvRename.setOnClickListener(view -> onRenameClicked(padGroupListBeans, view));
            imvRemove.setOnClickListener(view -> onRemoveClicked(padGroupListBeans, view));
        }
        // Lets onViewAttachedToWindow reach this row's group layout when the row is attached to
        // the window.
        holder.itemView.removeOnAttachStateChangeListener(this);
        holder.itemView.addOnAttachStateChangeListener(this);
    }

    public void setActionListener(GroupListener actionListener) {
        this.actionListener = actionListener;
    }


    @Override
    public void convertItem(ViewHolder holder, Object item, int position) {
        bindItem(holder, (PadGroupBean.GroupListBean) item, position);
    }

    /**
     * Finds the group layout inside the attached row and restarts its arrow animation. Errors are
     * only logged, so one bad row cannot crash the list.
     */
    @Override
    public void onViewAttachedToWindow(View v) {
        try {
            PadBatchGroupLinearLayout layContentGroup = v.findViewById(R.id.layout_pad_group_ii);
            if (layContentGroup != null) {
                layContentGroup.updateArrowAnimation();
            }
        } catch (Throwable e) {
            LoggerDebug.e(e.toString());
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }

    /**
     * Add-group rows receive only a row-wide click listener; none of the group content is bound
     * for them.
     */
    public void bindItem(ViewHolder holder, PadGroupBean.GroupListBean padGroupListBeans, int inx) {
        if (padGroupListBeans.isAddPadGroupItemType()) {
            holder.itemView.setOnClickListener(this::onAddGroupClicked);
        } else {
            bindGroupItem(holder, padGroupListBeans, inx, operationType, checkable);
        }
    }

    public final void onAddGroupClicked(View view) {
        if (actionListener != null) {
            actionListener.onRefresh();
        }
    }

    public final void onRenameClicked(PadGroupBean.GroupListBean group, View view) {
        if (actionListener != null) {
            actionListener.onItemRename(group);
        }
    }

    public final void onRemoveClicked(PadGroupBean.GroupListBean group, View view) {
        if (actionListener != null) {
            actionListener.onItemDelete(group);
        }
    }

    public void setGroupEventListener(GroupEventListener groupEventListener) {
        this.groupEventListener = groupEventListener;
    }

    public interface GroupEventListener {
    }

    /**
     * Handed to each group's nested layout, which reports changes as a list of affected groups.
     */
    public static interface DataChangeListener {
        void onDataChanged(List<PadGroupBean.GroupListBean> dataChanges);
    }
}
