/*
 * Shows a paged list of login records and opens a detail screen when one is tapped. initData
 * creates the presenter and asks for page 1. Pull-to-refresh and the network-state retry reset
 * pageIndex to 1, while load-more increments it before asking. The presenter reports back through
 * the getSignRecords callbacks, which decode the reply and then replace or append adapter items.
 * When a later page brings nothing, they step pageIndex back so the next load-more asks for that
 * page again. startLoad and endLoad bracket each request with a waiting dialog and end the refresh
 * animation.
 */
package com.brivitor.global.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.R;
import com.brivitor.global.bean.SignRecordBean;

import java.util.ArrayList;
import java.util.List;

import app.core.SignRecordAdapter;
import app.core.WaitingDialogHelper;
import app.core.LoginHistoryPresenter;
import app.core.LoginHistoryPresenterImpl;
import app.core.LoginHistoryView;
import app.core.JsonProvider;

import brivitor.netlibrary.widget.NetworkStateView;
import brivitor.netlibrary.widget.SimpleToolbar;
import brivitor.netlibrary.widget.refreshlayout.DefaultFooter;
import brivitor.netlibrary.widget.refreshlayout.DefaultHeader;
import brivitor.netlibrary.widget.refreshlayout.RefreshView;

public class DeviceSignRecordActivity extends BaseFirebaseActivity implements NetworkStateView.OnRefreshListener, LoginHistoryView {
    private SimpleToolbar toolbar;
    private RefreshView refreshView;
    private RecyclerView recyclerView;
    private NetworkStateView networkStateView;
    /**
     * Handed to the adapter in initRecyclerView; the callbacks decide between a toast and a
     * full-page state by asking recordAdapter.getItemList(), not this field.
     */
    private List records = new ArrayList<>();
    private SignRecordAdapter recordAdapter;
    private LoginHistoryPresenter recordPresenter;
    /**
     * Page of the most recent request; the callbacks assume it still matches the page whose reply
     * they are handling.
     */
    private int pageIndex = 1;
    private LinearLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_device_sign_record);
    }

    @Override
    public void initView() {
        networkStateView = findViewWithId(R.id.net_work_state);
        recyclerView = findViewWithId(R.id.rv_sign_record);
        toolbar = initBack(R.id.simple_toolbar);
        toolbar.setMainTitle(getResources().getString(R.string.login_history));
        // Needs the recyclerView lookup above, since it sets that view's layout manager and
        // adapter.
        initRecyclerView();
        networkStateView.setOnRefreshListener(this);
        refreshView = findViewWithId(R.id.refresh_layout);
        refreshView.setEnable(true);
        refreshView.setType(RefreshView.Type.FOLLOW);
        refreshView.setHeader(new DefaultHeader(this));
        refreshView.setFooter(new DefaultFooter(this));
        // Load-more raises the page before asking, e.g. from 2 to 3; if page 3 comes back empty,
        // failed or in error, the callbacks bring it back to 2.
        refreshView.setListener(new RefreshView.OnFreshListener() {
            @Override
            public void onLoadmore() {
                pageIndex++;
                recordPresenter.loadLoginList(pageIndex);
            }

            @Override
            public void onRefresh() {
                pageIndex = 1;
                recordPresenter.loadLoginList(pageIndex);
            }
        });
    }

    @Override
    public void initData() {
        // recordPresenter is only assigned here, and the refresh and load-more listeners set in
        // initView both call it.
        recordPresenter = new LoginHistoryPresenterImpl(this);
        recordPresenter.loadLoginList(pageIndex);
    }

    public void initRecyclerView() {
        recordAdapter = new SignRecordAdapter(this, records);
        recordAdapter.setListener(new SignRecordAdapter.OnLoginItemClickListener() {
            @Override
            public void onItemClick(SignRecordBean.ResultInfoBean.LoginListBean loginListBean, int position) {
                Intent intent = new Intent(DeviceSignRecordActivity.this, SignRecordDetailActivity.class);
                // The detail screen gets the record's log id under the extra key
                // "sign_record_tag".
                intent.putExtra("sign_record_tag", loginListBean.getLogId());
                startActivity(intent);
            }
        });
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recordAdapter);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        recordPresenter.loadLoginList(pageIndex);
    }

    @Override
    public void getSignRecordsSuccess(JSONObject json) {
        networkStateView.showSuccess();
        // The fastjson object is turned back into text and parsed again into SignRecordBean.
        // Example: on page 1 with 5 records the list is cleared and holds 5; on page 2 with 5 more
        // it grows to 10.
        SignRecordBean signRecordBean = JsonProvider.getGson().fromJson(json.toString(), SignRecordBean.class);
        List<SignRecordBean.ResultInfoBean.LoginListBean> loginList = signRecordBean.getResultInfo().getLoginList();
        if (loginList != null) {
            if (loginList.size() > 0) {
                // the first page replaces whatever was shown before
                if (pageIndex == 1) {
                    recordAdapter.clearItems();
                }
                recordAdapter.addItems(loginList);
            } else {
                if (pageIndex == 1) {
                    recordAdapter.clearItems();
                }
                if (recordAdapter.getItemList() != null && recordAdapter.getItemList().size() > 0) {
                    // the requested page was empty, so step back to the last loaded one
                    if (pageIndex != 1) {
                        pageIndex--;
                    }
                    showLongToast(getResources().getString(R.string.no_more_data));
                } else {
                    networkStateView.showEmpty(R.drawable.order_history_empty, getResources().getString(R.string.have_not_grant_record));
                }
            }
        } else {
            // A null list rolls the page back before checking what is shown, whereas an empty list
            // rolls it back only when items are already displayed.
            if (pageIndex != 1) {
                pageIndex--;
            }
            if (recordAdapter.getItemList() != null && recordAdapter.getItemList().size() > 0) {
                showLongToast(getResources().getString(R.string.no_more_data));
            } else {
                networkStateView.showEmpty(R.drawable.order_history_empty, getResources().getString(R.string.have_not_grant_record));
            }
        }
    }

    @Override
    public void getSignRecordsNoData(JSONObject json) {
        // A later page steps pageIndex back here. With items shown only a toast appears; with none, the
        // no-network layout with its layout_refresh view replaces the list.
        networkStateView.showSuccess();
        if (pageIndex != 1) {
            pageIndex--;
        }
        if (recordAdapter.getItemList() != null && recordAdapter.getItemList().size() > 0) {
            showLongToast(getResources().getString(R.string.no_more_data));
        } else {
            networkStateView.showError(R.layout.no_net_work_with_refresh, R.id.layout_refresh);
        }
    }

    @Override
    public void onRequestError(int errorCode, String error) {

    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject) {

    }

    @Override
    public void getSignRecordsFail(JSONObject jsonObject) {
        // The server's "resultMsg" is the toast text when items are shown; otherwise the
        // empty-history image appears. Unlike the other callbacks, this one does not call
        // showSuccess first.
        if (pageIndex != 1) {
            pageIndex--;
        }
        if (recordAdapter.getItemList() != null && recordAdapter.getItemList().size() > 0) {
            showLongToast(jsonObject.getString("resultMsg"));
        } else {
            networkStateView.showEmpty(R.drawable.order_history_empty, getResources().getString(R.string.have_not_grant_record));
        }
    }

    @Override
    public void endLoad() {
        // Ends both header and footer animations and closes every waiting dialog, not just the one
        // startLoad opened.
        refreshView.onFinishFreshAndLoad();
        WaitingDialogHelper.dismissAll();
    }

    @Override
    public void startLoad() {
        WaitingDialogHelper.showWaiting(this, false);
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void getSignRecordsError(int code, String error) {
        // Same rollback as the fail case, but it shows the given error text, and with nothing
        // listed it falls back to the retry layout rather than the empty-history image.
        networkStateView.showSuccess();
        if (pageIndex != 1) {
            pageIndex--;
        }
        if (recordAdapter.getItemList() != null && recordAdapter.getItemList().size() > 0) {
            showLongToast(error);
        } else {
            networkStateView.showError(R.layout.no_net_work_with_refresh, R.id.layout_refresh);
        }
    }
}
