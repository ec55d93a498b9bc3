/*
 * Shows the details of one sign-in record, picked by the logId passed in the route, as a list of
 * title/content rows. loadDataforMvp asks SignRecordDetailPresenterImp for the record, and the
 * refresh control set on the state builder repeats that request with the same logId. A success
 * callback turns the SignRecordDetailBean into SignRecordProxyBean rows, with the client type
 * deciding which rows exist, and loads them into the RecyclerView adapter. A failure switches the
 * state layout to its network-error view.
 */
package com.brivitor.user.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.state.MultipleStateLayout;
import com.brivitor.user.R;
import com.brivitor.user.bean.SignRecordDetailBean;
import com.brivitor.user.bean.SignRecordProxyBean;
import com.brivitor.user.presenter.impl.SignRecordDetailPresenterImp;
import com.brivitor.user.view.SignRecordDetailView;

import java.util.ArrayList;
import java.util.List;

import app.core.ActionWidget;
import app.core.SignRecordDetailAdapter;
import app.core.StatusBarUtils;
import app.core.StringUtils;

@Route(path = "/user_layer/sign_log_detail")
public class SignRecordDetailActivity extends BaseMVPActivity implements SignRecordDetailView {
    @InjectPresenter
    SignRecordDetailPresenterImp signRecordPresenter;
    ActionWidget navigationBar;
    ViewGroup contentLayout;
    /**
     * Backing list handed to the adapter when it is created. Later results go through
     * adapter.clear and addData rather than through this field.
     */
    List recordList = new ArrayList<>();
    RecyclerView recyclerView;
    /**
     * ARouter injects this from the "logId" extra. It stays null when the intent carries no
     * extras.
     */
    @Autowired
    String logId;
    SignRecordDetailAdapter adapter;
    LinearLayoutManager layoutManager;
    private MultipleStateLayout stateLayout;
    private MultipleStateLayout.Builder stateBuilder;

    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_sign_record_detail;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        contentLayout = (ViewGroup) findViewById(R.id.layout_content);
        ActionWidget.Builder b = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, contentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.sign_record_detail))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                });
        navigationBar = b.build();
        recyclerView = (RecyclerView) findViewById(R.id.rv_record_detail);
        stateLayout = (MultipleStateLayout) findViewById(R.id.layout_status);
        // Sets the empty state's image and text and the refresh control, which calls the presenter
        // again with the same logId. The builder is then attached to stateLayout.
        stateBuilder = new MultipleStateLayout.Builder(this);
        stateBuilder.setImageResource(R.id.empty_image, R.drawable.order_history_empty)
                .setText(R.id.empty_text, getResources().getString(R.string.have_not_grant_record))
                .setOnClickListener(R.id.layout_refresh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        signRecordPresenter.getSignRecordDetail(SignRecordDetailActivity.this,logId);
                    }
                });
        stateLayout.setBuilder(stateBuilder);
        // Runs last because it needs recyclerView, which is looked up above.
        setupRecyclerView();
    }

    public void setupRecyclerView() {
        adapter = new SignRecordDetailAdapter(this, recordList, R.layout.user_item_sign_record_detail);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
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
    public void initData() {

    }

    @Override
    public void loadDataforMvp() {
        // Initial request. Its result arrives in getSignRecordDetailSucessed or
        // getSignRecordDetailFail.
        signRecordPresenter.getSignRecordDetail(this,logId);
    }

    @Override
    public void onError(int errorCode, String msg) {

    }

    @Override
    public void onRequestFail(int errorCode, String message) {

    }

    @Override
    public void getSignRecordDetailSucessed(SignRecordDetailBean signRecordDetailBean) {
        // Content is shown before the null check, so a null bean leaves the rows already in the
        // adapter visible and adds nothing.
        stateLayout.showContent();
        if (signRecordDetailBean == null) {
            return;
        }
        List list = new ArrayList();
        SignRecordProxyBean signtype = new SignRecordProxyBean();
        SignRecordProxyBean branddata = new SignRecordProxyBean();
        SignRecordProxyBean modeldata = new SignRecordProxyBean();

        // The client type decides which device rows get a title. "android" fills only the brand
        // row, "ios" fills brand and model, and "web" and "win" fill only the model row, with the
        // core version or the computer name. Any other type leaves the source row without content
        // and both device rows untitled.
        String type = signRecordDetailBean.getClientType();
        signtype.setTitle(getResources().getString(R.string.sign_resource));
        if ("android".equals(type)) {
            signtype.setContent(getResources().getString(R.string.sign_by_android));
            branddata.setTitle(getResources().getString(R.string.sign_mobile_brant));
            branddata.setContent(signRecordDetailBean.getMobileModel());
            // An empty title here keeps the model row out of the list for android.
            modeldata.setTitle("");
            modeldata.setContent("");
        } else if ("ios".equals(type)) {
            signtype.setContent(getResources().getString(R.string.sign_by_ios));
            branddata.setTitle(getResources().getString(R.string.sign_mobile_brant));
            branddata.setContent(signRecordDetailBean.getMobileModel());
            modeldata.setTitle(getResources().getString(R.string.sign_mobile_model));
            modeldata.setContent(signRecordDetailBean.getDeviceName());
        } else if ("web".equals(type)) {
            signtype.setContent(getResources().getString(R.string.sign_by_web));
            modeldata.setTitle(getResources().getString(R.string.web_core_version));
            // Concatenating with an empty string turns the value into text before it is set as
            // content.
            modeldata.setContent(signRecordDetailBean.getCoreVersion()+"");
        } else if ("win".equals(type)) {
            signtype.setContent(getResources().getString(R.string.sign_by_pc));
            modeldata.setTitle(getResources().getString(R.string.computer_name));
            modeldata.setContent(signRecordDetailBean.getPcName()+"");
        }
        SignRecordProxyBean signtime = new SignRecordProxyBean();
        signtime.setTitle(getResources().getString(R.string.sign_date));
        signtime.setContent(signRecordDetailBean.getLoginDate()+"");

        SignRecordProxyBean signaddress = new SignRecordProxyBean();
        signaddress.setTitle(getResources().getString(R.string.sign_location));
        signaddress.setContent(signRecordDetailBean.getLoginAddr()+"");

        SignRecordProxyBean signip = new SignRecordProxyBean();
        signip.setTitle(getResources().getString(R.string.sign_ip));
        signip.setContent(signRecordDetailBean.getIpAddress() + "");

        SignRecordProxyBean systemdata = new SignRecordProxyBean();
        systemdata.setTitle(getResources().getString(R.string.sign_os));
        systemdata.setContent(signRecordDetailBean.getOsVersion());
        // Rows keep a fixed order: source, date, location and IP, then brand when present, OS, and
        // model when present.
        list.add(signtype);
        list.add(signtime);
        list.add(signaddress);
        list.add(signip);
        // Brand and model rows are added only when StringUtils.isEmpty reports their title as not
        // empty. For example, "ios" yields 7 rows, while "android", "web" and "win" yield 6 each.
        boolean isBrance = StringUtils.isEmpty(branddata.getTitle());
        if (!isBrance) {
            list.add(branddata);
        }
        list.add(systemdata);
        boolean isModel = StringUtils.isEmpty(modeldata.getTitle());
        if (!isModel) {
            list.add(modeldata);
        }
        if (list.size() == 0) {
            stateLayout.showEmpty();
        } else {
            // Clearing first makes a refresh replace the previous rows instead of appending to
            // them.
            adapter.clear();
            adapter.addData(list);
        }
    }

    @Override
    public void getSignRecordDetailFail(int retCode, String message) {
        // Shows the network-error state. The layout_refresh control set in initView can then
        // reissue the request with the same logId.
        stateLayout.showNetworkError();
    }
}
