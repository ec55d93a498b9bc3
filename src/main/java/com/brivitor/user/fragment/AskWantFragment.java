/*
 * Shows a list of want types and a skip control inside PreInstallTypeActivity. loadDataMVP looks
 * up the views and wires WantTypeSelector so that each pick goes straight to the host activity's
 * setWantType. Skip clears the shared selection, trims the activity stack, routes to the main
 * screen and logs the skip.
 */
package com.brivitor.user.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.user.R;
import com.brivitor.user.activity.PreInstallTypeActivity;
import com.brivitor.user.bean.WantType;

import app.core.ActivityStackManager;
import app.core.Router;
import app.core.SoftItemSelection;
import app.core.WantTypeSelector;

public class AskWantFragment extends ParentPreSoftFragment implements View.OnClickListener{
    public RecyclerView wantList;
    public View skipView;
    public WantTypeSelector wantHelper = new WantTypeSelector();
    public static AskWantFragment newInstance(){
        return new AskWantFragment();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_ask_want;
    }

    @Override
    public void loadDataMVP() {
        skipView = findViewById(R.id.skip);
        wantList = findViewById(R.id.want_rv);
        // The listener casts getActivity() to PreInstallTypeActivity, so the fragment must be
        // hosted there or a pick throws ClassCastException.
        wantHelper.setupWantList(getContext(), wantList, new WantTypeSelector.OnWantSelectedListener() {
            @Override
            public void onWantSelected(WantType wantType) {
                ((PreInstallTypeActivity)getActivity()).setWantType(wantType);
            }
        });
        setClickListener(skipView,this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.skip) {
            // Repeated taps inside the fast-click window are dropped, so the stack isn't trimmed
            // and navigation isn't started twice.
            if (isFastClick()){
                return;
            }
            SoftItemSelection.getInstance().clearSelectedItems();
            // Every activity except PreInstallTypeActivity is finished first, so the navigation
            // below still has a live activity to start from; once the main screen arrives, all but
            // MainActivity are finished.
            ActivityStackManager.getInstance().finishExcept(PreInstallTypeActivity.class.getSimpleName());
            Router.getInstance().build("/app_layer/main").navigation(getActivity(), new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    ActivityStackManager.getInstance().finishExcept("MainActivity");
                }
            });
            // Runs right after navigation is requested, not on arrival.
            logReasonSkip();
        }
    }

    public void logReasonSkip(){
        BuiredLogUploadHelper.logEvent("reason", "skip", "", "Custom");
    }

    @Override
    public void initView() {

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
}
