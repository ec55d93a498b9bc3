/*
 * Decides which status a pad item layout shows, based on the pad's grant status and network
 * conditions. With grant status "2", the item shows as normal or screenshotting, unless Wi-Fi-only
 * preview is set and the device is off Wi-Fi; in that case DevicePreviewStatus takes over. Any
 * other grant status shows the expiring-soon state. Its renewal and tips texts report taps to the
 * listener with the pad and action code 1 or 3. Status changes happen only when the item layout is
 * a DeviceStatusLayout.
 */
package com.brivitor.device.status;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import brivitor.netlibrary.utils.LoggUtils;
import com.android.baselibrary.utils.Network;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.widget.status.DeviceStatusLayout;
import com.brivitor.device.widget.status.PadStatus;

public class DeviceExpireStatus implements DeviceStatusInterface {

    private boolean isGridPreModel;

    /**
     * padBean must be non-null, since its grant status is read without a check.
     */
    @Override
    public void setDeviceStatus(Context context, PadEntity padBean, ViewGroup mItemLayout, DeviceStatusListener listener, boolean isGridPreModel) {
        this.isGridPreModel = isGridPreModel;

        if ("2".equals(padBean.getPadGrantStatus())) {

            if (!padBean.isSetUnderWifiLoadPreview() || Network.isWifi(context)) {//未设置WiFi仅预览，或者是WI-FI
                //正常状态
                LoggUtils.i("wifi_pre_log", "没设置了WiFi预览");
                normalStatus(context, padBean, mItemLayout, listener);
            } else {
                LoggUtils.i("wifi_pre_log", "设置了WiFi预览");
                DevicePreviewStatus devicePreviewStatus = new DevicePreviewStatus();
                devicePreviewStatus.unNormalStatus(context, padBean, mItemLayout, listener);
            }

        } else {//其他状态
            setUnNormalStatus(context, padBean, mItemLayout, listener);
        }
    }

    @Override
    public void normalStatus(Context context, PadEntity padBean, ViewGroup mItemLayout, DeviceStatusListener listener) {

        if (mItemLayout instanceof DeviceStatusLayout) {
            DeviceStatusLayout deviceStatusLayout = (DeviceStatusLayout) mItemLayout;
            // A pad with a captured bitmap shows NORMAL, and one still without a bitmap shows
            // SCREENTING_SHOT.
            if (padBean.getBitmap() != null) {
                deviceStatusLayout.onStatus(PadStatus.NORMAL);
            } else {
                deviceStatusLayout.onStatus(PadStatus.SCREENTING_SHOT);
            }
        }
    }

    @Override
    public void unNormalStatus(Context context, PadEntity padBean, ViewGroup mItemLayout, DeviceStatusListener listener) {

    }

    @Override
    public void setUnNormalStatus(Context context, PadEntity padBean, ViewGroup mItemLayout, DeviceStatusListener listener) {

        if (mItemLayout instanceof DeviceStatusLayout) {
            LoggerDebug.i("过期了啦啦啦啦啦1");
            DeviceStatusLayout deviceStatusLayout = (DeviceStatusLayout) mItemLayout;
            deviceStatusLayout.onStatus(PadStatus.EXPIRING_SOON);
            // Both ids must exist in the item layout, because the listeners are attached without
            // null checks.
            TextView textRenewal = (TextView) mItemLayout.findViewById(R.id.tv_expiring_soon_renewal);
            TextView textTips = (TextView) mItemLayout.findViewById(R.id.tv_expiring_later_tips);
            // setOnClickListener replaces any earlier listener, so binding the same item again
            // does not stack handlers. The captured listener is checked on each tap, so a null
            // listener makes the taps do nothing.
            textRenewal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoggerDebug.i("过期了啦啦啦啦啦2");
                    if (listener != null) {
                        // Code 1 marks the renewal tap, and the tips tap below uses 3; the
                        // listener tells the two actions apart by this number.
                        listener.deviceOnClick(padBean,
                                padBean.getPadCode(), 1);
                    }
                }
            });

            textTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoggerDebug.i("过期了啦啦啦啦啦3");
                    if (listener != null) {
                        listener.deviceOnClick(padBean,
                                padBean.getPadCode(), 3);
                    }
                }
            });
            LoggerDebug.i("过期了啦啦啦啦啦4");
        }

    }
}
