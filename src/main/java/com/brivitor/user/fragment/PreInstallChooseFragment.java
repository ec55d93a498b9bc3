/*
 * Shows a clock, a skip control and a selectable list of soft items inside PreInstallTypeActivity.
 * initView finds the views, starts the clock and wires skip. onDataLoaded then sets up SoftHelper
 * with the loaded list and turns the host's next button on or off as the selected count changes.
 * Skip logs the event, clears the shared selection and moves to the main screen while trimming the
 * activity stack.
 */
package com.brivitor.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.user.R;
import com.brivitor.user.activity.PreInstallTypeActivity;

import java.util.List;

import app.core.ActivityStackManager;
import app.core.ClockHelper;
import app.core.Router;
import app.core.SoftHelper;
import app.core.SoftItemSelection;

public class PreInstallChooseFragment extends ParentPreSoftFragment {
    public TextView clockText;
    public RecyclerView softRecycler;
    public SoftHelper softHelper = new SoftHelper();

    public static PreInstallChooseFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        // The type goes into the fragment arguments under the key soft_type.
        bundle.putInt("soft_type", type);
        PreInstallChooseFragment fragment = new PreInstallChooseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_pre_install_choose;
    }

    @Override
    public void initView() {
        softRecycler = findViewById(R.id.soft_rv);
        clockText = findViewById(R.id.clock_tv);
        LoggerDebug.i("ClockHelper", "initView 当前线程：" + Thread.currentThread());
        clockHelper.startClock(clockText);
        skipText = findViewById(R.id.skip);
        setClickListener(skipText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged first so that isGameType still reflects the current type. Then comes the
                // same stack trimming as the want screen: all but PreInstallTypeActivity now, and
                // all but MainActivity once the main screen arrives.
                logSkip();
                SoftItemSelection.getInstance().clearSelectedItems();
                ActivityStackManager.getInstance().finishExcept(PreInstallTypeActivity.class.getSimpleName());
                Router.getInstance().build("/app_layer/main").navigation(getActivity(), new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        ActivityStackManager.getInstance().finishExcept("MainActivity");
                    }
                });
            }
        });
    }


    @Override
    public void onError(int type, String errorDes) {

    }

    @Override
    public void onRequestFail(int what, String msg) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void loadDataMVP() {

    }

    public ClockHelper clockHelper = new ClockHelper();
    public TextView skipText;

    @Override
    public void onDataLoaded(List datas) {
        super.onDataLoaded(datas);
        // Needs initView to have run, since skipText is only assigned there; otherwise this throws
        // NullPointerException.
        skipText.setTextColor(isGameType() ? getResources().getColor(R.color.color_3B3B40) : getResources().getColor(R.color.color_3B3B40));
        // The count listener enables next only for a positive count: selecting two items gives 2
        // and enables it, clearing them gives 0 and disables it. The cast requires the host to be
        // PreInstallTypeActivity.
        softHelper.setup(getContext(), softRecycler, new SoftHelper.OnCountChangedListener() {
            @Override
            public void onCountChanged(int count) {
                ((PreInstallTypeActivity) getActivity()).setNextEnabled(count > 0);
            }
        },isGameType());
        bindSoftList(datas);
    }

    public final void bindSoftList(List softList) {
        // A null list returns here after SoftHelper has already been set up, so SoftHelper keeps
        // whatever data it held.
        if (softList == null)
            return;
        softHelper.setData(softList);
    }
}
