/*
 * Shows the user's pad groups in a vertical list that ends in an add-group row, and lets the user
 * add, rename or delete groups through dialogs or open a group's pad list. Group data comes from
 * the group presenter's getGroups and arrives in getPadGroupSuccess or getPadGroupFail, which
 * switch the state layout between content and a network-error view. Add, rename and remove
 * requests go through the operator presenter, and their success callbacks trigger a fresh
 * getGroups. Any successful change, or a 405 result from a child screen, sets groupChanged, and
 * finish then reports result code 405 to the caller.
 */
package com.brivitor.device.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.state.MultipleStateLayout;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.R;
import com.brivitor.device.presenter.imp.PadGroupOperatorPresenterImp;
import com.brivitor.device.presenter.imp.PadGroupPresenterImp;
import com.brivitor.device.view.PadGroupOperatorView;
import com.brivitor.device.view.PadGroupView;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.ArrayList;
import java.util.List;

import app.core.ActionWidget;
import app.core.CommonDialog;
import app.core.IntMapper;
import app.core.PadGroupManagerAdapter;
import app.core.Router;
import app.core.ScreenUtils;
import app.core.StatusBarUtils;
import app.core.StringUtils;

/**
 * Opened by route path; child screens are started from here with request code 405, and a 405
 * result from them is treated as a group change in onActivityResult.
 */
@Route(path = "/pad_layer/pad_group_manager")
public class PadGroupManagerActivity extends BaseMVPActivity implements
        PadGroupView, PadGroupManagerAdapter.PadGroupListener, PadGroupOperatorView, View.OnClickListener {

    public ActionWidget titleBar;
    public ViewGroup contentLayout;
    public RecyclerView recyclerView;
    public MultipleStateLayout stateLayout;
    public MultipleStateLayout.Builder stateBuilder;
    public CommonDialog addGroupDialog;
    public CommonDialog renameGroupDialog;
    public CommonDialog removeGroupDialog;
    public String TAG="PadGroupManagerActivity";
    /**
     * Passed to the adapter when it is built; later changes to the rows go through the adapter's
     * clearData, addAllData and addData rather than through this field.
     */
    public List groupList = new ArrayList<PadGroupBean.GroupListBean>();
    public PadGroupManagerAdapter padAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Cleared on every group load result, success or failure, and sent as the "pads" string-list
     * extra when the move screen is opened.
     */
    public ArrayList pads=new ArrayList();
    @InjectPresenter
    public PadGroupPresenterImp mPadGroupPresenterImp;
    @InjectPresenter
    public PadGroupOperatorPresenterImp mPadGroupOperatorImp;
    /**
     * Set when an add, rename or remove succeeds or a child screen returns 405; nothing here
     * resets it, so once true every later finish reports 405.
     */
    public boolean groupChanged=false;
    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadDataforMvp() {
        // The refresh button and the rename and remove callbacks pass the same arguments, while
        // addGroupSuccess passes false as the third one.
        mPadGroupPresenterImp.getGroups(this, -1, true);
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        contentLayout = (ViewGroup) findViewById(R.id.layout_content);
        titleBar = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, contentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.basecomp_pad_group_manager))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back row finishes only when isFastClick returns false, so rapid
                        // repeated taps are ignored; finishing here still runs the 405 result
                        // logic in finish.
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                }).build();
        recyclerView = (RecyclerView) findViewById(R.id.rv_pad_group);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // The state layout and the adapter must both exist before any getGroups result arrives,
        // since the success and failure callbacks use them directly.
        initStateLayout();
        initAdapter();
    }


    @Override
    public void onError(int code, String msg) {
    }

    public void initStateLayout() {
        stateLayout = (MultipleStateLayout) findViewById(R.id.status_content);
        stateBuilder = new MultipleStateLayout.Builder(this);
        stateLayout.setBuilder(stateBuilder);
        // The refresh control inside the error view repeats the initial load with the same
        // arguments, ignoring rapid repeated taps.
        stateBuilder.setOnClickListener(R.id.layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                mPadGroupPresenterImp.getGroups(PadGroupManagerActivity.this, -1, true);
            }
        });
    }


    public void initAdapter() {
        // The adapter asks the IntMapper for each row's layout: a bean whose type is 17 gets
        // pad_group_add_item, and a group from the server with any other type gets
        // pad_manager_list_item.
        padAdapter = new PadGroupManagerAdapter(this, groupList, R.layout.pad_manager_list_item,
                new IntMapper() {
                    @Override
                    public int apply(Object key, int position) {
                        return getItemLayoutId((PadGroupBean.GroupListBean) key,position);
                    }

                    public int getItemLayoutId(PadGroupBean.GroupListBean key, int position) {
                        // 加号
                        if(key.getType()==17) {
                            return R.layout.pad_group_add_item;
                        }

                        //普通分组
                        return R.layout.pad_manager_list_item;
                    }
                });
        //设置监听
        padAdapter.setListener(this);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(padAdapter);
    }

    @Override
    public void getPadGroupSuccess(PadGroupBean padGroupBean) {
        // pads is emptied whether or not a bean came back.
        pads.clear();
        // A null bean is shown as a network error; otherwise the rows are rebuilt from scratch,
        // and a null group list is treated as empty, so the screen still shows the add row alone.
        if(padGroupBean!=null) {
            stateLayout.showContent();

            List<PadGroupBean.GroupListBean> data = padGroupBean.getGroupList();
            if (data == null) {
                data = new ArrayList<>();
            }

            // Clearing first keeps repeated loads (retry, or the refresh after add, rename or
            // remove) from duplicating rows.
            padAdapter.clearData();
            PadGroupBean.GroupListBean groupBean =new PadGroupBean.GroupListBean();
            // 17 marks the trailing "add group" item
            groupBean.setType(17);
            // The groups go in before the add row, so it always sits last: with three groups the
            // adapter holds four rows and only the fourth uses the add layout.
            padAdapter.addAllData(data);
            padAdapter.addData(groupBean);
        } else {
            stateLayout.showNetworkError();
        }
    }

    @Override
    public void getPadGroupFail(int code, String msg) {
        pads.clear();
        toastLong(msg);
        stateLayout.showNetworkError();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The move screen sets result 405 after a successful move; this screen then marks itself
        // changed and closes, and finish passes 405 on to its own caller.
        if(resultCode== 405) {
            setGroupChanged(true);
            finish();
        }
    }

    @Override
    public void onItemClick(PadGroupBean.GroupListBean group) {
        //点击
    }

    @Override
    public void onRefresh() {
        if(!isFastClick()) {
            showAddGroupDialog();
        }
    }

    @Override
    public void onItemLongClick(PadGroupBean.GroupListBean group) {
        // A long press opens the group's pad list screen, passing its id and name; a null group
        // does nothing.
        if(!isFastClick()) {
            if(null == group) {
                return;
            }
            // Started with request code 405, so a 405 result from that screen comes back through
            // onActivityResult and closes this one.
            Router.getInstance()
                    .build("/pad_layer/pad_group_list")
                    .withString("groupId", group.getUserPadGroupId())
                    .withString("groupTitle", group.getGroupName())
                    .navigation(this,405);
        }
    }

    @Override
    public void onItemRename(PadGroupBean.GroupListBean group) {
        if(!isFastClick()) {
            showRenameGroupDialog(group);
        }
    }

    @Override
    public void onItemDelete(PadGroupBean.GroupListBean group) {
        if(!isFastClick()) {
            showRemoveGroupDialog(group);
        }
    }

    @Override
    public void addGroupSuccess(String groupId, String msg) {
        toastLong(msg);
        //刷新页面
        mPadGroupPresenterImp.getGroups(this, -1, false);
        onGroupOperationDone();

        setGroupChanged(true);
    }

    @Override
    public void addGroupFail(int code, String msg) {
        toastLong(msg);
        onGroupOperationDone();
    }

    @Override
    public void renameGroupSuccess(String msg) {
        toastLong(msg);
        //刷新页面
        mPadGroupPresenterImp.getGroups(this, -1, true);
        setGroupChanged(true);
    }

    @Override
    public void renameGroupFail(int code, String msg) {
        toastLong(msg);
        onGroupOperationDone();
    }

    @Override
    public void removeGroupSuccess(String msg) {
        toastLong(msg);
        //刷新页面
        mPadGroupPresenterImp.getGroups(this, -1, true);
        onGroupOperationDone();

        setGroupChanged(true);
    }

    @Override
    public void removeGroupFail(int code, String msg) {
        toastLong(msg);

        onGroupOperationDone();
    }

    @Override
    public void movePadGroupSuccess(String msg) {
        onGroupOperationDone();
    }

    @Override
    public void movePadGroupFail(int code, String msg) {
        onGroupOperationDone();
    }

    public void onGroupOperationDone(){

    }

    @Override
    public void finish() {
        // Setting the result inside finish covers every exit: the back row, onActivityResult and
        // any other finish call.
        if(isGroupChanged()) {
            LoggerDebug.i("我添加了分组改变了啊啊啊");
            this.setResult(405);
        }
        super.finish();
    }

    public void showAddGroupDialog() {
        // Width is 80 percent of the screen, for example 864 px on a 1080 px wide screen; the
        // dialog is built not cancelable, so it closes through its buttons or dismissDialogs.
        addGroupDialog = new CommonDialog.CommonDialogBuilder(this)
                .setLayout(R.layout.dialog_add_pad_group)
                .setWidth((int) (ScreenUtils.getScreenWidth(this) * 0.8))
                .setCancelable(false)
                .setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (addGroupDialog != null) {
                            addGroupDialog.dismiss();
                        }
                    }
                })
                .setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Concatenating with "" turns the field's text into a String; an empty
                        // name shows a hint and leaves the dialog open for another try.
                        String newGroupName = ((EditText) addGroupDialog.getView(R.id.et_group_name)).getText() + "";
                        if (StringUtils.isEmpty(newGroupName)) {
                            toastLong(getResources().getString(R.string.rename_not_input_tip));
                            return;
                        }
                        // The dialog closes before the request is sent; the outcome arrives later
                        // in addGroupSuccess or addGroupFail.
                        if (addGroupDialog != null) {
                            addGroupDialog.dismiss();
                        }
                        mPadGroupOperatorImp.addGroup(PadGroupManagerActivity.this, newGroupName);
                    }
                }).show();
    }

    public void showRenameGroupDialog(final PadGroupBean.GroupListBean bean) {
        if (null == bean) {
            return;
        }
        // Reuses the add-group layout with only the title replaced; the bean is captured so the OK
        // handler sends that group's id with the new name.
        renameGroupDialog = new CommonDialog.CommonDialogBuilder(this)
                .setLayout(R.layout.dialog_add_pad_group)
                .setWidth((int) (ScreenUtils.getScreenWidth(this) * 0.8))
                .setText(R.id.tv_title,getResources().getString(R.string.basecomp_pad_group_rename_title))
                .setCancelable(false)
                .setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (renameGroupDialog != null) {
                            renameGroupDialog.dismiss();
                        }
                    }
                })
                .setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String newGroupName = ((EditText) renameGroupDialog.getView(R.id.et_group_name)).getText() + "";
                        if (StringUtils.isEmpty(newGroupName)) {
                            toastLong(getResources().getString(R.string.rename_not_input_tip));
                            return;
                        }
                        if (renameGroupDialog != null) {
                            renameGroupDialog.dismiss();
                        }
                        mPadGroupOperatorImp.renameGroup(PadGroupManagerActivity.this,
                                bean.getUserPadGroupId(), newGroupName);
                    }
                }).show();
    }

    /**
     * Each field holds only the most recently built dialog of its kind, so an earlier one that was
     * replaced is not closed here.
     */
    public void dismissDialogs() {
        if (addGroupDialog != null) {
            addGroupDialog.dismiss();
        }

        if (removeGroupDialog != null) {
            removeGroupDialog.dismiss();
        }

        if (renameGroupDialog != null) {
            renameGroupDialog.dismiss();
        }
    }

    public void showRemoveGroupDialog(final PadGroupBean.GroupListBean bean) {
        if (null == bean) {
            return;
        }
        // Removal needs no input: OK closes the dialog and sends the captured group's id, with the
        // outcome arriving in removeGroupSuccess or removeGroupFail.
        removeGroupDialog = new CommonDialog.CommonDialogBuilder(this)
                .setLayout(R.layout.dialog_remove_pad_group)
                .setWidth((int) (ScreenUtils.getScreenWidth(this) * 0.8))
                .setCancelable(false)
                .setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (removeGroupDialog != null) {
                            removeGroupDialog.dismiss();
                        }
                    }
                })
                .setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (removeGroupDialog != null) {
                            removeGroupDialog.dismiss();
                        }

                        mPadGroupOperatorImp.removeGroup(PadGroupManagerActivity.this,bean.getUserPadGroupId());
                    }
                }).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialogs();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Closing dialogs on pause means a name typed into the add or rename dialog is lost when
        // the screen leaves the foreground.
        dismissDialogs();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        // Only the tv_pad_move view acts here; the move screen gets pads and request code 405, and
        // its successful move returns through onActivityResult.
        if (v.getId() == R.id.tv_pad_move && !isFastClick()) {
            Router.getInstance().build("/pad_layer/pad_group_move")
                    .withStringArrayList("pads",pads)
                    .navigation(this,405);
        }
    }

    public boolean isGroupChanged() {
        return groupChanged;
    }

    public void setGroupChanged(boolean groupChanged) {
        this.groupChanged = groupChanged;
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
        return R.layout.activity_pad_group_manager;
    }
}
