/*
 * Turns pad-list data, given either as JSON or as a PadListResultBean.ResultInfo, into database
 * entities via PadListParser, then stamps each entity with the current user id and idc. Pad
 * entities also receive a type and two flags, while maintenance entities get only the user id and
 * idc. Stamping changes the given entities in place and returns the same list.
 */
package app.core;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadControlEntity;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadMaintainInfoVosEntity;
import com.brivitor.deviceapi.bean.PadListResultBean;

import java.util.ArrayList;
import java.util.List;

public abstract class PadListConverter {

    /**
     * Delegates to PadListParser.parseControlList rather than parsePadList, and applies no
     * stamping.
     */
    public static List<PadControlEntity> parsePadList(JSONObject json) {
        return PadListParser.parseControlList(json);
    }

    public static List<PadControlEntity> parseControlList(PadListResultBean.ResultInfo info) {
        return PadListParser.buildControlEntities(info == null ? null : info.getControlList());
    }

    /**
     * Reads the user id, the idc, the wifi preview setting and the app_restart_open_key flag
     * (false when unset) once, then writes the same values, plus type 1, to every entity. A null
     * input becomes a new empty list, so callers always get a non-null list back; with three
     * entities, all three receive identical values.
     */
    public static List<PadEntity> decorateDevices(List<PadEntity> entities) {
        String userId = UserSession.getInstance().getUserId();
        String idc = IdcConfig.getInstance().getIdc();
        boolean isOpen = AppConfigHolder.getInstance().isUnderWifiLoadPreview();
        boolean open = MmkvStore.getBoolean2("app_restart_open_key", false);
        if (entities == null) {
            entities = new ArrayList<>();
        }
        LoggerDebug.i("DeviceDataManager", "设备数量-1： " + entities.size());
        for (int i = 0; i < entities.size(); i++) {
            PadEntity entity = entities.get(i);
            entity.setType(1);
            entity.setUserId(userId);
            entity.setIdc(idc);
            entity.setSetUnderWifiLoadPreview(isOpen);
            entity.setNeedMaintainPre(open);
        }
        LoggerDebug.i("PadDataPresenterImp", "设备数量0： " + entities.size());
        return entities;
    }

    public static List<PadEntity> parseDecoratedPads(JSONObject json) {
        return decorateDevices(PadListParser.parsePadList(json));
    }

    public static List<PadEntity> decoratePadList(PadListResultBean.ResultInfo info) {
        return decorateDevices(info == null ? null : info.getPadList());
    }

    public static List<PadMaintainInfoVosEntity> parseMaintainInfo(JSONObject json) {
        return decorateMaintainList(PadListParser.parseMaintainInfo(json));
    }

    public static List<PadMaintainInfoVosEntity> decorateMaintainInfo(PadListResultBean.ResultInfo info) {
        return decorateMaintainList(info == null ? null : info.getPadMaintainInfoVos());
    }

    /**
     * Unlike decorateDevices, a null input returns null rather than an empty list. Entries keep
     * their order.
     */
    public static List<PadMaintainInfoVosEntity> decorateMaintainList(List<PadMaintainInfoVosEntity> entities) {
        if (entities == null) {
            return null;
        }
        String userId = UserSession.getInstance().getUserId();
        String idc = IdcConfig.getInstance().getIdc();
        for (int i = 0; i < entities.size(); i++) {
            PadMaintainInfoVosEntity entity = entities.get(i);
            entity.setUserId(userId);
            entity.setIdc(idc);
        }
        return entities;
    }
}
