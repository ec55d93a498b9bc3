/*
 * Shows the user's authorization (grant) records in a list and opens a detail screen when one is
 * tapped. Each onResume asks the injected presenter for grants with argument 1. The result arrives
 * through getAuthorizationSuccess or getAuthorizationFail, which refill the adapter and switch the
 * state layout between content, empty and network-error views. The retry button on the error view
 * repeats the same request. initView must run before these callbacks, because it creates the
 * adapter and state layout they use.
 */
package com.brivitor.device.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.activity.BaseMVPFragment;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.baselibrary.state.MultipleStateLayout;
import com.brivitor.device.R;
import com.brivitor.device.bean.AuthoriListBean;
import com.brivitor.device.bean.GrantInfo;
import com.brivitor.device.presenter.imp.QueryAuthorizationPresenterImpl;
import com.brivitor.device.view.QueryAuthorizationView;

import java.util.ArrayList;
import java.util.List;

import app.core.GrantAdapter;
import app.core.Router;

public class AuthoriFragment extends BaseMVPFragment implements QueryAuthorizationView, GrantAdapter.OnItemClickListener {
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public GrantAdapter adapter;
    public MultipleStateLayout stateLayout;
    /**
     * Passed to the adapter in initView; the callbacks then change the rows through the adapter's
     * clearData and appendAllData.
     */
    public List dataList = new ArrayList<AuthoriListBean.ResultInfoBean>();
    @InjectPresenter
    public QueryAuthorizationPresenterImpl presenter;
    public MultipleStateLayout.Builder stateBuilder;

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.authori_list_apply);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        adapter = new GrantAdapter(getContext(), dataList, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        stateLayout = (MultipleStateLayout) findViewById(R.id.status_content);
        // Gives the layout's refresh button a handler that re-requests grants, and sets the
        // empty-state image and text.
        stateBuilder = new MultipleStateLayout.Builder(getContext());
        stateLayout.setBuilder(stateBuilder);
        stateBuilder.setOnClickListener(R.id.layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getGrant(getContext(), 1);
            }
        }).setImageResource(R.id.imv_empty, R.drawable.order_history_empty).setText(R.id.tv_empty, getResources().getString(R.string.have_not_grant_record));
    }

    @Override
    public void loadDataMVP() {

    }

    @Override
    public void getGrantInfoSuccess(GrantInfo grantInfo) {

    }

    @Override
    public void getGrantInfoFail(int errorCode, String msg) {

    }

    @Override
    public void getAuthorizationSuccess(AuthoriListBean authoriListBean) {
        // Old rows are cleared first so that a repeat call from onResume does not stack the same
        // records twice. A null bean or an empty list ends on the empty view.
        adapter.clearData();
        List<AuthoriListBean.ResultInfoBean> list = null;
        if (null != authoriListBean) {
            list = authoriListBean.getResultInfo();
        }
        if (null != list && list.size() > 0) {
            stateLayout.showContent();
            adapter.appendAllData(list);
        } else {
            stateLayout.showEmpty();
        }
    }

    @Override
    public void getAuthorizationFail(int errorCode, String msg) {
        // Shows the server message and switches to the error view, whose refresh button re-runs
        // getGrant.
        longToast(msg);
        stateLayout.showNetworkError();
    }


    @Override
    public void onError(int errorCode, String msg) {

    }

    @Override
    public void onRequestFail(int resultCode, String msg) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_authori;
    }

    @Override
    public void onItemClick(int position) {
        // A null item leaves the tap without effect. Otherwise the grant mode, code id, grant id
        // and pad code are passed as string extras, with request code 114 on the host activity.
        final AuthoriListBean.ResultInfoBean bean = adapter.getItem(position);
        if (null != bean) {
            Router.getInstance().build("/pad_layer/authorization/info").
                    withString("authorization_type", bean.getGrantMode())
                    .withString("grant_code_id", bean.getGrantCodeId())
                    .withString("grantId", bean.getGrantId())
                    .withString("padCode", bean.getPadCode())
                    .navigation(getActivity(), 114);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here refreshes the list each time the fragment returns to the front, for
        // example after the detail screen closes.
        presenter.getGrant(getContext(), 1);
    }
}
