/*
 * Shows the details of a single sign-in record, identified by the "sign_record_tag" intent extra.
 * `initData` creates the presenter and requests the record; `onRecordDetailLoaded` turns the
 * result into title/content rows whose set and order depend on the client type. The two failure
 * callbacks show either a retry layout or the server message. `onRefresh` re-reads the same extra
 * and repeats the request, so it depends on `initData` having created the presenter.
 */
package com.brivitor.global.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.R;
import com.brivitor.global.bean.SignRecordDetailBean;
import com.brivitor.global.bean.SignRecordProxyBean;

import java.util.ArrayList;
import java.util.List;

import app.core.WaitingDialogHelper;
import app.core.SignRecordDetailAdapter;
import app.core.LoginHistoryPresenter;
import app.core.LoginHistoryPresenterImpl;
import app.core.LoginHistoryView;
import app.core.JsonProvider;

import com.android.baselibrary.utils.StringUtil;
import brivitor.netlibrary.widget.NetworkStateView;
import brivitor.netlibrary.widget.SimpleToolbar;

public class SignRecordDetailActivity extends BaseFirebaseActivity implements LoginHistoryView, NetworkStateView.OnRefreshListener {
    private SimpleToolbar toolbar;
    private LinearLayoutManager layoutManager;
    private SignRecordDetailAdapter adapter;
    private RecyclerView recyclerView;
    private NetworkStateView networkStateView;
    /**
     * Backing list given to the adapter; rows are then swapped through `adapter.clearData` and
     * `addData`.
     */
    private List recordList = new ArrayList();
    private LoginHistoryPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_record_detail);
    }

    @Override
    public void processClick(View view) {

    }

    @Override
    public void initView() {
        toolbar = initBack(R.id.simple_toolbar);
        toolbar = initBack(R.id.simple_toolbar);
        toolbar.setMainTitle(getResources().getString(R.string.sign_record_detail));
        recyclerView = (RecyclerView) findViewWithId(R.id.rv_record_detail);
        networkStateView = (NetworkStateView) findViewWithId(R.id.net_work_state);
        initAdapter();
        networkStateView.setOnRefreshListener(this);


    }


    @Override
    public void bindEvent() {


    }

    @Override
    public void initData() {
          // The presenter is created here rather than in `initView`, so `onRefresh` works only
          // after `initData` has run.
          presenter =new LoginHistoryPresenterImpl(this);
          String tag=getIntent().getStringExtra("sign_record_tag");
          presenter.loadRecordDetail(tag);

    }

    public void initAdapter() {
        adapter = new SignRecordDetailAdapter(this, recordList);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void getSignRecordsError(int code, String msg) {

    }

    @Override
    public void startLoad() {
        WaitingDialogHelper.showWaiting(this, false);
    }

    @Override
    public void endLoad() {
        WaitingDialogHelper.dismissAll();

    }

    @Override
    public void onSignRecordsLoaded(JSONObject resultJson) {

    }

    @Override
    public void onSignRecordsFailed(JSONObject resultJson) {

    }

    @Override
    public void onRecordDetailLoaded(JSONObject resultJson) {
        networkStateView.showSuccess();
        // If the parsed `resultInfo` is null, the method returns after the success state is
        // already shown, so the adapter keeps whatever rows it had.
        SignRecordDetailBean.ResultInfoBean resultInfoBean = JsonProvider.getGson().fromJson(resultJson.toString(), SignRecordDetailBean.class).getResultInfo();

        if (resultInfoBean == null) {
            return;
        }
        // The source, brand and model rows are created up front; the `clientType` branches below
        // fill them in. A row whose title stays blank is left out when the list is assembled.
        List<SignRecordProxyBean> signRecordList = new ArrayList<>();
        SignRecordProxyBean tagProxyBean = new SignRecordProxyBean();
        SignRecordProxyBean brandProxyBean = new SignRecordProxyBean();
        SignRecordProxyBean modelProxyBean = new SignRecordProxyBean();
        String clientType = resultInfoBean.getClientType();
        tagProxyBean.setTitle(getResources().getString(R.string.sign_resource));
        // Android records get a brand row from the mobile model; the model row is given a blank
        // title so it is skipped.
        if ("android".equals(clientType)) { //android
            tagProxyBean.setContent(getResources().getString(R.string.sign_by_android));
            brandProxyBean.setTitle(getResources().getString(R.string.sign_mobile_brant));
            brandProxyBean.setContent(resultInfoBean.getMobileModel());
            modelProxyBean.setTitle("");
            modelProxyBean.setContent("");

        } else if ("ios".equals(clientType)) { //ios
            tagProxyBean.setContent(getResources().getString(R.string.sign_by_ios));
            brandProxyBean.setTitle(getResources().getString(R.string.sign_mobile_brant));
            brandProxyBean.setContent(resultInfoBean.getMobileModel());
            modelProxyBean.setTitle(getResources().getString(R.string.sign_mobile_model));
            modelProxyBean.setContent(resultInfoBean.getDeviceName());

        } else if ("web".equals(clientType)) { //WEB
            // Web records set no brand title, so the brand row is skipped; the model row carries
            // the core version instead.
            tagProxyBean.setContent(getResources().getString(R.string.sign_by_web));
            modelProxyBean.setTitle(getResources().getString(R.string.web_core_version));
            modelProxyBean.setContent(resultInfoBean.getCoreVersion() + "");

        } else if ("win".equals(clientType)) { //PC
            // Windows records likewise skip the brand row and use the model row for the computer
            // name.
            tagProxyBean.setContent(getResources().getString(R.string.sign_by_pc));
            modelProxyBean.setTitle(getResources().getString(R.string.computer_name));
            modelProxyBean.setContent(resultInfoBean.getPcName() + "");
        }

        SignRecordProxyBean dateProxyBean = new SignRecordProxyBean();
        dateProxyBean.setTitle(getResources().getString(R.string.sign_date));
        // Appending "" turns the getter's value into display text whatever its type.
        dateProxyBean.setContent(resultInfoBean.getLoginDate() + "");

        SignRecordProxyBean locationProxyBean = new SignRecordProxyBean();
        locationProxyBean.setTitle(getResources().getString(R.string.sign_location));
        locationProxyBean.setContent(resultInfoBean.getLoginAddr() + "");

        SignRecordProxyBean ipProxyBean = new SignRecordProxyBean();
        ipProxyBean.setTitle(getResources().getString(R.string.sign_ip));
        ipProxyBean.setContent(resultInfoBean.getIpAddress() + "");

        SignRecordProxyBean osProxyBean = new SignRecordProxyBean();
        osProxyBean.setTitle(getResources().getString(R.string.sign_os));
        osProxyBean.setContent(resultInfoBean.getOsVersion());



        //赋值


        signRecordList.add(tagProxyBean);

        // Display order: source, date, location, IP, brand when titled, OS, model when titled. For
        // example, an Android record yields six rows and an iOS record seven.
        signRecordList.add(dateProxyBean);
        signRecordList.add(locationProxyBean);
        signRecordList.add(ipProxyBean);
        if(!StringUtil.isEmpty(brandProxyBean.getTitle())){
            signRecordList.add(brandProxyBean);
        }
        signRecordList.add(osProxyBean);
        if(!StringUtil.isEmpty(modelProxyBean.getTitle())){
            signRecordList.add(modelProxyBean);
        }

        if(signRecordList.size()==0){
            networkStateView.showEmpty(R.drawable.order_history_empty, getResources().getString(R.string.have_not_grant_record));

        }else{
            // Existing rows are cleared before adding, so a retry replaces the detail instead of
            // appending a second copy.
            adapter.clearData();
            adapter.addData(signRecordList);

        }

    }

    @Override
    public void onRecordDetailError(int errorCode, String errorMsg) {
        // A transport error shows the retry layout, whose refresh button calls `onRefresh`.
        networkStateView.showError(R.layout.no_net_work_with_refresh, R.id.layout_refresh);
    }

    @Override
    public void onRecordDetailFailed(JSONObject resultJson) {
        // A server-side failure shows the server's `resultMsg` next to the load-failure icon.
        networkStateView.showError(R.drawable.icon_load_data_fail, "" + resultJson.getString("resultMsg"));

    }

    @Override
    public void onRefresh() {
        // The tag is read from the intent again, so the retry requests the same record as the
        // first load.
        String tag=getIntent().getStringExtra("sign_record_tag");
        presenter.loadRecordDetail(tag);
    }
}
