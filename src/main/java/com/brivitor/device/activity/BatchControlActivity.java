/*
 * Lists the user's pad groups so they can check pads for one batch operation, chosen by opeType,
 * and then submit that choice. loadGroups asks the presenter for groups. getPadGroupSuccess runs
 * them through PadGroupMatcher with prechosenPads and fills the adapter. Select-all and checkbox
 * changes run on worker threads: they walk the adapter data, fill selectedPads and post results
 * through uiHandler to handleMessage, which updates the footer on the main thread. Submit, root
 * on/off and dialog confirm read the checks through getCheckedPads and pass them, with rootState
 * and opeExtData, to BatchOperateHelper, which reports back through the listener methods. Reboot
 * and reset outcomes are read from BatchDaoManager records through one RxJava subscription, which
 * onDestroy disposes.
 */
package com.brivitor.device.activity;

import android.content.Intent;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.config.DbOptConfig;
import com.android.basecomp.config.BriviTorConfigManager;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.state.MultipleStateLayout;
import com.android.baselibrary.ui.BaseActivity;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.R;
import com.brivitor.device.bean.OpeExtData;
import com.brivitor.device.presenter.imp.PadGroupPresenterImp;
import com.brivitor.device.view.PadGroupView;
import com.brivitor.device.widget.BatchOperatorLinearLayout;
import com.brivitor.deviceapi.bean.PadGroupBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.ActionWidget;
import app.core.AppConfig3;
import app.core.BatchDaoManager;
import app.core.BatchOperateHelper;
import app.core.CommonDialog;
import app.core.GroupListener;
import app.core.OpeTypeUtil;
import app.core.OperateResultListener;
import app.core.PadGroupAdapter;
import app.core.PadGroupManager;
import app.core.PadGroupMatcher;
import app.core.PadStatusUtil;
import app.core.RootGuideView;
import app.core.Router;
import app.core.ScreenUtils;
import app.core.StatusBarUtils;
import app.core.BatchOperateListener;
import app.core.ToastUtil;

/**
 * Reached by this route path; the "ope_type" and "pre_choose_pads" intent extras are copied into
 * the two autowired fields below.
 */
@Route(path = "/pad_layer/batch_control_pad_list")
public class BatchControlActivity extends BaseMVPActivity implements PadGroupView,
        PadGroupAdapter.GroupEventListener, PadGroupAdapter.DataChangeListener,
        View.OnClickListener, BatchOperateListener, GroupListener, OperateResultListener {
    /**
     * Picks the title, submit label, layouts, dialog text and the branch onClick takes; it stays 0
     * when the extra is missing, and initData's switch has no case for 0.
     */
    @Autowired(name = "ope_type")
    public int opeType;
    /**
     * Handed to PadGroupMatcher.matchByPadIds on every group load; it is null when the launch
     * intent has no such extra.
     */
    @Autowired(name = "pre_choose_pads")
    public ArrayList prechosenPads;
    @InjectPresenter
    public PadGroupPresenterImp mPadGroupPresenterImp;
    public PadGroupAdapter adapter;
    public final List padGroups = new ArrayList();
    public ViewGroup rootGuideLayout;
    public TextView submitText;
    /**
     * Flipped by the nav-bar toggle; it tells applyCheckAll whether to check or clear, and tells
     * updateCheckedCount which label to show.
     */
    public boolean selectAllChecked = false;
    /**
     * Set to 1 by rootOn and 0 by rootOff before the confirm dialog; other operations send the
     * default 0 through confirmOperation.
     */
    public int rootState;
    public RecyclerView padGroupRecyclerView;
    public TextView checkedCountText;
    public TextView navRightText;
    public CommonDialog dialog;
    public PadGroupManager operatorHelper;
    public ViewGroup contentLayout;
    /**
     * Turned off only for replace in initNavigationBar, which initView runs before
     * initRecyclerView, so the adapter is built with the final value; volatile since
     * collectSingleChoice reads it on a worker thread.
     */
    public volatile boolean multiChooseMode = true;
    /**
     * Rebuilt on every getCheckedPads call; navigateToPadGroupMove sends whatever the last call
     * left, which onClick refreshes just before.
     */
    public final ArrayList selectedUserPadIds = new ArrayList();
    public final PadGroupMatcher padGroupMatcher = new PadGroupMatcher();
    /**
     * Becomes true after a successful group add, rename or delete; finish turns it into result
     * code 405.
     */
    public boolean groupChanged = false;
    /**
     * Worker threads post what 1 (count in arg1) and what 2 here; handleMessage switches on these
     * same codes.
     */
    public final BaseActivity.ActivityHandler uiHandler = new BaseActivity.ActivityHandler(this);
    public ViewGroup normalBatchLayout;
    public ViewGroup rootBatchLayout;
    public SwitchCompat ipResetSwitch;
    public ViewGroup ipResetLayout;
    public MultipleStateLayout stateLayout;
    /**
     * Holds at most one pending record query; requestReboot and requestReset dispose the old one
     * before starting theirs.
     */
    public Disposable subscription;

    /**
     * Sent with every BatchOperateHelper.start call; for reset, showConfirmDialog stores "1" or
     * "0" from the IP reset switch before the dialog opens.
     */
    public OpeExtData opeExtData = new OpeExtData();

    /**
     * Layout selector given to the adapter. The add-group item appended in getPadGroupSuccess gets
     * the add layout, and every real group gets the batch row; position is not consulted.
     */
    public static int getItemLayout(final PadGroupBean.GroupListBean item,
                                    final int position) {
        return item.isAddPadGroupItemType() ? R.layout.pad_group_add_item : R.layout.device_item_batch_manager;
    }

    /**
     * The trace annotation tags this path; the work is the same BatchOperateHelper.start call that
     * startUpload makes.
     */
    @BuriedTrace(
            action = "btn_click",
            category = "tool",
            label = "new_device",
            scrren = "Tool"
    )
    public void onNewPadAction() {
        BatchOperateHelper.start(this, this, opeType, getCheckedPads(), rootState, opeExtData, this);
    }

    /**
     * Same start call as onNewPadAction, traced under a different label.
     */
    @BuriedTrace(
            action = "btn_click",
            category = "tool",
            label = "device_replace",
            scrren = "Tool"
    )
    public void onPadReplactAction() {
        BatchOperateHelper.start(this, this, opeType, getCheckedPads(), rootState, opeExtData, this);
    }

    public void startUpload() {
        BatchOperateHelper.start(this, this, opeType, getCheckedPads(), rootState, opeExtData, this);
    }

    //跳转到设备分组移动页面
    public void navigateToPadGroupMove() {
        // Request code 405: if the move screen returns result 405, onActivityResult passes it on
        // and closes this screen.
        Router.getInstance().build("/pad_layer/pad_group_move")
                .withStringArrayList("pads", selectedUserPadIds)
                .navigation(this, 405);
    }

    //判断选中的设备中是否有模拟类型的设备
    public boolean hasSimulationPad(List<PadGroupBean.GroupListBean.PadListBean> list) {
        // Returns true at the first pad whose simulation type passes the PadStatusUtil channel
        // check; an empty list gives false.
        for (PadGroupBean.GroupListBean.PadListBean pad : list) {
            if (PadStatusUtil.isTiktokChannel(pad.getSimulationType())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBatchFinished(int scene, boolean isSuccess) {
        onBatchOperateResult(scene, isSuccess);
    }

    @Override
    public void onBatchOperateResult(int scene, boolean isSuccess) {
        // Only scene 1 is handled; the screen closes after the toast whether or not it succeeded,
        // and other scenes are ignored.
        if (1 == scene) {
            if (isSuccess) {
                longToast(getResources().getString(R.string.basecomp_batch_reboot_success));
            } else {
                longToast(getResources().getString(R.string.basecomp_batch_reboot_fail));
            }
            finish();
        }
    }

    @Override
    public void onGroupOperateResult(int code, boolean isSuccess) {
        // Codes 1 to 3 all mark the groups changed and reload the list. Other success codes do
        // nothing. A failure leaves the flag as it was, so an earlier successful change still counts.
        if (isSuccess) {
            if (code == 1) {
                setGroupChanged(true);
                loadGroups();
            } else if (code == 2) {
                setGroupChanged(true);
                loadGroups();
            } else if (code == 3) {
                setGroupChanged(true);
                loadGroups();
            }
        }
    }

    public boolean isGroupChanged() {
        return groupChanged;
    }

    public void setGroupChanged(boolean groupChanged) {
        this.groupChanged = groupChanged;
    }

    @Override
    public void finish() {
        // Result 405 is set only after a group change; otherwise any result set before this call,
        // such as 200 from onOperateSuccess, stays.
        if (isGroupChanged()) {

            LoggerDebug.i("我添加了分组改变了啊啊啊");

            setResult(405);
        }
        super.finish();
    }

    /**
     * Set when select-all had to leave a pad unchecked; onSelectionChanged sets it back to false
     * once the tip has been shown.
     */
    public volatile boolean hasForcedUnselect = false;
    /**
     * Cleared on the main thread before each worker collection, then appended to by
     * collectCheckedPads, collectSingleChoice and applyCheckAll's second pass.
     */
    public final List selectedPads = Collections.synchronizedList(new ArrayList());

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_batch_controll;
    }

    @Override
    public void initView() {
        StatusBarUtils.setColor(this, R.color.white);
        // Must be found before initNavigationBar, which builds the action bar into this container.
        contentLayout = (ViewGroup) findViewById(R.id.layout_content);//布局所有的父布局
        rootGuideLayout = (ViewGroup) findViewById(R.id.root_guid_layput);
        // Runs before initRecyclerView because it may turn off multiChooseMode, which the adapter
        // receives when it is built.
        initNavigationBar();
        checkedCountText = (TextView) findViewById(R.id.tv_pad_number_checked);
        padGroupRecyclerView = (RecyclerView) findViewById(R.id.rv_pad_group);
        submitText = (TextView) findViewById(R.id.tv_type_submit);
        initRecyclerView();

        // Shows a count of 0 until the first collection posts a real count.
        String tip = String.format(getResources().getString(R.string.basecomp_pad_group_choice_number_tip), "0");
        checkedCountText.setText(Html.fromHtml(tip));
        normalBatchLayout = (ViewGroup) findViewById(R.id.layout_normal_batch);
        rootBatchLayout = (ViewGroup) findViewById(R.id.layout_root_batch);
        ipResetSwitch = (SwitchCompat) findViewById(R.id.ip_reset_switch);//开关按钮
        ipResetLayout = (ViewGroup) findViewById(R.id.layout_ip_reset);//重置IP的布局
        TextView rootOffText = (TextView) findViewById(R.id.tv_root_off);
        TextView rootOnText = (TextView) findViewById(R.id.tv_root_on);

        // Needs normalBatchLayout and rootBatchLayout, which are found just above.
        updateBatchLayouts();

        setClickListener(submitText, this);
        setClickListener(rootOffText, this);
        setClickListener(rootOnText, this);
        initStateLayout();

        // The IP reset row shows only for reset, and only when the "not_reset_ip_switch" config is
        // not reported closed; the "0" is the default passed to that check.
        if (OpeTypeUtil.isReset(opeType)) {
            ipResetLayout
                    .setVisibility(BriviTorConfigManager.getInstance().isClose("not_reset_ip_switch", "0") ? View.GONE :
                            View.VISIBLE);
        } else {
            ipResetLayout.setVisibility(View.GONE);
        }
        LoggerDebug.i("BatchControlActivity", "当前进来的设备：" + prechosenPads);
    }

    @Override
    public void initData() {
        // The batch record store is set up only when DbOptConfig allows it; requestReboot and
        // requestReset later read records from it.
        if (DbOptConfig.isEnabled()) {
            BatchDaoManager.getInstance().init(this);
        }
        // Sets the submit label from opeType; 10 and 11 share one label, and any other type keeps
        // the text from the layout.
        switch (opeType) {
            case 1: {
                submitText.setText(getResources().getString(R.string.basecomp_batch_submit_reboot));
                break;
            }
            case 2: {
                submitText.setText(getResources().getString(R.string.basecomp_batch_submit_reset));
                break;
            }
            case 3: {
                submitText.setText(getResources().getString(R.string.basecomp_batch_submit_upload));
                break;
            }
            case 10:
            case 11: {
                submitText.setText(getResources().getString(R.string.ok_new));
                break;
            }
            case 12: {
                submitText.setText(getResources().getString(R.string.basecomp_padgroup_move_action));
                break;
            }
            case 13: {
                submitText.setText(getResources().getString(R.string.basecomp_batch_install));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void loadDataforMvp() {
        //获取分组
        loadGroups();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        //提交
        if (id == R.id.tv_type_submit) {
            if (isFastClick()) {
                return;
            }
            // Also refreshes selectedUserPadIds, which navigateToPadGroupMove sends on.
            List alist = getCheckedPads();

            if (alist.size() > 0) {
                boolean hasSimulationPad = hasSimulationPad(alist);
                // Branch order matters: new-pad, replace, group-manage and direct operations are
                // tried before the reset check. Reset is refused when any pad is simulated, with a
                // plural toast for 2 or more pads and a singular one for 1. Anything left, such as
                // reboot, root or reset without simulated pads, goes to the confirm dialog.
                if (OpeTypeUtil.isNewPad(opeType)) {
                    onNewPadAction();

                } else if (OpeTypeUtil.isReplace(opeType)) {
                    // Replace is refused outright if any checked pad is simulated.
                    if (!hasSimulationPad) {
                        onPadReplactAction();
                    } else {
                        ToastUtil.showShortToast(getString(R.string.basecomp_not_batch_replace_for_customied));
                    }
                } else if (OpeTypeUtil.isGroupManage(opeType)) {
                    navigateToPadGroupMove();

                } else if (OpeTypeUtil.isDirectOperate(opeType)) {
                    startUpload();
                } else if (OpeTypeUtil.isReset(opeType) && hasSimulationPad) {
                    if (alist.size() > 1) {
                        ToastUtil.showShortToast(getString(R.string.basecomp_not_batch_reset_for_customied));
                    } else {
                        ToastUtil.showShortToast(getString(R.string.basecomp_not_reset_for_customied));
                    }

                } else {
                    showConfirmDialog(opeType);
                }

            } else {
                // Pressing submit with nothing checked only shows a toast.
                longToast(getResources().getString(R.string.choice_device));
            }

        //Root Off
        } else if (id == R.id.tv_root_off) {
            rootOff();

        //Root On
        } else if (id == R.id.tv_root_on) {
            rootOn();
        }
    }

    //Root On 的打点上传
    @BuriedTrace(
            action = "btn_click",
            category = "tool",
            label = "root_on",
            scrren = "Tool"
    )
    public void rootOn() {
        // rootState must be set before the dialog, because confirmOperation reads it when the user
        // confirms.
        if (getCheckedPads().size() > 0) {
            rootState = 1;
            showConfirmDialog(opeType);
        } else {
            longToast(getResources().getString(R.string.choice_device));
        }
    }

    //Root Off的打点上传
    @BuriedTrace(
            action = "btn_click",
            category = "tool",
            label = "root_off",
            scrren = "Tool"
    )
    public void rootOff() {
        if (getCheckedPads().size() > 0) {
            rootState = 0;
            showConfirmDialog(opeType);
        } else {
            longToast(getResources().getString(R.string.choice_device));
        }
    }

    @Override
    public void onDestroy() {

        // Disposing first means onRebootResult or onResetResult will not run against a destroyed
        // screen.
        if (subscription != null) {
            subscription.dispose();
        }
        super.onDestroy();

        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Throwable e) {
                LoggerDebug.e(e.toString());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 17 makes the batch record store open again; this runs before the result check
        // below.
        if (requestCode == 17) {
            BatchDaoManager.getInstance().init(this);
        }

        // Result 405 from a child screen is passed on and this screen closes as well.
        if (resultCode == 405) {
            setResult(405);
            finish();
        }
    }

    @Override
    public void onOperateSuccess(int status) {
        // 1 and 2 start the reboot and reset record checks. 6 shows a toast, sets 405 and closes.
        // 10 sets 200 and closes. Any other status is ignored.
        switch (status) {
            case 1: {
                requestReboot();
                break;
            }
            case 2: {
                requestReset();
                break;
            }
            case 6: {
                longToast(getResources().getString(R.string.basecomp_root_eable_success));
                setResult(405);
                finish();
                break;
            }
            case 10: {
                setResult(200);
                finish();
                break;
            }
        }
    }

    /**
     * Title and text come from opeType, while the type argument only decides what confirmOperation
     * starts. For reboot with 4 pads checked, the warning text is formatted with "4".
     */
    public void showConfirmDialog(final int type) {
        String title = "";
        String content = "";

        if (OpeTypeUtil.isReboot(opeType)) {
            title = getResources().getString(R.string.basecomp_reboot_warn_title);
            content = String.format(getResources().getString(R.string.basecomp_reboot_warn_content), String.valueOf(getCheckedPads().size()));
            operatorBuired("batch_reboot");
        } else if (OpeTypeUtil.isReset(opeType)) {
            title = getResources().getString(R.string.basecomp_reset_warn_title);
            content = String.format(getResources().getString(R.string.basecomp_reset_warn_content), String.valueOf(getCheckedPads().size()));

            // Written before the dialog opens so that confirmOperation sends the switch state as
            // it is now.
            opeExtData.setExtraData(ipResetSwitch.isChecked() ? "1" : "0");
            operatorBuired("batch_reset");
        }

        // The root check overrides any title and text set above. Upload skips the dialog and
        // starts at once, passing 1 as the root-state argument.
        if (OpeTypeUtil.isRoot(opeType)) {
            title = getResources().getString(R.string.pay_default_tip);
            content = getResources().getString(R.string.basecomp_root_warn_des).replace("\\n", "\n");
        } else if (OpeTypeUtil.isUpload(opeType)) {
            BatchOperateHelper.start(this, this, type, getCheckedPads(), 1, opeExtData, this);
            operatorBuired("upload");
            return;
        }

        // Any dialog still showing is dismissed first, so only one confirm dialog is open; dismiss
        // errors are only logged.
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Throwable e) {
                LoggerDebug.e(e.toString());
            }
        }
        // Width is 86% of the screen: a 1080 px screen gives (int) 928.8 = 928.
        CommonDialog defaultDialog = dialog = new CommonDialog.CommonDialogBuilder(this)
                .setContentView(R.layout.device_dialog_notification_defacult)
                .setText(R.id.tv_title, title)
                .setWidth((int) (ScreenUtils.getScreenWidth(this) * 0.86))
                .setText(R.id.tv_content, content)
                .setOnClickListener(R.id.tv_cancel, view -> dismissDialog(view))
                .setOnClickListener(R.id.tv_confirm, view -> confirmOperation(type, view)).show();

        // For types 1 and 2 the text is set again as HTML, so markup in the warning strings is
        // rendered.
        if (1 == opeType || 2 == opeType) {
            ((TextView) defaultDialog.getView(R.id.tv_content)).setText(Html.fromHtml(content));
        }

        // For type 2 the dialog's custom layout sets up its reset view.
        if (2 == opeType) {
            ((BatchOperatorLinearLayout) dialog.getView(R.id.layout_dialog)).cancelCountDown();
        }
    }

    //分组列表RecyclerView
    public void initRecyclerView() {
        // The adapter gets the group list, the layout selector, opeType and the current
        // multiChooseMode; this activity listens for group events, actions and data changes.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        adapter =
                new PadGroupAdapter(
                        this,
                        padGroups,
                        R.layout.device_item_batch_manager,
                        (item, position) -> getItemLayout((PadGroupBean.GroupListBean) item, position), this,
                        opeType,
                        multiChooseMode
                );
        adapter.setGroupEventListener(this);
        adapter.setActionListener(this);
        padGroupRecyclerView.setLayoutManager(layoutManager);
        padGroupRecyclerView.setAdapter(adapter);
    }

    //Root操作显示Root布局，其他操作显示普通布局
    public void updateBatchLayouts() {
        // Type 6 shows the root bar (root off/on) and hides the normal submit bar; every other
        // type does the reverse.
        if (opeType == 6) {
            normalBatchLayout.setVisibility(View.GONE);
            rootBatchLayout.setVisibility(View.VISIBLE);
        } else {
            normalBatchLayout.setVisibility(View.VISIBLE);
            rootBatchLayout.setVisibility(View.GONE);
        }
    }

    public void setSelectAllChecked(boolean isChecked) {
        selectAllChecked = isChecked;
    }

    //设置Head
    public void initNavigationBar() {
        // Title and root guide follow opeType; only the root path shows the guide, and an unknown
        // type gets an empty title.
        String title = "";
        if (OpeTypeUtil.isRoot(opeType)) {
            title = getResources().getString(R.string.basecomp_batch_root_title);
            RootGuideView.setupRootGuide(rootGuideLayout, true);
        } else if (OpeTypeUtil.isUpload(opeType)) {
            title = getResources().getString(R.string.upload);
            RootGuideView.setupRootGuide(rootGuideLayout, false);
        } else if (OpeTypeUtil.isReset(opeType)) {
            title = getResources().getString(R.string.basecomp_batch_reset);
            RootGuideView.setupRootGuide(rootGuideLayout, false);
        } else if (OpeTypeUtil.isReboot(opeType)) {
            title = getResources().getString(R.string.basecomp_batch_restart);
            RootGuideView.setupRootGuide(rootGuideLayout, false);
        } else if (OpeTypeUtil.isNewPad(opeType)) {
            title = getResources().getString(R.string.basecomp_one_new_pad_manager);
            RootGuideView.setupRootGuide(rootGuideLayout, false);
        } else if (OpeTypeUtil.isReplace(opeType)) {
            title = getResources().getString(R.string.device_replace_title);
            multiChooseMode = false;
            RootGuideView.setupRootGuide(rootGuideLayout, false);
        } else if (OpeTypeUtil.isGroupManage(opeType)) {
            title = getResources().getString(R.string.basecomp_pad_group_manager);
            RootGuideView.setupRootGuide(rootGuideLayout, false);
        } else {
            RootGuideView.setupRootGuide(rootGuideLayout, false);
        }

        // The nav-right text is kept so select-all can change its label; it is hidden for group
        // management.
        navRightText =
                (TextView) new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_rigth_txt_navigation_bar, contentLayout)
                        .setText(R.id.tv_title, title)
                        .setText(R.id.tv_nav_right, getResources().getString(R.string.basecomp_root_all_pad))
                        .setOnClickListener(R.id.rl_back, view -> onBackClick(view))
                        .setOnClickListener(R.id.tv_nav_right, view -> onToggleAllClick(view))
                        .setVisibility(R.id.tv_nav_right, OpeTypeUtil.isGroupManage(opeType) ?
                                View.GONE : View.VISIBLE
                        )
                        .build().getView(R.id.tv_nav_right);
    }

    //返回按钮
    public final void onBackClick(final View view) {
        // Rapid repeat taps are ignored, as they are on every click handler here.
        if (!isFastClick()) {
            finish();
        }
    }

    //切换全选
    public final void onToggleAllClick(final View view) {
        if (!isFastClick()) {
            // The flag is flipped first because toggleSelectAll reads the new value.
            setSelectAllChecked(!isSelectAllChecked());

            toggleSelectAll();

        }
    }

    public void loadGroups() {
        // Results come back through getPadGroupSuccess or getPadGroupFail.
        showLoading();
        mPadGroupPresenterImp.getGroups(this, opeType, false);
    }

    @Override
    public void onItemRename(PadGroupBean.GroupListBean item) {
        getOperatorHelper().renameGroup(this, item.getUserPadGroupId());
    }

    @Override
    public void onItemDelete(PadGroupBean.GroupListBean item) {
        getOperatorHelper().removeGroup(this, item);
    }

    @Override
    public void onItemClick(PadGroupBean.GroupListBean item) {
    }

    @Override
    public void onItemLongClick(PadGroupBean.GroupListBean item) {
    }

    @Override
    public void onRefresh() {
        getOperatorHelper().addGroup(this);
    }

    public void showLoading() {
        if (stateLayout != null) {
            stateLayout.showLoading();
        }

    }

    @Override
    public void onRequestFail(final int errorCode, final String errorMsg) {

    }

    @Override
    public void onError(int type, String message) {

    }

    @Override
    public void getPadGroupSuccess(PadGroupBean padGroupBean) {
        // A null response shows the network-error state; a null group list becomes empty so the
        // matcher always gets a list.
        if (padGroupBean != null) {
            // Clearing first makes a reload after a group change replace the old rows instead of
            // adding to them.
            adapter.clearData();
            stateLayout.showContent();
            List groups = padGroupBean.getGroupList();
            if (groups == null) {
                groups = new ArrayList();
            }

            padGroupMatcher.matchByPadIds(this, groups,
                    this.prechosenPads, new PadGroupMatcher.MatchCallback() {
                        @Override
                        public void onMatched(List matchedGroups) {
                            //分组管理时在末尾加上添加分组的条目
                            if (OpeTypeUtil.isGroupManage(opeType)) {
                                PadGroupBean.GroupListBean addItem = new PadGroupBean.GroupListBean();
                                addItem.setType(17);
                                addItem.setAddPadGroupItemType(true);
                                matchedGroups.add(addItem);
                            }

                            // Counting starts after the data is in, so checks restored from
                            // prechosenPads show up in the footer.
                            adapter.addAllData(matchedGroups);
                            refreshCheckedPads();
                        }
                    });
        } else {
            stateLayout.showNetworkError();
        }

    }

    @Override
    public void getPadGroupFail(int errorCode, String message) {
        // Does nothing when the state layout has not been set up yet.
        if (stateLayout != null) {
            stateLayout.showNetworkError();
            return;
        }
    }

    /**
     * A tap on the state layout goes to retryLoad, which reloads only from the network-error
     * state.
     */
    public void initStateLayout() {
        this.stateLayout = (MultipleStateLayout) this.findViewById(R.id.layout_status);
        MultipleStateLayout.Builder builder = new MultipleStateLayout.Builder(this);
        this.stateLayout.setBuilder(builder);
        this.stateLayout.setBuilder(builder);
        this.stateLayout.setOnClickListener(this::retryLoad);
    }


    public final void retryLoad(View view) {
        // Repeats loadGroups only while the network-error view is showing; taps in other states do
        // nothing.
        if (!isFastClick() && stateLayout.isNetworkErrorState()) {
            showLoading();
            mPadGroupPresenterImp.getGroups(this, opeType, false);

        }
    }

    public boolean isSelectAllChecked() {
        return selectAllChecked;
    }

    public void applyCheckAllAsync(boolean flag) {
        // Runs on a new thread; the result reaches the UI as message 2, which leads to
        // onSelectionChanged.
        new Thread(() -> applyCheckAll(flag)).start();
    }

    /**
     * The first pass sets each pad's check, and the second works out each group's check from its
     * pads. When selecting all, pads under maintenance, faulty, offline or with the expire flag
     * are left unchecked and hasForcedUnselect is set. Pads of grade "2" stay unchecked for type 3
     * when upload is disabled. All other pads go through setPadChecked. For example, a group of 3
     * pads with one offline ends with 2 pads checked and the group unchecked.
     */
    public final void applyCheckAll(boolean flag) {
        List groups = adapter.getData();
        int groupIndex = 0;
        while (groupIndex < groups.size()) {
            PadGroupBean.GroupListBean group = (PadGroupBean.GroupListBean) groups.get(groupIndex);
            List pads = group.getPadList();
            if (pads != null && pads.size() != 0) {
                int padIndex = 0;
                while (padIndex < pads.size()) {
                    PadGroupBean.GroupListBean.PadListBean pad = (PadGroupBean.GroupListBean.PadListBean) pads.get(padIndex);
                    if (flag) {
                        if (PadStatusUtil.isUnderMaintenanceBean(pad)) {
                            pad.setCheck(false);
                            hasForcedUnselect = true;
                        } else if (PadStatusUtil.hasFaultBean(pad)) {
                            pad.setCheck(false);
                            hasForcedUnselect = true;
                        } else if (PadStatusUtil.isPadOffline(pad)) {
                            pad.setCheck(false);
                            hasForcedUnselect = true;
                        } else if (PadStatusUtil.isEnabledFlag(pad.getExpireFlag())) {
                            pad.setCheck(false);
                            hasForcedUnselect = true;
                        } else if ("2".equals(pad.getPadGrade())) {
                            if (3 == opeType && !AppConfig3.getInstance().isUploadEnabled()) {
                                pad.setCheck(false);
                            } else {
                                this.setPadChecked(pad, true);
                            }
                        } else {
                            this.setPadChecked(pad, true);
                        }
                    } else {
                        pad.setCheck(false);
                    }

                    ++padIndex;
                }
            } else {
                // A group with no pads is never checked, and it is collapsed on select-all.
                group.setCheck(false);
                if (flag) {
                    group.setExpansion(false);
                }
            }

            ++groupIndex;
        }

        groupIndex = 0;

        while (groupIndex < groups.size()) {
            PadGroupBean.GroupListBean group = (PadGroupBean.GroupListBean) groups.get(groupIndex);
            List pads = group.getPadList();
            if (pads != null && pads.size() != 0) {
                // The group starts as checked and is cleared by its first unchecked pad, so it
                // ends checked only when every pad is checked.
                group.setCheck(true);
                if (flag) {
                    LoggerDebug.i("BatchControlActivity", "展开");
                    group.setExpansion(true);
                } else {
                    LoggerDebug.i("BatchControlActivity", "不改变：" + group.isExpansion());
                }

                int padIndex = 0;

                while (padIndex < pads.size()) {
                    PadGroupBean.GroupListBean.PadListBean pad = (PadGroupBean.GroupListBean.PadListBean) pads.get(padIndex);
                    if (!pad.isCheck()) {
                        group.setCheck(false);
                    } else {
                        // Checked pads are added here, but onSelectionChanged clears the list
                        // again before recounting for every type except 6.
                        this.selectedPads.add(pad);
                    }

                    ++padIndex;
                }
            } else {
                group.setCheck(false);
                if (flag) {
                    group.setExpansion(false);
                }
            }

            ++groupIndex;
        }

        this.uiHandler.sendEmptyMessage(2);
    }

    /**
     * Counts checked pads in adapter order, skipping null groups, null pad lists and null pads,
     * then posts the count as message 1. If the adapter data is null, no message is posted.
     */
    public final void collectCheckedPads() {
        List groups = adapter.getData();
        if (groups != null) {
            int count = 0;
            for (int groupIndex = 0; groupIndex < groups.size(); ++groupIndex) {
                PadGroupBean.GroupListBean group = (PadGroupBean.GroupListBean) groups.get(groupIndex);
                if (group != null) {
                    List pads = group.getPadList();

                    if (pads != null) {
                        for (int padIndex = 0; padIndex < pads.size(); ++padIndex) {
                            PadGroupBean.GroupListBean.PadListBean pad = (PadGroupBean.GroupListBean.PadListBean) pads.get(padIndex);
                            if (pad != null && pad.isCheck()) {
                                ++count;
                                this.selectedPads.add(pad);
                            }
                        }
                    }
                }
            }
            Message message = this.uiHandler.obtainMessage();
            message.what = 1;
            message.arg1 = count;
            this.uiHandler.sendMessage(message);
        }
    }

    public void refreshCheckedPads() {
        // Cleared on the calling thread before the worker starts filling it again.
        selectedPads.clear();
        new Thread(() -> collectCheckedPads()).start();
    }

    public PadGroupManager getOperatorHelper() {
        // Created once on first use; every call rebinds it to this view before returning it.
        if (operatorHelper == null) {
            operatorHelper = new PadGroupManager();
        }

        operatorHelper.setView(this);
        return operatorHelper;
    }

    public final void confirmOperation(int type, View v) {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Throwable e) {
                LoggerDebug.e(e.toString());
            }
        }

        // Checks are read again at confirm time, so changes made while the dialog is open are
        // included.
        BatchOperateHelper.start(this, this, type, getCheckedPads(), rootState, opeExtData, this);
    }

    public final void dismissDialog(View v) {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Throwable e) {
                LoggerDebug.e(e.toString());
            }
        }
    }

    //收集选中的设备
    public List getCheckedPads() {
        // Runs on the calling thread and rebuilds both the returned list and selectedUserPadIds,
        // in group order and then pad order; groups with a null pad list are skipped.
        this.selectedUserPadIds.clear();
        List checkedPads = new ArrayList();

        for (int groupIndex = 0; groupIndex < adapter.getData().size(); ++groupIndex) {
            List pads = ((PadGroupBean.GroupListBean) adapter.getData().get(groupIndex)).getPadList();
            if (pads != null) {
                int padIndex = 0;

                while (padIndex < pads.size()) {
                    PadGroupBean.GroupListBean.PadListBean pad = (PadGroupBean.GroupListBean.PadListBean) pads.get(padIndex);
                    if (pad.isCheck()) {
                        checkedPads.add(pad);//选中的添加到list中
                        this.selectedUserPadIds.add(pad.getUserPadId());
                    }

                    ++padIndex;
                }
            }
        }
        return checkedPads;
    }

    //更新选中数量的显示
    public final void updateCheckedCount(int count) {


        //根据选中的设备数量改变底部颜色
        if (count > 0) {
            // The bar takes the color_237aff background when at least one pad is checked, and
            // n_gray at zero.
            submitText.setBackgroundColor(getResources().getColor(R.color.color_237aff));
        } else {
            submitText.setBackgroundColor(getResources().getColor(R.color.n_gray));
        }

        String sb = String.format(getResources().getString(R.string.basecomp_pad_group_choice_number_tip), String.valueOf(count));
        checkedCountText.setText(Html.fromHtml(sb));
        // Redraws all rows so checks changed on a worker thread become visible.
        adapter.notifyDataSetChanged();
        if (isSelectAllChecked()) {
            if (navRightText != null) {
                navRightText.setText(getResources().getString(R.string.basecomp_root_not_all_pad));
            }
        } else {
            if (navRightText != null) {
                navRightText.setText(getResources().getString(R.string.basecomp_root_all_pad));
            }
        }
        // Shows the tip while select-all is on and a skipped pad has not been reported yet.
        if (hasForcedUnselect && isSelectAllChecked()) {
            longToast(getResources().getString(R.string.basecomp_unselect_all_tip));
        }
    }

    public void toggleSelectAll() {
        // The label changes at once, before the worker thread has finished checking or clearing.
        if (isSelectAllChecked()) {
            applyCheckAllAsync(true);
            if (navRightText != null) {
                navRightText.setText(getResources().getString(R.string.basecomp_root_not_all_pad));
            }
        } else {
            applyCheckAllAsync(false);
            if (navRightText != null) {
                navRightText.setText(getResources().getString(R.string.basecomp_root_all_pad));
            }
        }
    }

    public void setPadChecked(PadGroupBean.GroupListBean.PadListBean pad, boolean checked) {
        // Index 0 says whether the pad has permission data and index 1 whether it has the
        // grant-manager permission. Without data, or with the grant manager, the requested value
        // is used. With data but no grant manager, only grant-controlled pads may be checked, and
        // never for type 6.
        boolean[] permissions = PadStatusUtil.getPadPermissionsOfBean(pad);
        boolean hasPermissionsData = permissions[0];
        boolean hasGrantManager = permissions[1];

        if (!hasPermissionsData) {
            pad.setCheck(checked);
        } else if (!hasGrantManager) {
            if (PadStatusUtil.isGrantControlled(pad)) {
                if (opeType == 6) {
                    pad.setCheck(false);
                } else {
                    pad.setCheck(checked);
                }
            } else {
                pad.setCheck(false);
            }
        } else {
            pad.setCheck(checked);
        }
    }

    @Override
    public void onDataChanged(List pads) {
        // Recounts from the adapter data on a worker thread; the list passed in is not read.
        this.selectedPads.clear();
        java.lang.Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                collectSingleChoice();
            }
        });
        thread.start();
    }

    /**
     * In single-choice mode, a pad still flagged as default-checked is cleared, so only the user's
     * pick counts: one such pad plus one pad the user checked gives a posted count of 1. The count
     * goes out as message 1.
     */
    public final void collectSingleChoice() {
        List<PadGroupBean.GroupListBean> groups = adapter.getData();
        if (groups != null) {
            int count = 0;
            for (int groupIndex = 0; groupIndex < groups.size(); ++groupIndex) {
                PadGroupBean.GroupListBean group = groups.get(groupIndex);
                if (group != null) {
                    List<PadGroupBean.GroupListBean.PadListBean> pads = group.getPadList();
                    if (pads != null) {
                        for (int padIndex = 0; padIndex < pads.size(); ++padIndex) {
                            PadGroupBean.GroupListBean.PadListBean pad = pads.get(padIndex);
                            LoggerDebug.i("BatchControlActivity", "单选模式 isMutileChooseMode：" + this.multiChooseMode + " " + pad.isDefacutCheck() + " " + pad.getPadCode() + " " + pad.getPadName());
                            //单选模式下取消默认选中
                            if (!this.multiChooseMode && pad.isDefacutCheck()) {
                                LoggerDebug.i("BatchControlActivity", "单选模式 默认选中的：" + pad.getPadCode() + " " + pad.getPadName());
                                pad.setCheck(false);
                                pad.setDefacutCheck(false);
                            }

                            if (pad.isCheck()) {
                                ++count;
                                this.selectedPads.add(pad);
                            }
                        }
                    }
                }
            }

            LoggerDebug.i("BatchControlActivity", "最后选中的数量：" + count);
            Message message = this.uiHandler.obtainMessage();
            message.what = 1;
            message.arg1 = count;
            this.uiHandler.sendMessage(message);
        }
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Message 1 carries the count in arg1 for the footer; message 2 follows a select-all pass.
        switch (message.what) {
            case 1:
                int count = message.arg1;
                this.updateCheckedCount(count);
                break;
            case 2:
                this.onSelectionChanged();
        }

    }

    @Override
    public void onOperateFail(int type, int code, String msg) {
        // Type 6 shows the message as given, type 10 shows a generic error, and other types are
        // silent.
        if (type != 6) {
            if (type == 10) {
                longToast(getResources().getString(R.string.error));
            }
        } else {
            longToast(msg);
        }
    }

    public final void onRebootResult(List leftRecords) {
        LoggerDebug.i("PadBatchRestartOperator", "剩余的数据库记录：" + leftRecords);
        // An empty list of remaining records counts as success; 2 records left shows the failure
        // toast. The screen closes either way.
        if (leftRecords.size() == 0) {
            longToast(getResources().getString(R.string.basecomp_batch_reboot_success));
        } else {
            longToast(getResources().getString(R.string.basecomp_batch_reboot_fail));
        }
        finish();
    }

    public final void onResetResult(List leftRecords) {
        // Same rule as for reboot: no remaining records means success, and the screen closes after
        // either toast.
        if (leftRecords.size() == 0) {
            longToast(getResources().getString(R.string.basecomp_batch_reset_success));
        } else {
            longToast(getResources().getString(R.string.basecomp_batch_reset_fail));
        }
        finish();
    }

    public final void onResetError(Throwable error) {
        // A failed record query counts as a failed reset and also closes the screen.
        longToast(getResources().getString(R.string.basecomp_batch_reset_fail));
        finish();
    }

    public final void onSelectionChanged() {
        // Called through message 2 after applyCheckAll. Types other than 6 recount, which updates
        // the footer through message 1. Type 6 only redraws, so its count text is not updated
        // here.
        if (hasForcedUnselect && isSelectAllChecked()) {
            this.longToast(getResources().getString(R.string.basecomp_unselect_all_tip));
            hasForcedUnselect = false;
        }

        if (this.opeType != 6) {
            this.refreshCheckedPads();
        } else {
            this.adapter.notifyDataSetChanged();
        }
    }

    public void requestReboot() {
        // Only the newest query may deliver a result.
        if (this.subscription != null) {
            this.subscription.dispose();
        }

        // The query runs on the IO scheduler and the result arrives on the main thread, where
        // onRebootResult can show toasts and finish.
        this.subscription = BatchDaoManager.getInstance()
                .getDao(this)
                .observeSession()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onRebootResult(response), error -> onBatchOperateResult(1, false));
    }

    public static void handleError(Throwable e) {
    }


    public void requestReset() {
        if (this.subscription != null) {
            this.subscription.dispose();
        }
        // Same pattern as requestReboot, but errors go to onResetError, which reports failure and
        // closes the screen.
        this.subscription = BatchDaoManager.getInstance()
                .getDao(this)
                .observePads()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onResetResult(response), error -> onResetError(error));
    }

    @ThreadRun
    public void operatorBuired(String label) {
        // Logs a tool button click under the given label, using the same category and screen as
        // the traced methods above.
        BuiredLogUploadHelper.logEvent("tool", "btn_click", label, "Tool");
    }

}
