/*
 * Shows a paged list of signed-in devices and lets the user switch a device-lock setting and
 * remove devices, with the presenter doing the network work and answering through the
 * PadOnlineView callbacks. initView wires the views, the adapter and the pull-to-refresh and
 * load-more listeners, and loadDataforMvp asks for the first page. getDeviceListSucessed and
 * getDeviceListFail then pick the content, empty or network-error state. The page counter is
 * shared by all of these: it is raised before a load-more request and lowered again when that page
 * brings nothing. Switching the lock off and removing a device both go through a confirmation
 * dialog before the presenter is called.
 */
package com.brivitor.user.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.bean.GlobalSettingBean;
import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.GlobalSettingConfigManager;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.state.MultipleStateLayout;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.user.R;
import com.brivitor.user.bean.DeviceSignBean;
import com.brivitor.user.presenter.impl.PadOnlinePresenterImp;
import com.brivitor.user.view.PadOnlineView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.ActionWidget;
import app.core.StatusBarUtils;
import app.core.DeviceListAdapter;
import app.core.PopupDialog;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path string
 * instead of by class reference.
 */
@Route(path = "/user_layer/device_lock")
public class PadLockActivity extends BaseMVPActivity implements PadOnlineView {

    public ViewGroup contentLayout;
    public ActionWidget titleBar;
    @InjectPresenter
    public PadOnlinePresenterImp padOnlinePresenter;
    public RecyclerView recyclerView;
    public DeviceListAdapter adapter;
    /**
     * The same list object is passed to the adapter constructor, and removeDeviceSucessed searches
     * this list for the row to drop.
     */
    public List deviceList = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    /**
     * One-based index of the last page requested. Load-more raises it before requesting, and the
     * callbacks lower it when that page fails or is empty, so a retry asks for the same page
     * again: at page 3 an empty reply sets it back to 2, and the next pull asks for 3.
     */
    public int page = 1;
    /** Last page whose rows were shown; page returns to it when a refresh fails with rows listed. */
    private int loadedPage = 1;
    public View verifyArea;
    public SwitchCompat verifySwitch;
    public SmartRefreshLayout refreshLayout;
    public MultipleStateLayout stateLayout;
    public MultipleStateLayout.Builder stateBuilder;
    public PopupDialog closeLockDialog;
    public PopupDialog removeDeviceDialog;
    /**
     * Starting value for the switch in initData, set to true when the user turns the lock on. The
     * server-config callback sets the switch directly and does not change this field.
     */
    public Boolean lockOn = false;

    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_pad_lock;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        contentLayout = (ViewGroup) findViewById(R.id.layout_content);
        titleBar = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, contentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.device_lock_title))
                .setOnClickListener(R.id.rl_back,new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!isFastClick()){
                            finish();
                        }
                    }
                })
                .build();
        recyclerView = findViewById(R.id.rv_pad_online);
        verifyArea = findViewById(R.id.ll_verify_pad_area);
        verifySwitch = findViewById(R.id.sw_verify_pad);
        refreshLayout = findViewById(R.id.layout_refresh);
        stateLayout = findViewById(R.id.layout_status);
        stateBuilder = new MultipleStateLayout.Builder(this);
        // Empty-state view: tapping its layout_refresh element restarts from page 1 through
        // reloadDeviceList.
        stateBuilder.setImageResource(R.id.empty_image,R.drawable.order_history_empty)
                .setText(R.id.empty_text,getResources().getString(R.string.have_not_grant_record))
                .setOnClickListener(R.id.layout_refresh, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        reloadDeviceList();
                    }
                });
        stateLayout.setBuilder(stateBuilder);
        adapter = new DeviceListAdapter(this, deviceList, R.layout.user_item_pad_online);
        // Deleting a row is not immediate: the row's bean goes to a confirmation dialog, and the
        // row only leaves the list in removeDeviceSucessed after the presenter reports success.
        adapter.setDeleteListener(new DeviceListAdapter.OnDeleteListener() {
            @Override
            public void onDelete(DeviceSignBean.DeviceListBean listBean, int pos) {
                showRemoveDeviceDialog(listBean);
            }
        });
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reloadDeviceList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request so the callbacks can tell a follow-up page from a
                // first load; they lower it again on an empty page or a failure.
                page++;
                padOnlinePresenter.getDeviceList(PadLockActivity.this, page);
            }
        });

    }

    public final void reloadDeviceList(){
        // Resetting to 1 makes getDeviceListSucessed clear the adapter before adding rows, so a
        // refresh replaces the list instead of appending to it.
        page = 1;
        padOnlinePresenter.getDeviceList(PadLockActivity.this, page);
    }

    @Override
    public void loadDataforMvp() {

        // Uses the current page, which is still 1 on first entry because no listener has run yet.
        padOnlinePresenter.getDeviceList(this, page);

    }

    @Override
    public void initData() {
        // The switch starts from lockOn, and the server-config answer below may override it
        // shortly after.
        verifySwitch.setChecked(lockOn);
        verifyArea.setVisibility(lockOn ? View.VISIBLE:View.GONE);

        verifySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only react to changes made by the user, not programmatic ones
                if(!compoundButton.isPressed()){
                    return;
                }

                // Turning the lock on takes effect at once and sends 1. Turning it off sends
                // nothing here, because showCloseLockDialog sends 0 only after the user confirms.
                if(isChecked){
                    verifyArea.setVisibility(View.VISIBLE);
                    lockOn = true;
                    HashMap flagStr = new HashMap();
                    flagStr.put("flag","1");
                    padOnlinePresenter.setDeviceLock(PadLockActivity.this,1);
                }else{
                    showCloseLockDialog();
                }

                // The tracking event follows the switch movement, so the off event is recorded
                // before the user answers the close dialog.
                if(isChecked){
                    buiredLockOn();
                }else{
                    buiredLockOff();
                }

            }
        });


        // The switch shows on only when deviceLockSwitch is exactly "1"; null or any other value
        // shows off. setChecked here is programmatic, so the listener above returns early, and any
        // Throwable while reading the bean is only logged.
        GlobalSettingConfigManager.getInstance().getServerConfig(new GlobalSettingConfigManager.ServiceConfoigListener() {
            @Override
            public void onConfigSuccessed(GlobalSettingBean bean) {
                try {
                    boolean ds = bean.getDeviceLockSwitch() != null && "1".equals(bean.getDeviceLockSwitch());
                    verifySwitch.setChecked(ds);
                    verifyArea.setVisibility(ds ? View.VISIBLE:View.GONE);

                } catch (Throwable e) {
                    LoggerDebug.e(e.toString());
                }
            }

            @Override
            public void onCinfigFail(int errorCode, String msg) {

            }
        });
    }

    @Override
    public void onError(int businessType, String msg) {

    }

    @Override
    public void onRequestFail(int typeCode, String msg) {

    }

    /**
     * Non-empty page: on page 1 the rows are replaced, otherwise they are appended. An empty page 1
     * drops the old rows and shows the empty state; an empty later page with rows already shown
     * rolls the page back and shows a no-more-data toast; with no rows it shows the empty state. A null list rolls the page back in every case and then follows the
     * same toast-or-empty rule.
     */
    @Override
    public void getDeviceListSucessed(List deviceList) {
        // Both spinners are stopped because this callback does not know whether a refresh or a
        // load-more started the request.
        finishRefreshAndLoad();
        stateLayout.showContent();
        if(deviceList!=null){
            if(deviceList.size()>0){
                if(page==1){
                    adapter.clearData();
                }
                adapter.addAllData(deviceList);
                loadedPage = page;
            }else{
                if(page==1){
                    adapter.clearData();
                }
                if(adapter.getData() !=null && adapter.getData().size()>0){
                    if(page!=1){
                        page--;
                    }
                    longToast(getResources().getString(R.string.no_more_data));
                }else{
                    stateLayout.showEmpty();
                }
            }

        }else{
            if(page!=1){
                page--;
            }
            if(adapter.getData() !=null && adapter.getData().size()>0){
                longToast(getResources().getString(R.string.no_more_data));
            }else{
                stateLayout.showEmpty();
            }
        }
    }

    @Override
    public void getDeviceListFail(int code, String msg) {
        finishRefreshAndLoad();
        stateLayout.showContent();
        if(page!=1){
            page--;
        }
        if(adapter.getData() !=null && adapter.getData().size()>0){
            page = loadedPage;
            longToast(msg);
        }else{
            stateLayout.showNetworkError();
        }
    }


    public void setDeviceLockSucessed(HttpMsgBean bean) {

    }

    @Override
    public void setDeviceLockFail(int code, String msg) {
       longToast(msg);
    }

    @Override
    public void lockDeviceOn() {
        verifySwitch.setChecked(true);
        verifyArea.setVisibility(View.VISIBLE);
    }

    @Override
    public void lockDeviceOff() {
        verifySwitch.setChecked(false);
        verifyArea.setVisibility(View.GONE);
    }

    @Override
    public void removeDeviceSucessed(String msg, String deviceId) {
        // Removes the first non-null bean whose user device id equals deviceId, then stops the
        // loop, so at most one row is removed for each success.
        for(Object object:deviceList){
            if(object!=null){
                DeviceSignBean.DeviceListBean deviceListBean = (DeviceSignBean.DeviceListBean) object;
                if(deviceListBean.getUserDeviceid().equals(deviceId)){
                    adapter.removeDevice(deviceListBean);
                    break;
                }
            }
        }
    }

    @Override
    public void removeDeviceFail(int code, String msg) {
        if(msg !=null){
            longToast(msg);
        }
    }

    /**
     * Returns early when the activity is finishing or the bean is null, and dismisses any earlier
     * dialog first so only one remove dialog is ever showing.
     */
    public final void showRemoveDeviceDialog(DeviceSignBean.DeviceListBean listBean) {
        if(isFinishing()){
            return;
        }
        if(listBean ==null){
            return;
        }
        if(removeDeviceDialog!=null){
            removeDeviceDialog.dismiss();
        }

        String  deviceName = listBean.getDeviceName();
        String deviceModel = listBean.getDeviceModel();

        // Falls back to the device model when the device has no name. The chosen name is placed
        // between the two content strings.
        String name = deviceName == null ? deviceModel:deviceName;

        removeDeviceDialog = new PopupDialog.AppDialogBuilder(this)
                .setContentView(R.layout.basecomp_diallog_normal_default)
                .setCancelable(false)
                .setText(R.id.tv_title, getResources().getString(R.string.remove_device_lock_title))
                .setText(R.id.tv_content, getResources().getString(R.string.remove_device_lock_content1) +
                        " " +name
                        +  getResources().getString(R.string.remove_device_lock_content2))

                .setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(removeDeviceDialog!=null){
                            removeDeviceDialog.dismiss();
                        }
                    }})

                .setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(removeDeviceDialog!=null){
                            removeDeviceDialog.dismiss();
                        }
                        // The id is read from the bean captured when the dialog was built, so the
                        // request targets the row that was tapped.
                        padOnlinePresenter.removeDevice(PadLockActivity.this,listBean.getUserDeviceid());
                    }})

                .show();
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. Confirm sends 0 to the presenter.
     * Cancel turns the switch back on by code, which the listener ignores, and verifyArea stays
     * visible because turning the switch off never hid it.
     */
    public final void showCloseLockDialog() {
        if(isFinishing()){
            return;
        }

        if(closeLockDialog!=null){
            closeLockDialog.dismiss();
        }
        closeLockDialog = new PopupDialog.AppDialogBuilder(this)
                .setContentView(R.layout.basecomp_diallog_normal_default)
                .setText(R.id.tv_title, getResources().getString(R.string.close_device_lock_title))
                .setText(R.id.tv_content, getResources().getString(R.string.close_device_lock_content))
                .setCancelable(false)
                .setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(closeLockDialog!=null){
                            closeLockDialog.dismiss();
                        }
                        padOnlinePresenter.setDeviceLock(PadLockActivity.this,0);
                    }
                }).setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(closeLockDialog!=null){
                            closeLockDialog.dismiss();
                        }
                        verifySwitch.setChecked(true);
                    }
                }).show();
    }

    @Override
    public void onDestroy() {
        // Open dialogs are dismissed before super.onDestroy() so their windows do not outlive the
        // activity.
        if(closeLockDialog!=null){
            closeLockDialog.dismiss();
        }
        if(removeDeviceDialog!=null){
            removeDeviceDialog.dismiss();
        }
        super.onDestroy();
    }

    public void finishRefreshAndLoad(){
        // Ends both the refresh and the load-more animation, whichever one is running.
        if(refreshLayout!=null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

    }

    // Body is woven in by the BuriedTrace aspect, which reports the event
    @BuriedTrace(scrren = "PadLockActivity",label = "device_lock_on",category = "app",action = "settings")
    public void buiredLockOn() {

    }


    // Body is woven in by the BuriedTrace aspect, which reports the event
    @BuriedTrace(scrren = "PadLockActivity",label = "device_lock_off",category = "app",action = "settings")
    public void buiredLockOff(){

    }

}
