/*
 * Lets the user pick one of two server rooms, "twRoom" or "losRoom", from a two-row list and
 * applies the choice. initData builds the rows with the current IdcManager room checked, hides the
 * next button when toolbarShow is set, and starts an asynchronous user query and a service-time
 * settings query. Tapping a row goes through onItemBound to chooseIdc. chooseIdc stores the room
 * id, makes it current, reloads the API constants and re-initialises networking, then calls a
 * tagged empty method for the region. loadDisposable holds the user query's subscription, which is
 * disposed on pause and before any new query.
 */
package com.brivitor.global.activity;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BasePageArgMVPActivity;
import com.android.basecomp.config.GlobalSettingConfigManager;
import com.android.basecomp.http.HttpConfig;
import com.android.basecomp.http.NetWorkSetManager;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.global.R;
import com.brivitor.global.bean.IdcItemBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.core.ActionWidget;
import app.core.StatusBarUtils;
import app.core.IdcOptionAdapter;
import app.core.UserDatabaseHelper;
import app.core.ItemBindListener;
import app.core.PageUtmTracker;
import app.core.AppLogger3;
import app.core.IdcManager;

import brivitor.netlibrary.cache.SpCache;

@Route(path = "/app_layer/idc_options")
public class OptionsActivity extends BasePageArgMVPActivity implements View.OnClickListener, ItemBindListener {
    private TextView tipText;
    private Button nextButton;
    private RecyclerView idcRecyclerView;

    /**
     * Filled from the launching intent's "toolbarShow" boolean extra; when true, initData hides
     * the next button.
     */
    @Autowired(name = "toolbarShow")
    boolean toolbarShow;

    private ActionWidget titleBar;
    private ViewGroup contentLayout;
    private LinearLayoutManager layoutManager;
    private IdcOptionAdapter idcAdapter;
    private List idcItems = new ArrayList<>();
    /**
     * Cleared and refilled with each list the user query emits.
     */
    private List serverList = new ArrayList<>();
    /**
     * Subscription of the pending user query, kept so cancelLoad can dispose it.
     */
    private Disposable loadDisposable;

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_options;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public void onError(int id, String msg) {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    @Override
    @BuriedTrace(scrren = "ServerSelect", action = "view", category = "page", label = "ServerSelect")
    public void initView() {
        AppLogger3.log("正在显示机房选择 " + this.toString());
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        tipText = (TextView) findViewById(R.id.vt_tip);
        nextButton = (Button) findViewById(R.id.btn_next);
        idcRecyclerView = (RecyclerView) findViewById(R.id.idc_rv);
        contentLayout = (ViewGroup) findViewById(R.id.layout_content_option);
        // The back bar is inflated into contentLayout, which must already be looked up; taps on
        // rl_back go to onClick.
        titleBar = new ActionWidget.Builder(this, R.layout.basecomp_single_back_navigation_bar, contentLayout).setClickListener(R.id.rl_back, this).build();
        PageUtmTracker.getInstance().track(this, getPageUtmArgBean());
        AppLogger3.log("toolbar是要需要显示:" + toolbarShow);
    }

    @Override
    public void initData() {
        // The welcome string holds markup and is rendered as HTML.
        tipText.setText(Html.fromHtml(getResources().getString(R.string.welcome_to_brivitor)));
        setClickListener(nextButton, this);
        setupIdcOptions();
        if (toolbarShow) {
            nextButton.setVisibility(View.GONE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
        }
        loadServers(this);
        GlobalSettingConfigManager.getInstance().queryServiceTimeSetting();
    }

    public void setupIdcOptions() {
        // The two rows start out mutually exclusive: Taiwan is checked exactly when isLosRoom is
        // false, so a true result checks only row 1. Each call rebuilds idcItems and makes a new
        // adapter.
        boolean losRoomCheck = IdcManager.getInstance().isLosRoom();
        idcItems.clear();
        IdcItemBean idcBean = new IdcItemBean();
        idcBean.setCheck(!losRoomCheck);
        idcBean.setIdcId("twRoom");
        idcBean.setIdcName(getResources().getString(R.string.taiwan));
        IdcItemBean idcBean2 = new IdcItemBean();
        idcBean2.setCheck(losRoomCheck);
        idcBean2.setIdcId("losRoom");
        idcBean2.setIdcName(getResources().getString(R.string.los));
        idcItems.add(idcBean);
        idcItems.add(idcBean2);
        idcAdapter = new IdcOptionAdapter(this, idcItems, R.layout.app_item_idc_option, this);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        idcRecyclerView.setLayoutManager(layoutManager);
        idcRecyclerView.setAdapter(idcAdapter);
    }

    @Override
    public void onItemBound(View v, int position) {
        // Only a non-null item from selectItem is marked checked and applied; a null leaves the
        // current room as it is.
        IdcItemBean item = idcAdapter.selectItem(position);
        if (item != null) {
            AppLogger3.logWithTag("option_log", "当前选择的机房;" + position + "    " + item.toString());
            item.setCheck(true);
            chooseIdc(item);
        }
    }

    @Override
    public void onClick(View v) {
        // The next button and the back control both just close the screen, and isFastClick filters
        // out rapid repeat taps.
        switch (v.getId()) {
            case R.id.btn_next:
                if (!isFastClick()) {
                    finish();
                }
                break;
            case R.id.rl_back:
                if (!isFastClick()) {
                    finish();
                }
                break;
        }

    }

    public void loadServers(Context context) {
        // Disposing the earlier subscription first keeps at most one query alive, so an older
        // result cannot refill serverList later.
        cancelLoad();
        // The query runs on the IO scheduler and delivers on the main thread, so serverList is
        // only changed on the UI thread.
        loadDisposable = UserDatabaseHelper.getInstance(this).queryUsers().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List list) throws Exception {
                        serverList.clear();
                        serverList.addAll(list);
                        AppLogger3.log("用户：" + list.toString() + " Thread:" + Thread.currentThread().getName());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AppLogger3.log("用户查询失败：" + throwable);
                    }
                });
    }

    public void cancelLoad() {
        if (loadDisposable != null) {
            try {
                // Any exception from dispose is logged and swallowed, so cancelLoad never throws.
                loadDisposable.dispose();
            } catch (Exception e) {
                LoggerDebug.e("error:" + e);
            }
        }
    }

    public void chooseIdc(IdcItemBean idcItemBean) {
        // any room other than "losRoom" falls back to the Taiwan room
        boolean intoTW = true;
        if (idcItemBean == null) {
            intoTW = true;
            optionTW();
        } else {
            if ("twRoom".equals(idcItemBean.getIdcId())) {
                intoTW = true;
            } else if ("losRoom".equals(idcItemBean.getIdcId())) {
                intoTW = false;
            }
            // The room is saved under "choiceRoomTag" and set on IdcManager before the reload and
            // network setup below. Example: "losRoom" makes intoTW false and leads to optionLos,
            // while "twRoom" leads to optionTW. With a null item nothing is saved.
            SpCache.getInstance(getApplicationContext()).put("choiceRoomTag", idcItemBean.getIdcId());
            IdcManager.getInstance().setCurrentIdc(idcItemBean.getIdcId());
        }
        HttpConfig.applyEnvOverride();
        NetWorkSetManager.getInstance().initNetWork(this);
        if (intoTW) {
            optionTW();
        } else {
            optionLos();
        }
    }

    @BuriedTrace(scrren = "ServerSelect", action = "select", category = "server", label = "asia")
    public void optionTW() {

    }

    @BuriedTrace(scrren = "ServerSelect", action = "select", category = "server", label = "us")
    public void optionLos() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // The user query is dropped when the screen pauses and is not restarted on return, since
        // loadServers only runs from initData.
        cancelLoad();
    }
}
