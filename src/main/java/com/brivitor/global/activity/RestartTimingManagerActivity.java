/*
 * Shows the user's scheduled restart tasks as a paged list and lets them add, edit or delete
 * tasks. The `page` field is shared: the refresh and load-more listeners set it, then call
 * `presenter.onRestartStatus(page)`. The result arrives in `onBalanceLoaded`, which appends rows
 * or rolls `page` back when a page comes back empty. The add button asks `addTaskPresenter` for
 * the pad list, and `onInfoLoaded` opens `RestartTimingActivity` only when that list has entries.
 * Edits and adds come back through `onActivityResult`, which reloads from page 1. Deletions go
 * through the task presenter, and `onPadCodeResult` drops the row by pad code.
 */
package com.brivitor.global.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.global.R;
import com.brivitor.global.bean.PadRestartBean;
import com.brivitor.global.bean.RestartTaskBean;

import java.util.ArrayList;
import java.util.List;

import app.core.WaitingDialogHelper;
import app.core.PadRestartPresenter;
import app.core.RestartTaskAdapter;
import app.core.RestartTaskPresenter;
import app.core.PadRestartPresenterImpl;
import app.core.RestartTaskPresenterImpl;
import app.core.RestartTaskView;
import app.core.JsonProvider;
import app.core.PadRestartView;

import brivitor.netlibrary.widget.NetworkStateView;
import brivitor.netlibrary.widget.SimpleToolbar;
import brivitor.netlibrary.widget.refreshlayout.DefaultFooter;
import brivitor.netlibrary.widget.refreshlayout.DefaultHeader;
import brivitor.netlibrary.widget.refreshlayout.RefreshView;

@Route(path = "/app_layer/restart")
public class RestartTimingManagerActivity extends BaseFirebaseActivity implements RestartTaskView, RestartTaskAdapter.OnTaskActionListener, NetworkStateView.OnRefreshListener, PadRestartView {
    private SimpleToolbar toolbar;
    private RefreshView refreshView;
    private TextView addTaskView;
    private RecyclerView recyclerView;
    private RestartTaskAdapter adapter;
    private RestartTaskPresenter presenter;
    private PadRestartPresenter addTaskPresenter;
    private LinearLayoutManager layoutManager;
    /**
     * Backing list handed to the adapter once in `initAdapter`; after that the code reads and
     * changes rows only through `adapter.getData()`, `clearData`, `addData` and `removeByPadCode`.
     */
    private List taskList = new ArrayList();
    /**
     * 1-based number of the last page requested. It is raised before a load-more request and
     * lowered again when that page returns nothing, so the next load-more asks for the same
     * number.
     */
    private int page = 1;
    private NetworkStateView networkStateView;


    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.tv_to_add_restart_action:
                // Fast repeated taps are ignored so that only one pad-list query starts.
                if (!isFastClick())
                    addTaskAction();
                break;

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restart_timing_manager);

    }


    @Override
    public void bindEvent() {
        setClickListener(addTaskView);
    }


    @Override
    public void initData() {
        showLoadingBySkeleton(recyclerView, R.layout.restart_task_skeleton_status_layout, false);
        // First load always asks for page 1 behind a skeleton placeholder; `endLoad` hides the
        // skeleton when the request finishes.
        presenter.onRestartStatus(page);
    }

    @Override
    public void initView() {
        toolbar = initBack(R.id.simple_toolbar);
        toolbar.setMainTitle(getResources().getString(R.string.restart_time));
        toolbar.setRightTextVisible(getResources().getString(R.string.edit_n));
        toolbar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode the label switches to the completion text and pull
                // refresh/load-more is switched off, so the list cannot be reloaded while rows are
                // being edited.
                adapter.toggleEditMode();
                if (adapter.isEditMode()) {
                    toolbar.setRightTextVisible(getResources().getString(R.string.complete_n));
                    refreshView.setEnable(false);
                } else {
                    toolbar.setRightTextVisible(getResources().getString(R.string.edit_n));
                    refreshView.setEnable(true);
                }

            }
        });
        networkStateView = (NetworkStateView) findViewWithId(R.id.net_work_state);
        networkStateView.setOnRefreshListener(this);
        refreshView = (RefreshView) findViewWithId(R.id.refresh_layout);
        refreshView.setEnable(true);
        refreshView.setType(RefreshView.Type.FOLLOW);
        refreshView.setHeader(new DefaultHeader(this));
        refreshView.setFooter(new DefaultFooter(this));
        refreshView.setListener(new RefreshView.OnFreshListener() {

            @Override
            public void onRefresh() {
                // Resetting to 1 makes `onBalanceLoaded` clear the old rows before adding the new
                // ones.
                page = 1;
                presenter.onRestartStatus(page);
            }

            @Override
            public void onLoadmore() {
                // Example: after pages 1 and 2 are shown, load-more asks for 3; if page 3 is
                // empty, `onBalanceLoaded` sets `page` back to 2.
                page++;
                presenter.onRestartStatus(page);

            }


        });
        addTaskView = (TextView) findViewWithId(R.id.tv_to_add_restart_action);
        recyclerView = (RecyclerView) findViewWithId(R.id.restart_action_rv);
        // The presenters are created here, so `initData` and every callback that calls them must
        // run after `initView`.
        presenter = new RestartTaskPresenterImpl(this);
        addTaskPresenter = new PadRestartPresenterImpl(this);
        initAdapter();


    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both result codes take the same path: skeleton, page 1, full reload. Any other result
        // code leaves the list untouched.
        if (resultCode == 37) {
            showLoadingBySkeleton(recyclerView, R.layout.restart_task_skeleton_status_layout, false);
            page = 1;
            presenter.onRestartStatus(page);

        } else if (resultCode == 38) {
            showLoadingBySkeleton(recyclerView, R.layout.restart_task_skeleton_status_layout, false);
            page = 1;
            presenter.onRestartStatus(page);
        }

    }

    @Override
    public void startLoad() {
        WaitingDialogHelper.showWaiting(this, false);
    }

    @Override
    public void endLoad() {
        // Runs after each request and undoes every kind of loading indicator at once: the waiting
        // dialog, the skeleton, and the refresh or load-more animation.
        WaitingDialogHelper.dismissAll();
        loadingBySkeletonHide(recyclerView);
        refreshView.onFinishFreshAndLoad();

    }


    /**
     * Empty bodies that exist only to satisfy the implemented view interfaces.
     */
    @Override
    public void onListLoaded(JSONObject object) {

    }


    @Override
    public void onDetailLoaded(JSONObject object) {

    }


    @Override
    public void onDetailFailed(int errorCode, String errorMsg) {

    }

    @Override
    public void onSettingsLoaded(JSONObject object) {

    }

    @Override
    public void onSettingsFailed(int errorCode, String errorMsg) {

    }

    @Override
    public void onCountryListLoaded(JSONObject object) {

    }

    /**
     * Handles one page of restart tasks and decides whether to append it, report that there is no
     * more data, or show the empty state.
     */
    @Override
    public void onBalanceLoaded(JSONObject object) {
        networkStateView.showSuccess();
        List<RestartTaskBean.ResultInfoBean> consumerList = JsonProvider.getGson().fromJson(object.toString(), RestartTaskBean.class).getResultInfo();
        if (consumerList != null) {
            if (consumerList.size() > 0) {
                // A page-1 result while rows are shown means a refresh; the rows are cleared first
                // so they are replaced rather than duplicated.
                if ((page == 1)&&adapter.getData().size()>0) { //第一次加载
                    adapter.clearData();
                }
                adapter.addData(consumerList);
                LoggerDebug.i("restart_task_log", "定时任务：" + consumerList.size());
            } else { //已经没有更多数据
                // An empty page while rows already exist means load-more went past the end; `page`
                // is stepped back and the current rows stay.
                if (page > 1 && adapter.getData().size() > 0) { //查询到，再加载，但数据为空
                    page--;
                    LoggerDebug.i("restart_task_log", "没有更多数据！");
                    showLongToast(getResources().getString(R.string.no_more_data));
                } else {
                    // No rows at all, or page 1 came back empty: old rows are cleared, `page` is
                    // lowered only above 1 so it never drops below 1, edit mode is left, the
                    // toolbar goes back to the edit label, and the empty illustration is shown.
                    adapter.clearData();
                    if(page>1){
                        page--;
                    }

                    if (adapter.isEditMode()) {
                        adapter.toggleEditMode();
                        refreshView.setEnable(true);
                    }
                    toolbar.setRightTextVisible(getResources().getString(R.string.edit_n));
                    networkStateView.showEmpty(R.drawable.bg_unrestart, getResources().getString(R.string.restart_task_empty));
                    LoggerDebug.i("restart_task_log", "定时任务为空！2222222");

                }

            }

        } else { //已经没有更多数据
            // A missing `resultInfo` is handled exactly like an empty page.
            if (page > 1 && adapter.getData().size() > 0) { //查询到，再加载，但数据为空
                page--;
                LoggerDebug.i("restart_task_log", "没有更多数据！");
                showLongToast(getResources().getString(R.string.no_more_data));
            } else {
                adapter.clearData();
                if(page>1){
                    page--;
                }

                if (adapter.isEditMode()) {
                    adapter.toggleEditMode();
                    refreshView.setEnable(true);
                }
                networkStateView.showEmpty(R.drawable.bg_unrestart, getResources().getString(R.string.restart_task_empty));
                toolbar.setRightTextVisible(getResources().getString(R.string.edit_n));
                LoggerDebug.i("restart_task_log", "\u5b9a\u65f6\u4efb\u52a1\u4e3a\u7a7a\uff01111111111");

            }


        }

    }

    @Override
    public void onListFailed(int errorCode, String errorMsg) {
        showLongToast(errorMsg);
    }

    @Override
    public void onInfoLoaded(JSONObject object) {
        // Only a non-empty pad list opens the editor in add mode (type 34, request code 2). A null
        // or empty list shows the not-VIP toast instead.
        List<PadRestartBean.ResultInfoBean> padList = JsonProvider.getGson().fromJson(object.toString(), PadRestartBean.class).getResultInfo();
        if (padList != null) {
            if (padList.size() > 0) {
                Intent intent = new Intent(this, RestartTimingActivity.class);
                intent.putExtra("restart_edit_type", 34);
                startActivityForResult(intent, 2);

            } else {
                showLongToast(getResources().getString(R.string.not_vip_restart));

            }
        } else {
            showLongToast(getResources().getString(R.string.not_vip_restart));

        }

    }

    @Override
    public void onInfoFailed(int errorCode, String errorMsg) {
        // If rows are already on screen, the error leaves them in place. Only an empty list is
        // replaced by the error layout, whose refresh button leads to `onRefresh`.
        if (page > 1) page--;
        networkStateView.showSuccess();

        if (adapter.getData().size() > 0) { //查询到，再加载，但数据为空

        } else {
            networkStateView.showError(R.layout.no_net_work_with_refresh, R.id.layout_refresh);
        }
    }

    @Override
    public void onTaskListError(JSONObject object) {
        if (page > 1) page--;
        networkStateView.showSuccess();
        // Same rule as `onInfoFailed`, but the error shows the server's `resultMsg` text.
        if (adapter.getData().size() > 0) { //查询到，再加载，但数据为空

        } else {
            networkStateView.showError(R.drawable.icon_load_data_fail, "" + object.getString("resultMsg"));
        }
    }

    /**
     * Retry from the network state view: a full reload from page 1 with the skeleton.
     */
    @Override
    public void onRefresh() {
        showLoadingBySkeleton(recyclerView, R.layout.restart_task_skeleton_status_layout, false);
        page = 1;
        presenter.onRestartStatus(page);
    }

    public void initAdapter() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // This activity listens for the adapter's row actions, `onItemDelete` and `onItemEdit`.
        adapter = new RestartTaskAdapter(this, taskList);
        adapter.setListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onPadCodeResult(JSONObject resultJson, String padCode) {
        showLongToast(getResources().getString(R.string.delete_restart_task));
        // The row is removed locally instead of reloading the whole list. Only when the last row
        // is gone does it reload page 1, so the empty state can appear.
        adapter.removeByPadCode(padCode);
        if (adapter.getData().size() > 0) {

        } else {
            page=1;
            presenter.onRestartStatus(1);

        }
        LoggerDebug.i("restart_log", "任务:" + adapter.getData().toString());

    }

    @Override
    public void onPadListError(int sign, String errorMsg) {
        showLongToast(errorMsg);

    }

    @Override
    public void onItemDelete(RestartTaskBean.ResultInfoBean taskBean, int position) {
        // Deletion goes through the task presenter; the row leaves the list later, in
        // `onPadCodeResult`, not here.
        presenter.onRestartResult(taskBean);

    }

    @Override
    public void onDeleteTaskFailed(JSONObject object) {
        // If reading `resultMsg` throws, the exception is logged rather than crashing the screen.
        try {
            showLongToast(object.getString("resultMsg"));
        } catch (Exception e) {
            LoggerDebug.e("error:" + e);
        }

    }

    @Override
    public void onPadListFailed(JSONObject object) {
        try {
            showLongToast(object.getString("resultMsg"));
        } catch (Exception e) {
            LoggerDebug.e("error:" + e);
        }

    }

    @BuriedTrace(action = "btn_click", category = "tool", label = "add_cron_reboot", scrren = "Tool")
    public void addTaskAction() {
        // Queries the first page of pads; `onInfoLoaded` decides from the answer whether the
        // editor opens.
        addTaskPresenter.queryPadList(1);
    }

    @Override
    public void onItemEdit(RestartTaskBean.ResultInfoBean taskBean, int position) {
        Intent intent = new Intent(this, RestartTimingActivity.class);
        // Passes the task being edited with type 51 and request code 1; the editor's result comes
        // back in `onActivityResult`.
        intent.putExtra("task_restart", taskBean);
        intent.putExtra("restart_edit_type", 51);
        startActivityForResult(intent, 1);
    }

}
