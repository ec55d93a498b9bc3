/*
 * Lists the user's authorization records and opens a detail screen when a row is tapped. Each
 * onResume asks the presenter for grants with type 2. The presenter then calls back
 * getAuthorizationSuccess or getAuthorizationFail. Success refills the adapter and switches the
 * state layout to content or to empty. Failure shows the network-error view, and its refresh
 * button sends the same request again. Of all the view callbacks, only these two change the UI.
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

public class IsAuthoriedFragment extends BaseMVPFragment implements QueryAuthorizationView, GrantAdapter.OnItemClickListener {

    @InjectPresenter
    public QueryAuthorizationPresenterImpl presenter;
    public RecyclerView recyclerView;
    public GrantAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Raw list handed to GrantAdapter in initView. Later data arrives through the adapter's
     * clearData and appendAllData.
     */
    public List grants = new ArrayList();
    // 占位图
    public MultipleStateLayout stateLayout;
    public MultipleStateLayout.Builder stateBuilder;

    @Override
    public void onItemClick(int position) {
        // getItem may return null for a position. In that case the tap is ignored and nothing is
        // routed.
        AuthoriListBean.ResultInfoBean item = adapter.getItem(position);
        if (item != null) {
            // Four fields of the row are passed as string extras. Request code 135 makes the
            // result come back to the hosting activity.
            Router.getInstance().build("/pad_layer/authorization/info")
                    .withString("authorization_type", item.getGrantMode())
                    .withString("grant_code_id", item.getGrantCodeId())
                    .withString("grantId", item.getGrantId())
                    .withString("padCode", item.getPadCode())
                    .navigation(getActivity(), 135);
        }
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onRequestFail(int code, String error) {

    }

    @Override
    public void getAuthorizationFail(int code, String error) {
        stateLayout.showNetworkError();
    }

    @Override
    public void getGrantInfoSuccess(GrantInfo authGrUserLis) {

    }

    @Override
    public void getAuthorizationSuccess(AuthoriListBean authorisedBeans) {
        // Clearing first matters because every onResume reloads and appendAllData adds rows.
        // Without it, returning from the detail screen would show each record twice.
        adapter.clearData();
        List<AuthoriListBean.ResultInfoBean> resultInfo = null;
        if (authorisedBeans != null) {
            resultInfo = authorisedBeans.getResultInfo();
        }
        // A null bean, a null result list or an empty list all lead to the empty placeholder. Only
        // one or more records show the content.
        if (resultInfo != null && resultInfo.size() > 0) {
            stateLayout.showContent();
            adapter.appendAllData(resultInfo);
        } else {
            stateLayout.showEmpty();
        }
    }

    @Override
    public void getGrantInfoFail(int code, String error) {

    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_is_authoried;
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.is_authoried_rec);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Uses the same value 2 that onResume and the refresh button pass to getGrants.
        adapter = new GrantAdapter(getContext(), grants, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        stateLayout = (MultipleStateLayout) findViewById(R.id.status_content);
        stateBuilder = new MultipleStateLayout.Builder(getContext());
        stateLayout.setBuilder(stateBuilder);
        // The refresh button re-sends the grant request. The same builder chain sets the
        // empty-state image and the empty-state text.
        stateBuilder.setOnClickListener(R.id.layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.getGrants(getContext(), 2);
            }
        })
                .setImageResource(R.id.imv_empty, com.android.basecomp.R.drawable.order_history_empty)
                .setText(R.id.tv_empty, getResources().getString(R.string.have_not_grant_record));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list current after coming back from the detail
        // screen.
        presenter.getGrants(getContext(), 2);
    }

    @Override
    public void loadDataMVP() {

    }

    @Override
    public void onError(int code, String error) {

    }

    @Override
    public void onEnd() {

    }
}
