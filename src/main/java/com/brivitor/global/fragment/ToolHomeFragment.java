/*
 * Builds the tool home screen as a vertical list of tool tiles, each tagged with an integer type
 * code, and routes taps on a tile or on the floating contact button to other screens. loadDataMVP
 * rebuilds mDatas from scratch, adding some tiles only when a config or channel check passes, then
 * binds a new adapter to the RecyclerView with this fragment as its listener. onToolItem switches
 * on the type code to one navigation method. Five of these methods open the same batch pad list
 * route, passing the code as "ope_type" and request code 103; the rest open their own routes or a
 * web page.
 */
package com.brivitor.global.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.config.PadFunctionConfigManager;
import com.android.basecomp.config.helper.BatchInstalltionHelper;
import com.android.basecomp.activity.BaseMVPFragment;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.widget.DividerGridItemDecoration;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.annotation.LoginStatusCheck;
import com.brivitor.deviceapi.bean.PadFuntionPageParam;
import com.brivitor.global.R;
import com.brivitor.global.adapter.ToolHomeAdapter;
import com.brivitor.deviceapi.bean.ToolTypeBean;

import java.util.ArrayList;
import java.util.List;

import app.core.CommunityEntryHelper;
import app.core.ProviderRegistry;
import app.core.WebJumpManager;

public class ToolHomeFragment extends BaseMVPFragment implements ToolHomeAdapter.OnToolListener, View.OnClickListener {

    /**
     * Tile list shared by reference with the adapter; the order of adds in loadDataMVP is the
     * order shown on screen.
     */
    private List<ToolTypeBean> mDatas = new ArrayList<>();

    /**
     * Replaced with a new instance on every loadDataMVP call.
     */
    private ToolHomeAdapter toolHomeAdapter;

    private RecyclerView mRv;

    private LinearLayoutManager mlayoutManager;

    /**
     * Floating contact button, whose clicks go to onClick through this fragment.
     */
    private View contactFaq;

    @Override
    public int getLayoutID() {
        return R.layout.app_fragment_tool_home;
    }


    /**
     * Sizes the status bar placeholder to the real status bar height. If the fragment has no
     * activity yet, the placeholder keeps its layout height.
     */
    @Override
    public void initView() {
        contactFaq = findViewById(R.id.contact_fab);
        setClickListener(contactFaq, this);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            View statusBar = findViewById(R.id.view_statusBar);
            ViewGroup.LayoutParams params = statusBar.getLayoutParams();
            params.height = StatusBarUtil.getStatusBarHeight(activity);
            statusBar.setLayoutParams(params);
        }
    }


    /**
     * Each type code set here must match a case in onToolItem, or tapping that tile does nothing.
     * With root, batch install and the channel check all off, six tiles are shown in order 9, 10,
     * 1, 2, 8, 3. With all three on, nine are shown: 9, 10, 1, 2, 8, 6, 3, 13, 14.
     */
    @BuriedTrace(action = "view", category = "page", label = "Tool", scrren = "Tool")
    @Override
    public void loadDataMVP() {

        // Cleared first so that a repeated load does not append a second copy of every tile.
        mDatas.clear();

        ToolTypeBean updatePadGrade = new ToolTypeBean();
        updatePadGrade.setType(9);
        updatePadGrade.setTitle(getResources().getString(R.string.basecomp_pad_update));
        updatePadGrade.setIcon(R.drawable.icon_update_pad_grade);

        mDatas.add(updatePadGrade);

        ToolTypeBean toolTypeBeanNewCloudDevice = new ToolTypeBean();
        toolTypeBeanNewCloudDevice.setType(10);
        toolTypeBeanNewCloudDevice.setTitle(getResources().getString(R.string.basecomp_one_new_pad_manager));
        toolTypeBeanNewCloudDevice.setIcon(R.drawable.icon_one_new_machine);

        mDatas.add(toolTypeBeanNewCloudDevice);

        ToolTypeBean toolTypeBeanReboot = new ToolTypeBean();
        toolTypeBeanReboot.setType(1);
        toolTypeBeanReboot.setTitle(getResources().getString(R.string.basecomp_batch_restart));
        toolTypeBeanReboot.setIcon(R.drawable.icon_batch_restart);

        mDatas.add(toolTypeBeanReboot);

        ToolTypeBean toolTypeBeanReset = new ToolTypeBean();
        toolTypeBeanReset.setType(2);
        toolTypeBeanReset.setTitle(getResources().getString(R.string.basecomp_batch_reset));
        toolTypeBeanReset.setIcon(R.drawable.icon_batch_reset);

        mDatas.add(toolTypeBeanReset);

        ToolTypeBean toolTypeBeanReset2 = new ToolTypeBean();
        toolTypeBeanReset2.setType(8);
        toolTypeBeanReset2.setTitle(getResources().getString(R.string.restart_time));
        toolTypeBeanReset2.setIcon(R.drawable.icon_restart_time);

        mDatas.add(toolTypeBeanReset2);

        // The root tile is optional and, when present, sits between the scheduled-restart tile (8)
        // and the upload tile (3).
        if (PadFunctionConfigManager.getInstance().rootOpen()) {
            ToolTypeBean toolTypeBeanRoot = new ToolTypeBean();
            toolTypeBeanRoot.setType(6);
            toolTypeBeanRoot.setTitle(getResources().getString(R.string.basecomp_batch_root));
            toolTypeBeanRoot.setIcon(R.drawable.icon_batch_root);

            mDatas.add(toolTypeBeanRoot);
        }

        ToolTypeBean toolTypeBeanUpload = new ToolTypeBean();
        toolTypeBeanUpload.setType(3);
        toolTypeBeanUpload.setTitle(getResources().getString(R.string.basecomp_batch_upload));
        toolTypeBeanUpload.setIcon(R.drawable.icon_batch_upload);

        mDatas.add(toolTypeBeanUpload);

        //是否开启批量装机配置
        if (BatchInstalltionHelper.isOpenBatchInstall()) {
            ToolTypeBean toolTypeBeanInstall = new ToolTypeBean();
            toolTypeBeanInstall.setType(13);
            toolTypeBeanInstall.setTitle(getResources().getString(R.string.basecomp_batch_install));
            toolTypeBeanInstall.setIcon(R.drawable.icon_batch_install);

            mDatas.add(toolTypeBeanInstall);
        }



        // Tile 14 is only added for this channel, so vnSite is only reachable here.
        if (ChannelManager.getInstance().isVietnamCps()) {
            ToolTypeBean vnSite = new ToolTypeBean();
            vnSite.setType(14);
            vnSite.setTitle(getResources().getString(R.string.basecomp_vn_site));
            vnSite.setIcon(R.drawable.basecomp_icon_launcher_brivitor);

            mDatas.add(vnSite);
        }



        // The adapter receives the same list object as mDatas rather than a copy of it.
        toolHomeAdapter = new ToolHomeAdapter(getContext(), mDatas,
                R.layout.app_tool_home_item);

        // Without this, taps on tiles never reach onToolItem.
        toolHomeAdapter.setListener(this);

        mlayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);

        mRv = (RecyclerView) findViewById(R.id.tool_rv);

        mRv.setLayoutManager(mlayoutManager);

        mRv.setAdapter(toolHomeAdapter);

		mRv.addItemDecoration(new DividerGridItemDecoration(getContext(), R.drawable.app_tool_home_item_divider));

        CommunityEntryHelper.INSTANCE.setup(getActivity(), "3", findViewById(R.id.communtify_layout), false, false);
    }



    /**
     * Dispatches a tapped tile by its type code; position is not used. A code with no case, such
     * as one added in loadDataMVP without a matching branch, is silently ignored.
     */
    @Override
    @LoginStatusCheck(action = "", category = "", isTip = false, isToastStyle = false, label = "", nextJumPath = "", scrren = "", tip = "")
    public void onToolItem(ToolTypeBean toolTypeBean, int position) {
        switch (toolTypeBean.getType()) {
            case 1:
                batchReboot();
                break;
            case 2:
                batchReset();
                break;
            case 3:
                batchUpload();
                break;
            case 6:
                batchRoot();
                break;
            case 8:
                batchRootRegular();
                break;
            case 9:
                updatePadGrade();
                break;
            case 10:
                newMachine();
                break;

            case 13:
                install();
                break;
            case 14:
                vnSite();
                break;
        }
    }

    /**
     * Opens the batch pad list with ope_type 1. It is started for a result through the hosting
     * activity with request code 103, so the result is delivered to that activity.
     */
    @BuriedTrace(action = "btn_click", category = "tools", label = "BatchReboot"
		                   , scrren = "Tool")
    public void batchReboot() {
        ARouter.getInstance().build("/pad_layer/batch_control_pad_list")
                .withInt("ope_type", 1)
                .navigation(getActivity(), 103);
    }

    /**
     * Opens the pad function home page, passing a serialized parameter object with operator set to
     * 1. It is not started for a result.
     */
    @BuriedTrace(action = "btn_click", category = "tools", label = "NewDevice"
                           , scrren = "Tool")
    public void newMachine() {
        PadFuntionPageParam param = new PadFuntionPageParam();
        param.setOperator(1);
        ARouter.getInstance()
                .build("/pad_layer/pad_function_home")
                .withSerializable("pad_fun_page_param", param)
                .navigation();
    }



    /**
     * Same route and request code as batchReboot, but with ope_type 2.
     */
    @BuriedTrace(action = "btn_click", category = "tools", label = "BatchReset"
                           , scrren = "Tool")
    public void batchReset() {
        ARouter.getInstance().build("/pad_layer/batch_control_pad_list")
                .withInt("ope_type", 2)
                .navigation(getActivity(), 103);
    }

    /**
     * Same route and request code as batchReboot, but with ope_type 3.
     */
    @BuriedTrace(action = "btn_click", category = "tools", label = "BatchUpload"
                           , scrren = "Tool")
    public void batchUpload() {
        ARouter.getInstance().build("/pad_layer/batch_control_pad_list")
                .withInt("ope_type", 3)
                .navigation(getActivity(), 103);
    }

    /**
     * Same route and request code as batchReboot, but with ope_type 6; it is reachable only when
     * the root tile was added.
     */
    @BuriedTrace(action = "btn_click", category = "tools", label = "BatchRoot"
                           , scrren = "Tool")
    public void batchRoot() {
        ARouter.getInstance().build("/pad_layer/batch_control_pad_list")
                .withInt("ope_type", 6)
                .navigation(getActivity(), 103);
    }

    /**
     * Handles tile type 8. It opens the restart route with no extras and no request code.
     */
    @BuriedTrace(action = "btn_click", category = "tools", label = "RebootTaskList"
                           , scrren = "Tool")
    public void batchRootRegular() {
        ARouter.getInstance().build("/app_layer/restart")
                .navigation();
    }

    /**
     * Handles tile type 9. It opens the update route with no extras and no request code.
     */
    @BuriedTrace(action = "btn_click", category = "tools", label = "DeviceUpgrade"
                           , scrren = "Tool")
    public void updatePadGrade() {
        ARouter.getInstance().build("/pad_layer/update")
                .navigation();
    }



    /**
     * The presenter callbacks below are empty, so loading, errors and request failures cause no
     * change on this screen.
     */
    @Override
    public void onEnd() {

    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onRequestFail(int status, String message) {


    }

    /**
     * Only the contact button is handled. The isFastClick check drops rapid repeat taps, so one
     * burst of taps opens customer service once.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_fab:
                if (!isFastClick()) {
                    contactUs();
                }
                break;
        }
    }

    /**
     * Hands the hosting activity to the registered customer service provider, which performs the
     * navigation.
     */
    @BuriedTrace(action = "click", category = "support_floating", label = "tools", scrren = "Tool")
    public void contactUs() {
        ProviderRegistry.getCustomerService().jumpToCustomerService(getActivity());
    }

    /**
     * Same route and request code as batchReboot, but with ope_type 13; it is reachable only when
     * batch install is enabled.
     */
    @BuriedTrace(action = "btn_click", category = "tools", label = "batch_inatsll"
            , scrren = "Tool")
    public void install() {
        ARouter.getInstance().build("/pad_layer/batch_control_pad_list")
                .withInt("ope_type", 13)
                .navigation(getActivity(), 103);
    }

    /**
     * Opens the page in the web view with an empty title; the two false flags are passed through
     * unchanged.
     */
    public void vnSite() {
        WebJumpManager.jumpWithTitle(getActivity(), "", "https://partner-site.example", false, false);

    }

    /**
     * Always returns 0 and reads no state.
     */
    public int getPadPreViewMode() {
        return 0;
    }
}
