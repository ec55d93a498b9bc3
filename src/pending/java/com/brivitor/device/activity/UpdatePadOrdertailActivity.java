/*
 * Shows the renewal log list for one renewal task, identified by userPadRenewalTaskId.
 * loadDataforMvp asks the injected presenter for details. The presenter answers through
 * getUpdatePadGradeDetaileds or getUpdatePadGradeDetailedsFail, which fill the list or switch the
 * state layout. The state layout moves between loading, content, empty and network error, and its
 * retry button reruns the request through refresh.
 */
package com.brivitor.device.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import app.core.ActionWidget;
import com.android.baselibrary.state.MultipleStateLayout;
import com.android.baselibrary.utils.StatusBarUtil;
import com.brivitor.device.R;
import app.core.RenewalLogAdapter;
import com.brivitor.device.presenter.imp.PadUpdateDetailedPresenterImp;
import com.brivitor.device.view.PadUpdateDetailedView;
import com.brivitor.deviceapi.bean.PadUpdateGradeDetailedBean;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/pad_layer/update_pad_ordertail")
public class UpdatePadOrdertailActivity extends BaseMVPActivity implements PadUpdateDetailedView {

    @InjectPresenter
    public PadUpdateDetailedPresenterImp padUpdateDetailedPresenterImp;
    @Autowired(name = "userPadRenewalTaskId")
    public String userPadRenewalTaskId;

    private MultipleStateLayout mMultipleStateLayout;
    private MultipleStateLayout.Builder mMuiltStateBuilder;
    private RecyclerView mRv;
    private LinearLayoutManager layoutManager;
    /**
     * Backing list handed to the adapter in setRv; rows are later changed through the adapter's
     * addData and deleteAllData.
     */
    private List<PadUpdateGradeDetailedBean.ResultInfoBean.RenewalLogListBean> datas = new ArrayList<>();
    private RenewalLogAdapter padUpdateGradeDetailedAdapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.device_activity_update_pad_ordertail;
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void loadDataforMvp() {
        padUpdateDetailedPresenterImp.getUpdateDetailed(this, userPadRenewalTaskId);
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, (ViewGroup)findViewById(R.id.layout_content))
                .setText(R.id.tv_title, getResources().getString(R.string.basecomp_update_pad_grade_detail))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                }).create();

        mRv =  findViewById(R.id.update_pad_detail_rv);
        // setRv needs mRv assigned on the line above, and initMuiltStatus binds the state layout
        // that the show methods use.
        setRv();
        initMuiltStatus();
    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public void initData() {

    }

    public void setRv(){
        padUpdateGradeDetailedAdapter = new RenewalLogAdapter(this, datas, R.layout.device_item_update_pad_success_result);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(padUpdateGradeDetailedAdapter);
    }

    public void initMuiltStatus(){
        mMultipleStateLayout = findViewById(R.id.layout_status);
        mMuiltStateBuilder = new MultipleStateLayout.Builder(this);
        mMultipleStateLayout.setBuilder(mMuiltStateBuilder);
        mMuiltStateBuilder.setClick(R.id.tv_pad_status_network, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isFastClick()){
                    // Retry from the network error view, which reissues the details request.
                    refresh();
                }

            }
        });
    }

    public void refresh(){
        // A null or empty task id cannot be queried, so refresh goes straight to the network error
        // state instead of loading.
        if(!TextUtils.isEmpty(userPadRenewalTaskId)){
            showLoading();
            padUpdateDetailedPresenterImp.getUpdateDetailed(this, userPadRenewalTaskId);
        }else{
            showNetWorkFail();
        }
    }

    @Override
    public void getUpdatePadGradeDetaileds(List<PadUpdateGradeDetailedBean.ResultInfoBean.RenewalLogListBean> updatePadGradeDetaileds) {
        // A null or empty list shows the empty state and keeps the current rows.
        if(null!=updatePadGradeDetaileds && updatePadGradeDetaileds.size()>0){
            showSuccess();
            // Existing rows are cleared first so a refresh replaces the list instead of appending
            // to it; for example, 4 old rows and 3 new ones leave 3.
            if(padUpdateGradeDetailedAdapter.getDatas().size()>0){
                padUpdateGradeDetailedAdapter.deleteAllData();
            }
            padUpdateGradeDetailedAdapter.addData(updatePadGradeDetaileds);
        }else{
            showEmpty();
        }

    }

    @Override
    public void getUpdatePadGradeDetailedsFail(int code, String errorMsg) {
        // Shows the error message as a toast and switches to the network error view, whose retry
        // button calls refresh.
        toastShort(errorMsg);
        showNetWorkFail();
    }

    /**
     * Each show method does nothing before initMuiltStatus sets the layout, and skips the switch
     * when that state is already showing.
     */
    public void showLoading() {
        if (null != mMultipleStateLayout) {
            if(!mMultipleStateLayout.isLoading()){
                mMultipleStateLayout.showLoading();
            }
        }
    }

    public void showSuccess() {
        if (null != mMultipleStateLayout) {
            if(!mMultipleStateLayout.isSuccess()){
                mMultipleStateLayout.showSuccess();
            }
        }
    }

    public void showNetWorkFail() {
        if (null != mMultipleStateLayout) {
            if(!mMultipleStateLayout.isNetWorkError()){
                mMultipleStateLayout.showNetworkError();
            }
        }
    }

    public void showEmpty(){
        if (null != mMultipleStateLayout) {
            if(!mMultipleStateLayout.isEmpty()){
                mMultipleStateLayout.showEmpty();
            }
        }
    }
}
