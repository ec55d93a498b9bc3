/*
 * Lets the user pick pads from one pad classify, shown grouped in a RecyclerView, and hand that
 * choice to UpdatePadChooseActivity. newInstance stores the classify bean, initView reads it back
 * and builds the views, and loadDataMVP then requests the pads for that classify id. When groups
 * arrive or a check changes, the selection is recounted on a new thread into selectedPads. The
 * count comes back through messageHandler to the main thread, which updates the count label and
 * the submit button. initView must run before loadPads, since the request uses padClassify.
 */
package com.brivitor.device.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.activity.BaseMVPFragment;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.state.MultipleStateLayout;
import com.android.baselibrary.ui.BaseFragment;
import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.R;
import com.brivitor.device.activity.UpdatePadChooseActivity;
import com.brivitor.device.presenter.imp.UpdatePadClassifyIdPresenterImp;
import com.brivitor.device.view.UpdatePadClassifyIdView;
import com.brivitor.device.widget.PadGroupLinearLayout;
import com.brivitor.deviceapi.bean.PadGroupBean;
import com.brivitor.deviceapi.bean.UserGradePadBean;

import java.util.ArrayList;
import java.util.List;

import app.core.ActivityRequestManager;
import app.core.PadStoreCallback;
import app.core.PadGroupChooseAdapter;
import app.core.PadGroupHelper;
import app.core.PadStatusUtil;
import app.core.ToastUtil;

public class UpdatePadGradeFragment extends BaseMVPFragment implements UpdatePadClassifyIdView, View.OnClickListener {
    /**
     * Read from the "pad_grade" argument in initView; loadPads dereferences it, so it must be set
     * before any load.
     */
    public UserGradePadBean.ResultInfoBean.PadClassifyListBean padClassify;
    public TextView submitText;
    public MultipleStateLayout stateLayout;
    public TextView checkedNumText;
    public RecyclerView recyclerView;
    /**
     * Volatile because collectSelectedPads reads it from a worker thread while the main thread
     * assigns it.
     */
    public volatile PadGroupChooseAdapter adapter;
    /**
     * Only the starting list given to the adapter; fetched groups replace it through
     * adapter.setData.
     */
    public List padGroups = new ArrayList<>();
    /**
     * Rebuilt from the adapter's checked pads by recollectSelectedPads, then passed as-is to the
     * activity on submit.
     */
    public final List selectedPads = new ArrayList<>();
    public boolean allChecked = false;
    /**
     * Carries the selected count from the worker thread back to the main thread.
     */
    public BaseFragment.FragmentHandler messageHandler = new FragmentMessageHandler(this);
    /**
     * Holds the fragment through getRef and drops a message when that reference has been cleared,
     * so a dead fragment is not touched.
     */
    public static class FragmentMessageHandler extends BaseFragment.FragmentHandler {
        public FragmentMessageHandler(UpdatePadGradeFragment fragment) {
            super(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getRef().get() != null) {
                UpdatePadGradeFragment.dispatchMessage((UpdatePadGradeFragment) getRef().get(), msg);
            }
        }
    }

    /**
     * Set by collectSelectedPads when a checked pad's simulation type passes
     * PadStatusUtil.isTiktokChannel; read by updateSelectionStatus to lock the submit button.
     */
    public volatile boolean hasSimulationPad = false;

    @InjectPresenter
    public UpdatePadClassifyIdPresenterImp padClassifyIdPresenterImp;

    /**
     * Stores the classify bean under "pad_grade", the key initView reads.
     */
    public static UpdatePadGradeFragment newInstance(UserGradePadBean.ResultInfoBean.PadClassifyListBean padClassifyListBean) {
        Bundle args = new Bundle();
        UpdatePadGradeFragment fragment = new UpdatePadGradeFragment();
        args.putSerializable("pad_grade", padClassifyListBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.device_fragment_pad_grade;
    }

    @Override
    public void getPadGroupFail(int code, String msg) {
        showLoadFailure();
    }

    /**
     * A null bean shows the network error state, an empty group list shows the empty state, and
     * otherwise content is shown, the adapter is filled and the selection is recounted.
     */
    @Override
    public void getPadGroupSuccess(PadGroupBean padGroupBean) {
        if (padGroupBean != null) {
            if (padGroupBean.getGroupList().size() > 0) {
                showSuccess();
                if (adapter != null) {
                    adapter.setNewData(padGroupBean.getGroupList());
                    recollectSelectedPads();
                }
            } else {
                showEmpty();
            }
        } else {
            showLoadFailure();
        }
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onRequestFail(int code, String msg) {
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void initView() {
        padClassify = (UserGradePadBean.ResultInfoBean.PadClassifyListBean) getArguments().getSerializable("pad_grade");
        recyclerView = (RecyclerView) findViewById(R.id.rv_pad_group);
        submitText = (TextView) findViewById(R.id.tv_type_submit);
        checkedNumText = (TextView) findViewById(R.id.tv_pad_number_checked);
        initAdapter();
        // Starts the label at a count of "0" until the first recount reports back.
        checkedNumText.setText(Html.fromHtml(String.format(getResources().getString(R.string.basecomp_pad_group_choice_number_tip), "0")));
        setClickListener(submitText, this);
        initStateLayout();
    }

    @Override
    public void loadDataMVP() {
        LoggerDebug.i("请求了。。。。。");
        loadPads();
    }

    /**
     * Shows loading before the request so the state layout covers the list while it runs;
     * "upgrade" is passed with the classify id.
     */
    public void loadPads() {
        // load data
        showLoadingState();
        padClassifyIdPresenterImp.getPadsByClassifyId(getContext(), padClassify.getPadClassifyId(), "upgrade");
    }

    public boolean hasSelectedPads() {
        return selectedPads.size() > 0;
    }

    /**
     * The list is cleared on the calling thread before the worker refills it, so a click in
     * between sees no selection.
     */
    public void recollectSelectedPads() {
        synchronized (selectedPads) {
            selectedPads.clear();
        }
        new Thread(this::collectSelectedPads).start();
    }

    /**
     * Walks every group and pad, skipping null groups, lists and pads, adds an update entity for
     * each checked pad and counts them; for example, two groups with 2 and 1 checked pads give 3
     * entities and a count of 3. No message is sent when the adapter data is null, so the label
     * then keeps its old value.
     */
    private void collectSelectedPads() {
        List<PadGroupBean.GroupListBean> groupBeans = adapter.getData();
        int selectNumber = 0;
        List selected = new ArrayList<>();
        boolean simulation = false;
        if (groupBeans != null) {
            for (int i = 0; i < groupBeans.size(); i++) {
                PadGroupBean.GroupListBean groupListBean = groupBeans.get(i);
                if (groupListBean != null) {
                    List<PadGroupBean.GroupListBean.PadListBean> padListBeans = groupListBean.getPadList();
                    if (padListBeans != null) {
                        for (int j = 0; j < padListBeans.size(); j++) {
                            PadGroupBean.GroupListBean.PadListBean padListBean = padListBeans.get(j);
                            if (padListBean != null && padListBean.isCheck()) {
                                if (PadStatusUtil.isTiktokChannel(padListBean.getSimulationType())) {
                                    simulation = true;
                                }
                                selectNumber++;
                                selected.add(PadGroupHelper.INSTANCE.buildUpdatePadEntity(padListBean, groupListBean));
                            }
                        }
                    }
                }
            }
            synchronized (selectedPads) {
                selectedPads.clear();
                selectedPads.addAll(selected);
            }
            hasSimulationPad = simulation;
            // 通知主线程更新已选数量
            Message message = messageHandler.obtainMessage();
            // 273 is the only message code updateSelectionStatus acts on.
            message.what = 273;
            message.arg1 = selectNumber;
            messageHandler.sendMessage(message);
        }
    }

    /**
     * With a count above zero, submit is grayed and made unclickable if hasSimulationPad is set,
     * showing the batch toast when more than one pad is picked and the single toast otherwise;
     * else it turns blue and clickable. A count of zero only grays the button and leaves
     * clickability as it was. The label always shows the count.
     */
    private void updateSelectionStatus(Message msg) {
        if (msg.what == 273) {
            int number = msg.arg1;
            if (number > 0) {
                if (hasSimulationPad) {
                    submitText.setClickable(false);
                    submitText.setBackgroundColor(getResources().getColor(R.color.n_gray));
                    ToastUtil.showShortToast(getString(number > 1 ? R.string.basecomp_not_batch_update_for_customied : R.string.basecomp_not_update_for_customied));
                } else {
                    submitText.setClickable(true);
                    submitText.setBackgroundColor(getResources().getColor(R.color.color_237aff));
                }
            } else {
                submitText.setBackgroundColor(getResources().getColor(R.color.n_gray));
            }
            String describe = String.format(getResources().getString(R.string.basecomp_pad_group_choice_number_tip), String.valueOf(number));
            checkedNumText.setText(Html.fromHtml(describe));
        }
    }

    /**
     * With pads selected, they go to the host only when it is an UpdatePadChooseActivity; with
     * none, the activity finishes with result code 1002.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_type_submit) {
            if (selectedPads.size() > 0) {
                if (getActivity() instanceof UpdatePadChooseActivity) {
                    ((UpdatePadChooseActivity) getActivity()).onClassifyItemClick(padClassify, selectedPads);
                }
            } else {
                //当再也没有选中的pad到达，将页面关闭结束
                requireActivity().setResult(1002);
                requireActivity().finish();
            }
        }
    }

    /**
     * Records the flag first, then pushes the check state into every group of the adapter data.
     */
    public void selectAll(boolean check) {
        setAllChecked(check);
        if (adapter != null) {
            onALlSelectedAction(check, adapter.getData());
        }
    }

    /**
     * Redraws every row after a bulk check change and then recounts, so label and button match the
     * new checks.
     */
    @SuppressLint("NotifyDataSetChanged")
    @MainThreadRun
    public void notifyAllStatus() {
        adapter.notifyDataSetChanged();
        recollectSelectedPads();
    }

    /**
     * Sets each pad and its group to the requested state; a group with a null or empty pad list is
     * always left unchecked, even for select-all. For example, groups with 3, 0 and 2 pads under
     * select-all yield 5 checked pads and two checked groups.
     */
    @ThreadRun
    public void onALlSelectedAction(boolean isAllPadSelected, List<PadGroupBean.GroupListBean> padGroups) {
        if (padGroups != null) {
            for (int i = 0; i < padGroups.size(); i++) {
                PadGroupBean.GroupListBean groupListBean = padGroups.get(i);
                List<PadGroupBean.GroupListBean.PadListBean> padListBeans = groupListBean.getPadList();
                if (groupListBean.getPadList() != null && padListBeans.size() > 0) {
                    for (int j = 0; j < padListBeans.size(); j++) {
                        padListBeans.get(j).setCheck(isAllPadSelected);
                    }
                    groupListBean.setCheck(isAllPadSelected);
                } else {
                    groupListBean.setCheck(false);
                }
            }
            // Runs only when the list is non-null, so a null list leaves rows and count unchanged.
            notifyAllStatus();
        }
    }

    /**
     * Leaving a tab with selected pads clears the stored upgrade choice (pads and grades); both
     * onStart and onFailure clear again with a null holder, and the success and update results go
     * to handlers with empty bodies.
     */
    public void refreshClassifyGroups(String padClasslyId) {
        LoggerDebug.i("UpdatePadGradeFragment", "padClasslyId:" + padClasslyId);
        if (hasSelectedPads()) {
            ActivityRequestManager.getInstance().clearUpdateData(getContext(), new PadStoreCallback() {
                @Override
                public void onStart() {
                    ActivityRequestManager.getInstance().clearUpdateData(UpdatePadGradeFragment.this.getContext(), null);
                }

                @Override
                public void onFailure(Object currentState) {
                    ActivityRequestManager.getInstance().clearUpdateData(UpdatePadGradeFragment.this.getContext(), null);
                }

                @Override
                public void onSuccess(Object t) {
                    handleSuccess((List) t);
                }

                public void handleSuccess(List list) {
                }

                public void onUpdate(Object t) {
                    handleUpdate((List) t);
                }

                public void handleUpdate(List list) {
                }
            });
        }
    }

    /**
     * Binds the adapter to padGroups with a vertical layout; only onGroupChanged does anything,
     * triggering a recount when a group's checks change.
     */
    public void initAdapter() {
        adapter = new PadGroupChooseAdapter(getContext(), padGroups, R.layout.device_item_pad_group);
        adapter.setListener(new PadGroupLinearLayout.GroupListener() {

            @Override
            public void onGroupRefresh() {
            }

            @Override
            public void onExpandChanged(boolean isExpand) {

            }

            @Override
            public void onCheckAllChanged(boolean isCheckedAll) {
            }

            @Override
            public void onGroupChanged(PadGroupBean.GroupListBean groupBean) {
                // 更新已选择的的PAD的数量
                recollectSelectedPads();
            }
        });
        // Vertical and not reversed, so groups list top to bottom in data order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }


    /**
     * The refresh button in the error view reloads the pads, ignoring clicks that isFastClick
     * reports as too quick.
     */
    public void initStateLayout() {
        stateLayout = (MultipleStateLayout) findViewById(R.id.layout_status);
        MultipleStateLayout.Builder builder = new MultipleStateLayout.Builder(getContext());
        stateLayout.setBuilder(builder);
        builder.setOnClickListener(R.id.layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                loadPads();
            }
        });
    }

    /**
     * Each show method switches state only when the layout exists and is not already in that
     * state, so repeat calls do nothing.
     */
    public void showLoadFailure() {
        if (stateLayout != null && !stateLayout.isNetworkErrorState()) {
            stateLayout.showNetworkError();
        }
    }

    public void showLoadingState() {
        if (stateLayout != null && !stateLayout.isLoadingState()) {
            stateLayout.showLoading();
        }
    }

    public void showEmpty() {
        if (stateLayout != null && !stateLayout.isEmptyState()) {
            stateLayout.showEmpty();
        }
    }

    public void showSuccess() {
        if (stateLayout != null && !stateLayout.isContentState()) {
            stateLayout.showContent();
        }
    }

    /**
     * Static so the handler reaches the fragment only through its held reference.
     */
    public static void dispatchMessage(UpdatePadGradeFragment activity, Message msg) {
        activity.updateSelectionStatus(msg);
    }

    /**
     * Stores the last select-all choice; selectAll sets it before applying the checks.
     */
    public void setAllChecked(boolean allChecked) {
        this.allChecked = allChecked;
    }

    public boolean isAllChecked() {
        return allChecked;
    }
}
