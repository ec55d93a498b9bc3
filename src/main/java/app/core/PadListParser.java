/*
 * Turns parts of a device-list JSON response into entity lists. parseControlList deserialises the
 * controlList array into ControlBean objects, and buildControlEntities flattens them. Each control
 * address is tagged with the current user id and IDC code, read from their singletons at call
 * time. parsePadList and parseMaintainInfo deserialise their arrays directly into entity classes.
 */
package app.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadControlEntity;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadMaintainInfoVosEntity;
import com.brivitor.deviceapi.bean.ControlBean;
import com.brivitor.deviceapi.bean.ControlInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析设备列表相关的 JSON 数据
 */
public abstract class PadListParser {


    /**
     * A missing controlList gives an empty list, never null.
     */
    public static List<PadControlEntity> parseControlList(JSONObject json) {
        JSONArray controlList = json.getJSONArray("controlList");
        if (controlList == null) {
            return new ArrayList<>();
        }
        List<ControlBean> controlBeans = JSON.parseArray(controlList.toJSONString(),
                ControlBean.class);
         return buildControlEntities(controlBeans);
    }

    /**
     * Produces one entity per ControlInfoBean, copying its ip and port plus its parent's
     * controlCode. Example: two beans with three and zero infos give three entities. A bean whose
     * info list is null adds none, and a null input gives an empty list.
     */
    public static List<PadControlEntity> buildControlEntities(List<ControlBean> controlBeans) {
        String userID = UserSession.getInstance().getUserId();
        String idcCode = IdcConfig.getInstance().getIdcCode();
        List<PadControlEntity> padControlEntities = new ArrayList<>();
        if (controlBeans == null) {
            return padControlEntities;
        }
        for (int j = 0; j < controlBeans.size(); j++) {
            ControlBean controlBean = controlBeans.get(j);
            List<ControlInfoBean> controlInfoList = controlBean.getControlInfoList();
            String controlCode = controlBean.getControlCode();
            if (controlInfoList != null) {
                for (int i = 0; i < controlInfoList.size(); i++) {
                    ControlInfoBean controlInfoBean = controlInfoList.get(i);
                    PadControlEntity controlEntity = new PadControlEntity();
                    controlEntity.setControlCode(controlCode);
                    controlEntity.setUserId(userID);
                    controlEntity.setIdc(idcCode);
                    controlEntity.setControlIp(controlInfoBean.getControlIp());
                    controlEntity.setControlPort(controlInfoBean.getControlPort());
                    padControlEntities.add(controlEntity);
                }
            }
        }
        return padControlEntities;
    }

    public static List<PadEntity> parsePadList(JSONObject json) {
        JSONArray padList = json.getJSONArray("padList");
        // String.valueOf turns a missing array into the text "null" instead of throwing. A null
        // parse result is then replaced with an empty list, so callers never receive null.
        List<PadEntity> padEntityList = JSON.parseArray(String.valueOf(padList), PadEntity.class);
        LoggerDebug.i("padEntityPares_log", "padListBeans = " + padEntityList);
        if (padEntityList == null) {
            padEntityList = new ArrayList<PadEntity>();
        }
        return padEntityList;
    }

    public static List<PadMaintainInfoVosEntity> parseMaintainInfo(JSONObject json) {
        // A missing padMaintainInfoVos key gives an empty list, like the other parsers.
        JSONArray maintainInfoVos = json.getJSONArray("padMaintainInfoVos");
        if (maintainInfoVos == null) {
            return new ArrayList<>();
        }
        return JSON.parseArray(maintainInfoVos.toString(), PadMaintainInfoVosEntity.class);
    }

}
