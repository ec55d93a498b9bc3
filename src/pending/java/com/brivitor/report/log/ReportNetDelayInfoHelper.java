/*
 * Measures network delay to server rooms at most once per hour and uploads the encrypted results
 * one at a time. startNetDelay checks the last run time and asks the presenter for rooms, which
 * arrive in getServiceRoomSucessed and go to pingService. All uploads share the netDelayDatas
 * queue. On success the head is removed and the next item is posted. On failure the whole queue is
 * written to net/net_ping.txt in the cache. Lines delivered through readLien are queued, and
 * redaLineFinish posts the head to start the same chain.
 */
package com.brivitor.report.log;

import android.text.TextUtils;

import com.android.basecomp.application.BaseApplication;
import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.sign.AesUtils;
import com.android.baselibrary.timer.CountDownTimeUtill;
import app.core.FileUtils;
import com.android.baselibrary.utils.RFThreadPool;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.report.bean.RoomBean;
import com.brivitor.report.helper.NetworkReportedHelper;
import com.brivitor.report.listener.ReadFileResultListener;
import com.brivitor.report.presenter.ReportNetDelayPresenter;
import com.brivitor.report.presenter.imp.ReportNetDelayPresenterImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 网络测速
 * 一小时内最多上报一次
 */

public class ReportNetDelayInfoHelper implements ReportResultListener, ReadFileResultListener {
    public ReportNetDelayInfoHelper() {

    }

    /**
     * Queue of encrypted reports, where index 0 is the report currently being posted. It is
     * removed only when that post succeeds.
     */
    private List<String> netDelayDatas = new ArrayList<>();
    /**
     * Set false on each countdown tick and back to true when the countdown ends or fails.
     */
    private boolean coundowmCompile =true;

    /**
     * 上次网络测速统计时间的缓存key
     */
    public static final String NETDELAY_STATISTICS_TIME = "netdelay_statistics_time";
    private ReportNetDelayPresenter mPresenter = new ReportNetDelayPresenterImpl(this);

    public void startNetDelay() {
        // The default of 0 lets the first run pass, because now minus 0 is far beyond one hour.
        long timestamp = SPCacheManager.getInstance().get(NETDELAY_STATISTICS_TIME, (long) 0);
        long nowTime = System.currentTimeMillis();
        //一个小时内只记录一次网络
        if (nowTime - timestamp > DELAY_TIME) {
            mPresenter.getServiceRoom();
            // The time is saved when rooms are requested, not when the request succeeds, so a
            // failed request still blocks another run for an hour.
            SPCacheManager.getInstance().putLong(NETDELAY_STATISTICS_TIME, nowTime);
        }
    }

    // 定时一小时
    public static final int DELAY_TIME = 1* 60 * 60 * 1000;

    /**
     * 测速ping
     *
     * @param roomBeans
     */
    public void pingService(final List<RoomBean> roomBeans) {
        // Runs off the caller's thread. Each room's result is encrypted and queued; the head of the
        // queue is posted and the rest follow one by one from postReportNetDelaySucess. An empty or
        // failed ping is skipped.
        RFThreadPool.runInPool(new Runnable() {
            @Override
            public void run() {
                fix();

                for (RoomBean roomBean : roomBeans) {
                    if (roomBean != null) {
                        String pingInfo = "";
                        try {
                            pingInfo = NetworkReportedHelper.getNetworkDelayInfo(roomBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        LoggerDebug.d("ReportNetDelayInfoHelper","pingInfo: "+pingInfo);
                        if (!TextUtils.isEmpty(pingInfo)) {
                            String data = AesUtils.encrypt(pingInfo);
                            netDelayDatas.add(data);
                            // Posting only when the queue has just reached one item keeps a single
                            // upload chain. Later items wait for postReportNetDelaySucess.
                            if (netDelayDatas.size() == 1) {
                                mPresenter.postNetDelayInfo(data);
                            }
                        }
                    }
                }
            }
        });
    }

    public void cundowmTime(final int time){
        // Whether the countdown completes or fails, it calls startNetDelay, which still applies
        // the one-hour limit.
        CountDownTimeUtill.countdown(time, new CountDownTimeUtill.CountDowmListener() {
            @Override
            public void countdownCompile() {
                coundowmCompile =true;
                startNetDelay();
            }

            @Override
            public void countdownFail(String message) {
                coundowmCompile =true;
                startNetDelay();
            }

            @Override
            public void countdownProcess(Long currentTime) {
                coundowmCompile=false;
            }
        });
    }

    @Override
    public void postReportNetDelaySucess() {
        //上传成功都要移除
        if(netDelayDatas.size()>0){
            // The head is the report that was just acknowledged, so it is dropped before the next
            // report is sent.
            netDelayDatas.remove(0);
        }
        if(netDelayDatas.size()>0){
            String data=netDelayDatas.get(0);
            // An empty head is not posted and stays queued.
            if(!StringUtil.isEmpty(data)){
                mPresenter.postNetDelayInfo(data);
            }
        }
    }

    @Override
    public void postReportNetDelayFail() {
        if (netDelayDatas.size() > 0) {
            // The file is cleared and then rewritten with every queued report on its own
            // CRLF-terminated line, so it holds the current queue and not repeats of earlier
            // failures. The queue itself is kept.
            FileUtils.clearInfoForFile(FileUtils.crteaCancheFileRoot(BaseApplication.getInstance(), "net/" + "net_ping.txt"));
            for (int i = 0; i < netDelayDatas.size(); i++) {
                String data = netDelayDatas.get(i);
                if (!StringUtil.isEmpty(data)) {
                    FileUtils.writeTextToFile(data, FileUtils.crteaCancheFileRoot(BaseApplication.getInstance(), "net/" + "net_ping.txt"));
                    FileUtils.writeTextToFile("\r\n", FileUtils.crteaCancheFileRoot(BaseApplication.getInstance(), "net/" + "net_ping.txt"));
                }
            }
        }
    }

    //拿到节点
    @Override
    public void getServiceRoomSucessed(List<RoomBean> roomBeans) {
        pingService(roomBeans);
    }

    @Override
    public void readLien(String value) {
        // Lines are only queued here, and posting waits for redaLineFinish.
        netDelayDatas.add(value);
    }

    @Override
    public void redaLineFinish() {
        if (netDelayDatas.size() > 0) {
            String data = netDelayDatas.get(0);
            if (!StringUtil.isEmpty(data)) {
                mPresenter.postNetDelayInfo(data);
            }
        }
    }

    // 通过反射放宽finalize超时限制
    public static void fix() {
        try {
            // Daemons is a runtime-internal class, so it is reached by name and its static field
            // is written with a null instance after setAccessible.
            Class<?> clazz = Class.forName("java.lang.Daemons");

            Field field = clazz.getDeclaredField("MAX_FINALIZE_NANOS");

            field.setAccessible(true);
            field.set(null, Long.MAX_VALUE);
        } catch (Throwable e) {
            LoggerDebug.i(e.toString());
        }
    }
}
