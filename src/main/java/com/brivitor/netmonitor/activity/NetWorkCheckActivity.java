/*
 * Runs an on-demand network check screen: a button press clears the ping and traceroute lists,
 * asks for the phone-state permission, and on a grant fills in operator, network type and IP, then
 * starts NetworkCheckHelper with this activity as its listener. The helper's callbacks append rows
 * to two RecyclerView adapters, mark the first row of each list finished, and merge hop text per
 * address. The traceroute completion callback restores the button and reports both lists through
 * NetworkCheckReporter. The phonePermissionPending flag tells a permission result caused by a
 * button press apart from the one requested while the view is built.
 */
package com.brivitor.netmonitor.activity;

import android.Manifest;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.brivitor.netmonitor.R;
import com.brivitor.netmonitor.bean.PingBean;
import com.brivitor.netmonitor.bean.TracerouterBean;

import java.util.ArrayList;
import java.util.List;

import app.core.ActionWidget;
import app.core.AppLogger;
import app.core.PhoneInfoUtils;
import app.core.IntMapper;
import app.core.NetworkCheckHelper;
import app.core.NetworkCheckReporter;
import app.core.NetworkUtil;
import app.core.PermissionCallback;
import app.core.PermissionHelper;
import app.core.PingAdapter;
import app.core.StatusBarUtils;
import app.core.TimeFormatter;
import app.core.TracerouteAdapter;
import app.core.UserSession;

@Route(path = "/nework_layer/check")
public class NetWorkCheckActivity extends BaseMVPActivity implements NetworkCheckHelper.NetCheckListener, View.OnClickListener {

    public TextView timeText;
    public TextView checkButton;
    public TextView checkDescText;
    public TextView userIdText;

    public RecyclerView pingRecyclerView;
    public RecyclerView tracerouteRecyclerView;

    public ViewGroup contentLayout;
    public ViewGroup operatorLayout;

    public PingAdapter pingAdapter;
    public TracerouteAdapter tracerouteAdapter;

    public LinearLayoutManager pingLayoutManager;
    public LinearLayoutManager tracerouteLayoutManager;

    /**
     * Backing lists handed to the adapters when they are built; after that, rows are added and
     * cleared only through the adapters.
     */
    public List pingList = new ArrayList<>();
    public List tracerouteList = new ArrayList<>();

    public ViewGroup vpnLayout;

    public NetworkCheckHelper checkPresenter;

    public ActionWidget navigationBar;

    // Refreshes the traceroute list on the main thread
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled; onTracerouteResult sends it so the redraw runs on this
            // handler's looper, which belongs to the thread that constructed the activity.
            if (msg.what == 1) {
                tracerouteAdapter.notifyDataSetChanged();
            }
        }
    };


    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_net_work_check;
    }

    @Override
    public void onError(int errorType, String error) {
    }

    @Override
    public void onRequestFail(int code, String error) {

    }

    @Override
    public void initData() {
        initPingView();
        initTracerouteView();
        // Both adapters must exist before any listener callback or back press, because those paths
        // dereference pingAdapter and tracerouteAdapter; the helper is created here but no check
        // starts yet.
        checkPresenter = new NetworkCheckHelper();
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        contentLayout = (ViewGroup) findViewById(R.id.layout_content_ll);
        navigationBar = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, contentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.network_check))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!isFastClick()) {
                            // The reporter's flag is false from a button press until
                            // onTracerouteDone has reported and set it true, so leaving mid-check
                            // sends whatever rows exist now, while leaving after completion does
                            // not send the same run again.
                            if (!NetworkCheckReporter.getInstance().isCanReport()) {
                                AppLogger.e("自动上报");
                                NetworkCheckReporter.getInstance().reportNetwork(pingAdapter.getData(), tracerouteAdapter.getData());
                            } else {
                                AppLogger.e("没有自动上报");
                            }
                            finish();
                        }
                    }
                })
                .build();
        checkButton = (TextView) findViewById(R.id.btn_check_now);
        checkDescText = (TextView) findViewById(R.id.tv_net_work_check_des);
        operatorLayout = (ViewGroup) findViewById(R.id.layout_net_work_operator);
        timeText = (TextView) findViewById(R.id.tv_time);
        userIdText = (TextView) findViewById(R.id.tv_user_id);
        userIdText.setText(UserSession.getInstance().getUserId());
        timeText.setText(TimeFormatter.formatTime(System.currentTimeMillis()));
        vpnLayout = (ViewGroup) findViewById(R.id.vpn_layout);
        // Asked once at start-up while phonePermissionPending is still false, so a grant here only
        // loads phone info and a refusal shows a hint without closing the screen.
        checkPhoneStatePermission();
        setClickListener(checkButton, this);
    }

    public void checkPhoneStatePermission() {
        AppLogger.e("开始获取电话权限");
        // Requests READ_PHONE_STATE; each of the three results goes to a handler that reads and
        // then clears phonePermissionPending.
        PermissionHelper.getInstance().requestPermissions(this, new PermissionCallback() {
            @Override
            public void onRequestAllow(String permissionName) {
                wonPhoneStatePermission();
                PhoneInfoUtils.initPhoneInfo(NetWorkCheckActivity.this);
            }

            @Override
            public void onRequestRefuse(String permissionName) {
                AppLogger.e("拒绝获取电话权限1");
                onPhonePermissionRefuse();
            }

            @Override
            public void onRequestNoAsk(String permissionName) {
                AppLogger.e("拒绝获取电话权限2");
                onPhonePermissionNoAsk();
            }
        }, Manifest.permission.READ_PHONE_STATE);
    }

    public void initPingView() {
        // Title rows share the ping list: a row whose type is 17
        // (TracerouterBean.REAL_TRACEROUTE_TYPE, equal to PingBean.REAL_PING) gets the result
        // layout, and any other type gets the title layout.
        pingAdapter = new PingAdapter(this, pingList, R.layout.item_net_work_ping, new IntMapper() {
            @Override
            public int apply(Object obj, int index) {
                return getLayoutId((PingBean) obj, index);
            }

            public int getLayoutId(PingBean element, int index) {
                if (element.getType() == TracerouterBean.REAL_TRACEROUTE_TYPE) {
                    return R.layout.item_net_work_ping;
                } else {
                    return R.layout.item_net_work_ping_title;
                }
            }
        });
        pingRecyclerView = (RecyclerView) findViewById(R.id.rv_ping);
        pingLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        pingRecyclerView.setLayoutManager(pingLayoutManager);
        pingRecyclerView.setNestedScrollingEnabled(false);
        pingRecyclerView.setAdapter(pingAdapter);
    }

    public void initTracerouteView() {
        // Three row kinds: type 17 gets the hop layout, type 20 the address header, and everything
        // else, including the type 18 title with its fail status, the title layout.
        tracerouteAdapter = new TracerouteAdapter(this, tracerouteList, R.layout.item_net_work_ping, new IntMapper() {
            @Override
            public int apply(Object obj, int index) {
                return getLayoutId((TracerouterBean) obj, index);
            }

            public int getLayoutId(TracerouterBean element, int index) {
                if (element.getType() == TracerouterBean.REAL_TRACEROUTE_TYPE) {
                    return R.layout.item_tracerouter;
                } else if (element.getType() == TracerouterBean.ADDRESS_HEADER_TYPE) {
                    return R.layout.item_tracerouter_address_header;
                } else {
                    return R.layout.item_net_work_ping_title;
                }
            }
        });
        tracerouteRecyclerView = (RecyclerView) findViewById(R.id.rv_tracerouter);
        tracerouteLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        tracerouteRecyclerView.setLayoutManager(tracerouteLayoutManager);
        tracerouteRecyclerView.setNestedScrollingEnabled(false);
        tracerouteRecyclerView.setAdapter(tracerouteAdapter);
    }

    /**
     * Order matters: the description is swapped for the operator panel, the helper starts
     * reporting to this listener, and only then is a ping title row added if none exists.
     */
    public void showOperatorLayout() {
        checkDescText.setVisibility(View.GONE);
        operatorLayout.setVisibility(View.VISIBLE);
        checkPresenter.startCheck(this);
        onConfigLoaded();
    }

    @Override
    public void onPingUpdate(PingBean bean) {
        addPingItem(bean);
    }

    @Override
    public void onTracerouteUpdate(TracerouterBean tracerouterBean) {
        addTracerouteItem(tracerouterBean);
    }

    @Override
    public void onPingDone() {
        // Marks the first ping row finished and redraws; with no rows yet, nothing changes.
        if (pingAdapter.getData().size() > 0) {
            ((PingBean) pingAdapter.getData().get(0)).setStatus(PingBean.PING_FINIST);
            pingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTracerouteDone() {
        AppLogger.e("traceroute 结束 重新测试");
        if (tracerouteAdapter.getData().size() > 0) {
            ((TracerouterBean) tracerouteAdapter.getData().get(0)).setStatus(TracerouterBean.TRACEROUTE_FINIST);
            // If the first row is the only one, no hop arrived, so a title row carrying
            // FAIL_STATUS is appended after it.
            if (tracerouteAdapter.getData().size() == 1) {
                TracerouterBean fail = new TracerouterBean();
                fail.setType(TracerouterBean.TITLE_TYPE);
                fail.setStatus(TracerouterBean.FAIL_STATUS);
                tracerouteAdapter.addData(fail);
            }
            tracerouteAdapter.notifyDataSetChanged();
        }
        showIdleState();
        // Both lists are reported here, and the flag is then set true so the back button does not
        // report this run a second time.
        NetworkCheckReporter.getInstance().reportNetwork(pingAdapter.getData(), tracerouteAdapter.getData());
        NetworkCheckReporter.getInstance().setCanReport(true);
    }

    @Override
    public void onPingError(int errorType, String error) {
        // Any ping error abandons the run: both lists are emptied, the message is shown as
        // "message:type", and the button becomes usable again.
        pingAdapter.clearData();
        tracerouteAdapter.clearData();
        longToast(error + ":" + errorType);
        showIdleState();
    }

    @Override
    public void onNetCheckFinished() {
        // Appends a traceroute title row in the unfinished state; onTracerouteDone later sets the
        // first row to finished.
        TracerouterBean announce = new TracerouterBean();
        announce.setType(TracerouterBean.TITLE_TYPE);
        announce.setStatus(TracerouterBean.TRACEROUTE_NOT_FINIST);
        addTracerouteItem(announce);
    }

    @Override
    public void onTracerouteResult(String address) {
        // Two passes: the first joins the content of every hop row whose address equals the given
        // one, and the second stores that joined text on each of those rows. Example: two hop rows
        // for address X with contents "a" and "b" both end up with traceroute "ab". address must
        // be non-null; row addresses may be null.
        String hop = "";
        for (int i = 0; i < tracerouteAdapter.getData().size(); i++) {
            TracerouterBean tracerouterBean = (TracerouterBean) tracerouteAdapter.getData().get(i);
            String tempAddress = tracerouterBean.getAddress();
            if (TracerouterBean.REAL_TRACEROUTE_TYPE == tracerouterBean.getType() && address.equals(tempAddress)) {
                hop += tracerouterBean.getContent();
            }
        }

        for (int i = 0; i < tracerouteAdapter.getData().size(); i++) {
            TracerouterBean tracerouterBean = (TracerouterBean) tracerouteAdapter.getData().get(i);
            String tempAddress = tracerouterBean.getAddress();
            if (TracerouterBean.REAL_TRACEROUTE_TYPE == tracerouterBean.getType() && address.equals(tempAddress)) {
                tracerouterBean.setTraceroute(hop);
            }
        }
        // The redraw goes through handler instead of calling notifyDataSetChanged directly.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_check_now) {
            pingAdapter.clearData();
            tracerouteAdapter.clearData();
            showCheckingState();
            // Setting the flag before the request makes a grant start the check and a refusal
            // close the screen; the reporter flag is cleared so an early back press reports the
            // partial run.
            phonePermissionPending = true;
            NetworkCheckReporter.getInstance().setCanReport(false);
            checkPhoneStatePermission();
        }
    }

    public void addPingItem(PingBean bean) {
        // A null bean or a missing adapter is dropped with only a log line.
        if (pingAdapter != null && bean != null) {
            pingAdapter.addData(bean);
        } else {
            AppLogger.e("特么的");
        }
    }

    public void addTracerouteItem(TracerouterBean bean) {
        if (tracerouteAdapter != null && bean != null) {
            tracerouteAdapter.addData(bean);
        } else {
            AppLogger.e("特么的");
        }
    }

    public boolean hasPingTitle() {
        List data = pingAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            int type = ((PingBean) data.get(i)).getType();
            // Ping rows are tested against TracerouterBean.TITLE_TYPE (18), the same value as
            // PingBean.TITLE_PING; an empty list gives false.
            if (TracerouterBean.TITLE_TYPE == type) {
                return true;
            }
        }
        return false;
    }

    public void showCheckingState() {
        checkButton.setClickable(false);
        checkButton.setText(getResources().getString(R.string.ping_processing));
        checkButton.setBackground(getResources().getDrawable(R.drawable.bg_unsubmit_state));
    }

    public void showIdleState() {
        checkButton.setClickable(true);
        checkButton.setText(getResources().getString(R.string.ping_restart));
        checkButton.setBackground(getResources().getDrawable(R.drawable.bg_btn_normal_state));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // checkPresenter is dereferenced without a null check, so initData must have run.
        checkPresenter.clearListener();
    }

    @Override
    public void onConfigLoaded() {
        AppLogger.e("检查：" + hasPingTitle());
        // Adds at most one unfinished ping title row; a second call in the same run finds the
        // existing title and adds nothing.
        if (!hasPingTitle()) {
            PingBean title = new PingBean();
            title.setType(TracerouterBean.TITLE_TYPE);
            title.setStatus(PingBean.PING_NOT_FINIST);
            addPingItem(title);
        }
    }

    /**
     * True only between a button press and the next permission result; every result handler clears
     * it.
     */
    public boolean phonePermissionPending = false;

    public void onPhonePermissionRefuse() {
        // A refusal during a button-started check warns and closes the screen; a refusal at
        // start-up shows only a hint.
        if (phonePermissionPending) {
            longToast(getResources().getString(R.string.warn_not_phone_permission));
            finish();
        } else {
            longToast(getResources().getString(R.string.persimisson_read_phone_state));
        }
        phonePermissionPending = false;
    }

    public void onPhonePermissionNoAsk() {
        // With never-ask-again set, the start-up case shows nothing, while the button case warns
        // and closes.
        if (phonePermissionPending) {
            longToast(getResources().getString(R.string.warn_not_phone_permission));
            finish();
        }
        phonePermissionPending = false;
    }

    public void wonPhoneStatePermission() {
        // Starts the check only for a request made by the button; the start-up grant changes
        // nothing on screen.
        if (phonePermissionPending) {
            showOperatorInfo(operatorLayout);
            showOperatorLayout();
        }
        phonePermissionPending = false;
    }

    public void showOperatorInfo(ViewGroup layout) {
        String operatorName = PhoneInfoUtils.getSimOperator(this);
        int netType = NetworkUtil.getNetworkType(getApplicationContext()).value;
        String netToast;
        // The numeric value of the current network type is matched against the NetType constants;
        // any other value shows "Unknow".
        if (netType == NetworkUtil.NetType.Net2G.value) {
            netToast = "2G";
        } else if (netType == NetworkUtil.NetType.Net3G.value) {
            netToast = "3G";
        } else if (netType == NetworkUtil.NetType.Net4G.value) {
            netToast = "4G";
        } else if (netType == NetworkUtil.NetType.Wifi.value) {
            netToast = "WIFI";
        } else {
            netToast = "Unknow";
        }
        String ip = PhoneInfoUtils.getIpAddress(this);
        // An operator name containing % is shown as "Unknow" instead.
        if (operatorName.contains("%")) {
            operatorName = "Unknow";
        }
        TextView operatorText = (TextView) layout.findViewById(R.id.tv_operator);
        operatorText.setText(operatorName);
        TextView netTypeText = (TextView) layout.findViewById(R.id.tv_net_type);
        netTypeText.setText(netToast);
        TextView ipTV = (TextView) layout.findViewById(R.id.tv_ip);
        ipTV.setText(ip);
    }

}
