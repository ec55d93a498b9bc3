/*
 * Collects ping and traceroute results into a JSON payload and uploads it with device network
 * details. reportNetwork builds the presenter on the caller's thread, then on a new thread reads
 * the operator, operator number and IP address, builds the JSON with buildReportJson and hands the
 * map to the presenter. The shared singleton also acts as the presenter's view. Only
 * onReportFinish does anything, setting canReport back to true. Callers read canReport through
 * isCanReport to decide whether to report.
 */
package app.core;

import com.alibaba.fastjson.JSON;
import com.android.basecomp.application.AppStartHelper;
import com.brivitor.netmonitor.bean.NetinfoLogInfoParamsBean;
import com.brivitor.netmonitor.bean.PingBean;
import com.brivitor.netmonitor.bean.TracerouterBean;
import com.brivitor.netmonitor.presenter.ReportNetWorkCheckPresenter;
import com.brivitor.netmonitor.presenter.imp.ReportNetWorkCheckPresenterImpl;
import com.brivitor.netmonitor.view.ReportNetWorkView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"unchecked"})
public class NetworkCheckReporter implements ReportNetWorkView {
    // Lazily created shared instance. Use getInstance rather than constructing directly.
    public static volatile NetworkCheckReporter instance;
    // Starts true. The only code shown that changes it is setCanReport, plus onReportFinish, which
    // sets it back to true when an upload finishes.
    public boolean canReport = true;


    // Double-checked creation: the class lock is taken only while instance is still null.
    public static NetworkCheckReporter getInstance() {
        if (instance == null) {
            synchronized (NetworkCheckReporter.class) {
                if (instance == null) {
                    instance = new NetworkCheckReporter();
                }
            }
        }
        return instance;
    }

    public boolean isCanReport() {
        return canReport;
    }

    // 构建上报的json
    public String buildReportJson(List pingList, List tracerouterList) {
        // The lists are raw. Entries must be PingBean and TracerouterBean respectively, or the
        // casts below throw ClassCastException.
        List<NetinfoLogInfoParamsBean> paramsLists = new ArrayList<>();
        // Address of the previous type-17 traceroute entry, used to drop consecutive repeats.
        String tempTraceAddress = "";
        // Every ping entry becomes one record. Empty numeric fields are sent as "-1" and empty
        // text fields as "".
        for (int i = 0; i < pingList.size(); i++) {
            PingBean pingBean = (PingBean) pingList.get(i);
            NetinfoLogInfoParamsBean netinfoLogInfoParamsBean = new NetinfoLogInfoParamsBean();
            netinfoLogInfoParamsBean.setPacketLossRate(
                    StringUtils.isEmpty(pingBean.getLos()) ? "-1" : pingBean.getLos());
            netinfoLogInfoParamsBean.setMinResponse(
                    StringUtils.isEmpty(pingBean.getMin()) ? "-1" : pingBean.getMin());
            netinfoLogInfoParamsBean.setMaxResponse(
                    StringUtils.isEmpty(pingBean.getMax()) ? "-1" : pingBean.getMax());
            netinfoLogInfoParamsBean.setAvgResponse(
                    StringUtils.isEmpty(pingBean.getAvg()) ? "-1" : pingBean.getAvg());
            netinfoLogInfoParamsBean.setTracerouteNum("");
            netinfoLogInfoParamsBean.setPingContent(
                    StringUtils.isEmpty(pingBean.getPing()) ? "" : pingBean.getPing());
            netinfoLogInfoParamsBean.setNodeUrl(
                    StringUtils.isEmpty(pingBean.getAddress()) ? "" : pingBean.getAddress());
            // Type "0" marks a ping record and type "1" a traceroute record. The ping status is
            // computed after defaulting, so an empty ping yields the status for "".
            netinfoLogInfoParamsBean.setType("0");
            netinfoLogInfoParamsBean.setPingStatus(
                    NetworkDiagnostic.evaluatePingResult(netinfoLogInfoParamsBean.getPingContent()));
            paramsLists.add(netinfoLogInfoParamsBean);
        }
        // Only type-17 entries with an address are reported. For example, addresses A, A, B, A
        // produce records A, B, A, because only a repeat of the immediately preceding kept address
        // is skipped.
        for (int i = 0; i < tracerouterList.size(); i++) {
            TracerouterBean tracerouterBean = (TracerouterBean) tracerouterList.get(i);
            if (tracerouterBean.getType() == TracerouterBean.REAL_TRACEROUTE_TYPE && !StringUtils.isEmpty(tracerouterBean.getAddress())) {
                if(!tracerouterBean.getAddress().equals(tempTraceAddress)) {
                    NetinfoLogInfoParamsBean netinfoLogInfoParamsBean = new NetinfoLogInfoParamsBean();
                    netinfoLogInfoParamsBean.setPacketLossRate(
                            StringUtils.isEmpty(tracerouterBean.getLos()) ? "-1" : tracerouterBean.getLos());
                    netinfoLogInfoParamsBean.setMinResponse(
                            StringUtils.isEmpty(tracerouterBean.getMin()) ? "-1" : tracerouterBean.getMin());
                    netinfoLogInfoParamsBean.setMaxResponse(
                            StringUtils.isEmpty(tracerouterBean.getMax()) ? "-1" : tracerouterBean.getMax());
                    netinfoLogInfoParamsBean.setAvgResponse(
                            StringUtils.isEmpty(tracerouterBean.getAvg()) ? "-1" : tracerouterBean.getAvg());
                    // The count is the size of the whole traceroute list, including skipped
                    // entries, and it is the same on every traceroute record.
                    netinfoLogInfoParamsBean.setTracerouteNum(tracerouterList.size() + "");
                    netinfoLogInfoParamsBean.setPingContent(
                            StringUtils.isEmpty(tracerouterBean.getPing()) ? "" : tracerouterBean.getPing());
                    netinfoLogInfoParamsBean.setNodeUrl(
                            StringUtils.isEmpty(tracerouterBean.getAddress()) ? "" : tracerouterBean.getAddress());
                    netinfoLogInfoParamsBean.setType("1");
                    netinfoLogInfoParamsBean.setTracerouteContent(tracerouterBean.getTraceroute());
                    netinfoLogInfoParamsBean.setPingStatus(
                            NetworkDiagnostic.evaluatePingResult(netinfoLogInfoParamsBean.getPingContent()));
                    paramsLists.add(netinfoLogInfoParamsBean);
                }
                // Updated even when the record was skipped, so a run of one address yields a
                // single record.
                tempTraceAddress=tracerouterBean.getAddress();
            }
        }

        // Serialises the records as a JSON array. Empty inputs give "[]".
        return JSON.toJSONString(paramsLists.toArray());
    }

    public void setCanReport(boolean canReport) {
        this.canReport = canReport;
    }

    // Returns at once. The device info lookup, JSON building and upload all run on a new unpooled
    // thread per call.
    public void reportNetwork(final List pingList, final List traceRouterList) {
        final ReportNetWorkCheckPresenter reportNetWorkCheckPresenter = new ReportNetWorkCheckPresenterImpl(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                String networkOperator = PhoneInfoUtils.getSimOperator(AppStartHelper.INSTANCE.getApplication());
                String operatorNo = PhoneInfoUtils.getImsiCode(AppStartHelper.INSTANCE.getApplication());
                String address = PhoneInfoUtils.getIpAddress(AppStartHelper.INSTANCE.getApplication());
                map.put("networkOperator", networkOperator);
                map.put("operatorNo", operatorNo);
                map.put("address", address);
                // The records travel as a JSON string inside the map, alongside the three device
                // values.
                map.put("netinfoLogInfoParams", buildReportJson(pingList, traceRouterList));
                reportNetWorkCheckPresenter.reportResult(map);
            }
        }).start();
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onError(int errorCode, String msg) {

    }

    // The only view callback with an effect: it re-enables reporting. Errors and request failures
    // leave canReport unchanged.
    @Override
    public void onReportFinish() {
        this.canReport = true;
    }

    @Override
    public void onRequestFail(int errorCode, String msg) {

    }
}
