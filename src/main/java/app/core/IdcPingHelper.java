/*
 * Measures latency to each entry in a list of data-centre entries, one at a time, marks the
 * fastest as recommended and returns the list to a listener. startPing is routed by an aspect to
 * startPingImpl on a worker thread. That records the listener and ping type and starts pingNext,
 * which picks the first unhandled entry and calls pingUrl; pingUrl stores a result and calls
 * pingNext again, so the whole run is one recursive chain. When every entry is handled,
 * compasePingResult is routed to applyCheckState on the main thread, and each entry is also
 * reported through pingBuired on a worker thread.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.aspectj.MainThreadRunAspectj;
import com.brivitor.aop.aspectj.ThreadRunAspectj;
import com.brivitor.aop.buired.BidDataBuiredManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.mall.bean.PadPropertyBean;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * desc   : 机房ping工具类
 */
public class IdcPingHelper {
    public volatile PingHelper pinger;
    /**
     * Set by startPingImpl and read when the chain ends; volatile because that work runs on a
     * worker thread, not the caller's.
     */
    public volatile OnPingListener listener;
    /**
     * True from startPingImpl until the first pingNext call that finds every entry handled; nested
     * pingNext frames reach the same check as the recursion unwinds, and clearing this flag is
     * what keeps compasePingResult from firing more than once per run.
     */
    public volatile boolean pinging;
    /**
     * Index of the entry currently marked recommended; startPingImpl resets it to 0 and pingUrl
     * moves it when a faster entry appears.
     */
    public int currentIndex = 0;
    /**
     * Lowest clamped latency seen so far; it starts at 9999, above the 999 ceiling pingUrl
     * applies, so the first successful ping always takes the recommendation.
     */
    public long bestPing = 9999;
    /**
     * 0 makes pingBuired report page "plan" and any other value "free-trial"; 4 makes
     * applyCheckState clear every check flag.
     */
    public int pingType;

    public IdcPingHelper() {
        pinging = false;
    }

    /**
     * Returns true for an empty list too, since no entry fails the isPing() test.
     */
    public boolean allPinged(List<PadPropertyBean.ResultInfoBean.AttributesBean> idcs) {
        for (PadPropertyBean.ResultInfoBean.AttributesBean bean : idcs) {
            if (!bean.isPing()) {
                return false;
            }
        }
        return true;
    }


    @MainThreadRun()
    public void compasePingResult(List<PadPropertyBean.ResultInfoBean.AttributesBean> idcs, OnPingListener onPingListener) {
        Object[] args = {this, idcs, onPingListener, Factory.makeJP(compasePingPoint, (Object) this, (Object) this, idcs, onPingListener)};
        // runs applyCheckState on the main thread through the aspect
        MainThreadRunAspectj.aspectOf().mainUIThread(new CompasePingResultClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Pings one entry's host and stores a latency on it; every branch, including a malformed URL,
     * stores a value (999 on failure), calls pingNext to continue the chain and then reports
     * through pingBuired. Because pingNext runs first, this entry's report is issued only after
     * the rest of the chain below it has returned.
     */
    public void pingUrl(final Context context, final List<PadPropertyBean.ResultInfoBean.AttributesBean> idcs, final PadPropertyBean.ResultInfoBean.AttributesBean bean, final int index) {
        try {
            if (!TextUtils.isEmpty(bean.getPingUrl())) {
                LoggerDebug.i("IdcPingHelper", "ping url：" + bean.getPingUrl());
                URL url = new URL(bean.getPingUrl());
                LoggerDebug.i("IdcPingHelper", "ping host：" + url.getHost());
                long ping = 0;
                String host = url.getHost();
                // A host that is empty or literally "http" or "https" is not pinged and is treated
                // like a missing URL.
                if (!TextUtils.isEmpty(host) && !"https".equals(host) && !"http".equals(host)) {
                    // Element 0 of the result is compared with "success" below and element 1 is
                    // the raw output; parse pulls fields from that output, and element 2 is
                    // read as the latency.
                    String[] strings = pinger.ping(url.getHost());
                    String stringBuffer = strings[1];
                    float tempPing = Float.valueOf(pinger.parse(stringBuffer)[2]);
                    LoggerDebug.i("IdcPingHelper", "tempPing:" + tempPing);
                    // Rounds up, e.g. a reading of 23.4 becomes 24.
                    ping = (long) Math.ceil(tempPing);
                    LoggerDebug.i("IdcPingHelper", "ping:" + ping + "   " + bean);
                    LoggerDebug.i("IdcPingHelper", "pinContent:" + strings[0]);
                    if ("success".equals(strings[0])) {
                        // Keeps values in 1..999: a reading of 0 or less, or above 999, counts as
                        // 999, so 24 stays 24 while 0 or 1500 become 999.
                        long realPing = ping <= 0 ? 999 : ping > 999 ? 999 : ping;
                        if (realPing < bestPing) {
                            // Moves the recommendation so that only one entry holds it: the
                            // previous holder is cleared unless it is this same index, e.g. index
                            // 2 at 24 beats index 0 at 40 and clears index 0.
                            if (index != currentIndex) {
                                idcs.get(currentIndex).setRecommend(false);
                            }
                            bestPing = realPing;
                            currentIndex = index;
                            bean.setRecommend(true);
                        }
                        LoggerDebug.i("IdcPingHelper", "开始设置了ping：" + realPing + " " + bean);
                        bean.setPing(realPing);
                        LoggerDebug.i("IdcPingHelper", "设置了ping：" + realPing + " " + bean);
                        pingNext(context, idcs);
                        // delay is the clamped value read back from the bean and realDelay the raw
                        // rounded reading, so the two differ whenever clamping applied.
                        pingBuired(bean.getAttributeValue(), bean.getPingValue(), pingType == 0 ? "plan" : "free-trial", ping, false);
                    } else {
                        bean.setPing(999);
                        pingNext(context, idcs);
                        // netErr is true only here, when the ping ran but its status was not
                        // success.
                        pingBuired(bean.getAttributeValue(), bean.getPingValue(), pingType == 0 ? "plan" : "free-trial", ping, true);
                    }
                } else {
                    bean.setPing(999);
                    pingNext(context, idcs);
                    // -2 is the raw value reported whenever no usable host or URL exists, here and
                    // in the empty-URL branch below.
                    pingBuired(bean.getAttributeValue(), bean.getPingValue(), pingType == 0 ? "plan" : "free-trial", -2, false);
                }
            } else {
                bean.setPing(999);
                pingNext(context, idcs);
                pingBuired(bean.getAttributeValue(), bean.getPingValue(), pingType == 0 ? "plan" : "free-trial", -2, false);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            bean.setPing(999);
            LoggerDebug.i("IdcPingHelper", "ping失败：" + e);
            pingNext(context, idcs);
            // A malformed URL reports a raw reading of 0 instead of -2.
            pingBuired(bean.getAttributeValue(), bean.getPingValue(), pingType == 0 ? "plan" : "free-trial", 0, false);
        }
    }

    /**
     * Handles at most one new entry per call: it finds the first entry whose isPing() is false,
     * calls setPing(true) on it before doing the work and breaks; the work recurses back here, so
     * the list is walked through recursion depth rather than by this loop.
     */
    public void pingNext(Context context, List<PadPropertyBean.ResultInfoBean.AttributesBean> idcs) {
        LoggerDebug.i("IdcPingHelper", "pingCircle 循环ping");
        for (int i = 0; i < idcs.size(); i++) {
            PadPropertyBean.ResultInfoBean.AttributesBean bean = idcs.get(i);
            LoggerDebug.i("IdcPingHelper", "----pingCircle-----" + bean);
            if (!bean.isPing()) {
                bean.setPing(true);
                if (!TextUtils.isEmpty(bean.getPingUrl())) {
                    pingUrl(context, idcs, bean, i);
                } else {
                    // Same fallback as pingUrl's empty-URL branch, but nothing is reported for
                    // this entry.
                    bean.setPing(999);
                    pingNext(context, idcs);
                }
                break;
            }
        }
        boolean pingAllFransfer = allPinged(idcs);
        LoggerDebug.i("IdcPingHelper", "ping 是否都结束了：" + pingAllFransfer);

        if (pingAllFransfer && pinging) {
            // Passes the stored listener rather than a parameter, so startPingImpl must have set
            // it before the chain started.
            compasePingResult(idcs, listener);
            pinging = false;
        }
    }

    @ThreadRun()
    public void pingBuired(String idc, long delay, String page, long delay2, boolean netErr) {
        final String idc1 = idc;
        final long delay1 = delay;
        final String page1 = page;
        final long delay21 = delay2;
        final boolean netErr1 = netErr;
        JoinPoint joinPoint = Factory.makeJP(pingBuiredPoint, (Object) this, (Object) this, new Object[]{idc1, Conversions.longObject(delay1), page1, Conversions.longObject(delay21), Conversions.booleanObject(netErr1)});
        // runs pingBuiredImpl on a worker thread through the aspect
        ThreadRunAspectj.aspectOf().runThread(new PingBuiredClosure(new Object[]{this, idc1, Conversions.longObject(delay1), page1, Conversions.longObject(delay21), Conversions.booleanObject(netErr1), joinPoint}).linkClosureAndJoinPoint(69648));
    }

    public interface OnPingListener {
        void onResult(List<PadPropertyBean.ResultInfoBean.AttributesBean> result);
    }

    public static org.aspectj.lang.JoinPoint.StaticPart startPingPoint;
    public static org.aspectj.lang.JoinPoint.StaticPart compasePingPoint;
    public static org.aspectj.lang.JoinPoint.StaticPart pingBuiredPoint;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        // Builds the static parts describing startPing, compasePingResult and pingBuired for the
        // join points those wrappers create; the static block runs this before any wrapper can be
        // called.
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("IdcPingHelper.java", IdcPingHelper.class);
        startPingPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startPing", "com.brivitor.mall.helper.IdcPingHelper", "android.content.Context:int:java.util.List:com.brivitor.mall.helper.IdcPingHelper$OnPingListener", "context:property:idcs:listener", "", "void"), 48);
        compasePingPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "compasePingResult", "com.brivitor.mall.helper.IdcPingHelper", "java.util.List:com.brivitor.mall.helper.IdcPingHelper$OnPingListener", "idcs:listener", "", "void"), 204);
        pingBuiredPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "pingBuired", "com.brivitor.mall.helper.IdcPingHelper", "java.lang.String:long:java.lang.String:long:boolean", "idc:delay:page:realDelay:netErr", "", "void"), 229);
    }

    /**
     * Runs on the main thread. Only the entry at currentIndex gets check true, and pingType 4
     * leaves every entry unchecked; the list then goes through PingDisplayHelper's sort before the
     * listener, if any, receives it.
     */
    public static final void applyCheckState(IdcPingHelper idcPingHelper, List list, OnPingListener onPingListener, JoinPoint joinPoint) {
        for (int i = 0; i < list.size(); i++) {
            if (idcPingHelper.currentIndex != i || idcPingHelper.pingType == 4) {
                ((PadPropertyBean.ResultInfoBean.AttributesBean) list.get(i)).setCheck(false);
            } else {
                ((PadPropertyBean.ResultInfoBean.AttributesBean) list.get(i)).setCheck(true);
            }
        }
        PingDisplayHelper.INSTANCE.sortByPingValue(list);
        if (onPingListener != null) {
            onPingListener.onResult(list);
        }
    }

    /**
     * Converts every value to a string for the report map; delay comes from the bean and realDelay
     * is the raw reading.
     */
    public static final void pingBuiredImpl(IdcPingHelper idcPingHelper, String idc, long delay, String page, long realDelay, boolean netErr, JoinPoint joinPoint) {
        HashMap hashMap = new HashMap();
        hashMap.put("page", page);
        hashMap.put("delay", String.valueOf(delay));
        hashMap.put("realDelay", String.valueOf(realDelay));
        hashMap.put("netErr", String.valueOf(netErr));
        BidDataBuiredManager.buired("idc", "delay", idc, "Plant", hashMap);
    }

    /**
     * Order matters: pinging, listener and pingType must be set before pingNext, which reads them
     * when the chain ends. A non-empty list has entry 0 marked recommended up front, matching
     * currentIndex 0, so pingUrl can clear it when a faster entry shows up.
     */
    public static final void startPingImpl(IdcPingHelper idcPingHelper, Context context, int pingType, List list, OnPingListener onPingListener, JoinPoint joinPoint) {
        LoggerDebug.i("IdcPingHelper", "startPing idcs:" + list);
        idcPingHelper.pinging = true;
        idcPingHelper.listener = onPingListener;
        idcPingHelper.pingType = pingType;
        if (list == null || list.size() <= 0) {
            idcPingHelper.compasePingResult(list, idcPingHelper.listener);
            idcPingHelper.pinging = false;
            return;
        } else {
            idcPingHelper.currentIndex = 0;
            idcPingHelper.bestPing = 9999;
            ((PadPropertyBean.ResultInfoBean.AttributesBean) list.get(0)).setRecommend(true);
        }
        idcPingHelper.pinger = new PingHelper();
        LoggerDebug.i("IdcPingHelper", "开始ping:" + onPingListener.toString());
        idcPingHelper.pingNext(context, list);
    }

    @ThreadRun()
    public void startPing(Context context, int pingType, List<PadPropertyBean.ResultInfoBean.AttributesBean> idcs, OnPingListener listener) {
        JoinPoint joinPoint = Factory.makeJP(startPingPoint, (Object) this, (Object) this, new Object[]{context, Conversions.intObject(pingType), idcs, listener});
        // runs startPingImpl on a worker thread through the aspect
        ThreadRunAspectj.aspectOf().runThread(new StartPingClosure(new Object[]{this, context, Conversions.intObject(pingType), idcs, listener, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
