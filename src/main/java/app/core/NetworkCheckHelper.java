/*
 * Runs a network check against addresses supplied by the server: every ping target one at a time,
 * then every traceroute target one at a time, reporting through NetCheckListener. startCheck
 * stores the listener and asks NetWorkPresenterImpl for the configuration; its success callback
 * fills pingConfigs and tracerouteConfigs and starts the chain. Each target runs on a new thread,
 * and the head of its list is removed only when that target finishes, so only one target is in
 * flight at a time. Worker threads post results to handler, while pingResult and address carry the
 * current traceroute target's ping output over to onHop.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.netmonitor.bean.PingBean;
import com.brivitor.netmonitor.bean.PingIdcBean;
import com.brivitor.netmonitor.bean.TracerouterBean;
import com.brivitor.netmonitor.presenter.imp.NetWorkPresenterImpl;
import com.brivitor.netmonitor.view.NetWorkView;

import java.util.ArrayList;
import java.util.List;

public class NetworkCheckHelper  implements NetWorkView ,NetworkDiagnostic.TraceListener{

    public NetCheckListener listener;
    /**
     * Ping output for the address currently being traced.
     */
    public String pingResult;

    public String address;

    public NetworkCheckHelper(){}
    public List pingConfigs=new ArrayList();
    public List tracerouteConfigs=new ArrayList();


    public void clearListener(){
        // Only drops the listener. Running threads and queued messages carry on with their
        // callbacks skipped, and the chain stops after the pings, because startNextPing starts
        // traceroutes only when a listener is set.
        if(listener!=null) listener = null;
    }

    /**
     * Built with the no-argument constructor, so it uses the Looper of the thread that creates
     * this helper, and handleMessage runs on that thread. what 1 is a finished ping, 3 a
     * traceroute update and 2 the end of all traceroutes.
     */
    public Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    //ping完毕,更新数据
                    AppLogger3.log("net_work_checkout_log","ping发送");
                    PingBean pingBean = (PingBean) msg.obj;
                    if(listener!=null) listener.onPingUpdate(pingBean);
                    // The head is removed here, after the listener has seen the result, and
                    // startNextPing then takes the new head.
                    if(pingConfigs.size()>0){
                        pingConfigs.remove(0);
                    }
                    startNextPing();
                    break;
                case 2:
                    //tracerouter完毕
                    if(listener!=null) listener.onTracerouteDone();
                   break;
                case 3:
                    //tracerouter更新内容
                    TracerouterBean tracerouterBean = (TracerouterBean) msg.obj;
                    if(listener!=null) listener.onTracerouteUpdate(tracerouterBean);
                    break;
            }
        }
    };

    public String getPingResult() {
        return pingResult;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPingResult(String pingResult) {
        this.pingResult = pingResult;
    }

    public void startNextPing() {
        if (pingConfigs.size() > 0) {
            PingIdcBean.ResultInfoBean.PingConfigBean pingConfigBean= (PingIdcBean.ResultInfoBean.PingConfigBean) pingConfigs.get(0);
            AppLogger3.log("net_work_checkout_log","ping address:"+pingConfigBean.getConfigValue());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    AppLogger3.log("net_work_checkout_log","开始ping:"+pingConfigBean.toString());
                    PingBean pingBean=new PingBean();
                    String address=pingConfigBean.getConfigValue();
                    // The text returned by parseTracerouteHop with 5 is treated as ping output.
                    // The first four entries from parsePingOutput become loss, min, avg and max,
                    // so it must return at least four.
                    String pingStr =NetworkDiagnostic.parseTracerouteHop(address,5);
                    String[] pingData = NetworkDiagnostic.parsePingOutput(pingStr);
                    AppLogger3.log("net_work_checkout_log","ping结束:"+pingConfigBean.toString());
                    pingBean.setType(PingBean.REAL_PING);
                    pingBean.setStatus(PingBean.PING_FINIST);
                    pingBean.setAddress(address);
                    pingBean.setLos(pingData[0]);
                    pingBean.setMin(pingData[1]);
                    pingBean.setAvg(pingData[2]);
                    pingBean.setMax(pingData[3]);
                    pingBean.setPing(pingStr);
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = pingBean;
                    handler.sendMessage(msg);
                }
            }).start();
        } else {
            // When the list is empty, onPingDone and onNetCheckFinished fire together before any
            // traceroute runs, and traceroutes start only when a listener is set.
            AppLogger3.log("net_work_checkout_log","ping结束");
            if(listener!=null){
                listener.onPingDone();
                listener.onNetCheckFinished();
                startNextTraceroute();
            }
        }
    }
    public void startNextTraceroute() {
        if (tracerouteConfigs.size() > 0) {
            PingIdcBean.ResultInfoBean.TracerouteConfigBean tracerouteConfigBean= (PingIdcBean.ResultInfoBean.TracerouteConfigBean) tracerouteConfigs.get(0);
            // A null entry is dropped and the next one is tried at once, recursing until a
            // non-null entry or the end of the list.
            if(tracerouteConfigBean==null) {
                if (tracerouteConfigs.size() > 0) {
                    try {
                        tracerouteConfigs.remove(0);
                    } catch (Throwable throwable) {
                        LoggerDebug.e(throwable.toString());
                    }
                }
                startNextTraceroute();
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    AppLogger3.log("net_work_checkout_log","开始tracerouter:"+tracerouteConfigBean.toString());
                    String address=tracerouteConfigBean.getConfigValue();
                    String pingStr=NetworkDiagnostic.parseTracerouteHop(address,5);
                    AppLogger3.log("net_work_checkout_log","tracerouter  ping内容:"+pingStr);
                    // onHop reads these two fields later to attach this target's ping figures to
                    // every hop.
                    setPingResult(pingStr);
                    setAddress(address);
                    TracerouterBean tracerouterBean=new TracerouterBean();
                    tracerouterBean.setType(TracerouterBean.ADDRESS_HEADER_TYPE);
                    tracerouterBean.setAddress(address);
                    Message message = Message.obtain();
                    message.what = 3;
                    message.obj = tracerouterBean;
                    handler.sendMessage(message);
                    // The shared NetworkDiagnostic instance gets this helper as its listener
                    // before each run, so its onHop and onFinished calls drive the rest of the
                    // chain.
                    NetworkDiagnostic.getInstance().setListener(NetworkCheckHelper.this);
                    NetworkDiagnostic.getInstance().startTraceroute(address,NetworkDiagnostic.getInstance(),20);
                }
            }).start();
        } else {
            AppLogger3.log("net_work_checkout_log","traceroute结束");
            // The end message is posted only when a listener is set.
            if(listener!=null) handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onHop(String s) {
        AppLogger3.log("net_work_checkout_log",s);
        AppLogger3.log("net_work_checkout_log","当前ping："+getPingResult());
        TracerouterBean tracerouterBean = new TracerouterBean();
        // Every hop bean repeats the ping figures of the current target, not of the hop, and
        // carries the hop text as its content. Hop beans use type 17, while the first bean for
        // each target uses 20.
        String[] pingData =NetworkDiagnostic.parsePingOutput(getPingResult());
        tracerouterBean.setLos(pingData[0]);
        tracerouterBean.setMin(pingData[1]);
        tracerouterBean.setAvg(pingData[2]);
        tracerouterBean.setMax(pingData[3]);
        tracerouterBean.setTraceroute("");
        tracerouterBean.setPing(getPingResult());
        String address=getAddress();
        tracerouterBean.setAddress(StringUtils.isEmpty(address)?"":address);
        tracerouterBean.setContent(s);
        tracerouterBean.setType(TracerouterBean.REAL_TRACEROUTE_TYPE);
        Message msg = Message.obtain();
        msg.what = 3;
        msg.obj = tracerouterBean;
        handler.sendMessage(msg);
    }

    @Override
    public void onFinished(String s) {
        AppLogger3.log("net_work_checkout_log","traceroute结束："+s);
        if(listener!=null) {
            try {
                listener.onTracerouteResult(s);
            } catch (Throwable throwable) {
                LoggerDebug.e(throwable.toString());
            }
        }
        // Removing the finished target before calling startNextTraceroute is what moves the chain
        // on to the next address.
        if (tracerouteConfigs.size() > 0) {
            try {
                tracerouteConfigs.remove(0);
            } catch (Throwable throwable) {
                LoggerDebug.e(throwable.toString());
            }
        }
        startNextTraceroute();
    }

    public void startCheck(NetCheckListener listener){
        this.listener=listener;
        new NetWorkPresenterImpl(this).getPingConfigInfo();
    }


    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onPingIdcInfoListSuccess(PingIdcBean pingIdcBean) {
        AppLogger3.log("net_work_checkout_log","获取到的机房:"+pingIdcBean.toString());
        PingIdcBean.ResultInfoBean pingIdcConfig = pingIdcBean.getResultInfo();
        // A response without result info ends the check here, with no onConfigLoaded call and no
        // pings.
        if(pingIdcConfig==null) return;
        List<PingIdcBean.ResultInfoBean.PingConfigBean> pingConfigBeans = pingIdcConfig.getPingConfig();
        List<PingIdcBean.ResultInfoBean.TracerouteConfigBean> tracerouteConfigBeans = pingIdcConfig.getTracerouteConfig();
        // Each list is replaced only when the response includes it; a null list keeps whatever the
        // previous check left.
        if(pingConfigBeans!=null){
            pingConfigs.clear();
            pingConfigs.addAll(pingConfigBeans);
        }
        if(tracerouteConfigBeans!=null){
            tracerouteConfigs.clear();
            tracerouteConfigs.addAll(tracerouteConfigBeans);
        }
        if(listener!=null)
            listener.onConfigLoaded();
        startNextPing();
    }

    @Override
    public void onPingIdcInfoListFail(int code, String msg) {
        // Failure and error of the config request both reach onPingError with the same code and
        // message.
        if(listener!=null)
            listener.onPingError(code,msg);
    }

    @Override
    public void onPingIdcInfoListError(int code, String msg) {
        if(listener!=null)
            listener.onPingError(code,msg);
    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    @Override
    public void onError(int code, String msg) {

    }

    /**
     * Over a full run the calls come in this order: onConfigLoaded, one onPingUpdate per ping
     * target, onPingDone with onNetCheckFinished, then onTracerouteUpdate and onTracerouteResult
     * for each traceroute target, and finally onTracerouteDone.
     */
    public interface NetCheckListener{
        void onTracerouteDone();//tracerouter done
        void onPingDone();
        void onPingError(int code, String msg);
        void onTracerouteResult(String tracerouteResult);
        void onTracerouteUpdate(TracerouterBean tracerouterBean);//tracerouter ping结果
        void onNetCheckFinished();//所有地址测试完毕
        void onPingUpdate(PingBean pingBean);//每个ping更新
        void onConfigLoaded();
    }
}
