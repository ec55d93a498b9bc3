/*
 * Shows one pad group as a vertical list for a batch operation and decides whether tapping a pad
 * may toggle its check. onFinishInflate builds the list and adapter and registers this view as the
 * click listener. updateGroup fills or empties the adapter from the group's expansion state, and
 * setBatchData sets the batch type that onPadClick's rules read. A click that passes every rule
 * toggles the pad in the adapter and is reported to the DataChangeListener. The adapter exists
 * only after inflation, so the data methods must be called after onFinishInflate.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.widget.BaseFastLimitLinearLayout;
import com.brivitor.device.R;
import com.brivitor.device.view.PadDataView;
import com.brivitor.device.view.PadGroupView;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.ArrayList;
import java.util.List;

import app.core.BatchPadAdapter;
import app.core.BatchTypeUtil;
import app.core.AppConfig3;
import app.core.PadStatusUtil;
import app.core.ToastUtil;

public class PadBatchControlLinearLayout extends BaseFastLimitLinearLayout implements PadGroupView, PadDataView, BatchPadAdapter.OnPadClickListener {


    public RecyclerView padRecyclerView;
    public LinearLayoutManager layoutManager;
    public BatchPadAdapter adapter;
    public PadGroupBean.GroupListBean groupBean;
    public DataChangeListener dataChangeListener;
    /**
     * Empty list handed to the adapter when it is created.
     */
    public List<PadGroupBean.GroupListBean.PadListBean> padList = new ArrayList<>();
    /**
     * Batch operation type, also passed to the adapter; onPadClick compares it against 1, 2, 3 and
     * 6.
     */
    public int batchType;

    public PadBatchControlLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PadBatchControlLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void getPadGroupSuccess(PadGroupBean padGroupBean) {

    }

    @Override
    public void getPadGroupFail(int errorCode, String msg) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onRequestFail(int errorCode, String msg) {

    }


    public void setDataChangeListener(DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    public void setPadGroupBean(PadGroupBean.GroupListBean groupBean) {
        this.groupBean = groupBean;
    }

    @Override
    public void onPadDataSuccess(List list) {

    }

    @Override
    public void onPadDataFail(int errorCode, String msg) {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onPadClick(PadGroupBean.GroupListBean.PadListBean padListBean, int adapterPosition) {
        if (null != adapter) {
            boolean isIgnoreDeviceStatus = BatchTypeUtil.isIgnoreDeviceStatus(batchType);
            if (!isIgnoreDeviceStatus) {
                // 设备维护
                boolean isMaintaing = PadStatusUtil.isUnderMaintenanceBean(padListBean);
                if (isMaintaing) {
                    ToastUtil.showShortToast(getResources().getString(R.string.basecomp_pad_maintaining));
                    return;
                }
                boolean isIgnoreDeviceFault = BatchTypeUtil.isIgnoreDeviceFault(batchType);
                // 设备故障
                boolean isFaulting = PadStatusUtil.hasFaultBean(padListBean);
                if (isFaulting && !isIgnoreDeviceFault) {
                    ToastUtil.showShortToast(getResources().getString(R.string.basecomp_pad_faulting));
                    return;
                }
                // 设备离线
                boolean isOffline = PadStatusUtil.isPadOffline(padListBean);
                if (isOffline && !isIgnoreDeviceFault) {
                    ToastUtil.showShortToast(getResources().getString(R.string.basecomp_pad_unline));
                    return;
                }
            }
            String padGrade = padListBean.getPadGrade();
            // Pads of grade "2" are refused for batch type 3 unless the feature is enabled
            boolean isPaySnap = "2".equals(padGrade);
            // This grade rule runs even when device status is ignored.
            if (isPaySnap && 3 == batchType && !AppConfig3.getInstance().isUploadEnabled()) {
                ToastUtil.showShortToast(getResources().getString(R.string.basecomp_batch_pad_expire_gradle_refuse));
                return;
            }
            if (!isIgnoreDeviceStatus) {
                boolean[] permissions = PadStatusUtil.getPadPermissionsOfBean(padListBean);
                boolean isInvite = permissions[0];
                // For invited pads without the second permission flag, batch type 6 is always
                // refused, and other types are refused unless the pad is grant-controlled. Only
                // types 1 and 2 show a toast; the rest return silently.
                if (isInvite && !permissions[1]) {
                    // 批量root
                    if (6 == batchType) {
                        ToastUtil.showShortToast(getResources().getString(R.string.basecomp_batch_root_refuse));
                        return;
                    }
                    // 本身被管控了，一些操作都可以进行
                    boolean isAuthoControlled = PadStatusUtil.isGrantControlled(padListBean);
                    if (!isAuthoControlled) {
                        // 批量重启
                        if (1 == batchType) {
                            ToastUtil.showShortToast(getResources().getString(R.string.basecomp_batch_reboot_refuse));
                            // 批量恢复
                        } else if (2 == batchType) {
                            ToastUtil.showShortToast(getResources().getString(R.string.basecomp_batch_reset_refuse));
                        }
                        return;
                    }
                }
            }
            // The default-check flag is cleared before the adapter toggles the pad.
            padListBean.setDefacutCheck(false);
            adapter.changeCheckStatus(padListBean, adapterPosition);
        }
        // The listener is called even when no adapter exists, but never after a refused click.
        if (null != dataChangeListener) {
            dataChangeListener.onPadChecked(padListBean, adapterPosition);
        }
    }

    /**
     * A non-null list only clears the adapter; rows are filled through updateGroup. This method
     * needs the adapter created in onFinishInflate.
     */
    public void setBatchData(List padList, int batchType, boolean isLogin) {
        if (null != padList)
            adapter.clearData();
        this.batchType = batchType;
        adapter.setBatchType(batchType);
        adapter.setLogin(isLogin);
    }

    public void notifyDataChanged() {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    public void updateGroup(PadGroupBean.GroupListBean groupListBean) {
        if (null == groupListBean)
            return;
        this.groupBean = groupListBean;
        // Expanded groups show their pads and collapsed ones show none; clearing first leaves the
        // adapter holding only this group's pads.
        if (groupListBean.isExpansion()) {
            adapter.clearData();
            adapter.addData(groupBean.getPadList());
        } else {
            adapter.clearData();
        }
    }

    public List<PadGroupBean.GroupListBean.PadListBean> getPadData() {
        return adapter.getData();
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        padRecyclerView = findViewById(R.id.rv_pad);
        padList.clear();
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        adapter = new BatchPadAdapter(getContext(), padList, R.layout.device_item_batch_pad);
        adapter.setOnPadClickListener(this);
        padRecyclerView.setLayoutManager(layoutManager);
        padRecyclerView.setAdapter(adapter);
    }

    /**
     * Notified after a click passes the rules and the pad's check state has been toggled.
     */
    public interface DataChangeListener {
        public void onPadChecked(PadGroupBean.GroupListBean.PadListBean groupListBean, int childPosition);
    }
}
