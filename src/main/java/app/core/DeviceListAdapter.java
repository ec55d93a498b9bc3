/*
 * Binds device entries into recycler rows: each row shows the device model and name, and a delete
 * control reports the row's item and position to a registered listener. Row 0 is treated as the
 * local device, so it gets a suffix and no delete control. The caller decides what deletion means
 * and can then call removeDevice, which only drops the item from the backing list and redraws
 * every row.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.user.R;
import com.brivitor.user.bean.DeviceSignBean;

import java.util.List;

public class DeviceListAdapter extends BaseRecyclerAdapter {

    public OnDeleteListener deleteListener;

    public interface OnDeleteListener {
        /**
         * 删除设备
         */
        void onDelete(DeviceSignBean.DeviceListBean deviceItemBean, int position);
    }

    public DeviceListAdapter(Context context, List data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convertItem(ViewHolder holder, Object item, int position) {
        // The cast assumes every list element is a DeviceListBean; any other element type throws
        // ClassCastException here.
        bindDevice(holder, (DeviceSignBean.DeviceListBean) item, position);
    }


    public void bindDevice(ViewHolder holder, DeviceSignBean.DeviceListBean data, int position) {
        fillDeviceViews(holder, data, position);

    }

    /**
     * 从数据中删除设备
     */
    public void removeDevice(DeviceSignBean.DeviceListBean data) {
        // A null backing list makes this a no-op, and any failure from remove is logged rather
        // than thrown to the caller.
        if (null != getData()) {
            try {
                getData().remove(data);
                // A full refresh rebinds every row, which also replaces the positions captured by
                // each row's delete click listener after items shift.
                this.notifyDataSetChanged();
            } catch (Throwable throwable) {
                LoggerDebug.e(throwable.toString());
            }
        }

    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    private OnDeleteListener getDeleteListener() {
        return this.deleteListener;
    }

    public void fillDeviceViews(ViewHolder holder, final DeviceSignBean.DeviceListBean data, final int position) {

        if (data != null) {
            String phoneNumber = data.getDeviceModel();
            String deviceName = data.getDeviceName();
            // The four branches choose the two labels. For example, model "M1" with an empty name
            // leaves the type label blank and shows "M1" as the name.
            if (!StringUtils.isEmpty(phoneNumber) && !StringUtils.isEmpty(deviceName)) {
                holder.setText(R.id.tv_phone_type, "" + data.getDeviceModel());
                holder.setText(R.id.tv_pad_name, "" + deviceName);
            } else if (!StringUtils.isEmpty(phoneNumber)) {
                holder.setText(R.id.tv_phone_type, "");
                holder.setText(R.id.tv_pad_name, "" + data.getDeviceModel());
            } else if (!StringUtils.isEmpty(deviceName)) {
                holder.setText(R.id.tv_phone_type, "");
                holder.setText(R.id.tv_pad_name, "" + data.getDeviceName());
            } else {
                holder.setText(R.id.tv_phone_type, "");
                holder.setText(R.id.tv_pad_name, "");
            }
        }

        TextView tvDeviceName = (TextView) holder.getView(R.id.tv_pad_name);
        // The suffix is appended after the name set above, so row 0 reads as the name followed by
        // the local-device text.
        if (position == 0) {
            holder.setVisibility(R.id.ll_delected_fork, View.GONE);
            tvDeviceName.append(getContext().getResources().getText(R.string.local_device));
        } else {
            holder.setVisibility(R.id.ll_delected_fork, View.VISIBLE);
            tvDeviceName.append("");
        }


        // The listener is looked up at click time, so one set after binding still receives clicks;
        // data and position are fixed when the row is bound.
        holder.getView(R.id.ll_delected_fork).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getDeleteListener() != null) {
                    getDeleteListener().onDelete(data, position);
                }
            }
        });

    }


}
