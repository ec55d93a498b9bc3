/*
 * Shows the pads of one group and lets the user check them and move the checked ones to another
 * group. loadDataforMvp asks PadGroupPresenterImp for all groups, and getPadGroupSuccess finds the
 * group whose id equals groupId on a worker thread and posts its pads to messageHandler, where
 * handleMessage fills the adapter. Every check change, single or select-all, ends in
 * countCheckedPads, which counts on a worker thread and posts the count and ids back. That message
 * drives the bottom operator bar, the count text, the select-all label and allChecked. The move
 * button hands the collected ids to the move screen, and a 405 result closes this list with the
 * same result.
 */
package com.brivitor.device.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.state.MultipleStateLayout;
import com.android.baselibrary.ui.BaseActivity;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.R;
import com.brivitor.device.presenter.imp.PadGroupPresenterImp;
import com.brivitor.device.view.PadGroupView;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.ArrayList;
import java.util.List;

import app.core.ActionWidget;
import app.core.GroupPadAdapter;
import app.core.Router;
import app.core.StatusBarUtils;

/**
 * 显示指定编组下面的云机列表
 */
@Route(path = "/pad_layer/pad_group_list")
public class PadGroupListActivity extends BaseMVPActivity implements PadGroupView, View.OnClickListener, GroupPadAdapter.PadClickListener {


    @InjectPresenter
    public PadGroupPresenterImp mPadGroupPresenterImp;

    @Autowired(name = "groupId")
    public String groupId;

    @Autowired(name = "groupTitle")
    public String groupTitle;

    public ViewGroup contentLayout;
    public ActionWidget navigationBar;
    public TextView moveButton;
    public View operatorLayout;
    public TextView selectAllText;
    public MultipleStateLayout stateLayout;
    public MultipleStateLayout.Builder stateBuilder;

    /**
     * The initial list handed to the adapter in initView; the rest of the class reads pads through
     * adapter.getData.
     */
    public List pads = new ArrayList<>();
    public RecyclerView padRecyclerView;
    public GroupPadAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * User pad ids of the checked pads. The list is replaced whole each time a count message
     * arrives, and it is sent as "pads" to the move screen.
     */
    public ArrayList checkedPads = new ArrayList<>();

    /**
     * Whether every listed pad is checked. It is set from each counted result and flipped ahead of
     * time by the select-all click.
     */
    public boolean allChecked = false;
    public TextView checkedNumberText;


    /**
     * Worker threads in this class report back only by posting messages here, and handleMessage
     * switches on their what codes.
     */
    public Handler messageHandler = new BaseActivity.ActivityHandler(this);

    /**
     * Scans the adapter's data on a new thread, counting beans whose isCheck is true and
     * collecting their user pad ids. A bean that throws while being read is logged and skipped.
     * Nothing is posted when getData returns null, so the count display keeps its old value.
     */
    public void countCheckedPads() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int number = 0;
                List<PadGroupBean.GroupListBean.PadListBean> tempPadLists = adapter.getData();
                if (tempPadLists != null) {
                    ArrayList ids = new ArrayList();
                    for (int i = 0; i < tempPadLists.size(); i++) {
                        try {
                            PadGroupBean.GroupListBean.PadListBean padListBean = tempPadLists.get(i);
                            if (padListBean != null && padListBean.isCheck()) {
                                number = number + 1;
                                ids.add(padListBean.getUserPadId());
                            }
                        } catch (Exception e) {
                            LoggerDebug.e(e.toString());
                        }
                    }
                    sendCheckedUpdate(number, ids);
                }
            }
        }).start();
    }

    public void initStateLayout() {
        stateLayout = (MultipleStateLayout) findViewById(R.id.layout_status);
        stateBuilder = new MultipleStateLayout.Builder(this);
        stateLayout.setBuilder(stateBuilder);
        // The retry control in the network error view reloads the groups unless isFastClick
        // rejects the tap.
        stateBuilder.setOnClickListener(R.id.tv_pad_status_network, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFastClick()) {
                    reloadGroups();
                }
            }
        });
    }

    public boolean isAllChecked() {
        return allChecked;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_pad_group_list;
    }

    public static GroupPadAdapter getAdapter(PadGroupListActivity padGroupListActivity){
        return padGroupListActivity.adapter;
    }


    @Override
    public void initData() {

    }

    /**
     * Sets every bean's check flag to the given value, logging and skipping any bean that throws.
     * It then posts message 34 so the rows are redrawn and recounted. updateSelectAllState calls
     * it on the main thread.
     */
    public final void setAllPadsChecked(boolean checked) {
        List<PadGroupBean.GroupListBean.PadListBean> tempPads = adapter.getData();
        if (tempPads != null) {
            for (int i = 0; i < tempPads.size(); i++) {
                try {
                    PadGroupBean.GroupListBean.PadListBean bean = tempPads.get(i);
                    if (bean != null) {
                        bean.setCheck(checked);
                    }
                } catch (Exception e) {
                    LoggerDebug.e(e.toString());
                }
            }
        }
        messageHandler.sendEmptyMessage(34);
    }

    @Override
    public void getPadGroupSuccess(final PadGroupBean padGroupBean) {
        // A null result is shown as a network error instead of a list.
        if (padGroupBean != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // 获取指定编组列表
                    List<PadGroupBean.GroupListBean> padGroups = padGroupBean.getGroupList();
                    boolean matched = false;
                    if (padGroups != null) {
                        for (int i = 0; i < padGroups.size(); i++) {
                            PadGroupBean.GroupListBean bean = padGroups.get(i);
                            // Each group whose id equals groupId posts its own message 51.
                            // Handling 51 clears the adapter first, so if several groups match,
                            // the last one posted is what shows. If none matches, an empty
                            // message 51 is posted so the empty state shows.
                            if (bean != null && bean.getUserPadGroupId().equals(groupId)) {
                                matched = true;
                                List<PadGroupBean.GroupListBean.PadListBean> padList = bean.getPadList();
                                Message message = new Message();
                                message.what = 51;
                                message.obj = padList;
                                messageHandler.sendMessage(message);
                            }
                        }
                    }
                    if (!matched) {
                        messageHandler.sendEmptyMessage(51);
                    }
                }
            }).start();
        } else {
            stateLayout.showNetworkError();
        }
    }

    @Override
    public void onError(int code, String error) {

    }

    @Override
    public void getPadGroupFail(int code, String error) {

    }

    public void reloadGroups() {
        if (stateLayout != null) {
            stateLayout.showLoading();
            // The loading view stays until a result message replaces it.
            mPadGroupPresenterImp.getGroups(this, -1, false);
        }
    }

    @Override
    public void loadDataforMvp() {
        reloadGroups();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // The matched group's pads arrive here. The adapter is emptied first, a null list
            // counts as empty, and an empty group shows the empty state instead of rows.
            case 51:
                if (adapter != null && stateLayout != null) {
                    stateLayout.showContent();
                    adapter.clearData();
                    List<PadGroupBean.GroupListBean.PadListBean> tempPads = (List<PadGroupBean.GroupListBean.PadListBean>) msg.obj;
                    if (tempPads == null) {
                        tempPads = new ArrayList<>();
                    }
                    if (tempPads.size() == 0) {
                        stateLayout.showEmpty();
                    } else {
                        //更新编组列表
                        adapter.addAllData(tempPads);
                    }
                }
                break;
            // This is the failure report. An arg1 of 1 with no rows on screen switches to the
            // network error view; otherwise the existing rows stay and only a toast appears.
            case 68:
                hideLoadingState();
                int index = msg.arg1;
                if (adapter != null && stateLayout != null) {
                    if (adapter.getData().size() <= 0 && index == 1) {//界面没有显示的情况下
                        stateLayout.showNetworkError();
                        adapter.clearData();
                    } else {
                        longToast(getResources().getString(R.string.net_work_error));
                    }
                } else {
                    longToast(getResources().getString(R.string.net_work_error));
                }
                break;
            // This is the result of countCheckedPads: arg1 is the checked count and obj holds the
            // ids. The operator bar appears once at least one pad is checked and hides again at
            // zero.
            case 49:
                int checked = msg.arg1;
                if (checked <= 0) {
                    if (operatorLayout != null && operatorLayout.getVisibility() == View.VISIBLE) {
                        operatorLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (operatorLayout != null && operatorLayout.getVisibility() == View.GONE) {
                        operatorLayout.setVisibility(View.VISIBLE);
                    }
                }
                List tempPadLists = (List) msg.obj;
                if (tempPadLists != null) {
                    checkedPads.clear();
                    checkedPads.addAll(tempPadLists);
                }
                String checkedText = String.format(getResources().getString(R.string.basecomp_pad_group_choice_number_tip), String.valueOf(checked));
                checkedNumberText.setText(Html.fromHtml(checkedText));
                // For example, 3 of 3 checked sets allChecked and shows the not-all label, while 2
                // of 3 clears it. With an empty list, 0 >= 0 also counts as all checked.
                if (checked >= adapter.getData().size()) {
                    //所有的都check上了
                    setAllChecked(true);
                    if (selectAllText != null) {
                        selectAllText.setText(getResources().getString(R.string.basecomp_root_not_all_pad));
                    }
                } else {
                    setAllChecked(false);
                    if (selectAllText != null) {
                        selectAllText.setText(getResources().getString(R.string.basecomp_root_all_pad));
                    }
                }
                break;
            // Posted after select-all has changed every bean. All rows are redrawn, then a recount
            // brings the count text and allChecked in line with the new state.
            case 34:
                adapter.notifyDataSetChanged();
                countCheckedPads();
                break;
            default:
                break;
        }
    }

    /**
     * obtainMessage ties the message to messageHandler, and handleMessage reads the count from
     * arg1 and the id list from obj.
     */
    public void sendCheckedUpdate(int number, List ids) {
        Message checkedMsg = messageHandler.obtainMessage();
        checkedMsg.what = 49;
        checkedMsg.arg1 = number;
        checkedMsg.obj = ids;
        messageHandler.sendMessage(checkedMsg);
    }

    @Override
    public void initView() {
        initStateLayout();
        // The adapter reports row taps through onItemClick, registered a few lines below.
        adapter = new GroupPadAdapter(this, pads, R.layout.pad_group_within_item);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        padRecyclerView = (RecyclerView) findViewById(R.id.rv_pad);
        padRecyclerView.setLayoutManager(layoutManager);
        padRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        //初始化编组移动的操作界面
        operatorLayout = findViewById(R.id.layout_pad_operator);
        checkedNumberText = (TextView) findViewById(R.id.tv_pad_number_checked);
        moveButton = (TextView) findViewById(R.id.tv_pad_move);
        setClickListener(moveButton, this);
        contentLayout = (ViewGroup) findViewById(R.id.layout_content);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        // The right-hand text starts as the select-all label. It is kept in selectAllText so that
        // handleMessage and updateSelectAllState can relabel it.
        navigationBar = (ActionWidget) new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_rigth_txt_navigation_bar, contentLayout)
                .setText(R.id.tv_title, "" + groupTitle)
                .setText(R.id.tv_nav_right, getResources().getString(R.string.basecomp_root_all_pad))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                })
                .setOnClickListener(R.id.tv_nav_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!isFastClick()) {
                            //判断现在所有的是否都选中了，选中了则全部改成没有选中，没选中则全部改成选中
                            setAllChecked(!isAllChecked());
                            updateSelectAllState(isAllChecked());
                        }
                    }
                })
                .create();
        selectAllText = (TextView) navigationBar.getView(R.id.tv_nav_right);
    }

    /**
     * Relabels the right-hand text at once, then changes every bean through
     * setAllPadsChecked. That method's message 34 then refreshes the rows and the count.
     */
    public void updateSelectAllState(boolean allChecked) {
        if (allChecked) {
            if (selectAllText != null) {
                selectAllText.setText(getResources().getString(R.string.basecomp_root_not_all_pad));
            }
        } else {
            if (selectAllText != null) {
                selectAllText.setText(getResources().getString(R.string.basecomp_root_all_pad));
            }
        }
        setAllPadsChecked(allChecked);
    }

    public void setAllChecked(boolean allChecked) {
        this.allChecked = allChecked;
    }

    @Override
    public void onClick(View view) {
        int rId = view.getId();
        if (rId == R.id.tv_pad_move) {
            if (isFastClick()) {
                return;
            }
            // checkedPads holds the ids from the most recent count. Request code 405 is sent, but
            // onActivityResult checks only the result code.
            Router.getInstance().build("/pad_layer/pad_group_move").withStringArrayList("pads", checkedPads).navigation(this, 405);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 405 result from the move screen is passed on to this screen's caller, and the list
        // closes.
        if (resultCode == 405) {
            setResult(405);
            finish();
        }
    }

    @Override
    public void onItemClick(PadGroupBean.GroupListBean.PadListBean bean, int position) {
        if (bean != null) {
            bean.setCheck(!bean.isCheck());
            adapter.notifyItemChanged(position);
        }
        countCheckedPads();
    }

    public void hideLoadingState() {
        if (stateLayout != null) {
            stateLayout.showContent();
        }
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void onRequestFail(int code, String error) {

    }


}
