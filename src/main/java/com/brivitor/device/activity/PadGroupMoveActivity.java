/*
 * Lists the pad groups as targets and moves a set of pads, received as the "pads" intent extra,
 * into whichever group the user picks. Groups load through getGroups into getPadGroupSuccess,
 * which fills the adapter, or getPadGroupFail, which shows the network-error view with a retry
 * control. Picking a group calls the operator presenter's moveGroup; on success the screen sets
 * result 405 and closes, which the manager screen reads as a group change, while a failure only
 * shows the message. The add, rename and remove callbacks come from the shared operator view
 * interface and have no body here.
 */
package com.brivitor.device.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.state.MultipleStateLayout;
import com.brivitor.device.R;
import com.brivitor.device.presenter.imp.PadGroupOperatorPresenterImp;
import com.brivitor.device.presenter.imp.PadGroupPresenterImp;
import com.brivitor.device.view.PadGroupOperatorView;
import com.brivitor.device.view.PadGroupView;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.ArrayList;
import java.util.List;

import app.core.ActionWidget;
import app.core.GroupListAdapter;
import app.core.StatusBarUtils;

@Route(path = "/pad_layer/pad_group_move")
public class PadGroupMoveActivity extends BaseMVPActivity implements PadGroupView, PadGroupOperatorView
        , GroupListAdapter.GroupMoveListener {
    public ActionWidget titleBar;
    public ViewGroup contentLayout;
    public RecyclerView recyclerView;
    public MultipleStateLayout stateLayout;
    public MultipleStateLayout.Builder stateBuilder;
    /**
     * Filled from the "pads" intent extra by PadGroupMoveActivity$$ARouter$$Autowired and passed
     * as it is to moveGroup.
     */
    public ArrayList pads;
    @InjectPresenter
    public PadGroupPresenterImp mPadGroupPresenterImp;
    @InjectPresenter
    public PadGroupOperatorPresenterImp mPadGroupOperatorImp;
    public GroupListAdapter adapter;
    public LinearLayoutManager layoutManager;
    public List groupList = new ArrayList<PadGroupBean.GroupListBean>();

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadDataforMvp() {
        mPadGroupPresenterImp.getGroups(this, -1, true);
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        contentLayout = (ViewGroup) findViewById(R.id.layout_content);
        titleBar = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, contentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.basecomp_move_group_title))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                }).build();
        recyclerView = (RecyclerView) findViewById(R.id.rv_pad_group);
        stateLayout = (MultipleStateLayout) findViewById(R.id.status_content);
        stateBuilder = new MultipleStateLayout.Builder(this);
        stateLayout.setBuilder(stateBuilder);
        stateBuilder.setOnClickListener(R.id.layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry ignores rapid repeated taps and repeats the initial load with the same
                // arguments.
                if (isFastClick()) {
                    return;
                }
                mPadGroupPresenterImp.getGroups(PadGroupMoveActivity.this, -1, true);
            }
        });
        initAdapter();


    }

    public void initAdapter() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new GroupListAdapter(this, groupList, R.layout.item_pad_group_move);
        adapter.setListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onMoveToGroup(PadGroupBean.GroupListBean group) {
        // Sends the chosen group's id together with every pad in pads; the result arrives in
        // movePadGroupSuccess or movePadGroupFail.
        mPadGroupOperatorImp.moveGroup(this, group.getUserPadGroupId(), pads);
    }

    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void getPadGroupSuccess(PadGroupBean padGroupBean) {
        // No add-group row is appended here, so every row in this list is a move target.
        if (padGroupBean != null) {
            List<PadGroupBean.GroupListBean> data = padGroupBean.getGroupList();
            stateLayout.showContent();
            adapter.addAllData(data);
        } else {
            stateLayout.showNetworkError();
        }
    }

    @Override
    public void getPadGroupFail(int code, String msg) {
        stateLayout.showNetworkError();
    }

    @Override
    public void addGroupSuccess(String groupId, String msg) {

    }

    @Override
    public void addGroupFail(int code, String msg) {

    }

    @Override
    public void renameGroupSuccess(String msg) {

    }

    @Override
    public void renameGroupFail(int code, String msg) {

    }

    @Override
    public void removeGroupSuccess(String msg) {

    }

    @Override
    public void removeGroupFail(int code, String msg) {

    }

    @Override
    public void movePadGroupSuccess(String msg) {
        toastLong(msg);
        // Result code 405 makes the manager screen's onActivityResult mark its groups changed and
        // finish, passing 405 on in turn.
        this.setResult(405);
        finish();
    }

    @Override
    public void movePadGroupFail(int code, String msg) {
        // On failure the screen stays open, so the user can pick another group.
        toastLong(msg);
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void onRequestFail(int stateCode, String desc) {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_pad_group_move;
    }

}
