/*
 * First step of granting a phone: lists the user's pads and opens AuthorizationProcessActivity
 * for the one tapped, where the way of granting (account or grant code) is chosen. A finished
 * grant comes back as result 535, which this screen passes on to AuthorizationManagerActivity and
 * closes.
 */
package com.brivitor.device.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.baselibrary.state.MultipleStateLayout;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;

import java.util.ArrayList;
import java.util.List;

import app.core.ActionWidget;
import app.core.IdcManager;
import app.core.PadAdapter;
import app.core.PadDataManager;
import app.core.Router;
import app.core.StatusBarUtils;
import app.core.UserSession;

@Route(path = "/pad_layer/authorization/type")
public class AuthorizationChoiceActivity extends BaseMVPActivity implements PadAdapter.OnPadClickListener {

    public ViewGroup contentLayout;
    public ActionWidget titleBar;
    public MultipleStateLayout stateLayout;
    public RecyclerView padRecyclerView;
    public PadAdapter adapter;
    public List<PadEntity> pads = new ArrayList<>();

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_authorization_choice;
    }

    @Override
    public void initView() {
        StatusBarUtils.setColor(this, R.color.white);
        contentLayout = findViewById(R.id.layout_content);
        titleBar = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, contentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.choice_device))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick())
                            finish();
                    }
                })
                .build();
        stateLayout = findViewById(R.id.status_content);
        stateLayout.setBuilder(new MultipleStateLayout.Builder(this));
        padRecyclerView = findViewById(R.id.rv_pad);
        padRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new PadAdapter(this, pads, this);
        padRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadDataforMvp() {
        PadDataManager.getInstance().loadPadList(UserSession.getInstance().getUserId(), IdcManager.getInstance().getCurrentIdc(), new PadDataManager.PadListCallback() {
            @Override
            public void onPadListLoaded(List<PadEntity> list) {
                pads.clear();
                if (list != null) {
                    pads.addAll(list);
                }
                if (pads.isEmpty()) {
                    stateLayout.showEmpty();
                } else {
                    stateLayout.showContent();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String message) {
                stateLayout.showNetworkError();
            }
        });
    }

    @Override
    public void onPadClick(int position) {
        if (isFastClick() || position < 0 || position >= pads.size()) {
            return;
        }
        adapter.selectPad(pads.get(position));
        Router.getInstance().build("/pad_layer/authorization_process")
                .withString("pad_code", pads.get(position).getPadCode())
                .navigation(this, 117);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 535) {
            setResult(535);
            finish();
        }
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }
}
