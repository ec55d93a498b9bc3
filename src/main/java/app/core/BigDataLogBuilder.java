/*
 * Assembles log payloads from a CommonBean snapshot plus caller values. buildBodyJson makes an
 * encrypted body with identity, version and caller data. buildFactJson makes plain JSON of device
 * and network facts. buildExtraMap returns a map of device identifiers for callers to attach. Each
 * method reads CommonBeanProvider again, so values reflect the bean at call time.
 */
package app.core;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.report.bean.CommonBean;
import com.brivitor.report.bean.LogBody;
import com.brivitor.report.bean.LogFact;

import java.util.HashMap;
import java.util.Map;

/**
 * 构建日志数据
 */
public abstract class BigDataLogBuilder {
    
    //构建body
    public static String buildBodyJson(LogParams publicParams, Map customParams) {
        String uid = null;
        CommonBean commonBean = CommonBeanProvider.getInstance().get();
        String idc = commonBean.getIdc();
        String src = commonBean.getSrc();
        String uidTmp = commonBean.getUid();
        String cuid = commonBean.getCuid();
        String ver = commonBean.getVer();
        long vcd = commonBean.getVcd();
        String btyp = publicParams.getBtyp();
        String styp = publicParams.getStyp();
        String appId = publicParams.getAppId();
        // An empty uid is kept as is; otherwise it is prefixed with idc, e.g. idc "a1" and uid
        // "42" give "a1_42".
        if (StringUtils.isEmpty(uidTmp)) {
            uid = uidTmp;
        } else {
            uid = idc + "_" + uidTmp;
        }
        LogBody publicBean = new LogBody();
        publicBean.setBtyp(btyp);
        publicBean.setStyp(styp);
        publicBean.setAppId(appId);
        publicBean.setUid(uid);
        publicBean.setCuid(cuid);
        publicBean.setVer(ver);
        publicBean.setVcd(vcd);
        publicBean.setSrc(src);
        // ct is the time of this build call, not of the logged event.
        publicBean.setCt(System.currentTimeMillis());
        
        // Caller params are stored unchanged under data and serialized together with the public
        // fields.
        publicBean.setData(customParams);
        
        String bodyJson = JSON.toJSONString(publicBean);
        LoggerDebug.d("BigDataCreateHelper","bodyJson:"+bodyJson);
        // Callers receive AesUtil's output, not readable JSON; the debug log above is written
        // before encryption.
        bodyJson = AesUtil.encrypt(bodyJson);
        return bodyJson;
    }
    
    public static String buildFactJson(LogParams LogParams) {
        // Null params give an empty string instead of an exception.
        if (LogParams == null) {
            return "";
        }
        String btyp = LogParams.getBtyp();
        String styp = LogParams.getStyp();
        CommonBean commonBean = CommonBeanProvider.getInstance().get();
        String md = commonBean.getModel();
        String sv = commonBean.getRomVersion();
        String src = commonBean.getSrc();
        String ver = commonBean.getVer();
        String carrier = commonBean.getCarrieroperator();
        String nw = commonBean.getNw();
        
        LogFact logFact = new LogFact();
        logFact.setBtyp(btyp);
        logFact.setStyp(styp);
        logFact.setMd(Build.MODEL);
        logFact.setSv(sv);
        logFact.setSrc(src);
        logFact.setVer(ver);
        logFact.setMd(md);
        logFact.setNw(nw);
        logFact.setCop(carrier);
        // Serialized with Gson, unlike the body, which uses fastjson.
        String factJson = GsonProvider.getGson().toJson(logFact);
        LoggerDebug.i("BigDataCreateHelper","fact:"+factJson);
        return factJson;
    }
    
    public static Map buildExtraMap(String extraInfo) {
        CommonBean commonBean = CommonBeanProvider.getInstance().get();
        String md = commonBean.getModel();
        String sv = commonBean.getRomVersion();
        String carrier = commonBean.getCarrieroperator();
        String nw = commonBean.getNw();
        String mac = commonBean.getMac();
        String imei = commonBean.getImei();
        String ms = commonBean.getMs();
        Map<String, Object> map = new HashMap<>();
        // et is the time this map is built.
        map.put("et", System.currentTimeMillis());
        map.put("md", md);
        map.put("rv", sv);
        map.put("nw", nw);
        map.put("cop", carrier);
        map.put("imei", imei);
        map.put("mac", mac);
        map.put("ms", ms);
        // extraInfo goes in unchanged under einf; HashMap also accepts null here.
        map.put("einf", extraInfo);
        
        return map;
    }
}
