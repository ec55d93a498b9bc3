/*
 * Serves pad lists, single pads, pad control data and pad groups to UI callbacks, preferring the
 * in-memory PadCache.INSTANCE and otherwise querying the DAO from DatabaseProvider, with each
 * query running on the io scheduler and reporting on the Android main thread. Write paths run the
 * other way: converted results are stored in PadCache and, when replacing, mirrored to the
 * database by chains that delete a table first and insert only in that delete's success callback.
 * Group saving is chained the same way, as deleteGroups, then insertGroups, then
 * deleteGroupDevices, then insertGroupDevices. All shared state lives in PadCache and the
 * database, and the class itself holds only the lazily created singleton.
 */
package app.core;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.application.AppStartHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadGroupWithItem;
import com.brivitor.databaseapi.pad.entity.PadMaintainInfoVosEntity;
import com.brivitor.databaseapi.pad.entity.PadWithControlEntity;
import com.brivitor.deviceapi.bean.PadGroupBean;
import com.brivitor.deviceapi.bean.PadListResultBean;
import com.brivitor.deviceapi.bean.PayGuidBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PadDataManager {
    /**
     * Holds the shared manager that getInstance() creates on first use.
     */
    public static PadDataManager instance;

    /**
     * These static forwarders are what the Rx callbacks call, passing PadDataManager.this, to
     * reach the instance's cache-writing methods.
     */
    public static void cachePadsStatic(PadDataManager manager, List<PadWithControlEntity> pads) {
        manager.savePadsWithControl(pads);
    }

    public static void cacheNodesStatic(PadDataManager manager, List<PadWithControlEntity> pads) {
        manager.saveControlNodes(pads);
    }

    public static void fillPadsStatic(PadDataManager manager, List<PadEntity> pads, PadListener listener) {
        manager.returnLocalPads(pads, listener);
    }

    public static PadDataManager getInstance() {
        // The outer check skips the lock once the instance exists, and the inner check under the
        // lock makes sure that two racing first callers create only one manager.
        if (instance == null) {
            synchronized (PadDataManager.class) {
                if (instance == null) {
                    instance = new PadDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * The buying guide that the older list pages (PayGuidFragment, PadPreviewFragment) show; no
     * request of this version fills it, so it stays null until one is set.
     */
    public PayGuidBean payGuidBean;

    public PayGuidBean getPayGuidBean() {
        return payGuidBean;
    }

    public PadMaintainInfoVosEntity getMaintainInfo(String deviceCode) {
        return PadCache.INSTANCE.findMaintainInfo(deviceCode);
    }

    /**
     * Empties the memory cache at once, then starts four database deletes that run independently
     * of each other; none of them is ordered or awaited, so rows can still be present when this
     * returns.
     */
    public void clearAllCaches() {
        PadCache.INSTANCE.clear();
        DatabaseProvider.getInstance().createDao(AppStartHelper.INSTANCE.getApplication())
                .deleteLocalPads()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggerDebug.i("PadDataManager", "deleteLocalPads: " + throwable);
                    }
                });
        DatabaseProvider.getInstance().createDao(AppStartHelper.INSTANCE.getApplication())
                .deleteControlNodes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggerDebug.i("PadDataManager", "deleteControlNodes: " + throwable);
                    }
                });
        DatabaseProvider.getInstance().createDao(AppStartHelper.INSTANCE.getApplication())
                .deleteGroups()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggerDebug.i("PadDataManager", "deleteGroups: " + throwable);
                    }
                });
        DatabaseProvider.getInstance().createDao(AppStartHelper.INSTANCE.getApplication())
                .deleteGroupDevices()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggerDebug.i("PadDataManager", "deleteGroupDevices: " + throwable);
                    }
                });
    }

    /**
     * Hands the raw group list from the query to the listener; a failure is logged and reported as
     * onError with code 1.
     */
    public void loadPadGroups(final PadGroupCallback listener, String suffix, String db) {
        DatabaseProvider.getInstance().createDao(AppStartHelper.INSTANCE.getApplication())
                .queryGroups(suffix, db)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List padGroupEntities) throws Exception {
                        if (listener != null) {
                            listener.onSuccess(padGroupEntities);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggerDebug.i("PadDataManager", "携获取鞋携带设备分组数据失败：" + throwable);
                        if (listener != null) {
                            listener.onError(1, throwable.getMessage());
                        }
                    }
                });
    }

    // Uses the cached pads unless one of them has no cached control data
    public void loadPadsWithControl(String suffix, String db, PadListener listener) {
        PadCache cache = PadCache.INSTANCE;
        // With an empty cache, the fetch gets a null cached list, so the query result becomes the
        // cache as well as the answer.
        if (cache.hasPads()) {
            List<PadEntity> pads = cache.getCachedPads();
            boolean needFetch = false;
            for (PadEntity pad : pads) {
                // A single pad without control data is enough to force a fetch; for three cached
                // pads where only the second has no control entry, the loop stops at the second
                // and queries the database.
                if (PadCache.INSTANCE.findControl(pad.getControlCode()) == null) {
                    needFetch = true;
                    break;
                }
            }
            if (needFetch) {
                // The cached list is passed along, so the fetch refreshes only control data and
                // the listener still gets the cached pads.
                fetchPadsFromServer(suffix, db, pads, listener);
            } else {
                returnLocalPads(pads, listener);
            }
        } else {
            fetchPadsFromServer(suffix, db, null, listener);
        }
    }

    public final void fetchPadsFromServer(String suffix, String db, final List<PadEntity> cached, final PadListener listener) {
        DatabaseProvider.getInstance().createDao(AppStartHelper.INSTANCE.getApplication())
                .queryPads(suffix, db)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PadWithControlEntity>>() {
                    @Override
                    public void accept(List<PadWithControlEntity> pads) throws Exception {
                        // Refresh mode: only the control lists from the query are stored, and the
                        // caller's cached pads are then rebuilt with them through
                        // toPadWithControl, so pads from the query itself are not returned.
                        if (cached != null) {
                            cacheNodesStatic(PadDataManager.this, pads);
                            fillPadsStatic(PadDataManager.this, cached, listener);
                        } else {
                            // Another load may have filled the cache while this query ran, so the
                            // result is stored only if the cache is still empty; the listener gets
                            // the query result either way.
                            if (!PadCache.INSTANCE.hasPads()) {
                                cachePadsStatic(PadDataManager.this, pads);
                            }
                            if (listener != null) {
                                listener.onPadsLoaded(pads);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(1, throwable.getMessage());
                        }
                    }
                });
    }

    public final void returnLocalPads(List<PadEntity> pads, PadListener listener) {
        // Returning before the loop means a null listener never touches pads, but with a listener
        // present pads must be non-null or size() throws.
        if (listener == null) {
            return;
        }
        List<PadWithControlEntity> result = new ArrayList<>(pads.size());
        for (PadEntity pad : pads) {
            // Each pad keeps its position and is joined with whatever control data PadCache holds
            // for it at this moment.
            result.add(PadCache.INSTANCE.toPadWithControl(pad));
        }
        listener.onPadsLoaded(result);
    }

    public void loadPadEntity(String padCode, String suffix, String db, final PadEntityCallback listener) {
        // The cache is looked up with all three keys; a database result found on a miss is passed
        // on but not cached.
        PadEntity cached = PadCache.INSTANCE.findPadByKey(padCode, suffix, db);
        if (cached != null) {
            if (listener != null) {
                listener.onPadLoaded(cached);
            }
            return;
        }
        DatabaseProvider.getInstance().createDao(AppStartHelper.INSTANCE.getApplication())
                .queryPad(padCode, suffix, db)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PadEntity>() {
                    @Override
                    public void accept(PadEntity padEntity) throws Exception {
                        if (listener != null) {
                            listener.onPadLoaded(padEntity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            // Single-pad failures go to onPadError with code 1 rather than to a
                            // list-style onError.
                            listener.onPadError(1, throwable.getMessage());
                        }
                        LoggerDebug.i("PadDataManager", "本地数据库设备列表获取失败：" + throwable.toString());
                    }
                });
    }

    public void loadPadList(String suffix, String db, final PadListCallback listener) {
        PadCache cache = PadCache.INSTANCE;
        // A cached list is returned as is, without any database query.
        if (cache.hasPads()) {
            if (listener != null) {
                listener.onPadListLoaded(cache.getCachedPads());
            }
            return;
        }
        DatabaseProvider.getInstance().createDao(AppStartHelper.INSTANCE.getApplication())
                .queryPads(suffix, db)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PadWithControlEntity>>() {
                    @Override
                    public void accept(List<PadWithControlEntity> padEntities) throws Exception {
                        // The listener always gets the cache's list, never the query result
                        // itself; if another load filled the cache first, this query's rows are
                        // dropped and that earlier list is delivered.
                        if (!PadCache.INSTANCE.hasPads()) {
                            cachePadsStatic(PadDataManager.this, padEntities);
                        }
                        if (listener != null) {
                            listener.onPadListLoaded(PadCache.INSTANCE.getCachedPads());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(1, throwable.getMessage());
                        }
                        LoggerDebug.i("PadDataManager", "本地数据库设备列表获取失败：" + throwable.toString());
                    }
                });
    }

    public void findPadByCode(final String code, final PadEntityCallback listener) {
        // A null or empty code returns without calling the listener at all, so callers get no
        // callback for it.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        PadEntity cached = PadCache.INSTANCE.findPad(code);
        if (cached != null) {
            if (listener != null) {
                listener.onPadLoaded(cached);
            }
            return;
        }
        DatabaseProvider.getInstance().createDao(AppStartHelper.INSTANCE.getApplication())
                .queryPadsByCode(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PadEntity>>() {
                    @Override
                    public void accept(List<PadEntity> list) throws Exception {
                        // The query may return several rows, so only the first whose padCode
                        // equals code exactly is delivered; if none match, the listener is never
                        // called.
                        for (PadEntity pad : list) {
                            if (code.equals(pad.getPadCode())) {
                                if (listener != null) {
                                    listener.onPadLoaded(pad);
                                }
                                break;
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            // This path reports errors with code -1, unlike the code 1 used
                            // elsewhere in this class.
                            listener.onPadError(-1, throwable.getMessage());
                        }
                    }
                });
    }

    public void loadPadWithControl(String padCode, final PadListener listener) {
        PadCache cache = PadCache.INSTANCE;
        PadEntity pad = cache.findPad(padCode);
        // A cache hit needs both the pad and its control data; a pad without control data, or no
        // pad at all, goes to the database.
        if (pad != null && cache.findControl(pad.getControlCode()) != null) {
            if (listener != null) {
                listener.onPadChanged(cache.toPadWithControl(pad));
            }
            return;
        }
        // pad may be null here, which tells fetchControlData to hand back the queried entity
        // instead of a cached one.
        fetchControlData(padCode, pad, listener);
    }

    public final void fetchControlData(String padCode, final PadEntity pad, final PadListener listener) {
        DatabaseProvider.getInstance().createDao(AppStartHelper.INSTANCE.getApplication())
                .queryPadWithControl(padCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PadWithControlEntity>() {
                    @Override
                    public void accept(PadWithControlEntity padWithControlEntity) throws Exception {
                        // A null query result skips caching, and the listener then receives null
                        // when pad is also null.
                        PadEntity entity = padWithControlEntity == null ? null : padWithControlEntity.getPadEntity();
                        if (entity != null && padWithControlEntity != null) {
                            // Control data is stored under the control code of the queried pad,
                            // which is the key that toPadWithControl below uses to read it back.
                            PadCache.INSTANCE.cacheControl(entity.getControlCode(), padWithControlEntity.getPadControlEntityList());
                        }
                        if (listener != null) {
                            // A cached pad is rebuilt so that it picks up the control list just
                            // stored; without one, the query result is passed through unchanged.
                            listener.onPadChanged(pad != null ? PadCache.INSTANCE.toPadWithControl(pad) : padWithControlEntity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggerDebug.i("PadDataManager", "查找控制数据错误2:" + throwable);
                        if (listener != null) {
                            listener.onError(1, throwable.getMessage());
                        }
                    }
                });
    }

    public void saveGroupDevices(final PadGroupBean padGroupBean) {
        // The plain thread only builds the entity lists and subscribes; the inserts themselves run
        // on the io scheduler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List groups = new ArrayList<>();
                List devices = new ArrayList<>();
                // Fills groups and devices from the bean; both lists start empty, and the lambdas
                // below capture them.
                PadDataConverter.collectPadGroupEntities(padGroupBean, groups, devices);
                DatabaseProvider.getInstance().createDao(AppStartHelper.INSTANCE.getApplication())
                        .insertGroups(groups)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action() {
                            @Override
                            public void run() {
                                LoggerDebug.i("PadDataManager", "分组数据保存成功,开始保存分组具体设备");
                                // Device rows are written only after the group insert succeeds; if
                                // it fails, the devices are logged away and never saved.
                                clearGroupDevicesAndSave(devices);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LoggerDebug.i("PadDataManager", "分组数据保存失败:" + throwable);
                            }
                        });
            }
        }).start();
    }

    public void saveGroupList(PadGroupBean padGroupBean) {
        List<PadGroupBean.GroupListBean> groupList = padGroupBean.getGroupList();
        // Group rows are always deleted, and new ones are saved only when the group list is
        // non-empty and the total pad count is above 1; a count of 1 with two groups still deletes
        // without saving.
        if (groupList == null || groupList.isEmpty() || padGroupBean.getTotalPadCount() <= 1) {
            deleteGroupInfo(padGroupBean, false);
        } else {
            deleteGroupInfo(padGroupBean, true);
        }
    }

    /**
     * Updates memory only, with no database write; pads are stored as given, while nodes and
     * groups are converted from the JSON.
     */
    public void updateFromJson(JSONObject json, List pads) {
        PadCache cache = PadCache.INSTANCE;
        cache.replacePads(pads);
        cache.replaceNodes(convertJsonNodes(json));
        cache.replaceGroups(convertJsonGroups(json));
    }

    public void updatePadList(PadListResultBean.ResultInfo resultInfo, List pads, boolean replace) {
        // The shallow copy keeps later adds or removes on the caller's list out of the cache and
        // out of the database write.
        List list = new ArrayList<>(pads);
        List nodes = convertResultPads(resultInfo);
        List groups = convertResultGroups(resultInfo);
        // replace uses the save methods and then rewrites the pad and control-node tables (the
        // group table is not touched); otherwise only the memory cache is updated through the
        // replace methods.
        if (replace) {
            PadCache.INSTANCE.savePads(list);
            PadCache.INSTANCE.saveNodes(nodes);
            PadCache.INSTANCE.saveGroups(groups);
            clearLocalPadList(list);
            clearControlNodes(nodes);
        } else {
            PadCache.INSTANCE.replacePads(list);
            PadCache.INSTANCE.replaceNodes(nodes);
            PadCache.INSTANCE.replaceGroups(groups);
        }
    }

    /**
     * Each converter below returns exactly what its PadListConverter call returns; updateFromJson
     * uses the node and group variants, updatePadList the group one and convertResultPads, which
     * gives the control nodes.
     */
    public List convertResultPads(PadListResultBean.ResultInfo resultInfo) {
        return PadListConverter.parseControlList(resultInfo);
    }

    public List convertResultNodes(PadListResultBean.ResultInfo resultInfo) {
        return PadListConverter.decoratePadList(resultInfo);
    }

    public List convertResultGroups(PadListResultBean.ResultInfo resultInfo) {
        return PadListConverter.decorateMaintainInfo(resultInfo);
    }

    public List convertJsonPads(JSONObject json) {
        return PadListConverter.parseDecoratedPads(json);
    }

    public List convertJsonNodes(JSONObject json) {
        return PadListConverter.parsePadList(json);
    }

    public List convertJsonGroups(JSONObject json) {
        return PadListConverter.parseMaintainInfo(json);
    }

    /**
     * Entries without a pad entity are dropped entirely, including their control list; for the
     * rest, control data is cached per control code and then the pad list replaces the cached one.
     */
    public final void savePadsWithControl(List<PadWithControlEntity> nodes) {
        List<PadEntity> pads = new ArrayList<>(nodes.size());
        for (PadWithControlEntity node : nodes) {
            PadEntity pad = node.getPadEntity();
            if (pad == null) {
                continue;
            }
            pads.add(pad);
            PadCache.INSTANCE.cacheControl(pad.getControlCode(), node.getPadControlEntityList());
        }
        PadCache.INSTANCE.replacePads(pads);
    }

    /**
     * Caches control lists the same way as savePadsWithControl but leaves the cached pad list
     * unchanged, which lets a refresh keep the caller's pads.
     */
    public final void saveControlNodes(List<PadWithControlEntity> nodes) {
        for (PadWithControlEntity node : nodes) {
            PadEntity pad = node.getPadEntity();
            if (pad == null) {
                continue;
            }
            PadCache.INSTANCE.cacheControl(pad.getControlCode(), node.getPadControlEntityList());
        }
    }

    /**
     * The insert's result is only logged; nothing is retried and no caller is told.
     */
    public void cacheControlNodes(List lists) {
        DatabaseProvider.getInstance().createDao(AppStartHelper.INSTANCE.getApplication())
                .insertControlNodes(lists)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        LoggerDebug.i("PadDataManager", "缓存设备控制节点成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggerDebug.i("PadDataManager", "缓存设备控制节点失败：" + throwable);
                    }
                });
    }

    public void cacheLocalPads(List pads) {
        // Logs every pad before the insert, one log line per pad.
        for (int i = 0; i < pads.size(); i++) {
            AppLogger.log("PadDataPresenterImp", "缓存的设备:" + pads.get(i));
        }
        DatabaseProvider.getInstance().createDao(AppStartHelper.INSTANCE.getApplication())
                .insertLocalPads(pads)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        AppLogger.log("PadDataPresenterImp", "本地缓存设备列表成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AppLogger.log("PadDataPresenterImp", "本地缓存设备列表失败:" + throwable);
                    }
                });
    }

    /**
     * The device insert runs only after the device table has been cleared; if the delete fails,
     * the devices are never inserted.
     */
    public void clearGroupDevicesAndSave(final List devices) {
        DatabaseProvider.getInstance().createDao(AppStartHelper.INSTANCE.getApplication())
                .deleteGroupDevices()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        LoggerDebug.i("PadDataManager", "清除设备分组具体数据成功,开始保存分组具体设备");
                        insertGroupDevices(devices);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggerDebug.i("PadDataManager", "清除设备分组具体数据失败");
                    }
                });
    }

    public void deleteGroupInfo(final PadGroupBean padGroupBean, final boolean needSave) {
        DatabaseProvider.getInstance().createDao(AppStartHelper.INSTANCE.getApplication())
                .deleteGroups()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        LoggerDebug.i("PadDataManager", "删除分组信息数据成功");
                        // The group save only starts after the delete succeeds, so old and new
                        // group rows are never written at the same time.
                        if (needSave) {
                            LoggerDebug.i("PadDataManager", "开始分组数据");
                            saveGroupDevices(padGroupBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggerDebug.i("PadDataManager", "删除分组信息数据失败");
                    }
                });
    }

    /**
     * Both callbacks are empty, so the result is ignored, and the error consumer keeps a failure
     * from reaching RxJava's global error handler.
     */
    public void insertGroupDevices(List devices) {
        DatabaseProvider.getInstance().createDao(AppStartHelper.INSTANCE.getApplication())
                .insertGroupDevices(devices)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * New nodes are inserted only from the delete's success callback; a failed delete leaves the
     * old rows in place and skips the insert.
     */
    public void clearControlNodes(final List nodes) {
        DatabaseProvider.getInstance().createDao(AppStartHelper.INSTANCE.getApplication())
                .deleteControlNodes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        LoggerDebug.i("PadDataManager", "清除设备控制节点成功");
                        cacheControlNodes(nodes);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggerDebug.i("PadDataManager", "清除设备控制节点失败：" + throwable);
                    }
                });
    }

    /**
     * The same delete-then-insert order applies to the pad table; a failed delete skips
     * cacheLocalPads.
     */
    public void clearLocalPadList(final List pads) {
        DatabaseProvider.getInstance().createDao(AppStartHelper.INSTANCE.getApplication())
                .deleteLocalPads()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        AppLogger.log("PadDataManager", "本地清除设备列表成功");
                        cacheLocalPads(pads);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AppLogger.log("PadDataManager", "本地清除设备列表失败:" + throwable.toString());
                    }
                });
    }

    /** Receives the stored groups with their pads, or an error code with a message. */
    public interface PadGroupCallback {
        void onSuccess(List<PadGroupWithItem> padList);

        void onError(int code, String message);
    }

    /** Receives the cached pad list, or an error code with a message. */
    public interface PadListCallback {
        void onPadListLoaded(List<PadEntity> pads);

        void onError(int code, String message);
    }
}
