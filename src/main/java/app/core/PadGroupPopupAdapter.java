/*
 * Binds device-group rows in a RecyclerView list by casting each item to a GroupListBean and
 * choosing the row's text, color and click handling from its type value. Rows of type 51 show a
 * localized all-pads label with the allPadCount given at construction. Rows of type 17 only
 * forward a click. Every other row shows the group name with its pad count. The highlighted row is
 * chosen by comparing selectedGroupId with each row's group id during binding, so a new selection
 * only shows once rows are rebound. All clicks go to a single OnGroupClickListener, which can be
 * set at any time.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.device.R;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PadGroupPopupAdapter extends BaseRecyclerAdapter{
    /**
     * An empty string means no group is chosen; setSelectedGroupId turns null into an empty
     * string.
     */
    public String selectedGroupId = "";

    /**
     * Read only when a type-51 row is bound, so a changed count shows only after that row is
     * rebound.
     */
    public int allPadCount;

    public PadGroupPopupAdapter(Context context, List data, int layoutId, IntMapper clickListener2, int allPadCount) {
        super(context, data, layoutId, clickListener2);
        this.allPadCount = allPadCount;
    }

    @Override
    public void convertItem(ViewHolder holder, Object item, int position) {
        // Any item in the data list that is not a GroupListBean makes this cast throw
        // ClassCastException.
        PadGroupBean.GroupListBean groupListBean = (PadGroupBean.GroupListBean) item;
        bindGroupItem(holder,groupListBean,position);
    }

    public final void updateTextColor(ViewHolder holder, PadGroupBean.GroupListBean groupListBean) {
        boolean isSelected = false;

        // With nothing selected, only a type-51 row is highlighted; otherwise only the row whose
        // user group id equals the selection is highlighted, and none is if no id matches.
        if (TextUtils.isEmpty(selectedGroupId)) {
            // 当没有选中任何分组时，"全部"分组默认选中
            isSelected = groupListBean.getType() == 51;
        } else {
            isSelected = selectedGroupId.equals(groupListBean.getUserPadGroupId());
        }

        int color = ColorStateUtils.getColor(getContext(), isSelected ? R.color.color_247AFF : R.color.color_14141A);
        holder.setTextColor(R.id.tv_pad_group, color);
    }

    /**
     * 隐藏具体设备分组的分割线
     * */
    public void bindGroupItem(ViewHolder holder, final PadGroupBean.GroupListBean groupListBean, int position){
        View divider = holder.itemView.findViewById(R.id.view_pad_group_divider);
        if(divider!=null){
            // The last row hides its divider; INVISIBLE keeps the divider's space so row heights
            // stay equal. With 5 rows, only position 4 hides it.
            divider.setVisibility(position == getItemCount()-1 ? View.INVISIBLE:View.VISIBLE);
        }

        // Type-17 rows get no text or color from this method, and their click passes no bean.
        if(groupListBean.getType()==17){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so one set after binding still receives
                    // clicks; with no listener the click is dropped.
                    if (listener!=null){
                        listener.onSpecialItemClicked();
                    }
                }
            });
        }else if(groupListBean.getType()==51){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener!=null){
                        listener.onAllPadsClicked(groupListBean);
                    }

                    // The log event is sent whether or not a listener is set.
                    logGroupClick(groupListBean.getUserPadGroupId(),groupListBean.getGroupName());
                }
            });
            //全部分组
            holder.setText(R.id.tv_pad_group, getContext().getResources().getString(R.string.basecomp_all_pad) + "(" + allPadCount + ")");
            updateTextColor(holder, groupListBean);
        }else{
            //具体的设备分组项
            String text = "" + groupListBean.getGroupName();
            List padList = groupListBean.getPadList();
            // A null pad list leaves off the count suffix, while an empty list shows "(0)"; a
            // group named Work with 3 pads shows "Work(3)".
            if(padList!=null){
                text = text +"(" + padList.size() + ")";
            }
            holder.setText(R.id.tv_pad_group, text);
            updateTextColor(holder, groupListBean);

            // Every branch sets a new listener because recycled holders would otherwise keep the
            // previous row's listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener!=null){
                        listener.onGroupClicked(groupListBean);
                    }
                }
            });
        }
    }

    /**
     * 埋点器 - 设备分组点击事件
     *
     * @param groupId     分组id
     * @param groupName   分组名称
     */
    public void logGroupClick(String groupId,String groupName){
        Map<String,String> extraMap = new HashMap<>();
        extraMap.put("groupName",groupName);
        // The group id is passed as a separate argument and the group name goes in the extra map.
        BuiredLogUploadHelper.logEvent("cloud_group","btn_click",groupId,"PhoneList",extraMap);
    }

    public void setListener(OnGroupClickListener listener) {
        this.listener = listener;
    }

    public OnGroupClickListener listener;

    public void setSelectedGroupId(String groupId) {
        selectedGroupId = groupId == null ? "" : groupId;
    }

    public interface OnGroupClickListener {
        void onGroupClicked(PadGroupBean.GroupListBean groupListBean);

        void onSpecialItemClicked();

        void onAllPadsClicked(PadGroupBean.GroupListBean groupListBean);
    }
}
