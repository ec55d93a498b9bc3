/*
 * Shows the pads of one pad classification in groups so the user can pick several at once, narrow
 * them by ROM version and IDC, and pass the checked pads to the host activity for payment
 * confirmation. newInstance stores the classification and an optional default pad in the
 * arguments. initView reads them, builds the list and state layout, and calls restoreSelection to
 * pick the starting ROM version and IDC. loadPads sends those filters to the presenter, and
 * getPadGroupSuccess passes the reply through PadMatcher into the adapter. Every change to the
 * checks ends in refreshCheckedPads, which clears checkedPads, recounts on a new thread and posts
 * the count to MessageHandler, which updates the counter and the submit button.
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
import com.brivitor.device.activity.BaseBatchChoosePadActivity;
import com.brivitor.device.presenter.imp.PadClassifyIdPresenterImp;
import com.brivitor.device.view.PadClassifyIdView;
import com.brivitor.device.widget.PadGroupLinearLayout;
import com.brivitor.deviceapi.bean.DefaultPadChooseInfo;
import com.brivitor.deviceapi.bean.IdcsBean;
import com.brivitor.deviceapi.bean.PadGroupBean;
import com.brivitor.deviceapi.bean.RomVersionBean;
import com.brivitor.deviceapi.bean.UserGradePadBean;

import java.util.ArrayList;
import java.util.List;

import app.core.RomVersionPopup;
import app.core.PadGroupChooseAdapter;
import app.core.ActivityRequestManager;
import app.core.PadStoreCallback;
import app.core.RomSelectListener;
import app.core.RomSelectPopup;
import app.core.BatchRenewDialogHelper;
import app.core.PadMatcher;

public class CommonPadGradeFragment extends BaseMVPFragment implements PadClassifyIdView, View.OnClickListener {

    public DefaultPadChooseInfo defaultPadInfo;
    public RecyclerView recyclerView;

    public MultipleStateLayout stateLayout;
    /**
     * Backing list given to the adapter when it is built; later loads change the list only through
     * the adapter's clearData and appendAllData.
     */
    public List<PadGroupBean.GroupListBean> padGroups = new ArrayList<>();
    public volatile PadGroupChooseAdapter padGroupAdapter;
    public TextView checkedNumberView;
    public TextView submitButton;
    public TextView romVersionView;
    public TextView idcView;
    /**
     * Rebuilt on every recount by refreshCheckedPads and collectCheckedPads. It holds one entry
     * per checked pad, made by BatchRenewDialogHelper, and submit passes it to showPayConfirm.
     */
    public final List checkedPads = new ArrayList<>();
    public UserGradePadBean.ResultInfoBean.PadClassifyListBean padClassifyBean;
    @InjectPresenter
    public PadClassifyIdPresenterImp padClassifyIdPresenterImp;
    /**
     * Only records the last value passed to selectAll; in this class nothing but isAllSelected
     * reads it.
     */
    public boolean allSelected = false;


    /**
     * Carries the recount result from the worker thread back to updateCheckedNumber.
     */
    public BaseFragment.FragmentHandler messageHandler = new MessageHandler(this);
    public RomVersionPopup romVersionSelector = new RomVersionPopup();
    public RomSelectPopup idcSelector = new RomSelectPopup();
    /**
     * romVersionValue and idcValue are the filters sent with every loadPads request. They stay
     * null until restoreSelection or a popup choice sets them. idcValue becomes an empty string
     * when the chosen version has no IDCs.
     */
    public String romVersionValue;
    public String idcValue;
    public final PadMatcher padMatcher = new PadMatcher();

    /**
     * loadPads and the ROM popup read the classification without a null check, so it must be
     * non-null. defaultPadInfo may be null, which means no pad is preselected and the first ROM
     * version is used.
     */
    public static CommonPadGradeFragment newInstance(UserGradePadBean.ResultInfoBean.PadClassifyListBean padClassifyListBean, DefaultPadChooseInfo defaultPadInfo) {
        CommonPadGradeFragment commonPadGradeFragment = new CommonPadGradeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("pad_grade", padClassifyListBean);
        bundle.putSerializable("pad", defaultPadInfo);
        commonPadGradeFragment.setArguments(bundle);
        return commonPadGradeFragment;
    }

    /**
     * Reaches the fragment through the base handler's reference and skips the update once that
     * reference no longer yields the fragment, so a message that arrives after the fragment is
     * gone does nothing.
     */
    public static class MessageHandler extends BaseFragment.FragmentHandler {

        public MessageHandler(@androidx.annotation.NonNull CommonPadGradeFragment ref) {
            super(ref);
        }

        @Override
        public void handleMessage(@androidx.annotation.NonNull Message msg) {
            super.handleMessage(msg);
            if (getRef().get() != null) {
                ((CommonPadGradeFragment) getRef().get()).updateCheckedNumber(msg);
            }

        }
    }

    // Enables the submit button and shows the number of checked pads
    private void updateCheckedNumber(Message msg) {
        // Handles only the recount message code sent by collectCheckedPads and ignores all other
        // messages.
        if (msg.what == 0x111) {
            int allCount = msg.arg1;
            // A count of zero greys out the submit button and makes it unclickable, though onClick
            // also checks checkedPads on its own.
            if (allCount > 0) {
                submitButton.setClickable(true);
                submitButton.setBackgroundColor(getResources().getColor(R.color.color_237aff));
            } else {
                submitButton.setClickable(false);
                submitButton.setBackgroundColor(getResources().getColor(R.color.n_gray));
            }
            String checkFormat = getResources().getString(R.string.basecomp_pad_group_choice_number_tip);
            // The count is formatted as a string into the tip text, and the result is parsed as
            // HTML, so the resource may carry markup around the number.
            String checkingString = String.format(checkFormat, String.valueOf(allCount));
            checkedNumberView.setText(Html.fromHtml(checkingString));
        }
    }

    @Override
    public void initView() {
        // The arguments must be the ones set by newInstance; without them getArguments returns
        // null and this line throws.
        padClassifyBean = (UserGradePadBean.ResultInfoBean.PadClassifyListBean) getArguments().getSerializable("pad_grade");
        defaultPadInfo = (DefaultPadChooseInfo) getArguments().getSerializable("pad");
        LoggerDebug.i("UpdatePadGradeFragment", "默认选中的:" + defaultPadInfo);
        recyclerView = (RecyclerView) findViewById(R.id.rv_pad_group);
        submitButton = (TextView) findViewById(R.id.tv_type_submit);
        checkedNumberView = (TextView) findViewById(R.id.tv_pad_number_checked);
        romVersionView = (TextView) findViewById(R.id.select_rom);
        idcView = (TextView) findViewById(R.id.select_idc);
        initRecyclerView();
        String checkFormat = getResources().getString(R.string.basecomp_pad_group_choice_number_tip);
        // Starts the counter at zero before any data loads, the same text the handler would
        // produce for an empty recount.
        String checkingString = String.format(checkFormat, "0");
        checkedNumberView.setText(Html.fromHtml(checkingString));
        setClickListener(submitButton, this);
        setClickListener(romVersionView, this);
        setClickListener(idcView, this);
        initStateLayout();
        // Runs after the views are looked up because it writes to romVersionView and idcView.
        restoreSelection(defaultPadInfo);
    }


    @Override
    public int getLayoutID() {
        return R.layout.device_fragment_common_pad_grade;
    }

    @Override
    public void loadDataMVP() {
        LoggerDebug.i("请求了。。。。。");
        loadPads();
    }


    @Override
    public void onLoading() {

    }

    /**
     * Picks the starting ROM version and IDC. With a default pad it scans for the version whose
     * value equals the pad's and stops at the first match; without one it takes the first version.
     * Either way the IDC is the first entry of that version's list, and the IDC view is hidden if
     * that list is empty. Example: versions A and B with a default pad on B select B and B's first
     * IDC. If no version matches, nothing is set and both filters stay null. An empty or null
     * version list hides the ROM view.
     */
    public void restoreSelection(DefaultPadChooseInfo defaultPadInfo) {
        if (padClassifyBean != null) {
            LoggerDebug.i("padClassifyListBean:" + padClassifyBean.toString());
            List<RomVersionBean> romVersionList = padClassifyBean.getRomVersionList();
            if (romVersionList != null && romVersionList.size() > 0) {
                if (defaultPadInfo != null) {
                    for (int i = 0; i < romVersionList.size(); i++) {
                        RomVersionBean romVersionBean = romVersionList.get(i);
                        if (romVersionBean.getValue().equals(defaultPadInfo.getRomVersionValue())) {
                            romVersionSelector.setRomVersion(romVersionBean);
                            romVersionValue = romVersionBean.getValue();
                            romVersionView.setText(romVersionBean.getText());
                            List<IdcsBean> idcList = romVersionBean.getIdcList();
                            if (idcList != null && idcList.size() > 0) {
                                IdcsBean idcsBean = idcList.get(0);
                                idcValue = idcsBean.getValue();
                                idcView.setText(idcsBean.getText());
                            } else {
                                idcView.setVisibility(View.GONE);
                            }
                            return;
                        }

                    }
                } else {
                    RomVersionBean romVersionBean = romVersionList.get(0);
                    romVersionSelector.setRomVersion(romVersionBean);
                    romVersionValue = romVersionBean.getValue();
                    romVersionView.setText(romVersionBean.getText());
                    List<IdcsBean> idcList = romVersionBean.getIdcList();
                    if (idcList != null && idcList.size() > 0) {
                        IdcsBean idcsBean = idcList.get(0);
                        idcValue = idcsBean.getValue();
                        idcView.setText(idcsBean.getText());
                    } else {
                        idcView.setVisibility(View.GONE);
                    }
                }

            } else {
                romVersionView.setVisibility(View.GONE);
            }
        }
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    public boolean hasCheckedPads() {
        // Shows the state of the latest finished recount; until the worker replaces the entries
        // this reports the previous one.
        synchronized (checkedPads) {
            return checkedPads.size() > 0;
        }
    }

    /**
     * Walks every group and pad in the adapter data, skipping null groups, null pad lists and null
     * pads. Each checked pad adds an entry to checkedPads and raises the count. Example: two
     * groups with 2 and 1 checked pads give a count of 3 and three entries. If the adapter data is
     * null no message is sent, and the counter keeps its old value.
     */
    public final void collectCheckedPads() {
        int allCount = 0;
        List pads = new ArrayList<>();
        List<PadGroupBean.GroupListBean> data = padGroupAdapter.getData();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                PadGroupBean.GroupListBean groupListBean = data.get(i);
                if (groupListBean != null) {
                    List<PadGroupBean.GroupListBean.PadListBean> padList = groupListBean.getPadList();
                    if (padList != null) {
                        for (int j = 0; j < padList.size(); j++) {
                            PadGroupBean.GroupListBean.PadListBean padListBean = padList.get(j);
                            if (padListBean != null && padListBean.isCheck()) {
                                allCount++;
                                pads.add(BatchRenewDialogHelper.Companion.createPadMessage(padListBean, groupListBean));
                            }
                        }
                    }
                }
            }
            synchronized (checkedPads) {
                checkedPads.clear();
                checkedPads.addAll(pads);
            }
            // The count is posted through the handler rather than written to the views here,
            // because this code runs on the thread started by refreshCheckedPads.
            Message message = messageHandler.obtainMessage();
            message.what = 0x111;
            message.arg1 = allCount;
            messageHandler.sendMessage(message);
        }
    }


    public void initRecyclerView() {
        // The adapter shares padGroups from the start. Of the listener's callbacks only group
        // changes do anything, and each one triggers a recount of the checked pads.
        padGroupAdapter = new PadGroupChooseAdapter(getContext(), padGroups, R.layout.device_item_pad_group);
        padGroupAdapter.setListener(new PadGroupLinearLayout.GroupListener() {
            @Override
            public void onGroupRefresh() {

            }

            @Override
            public void onGroupChanged(PadGroupBean.GroupListBean groupListBean) {
                refreshCheckedPads();
            }

            @Override
            public void onCheckAllChanged(boolean checkAll) {

            }

            @Override
            public void onExpandChanged(boolean expanded) {

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(padGroupAdapter);

    }

    @Override
    public void onError(int requestStyle, String errorMsg) {

    }

    @Override
    public void onRequestFail(int requestStyle, String errorMsg) {

    }

    @Override
    public void getPadGroupSuccess(PadGroupBean padGroupBean) {
        // A null reply shows the error state and an empty group list shows the empty state. Only a
        // non-empty list replaces the adapter contents.
        if (padGroupBean != null) {
            if (padGroupBean.getGroupList().size() > 0) {
                showSuccess();
                if (padGroupAdapter != null) {
                    // Clears the old groups first so a reload after a ROM or IDC change does not
                    // keep groups from the earlier filter. The new groups arrive later through
                    // matchPadsByCode's callback.
                    padGroupAdapter.clearData();
                    matchPadsByCode(padGroupBean.getGroupList());
                }
            } else {
                showEmpty();
            }
        } else {
            showError();
        }
    }

    /**
     * Each state helper switches the layout only when it is not already in that state, and does
     * nothing before initStateLayout has set stateLayout.
     */
    public void showLoading() {
        if (stateLayout != null && !stateLayout.isLoadingState()) {
            stateLayout.showLoading();
        }
    }

    public void showError() {
        if (stateLayout != null && !stateLayout.isNetworkErrorState()) {
            stateLayout.showNetworkError();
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

    @Override
    public void getPadGroupFail(int code, String err) {
        showError();
    }

    @Override
    public void onEnd() {

    }

    /**
     * Acts only when at least one pad is checked: leaving the tab clears the chooser's stored
     * choice, and on failure it clears again with no callback. The classify id is only logged.
     */
    public void showPadClassifyDialog(String padClasslyId) {
        LoggerDebug.i("UpdatePadGradeFragment", "padClasslyId:" + padClasslyId);
        if (hasCheckedPads()) {
            ActivityRequestManager.getInstance().cancel(getContext(), new PadStoreCallback() {
                @Override
                public void onSuccess(Object data) {
                }

                @Override
                public void onFailure(Object status) {
                    ActivityRequestManager.getInstance().cancel(getContext(), null);
                }

                @Override
                public void onStart() {
                    ActivityRequestManager.getInstance().cancel(getContext(), null);
                }
            });
        }
    }

    /**
     * Stores the flag, then sets every pad and group in the adapter data to that value through
     * onALlSelectedAction.
     */
    public void selectAll(boolean allChecked) {
        setAllSelected(allChecked);
        if (padGroupAdapter != null) {
            onALlSelectedAction(allChecked, padGroupAdapter.getData());
        }
    }

    public void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
    }

    public void loadPads() {
        showLoading();
        // Needs padClassifyBean to be set. Passes the fixed "renew" type with the current ROM
        // version and IDC filters, either of which may be null or empty.
        padClassifyIdPresenterImp.getPadsByClassifyId(getContext(), padClassifyBean.getPadClassifyId(), "renew", romVersionValue, idcValue);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // When pads are checked, the payment confirmation is shown only if the host activity is a
        // BaseBatchChoosePadActivity. When none are checked, the activity finishes with result
        // code 1002.
        if (id == R.id.tv_type_submit) {
            List pads;
            synchronized (checkedPads) {
                pads = new ArrayList(checkedPads);
            }
            if (pads.size() > 0) {
                if (getActivity() instanceof BaseBatchChoosePadActivity) {
                    ((BaseBatchChoosePadActivity) getActivity()).showPayConfirm(padClassifyBean, pads);
                }
            } else {
                requireActivity().setResult(1002);
                requireActivity().finish();
            }
        } else if (id == R.id.select_rom) {
            romVersionSelector.showPopup(getContext(), padClassifyBean.getRomVersionList(), romVersionView, new RomSelectListener<RomVersionBean>() {
                public void select(RomVersionBean o) {
                    selectRomVersion(o);
                }

                @Override
                public void onSelected(RomVersionBean o) {
                    select(o);
                }
            });
        } else if (id == R.id.select_idc) {
            // The IDC popup opens only after a ROM version has been chosen, since its entries come
            // from that version.
            if (romVersionSelector.getRomVersion() != null) {
                idcSelector.showRomPopup(getContext(), romVersionSelector.getRomVersion().getIdcList(), idcView, new RomSelectListener<IdcsBean>() {
                    public void select(IdcsBean o) {
                        selectIdc(o);
                    }

                    @Override
                    public void onSelected(IdcsBean o) {
                        select(o);
                    }
                });
            }
        }
    }

    public void initStateLayout() {

        // A tap on retry in the error or empty view reloads the pads with the current filters,
        // unless isFastClick reports a rapid repeat.
        stateLayout = (MultipleStateLayout) findViewById(R.id.layout_status);
        MultipleStateLayout.Builder builder = new MultipleStateLayout.Builder(getContext());
        stateLayout.setBuilder(builder);

        builder.setOnClickListener(R.id.layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFastClick()) {
                    loadPads();
                }
            }
        });

    }

    /**
     * Choosing the version that is already current does nothing, so no reload happens. Otherwise
     * the view shows the new version, and the IDC resets to that version's first entry, or is
     * cleared and hidden when the version has none. Either way the pads then reload with the new
     * filters.
     */
    public final void selectRomVersion(RomVersionBean romVersionBean) {
        if (romVersionSelector.isCurrent(romVersionBean)) return;
        romVersionValue = romVersionBean.getValue();
        romVersionSelector.setRomVersion(romVersionBean);
        romVersionView.setText(romVersionBean.getText());
        romVersionView.setVisibility(View.VISIBLE);
        if (romVersionSelector.getRomVersion() != null) {
            List<IdcsBean> idcList = romVersionSelector.getRomVersion().getIdcList();
            if (idcList != null && idcList.size() > 0) {
                IdcsBean idcBean = idcList.get(0);
                idcView.setText(idcBean.getText());
                idcView.setVisibility(View.VISIBLE);
                idcSelector.setIdcs(idcBean);
                idcValue = idcBean.getValue();
                loadPads();
            } else {
                idcValue = "";
                idcView.setText("");
                idcView.setVisibility(View.GONE);
                idcSelector.setIdcs(null);
                loadPads();
            }
        }
    }

    /**
     * Unlike selectRomVersion there is no same-value check, so picking the current IDC again still
     * triggers a reload.
     */
    public final void selectIdc(IdcsBean idcs) {
        idcSelector.setIdcs(idcs);
        idcView.setText(idcs.getText());
        idcValue = idcs.getValue();
        loadPads();
    }

    @SuppressLint("NotifyDataSetChanged")
    @MainThreadRun
    public void notifyAllStatus() {
        // Redraws every row after onALlSelectedAction has changed check flags in place, then
        // recounts.
        padGroupAdapter.notifyDataSetChanged();
        refreshCheckedPads();
    }


    @ThreadRun
    public void onALlSelectedAction(boolean isAllPadSelected, List<PadGroupBean.GroupListBean> padGroups) {
        if (padGroups != null) {
            for (int i = 0; i < padGroups.size(); i++) {
                PadGroupBean.GroupListBean groupListBean = padGroups.get(i);
                List<PadGroupBean.GroupListBean.PadListBean> padList = groupListBean.getPadList();
                {
                    if (groupListBean.getPadList() != null && padList.size() > 0) {
                        for (int j = 0; j < padList.size(); j++) {
                            padList.get(j).setCheck(isAllPadSelected);
                        }
                        groupListBean.setCheck(isAllPadSelected);
                    } else {
                        groupListBean.setCheck(false);
                    }
                }
            }
            notifyAllStatus();
        }

    }

    /**
     * Treats a null list as empty. The only code passed to PadMatcher is the default pad's code,
     * if there is one. Its callback appends the groups it returns and recounts, so any checks it
     * applied appear in the counter.
     */
    public void matchPadsByCode(List<PadGroupBean.GroupListBean> groupList) {
        if (groupList == null) {
            groupList = new ArrayList<>();
        }
        List<String> codeList = new ArrayList<>();
        if (defaultPadInfo != null) {
            codeList.add(defaultPadInfo.getPadCode());
        }
        padMatcher.matchByPadCodes(getContext(), groupList, codeList, true, new PadMatcher.MatchCallback() {
            @Override
            public void onMatched(List<PadGroupBean.GroupListBean> matchedGroups) {
                getPadGroupAdapter().appendAllData(matchedGroups);
                refreshCheckedPads();
            }
        });
    }

    // Checked pads are collected off the main thread; the count is posted back through the handler
    public void refreshCheckedPads() {
        // The worker replaces the entries as a whole once its count is done, so the new count does
        // not add to entries from the previous one.
        new Thread(() -> collectCheckedPads()).start();
    }

    public PadGroupChooseAdapter getPadGroupAdapter() {
        return padGroupAdapter;
    }
}
