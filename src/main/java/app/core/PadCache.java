/*
 * The in-memory copy of the user's pads that PadDataManager serves first: the pad list, the
 * nodes of the last server list (pads or their control entries), the maintenance notices, and the control nodes of each
 * control code. save* and replace* both swap a whole list; clear empties everything.
 */
package app.core;

import android.text.TextUtils;

import com.brivitor.databaseapi.pad.entity.PadControlEntity;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadMaintainInfoVosEntity;
import com.brivitor.databaseapi.pad.entity.PadWithControlEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PadCache {
    public static final PadCache INSTANCE = new PadCache();

    private final List<PadEntity> pads = new ArrayList<>();
    private final List<Object> nodes = new ArrayList<>();
    private final List<PadMaintainInfoVosEntity> maintainInfos = new ArrayList<>();
    private final Map<String, List<PadControlEntity>> controls = new HashMap<>();

    private PadCache() {
    }

    public synchronized boolean hasPads() {
        return !pads.isEmpty();
    }

    public synchronized List<PadEntity> getCachedPads() {
        return new ArrayList<>(pads);
    }

    public synchronized void clear() {
        pads.clear();
        nodes.clear();
        maintainInfos.clear();
        controls.clear();
    }

    public synchronized void replacePads(List<PadEntity> list) {
        pads.clear();
        if (list != null) {
            pads.addAll(list);
        }
    }

    public void savePads(List<PadEntity> list) {
        replacePads(list);
    }

    public synchronized void replaceNodes(List<?> list) {
        nodes.clear();
        if (list != null) {
            nodes.addAll(list);
        }
    }

    public void saveNodes(List<?> list) {
        replaceNodes(list);
    }

    public synchronized void replaceGroups(List<PadMaintainInfoVosEntity> list) {
        maintainInfos.clear();
        if (list != null) {
            maintainInfos.addAll(list);
        }
    }

    public void saveGroups(List<PadMaintainInfoVosEntity> list) {
        replaceGroups(list);
    }

    public synchronized void cacheControl(String controlCode, List<PadControlEntity> controlList) {
        if (controlCode != null) {
            controls.put(controlCode, controlList);
        }
    }

    public synchronized List<PadControlEntity> findControl(String controlCode) {
        return controlCode == null ? null : controls.get(controlCode);
    }

    /** The pad with this code, from the pad list first and then from the server list. */
    public synchronized PadEntity findPad(String padCode) {
        if (TextUtils.isEmpty(padCode)) {
            return null;
        }
        for (PadEntity pad : pads) {
            if (padCode.equals(pad.getPadCode())) {
                return pad;
            }
        }
        for (Object node : nodes) {
            if (node instanceof PadEntity && padCode.equals(((PadEntity) node).getPadCode())) {
                return (PadEntity) node;
            }
        }
        return null;
    }

    public PadEntity find(String padCode) {
        return findPad(padCode);
    }

    /** The cached pad of this code that belongs to this user and IDC, as the DAO's queryPad keys it. */
    public synchronized PadEntity findPadByKey(String padCode, String userId, String idc) {
        for (PadEntity pad : pads) {
            if (TextUtils.equals(padCode, pad.getPadCode()) && TextUtils.equals(userId, pad.getUserId())
                    && TextUtils.equals(idc, pad.getIdc())) {
                return pad;
            }
        }
        return null;
    }

    public synchronized PadMaintainInfoVosEntity findMaintainInfo(String maintainTaskId) {
        for (PadMaintainInfoVosEntity info : maintainInfos) {
            if (TextUtils.equals(maintainTaskId, info.getPadMaintainTaskId())) {
                return info;
            }
        }
        return null;
    }

    public synchronized PadWithControlEntity toPadWithControl(PadEntity pad) {
        PadWithControlEntity entity = new PadWithControlEntity();
        entity.setPadEntity(pad);
        entity.setPadControlEntityList(pad == null ? null : controls.get(pad.getControlCode()));
        return entity;
    }
}
