/*
 * Adds, lists and clears saved search keywords through the database DAO, keeping new additions
 * capped at ten entries. addKeyword looks up the trimmed keyword first. A hit is saved again with
 * a fresh timestamp. Any lookup error is treated as a miss: the whole history is queried, its last
 * entry is deleted when there are ten or more, and the new one is inserted. The count check and
 * delete run on io threads and results arrive on the main thread. Every failure reaches the
 * callback as onFailure(-1) with the Throwable dropped, and a null callback is allowed throughout.
 */
package app.core;

import android.content.Context;

import com.brivitor.databaseapi.dao.AppDatabase;
import com.brivitor.databaseapi.search.entity.GameSearchEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 搜索历史管理器：负责与数据库交互，提供历史最多保留10条的逻辑。
 * 注意：本类专注于逻辑，不直接更新UI，UI读取由上层通过回调处理。
 */
public class SearchHistoryManager {
    /**
     * Shared instance created lazily by getInstance; the class holds no other state, so every call
     * works only through the database.
     */
    public static SearchHistoryManager instance;

    public static SearchHistoryManager getInstance() {
        if (instance == null) {
            synchronized (SearchHistoryManager.class) {
                if (instance == null) {
                    instance = new SearchHistoryManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加搜索关键字：
     * 1. 若已存在相同 keyword，则更新时间戳后保存。
     * 2. 否则插入前若历史 >= 10 条，先删除列表末尾一条，实现“最多10条”。
     */
    public void addKeyword(Context context, String keyword, SearchCallback callback) {
        // Null or blank input fails at once on the calling thread, before any database work, so
        // the callback can fire synchronously from here.
        if (keyword == null || keyword.trim().isEmpty()) {
            if (callback != null) callback.onFailure(-1);
            return;
        }
        // The trimmed form is used both for the lookup and for a new entry, so " abc " and "abc"
        // count as the same keyword.
        final String trimmedKeyword = keyword.trim();
        AppDatabase.getDatabase(context).getApiCacheDao()
                .queryGameSearchByName(trimmedKeyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(exist -> touchAndSave(context, callback, (GameSearchEntity) exist), t -> insertNewOnError(trimmedKeyword, context, callback, (Throwable) t));
    }

    // 查询不到已有记录时按新记录插入
    public final void insertNewOnError(String trimmedKeyword, Context context, SearchCallback callback, Throwable t) {
        // The lookup error t is never examined: any failure, not only a missing row, produces a
        // new entry stamped with the current time.
        GameSearchEntity newEntity = new GameSearchEntity(trimmedKeyword, System.currentTimeMillis());
        queryThenTrim(context, newEntity, callback);
    }

    /**
     * 若不存在则查询当前历史：
     * - 数量 >= 10 删除末尾一条
     * - 插入
     */
    public final void queryThenTrim(Context context, GameSearchEntity newEntity, SearchCallback callback) {
        // Observing on io rather than main keeps the count check and possible delete off the main
        // thread; only a failure is moved back to main, by failCallbackDeferred.
        AppDatabase.getDatabase(context).getApiCacheDao()
                .queryGameSearches()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(list -> trimAndInsert(context, newEntity, callback, (List<GameSearchEntity>) list), t -> failCallbackDeferred(callback, (Throwable) t));
    }

    /** 在后台线程完成删除末尾一条与插入 */
    public final void trimAndInsert(Context context, GameSearchEntity newEntity, SearchCallback callback, List<GameSearchEntity> list) {
        // With ten stored entries the last one is deleted before the insert, leaving ten. Only one
        // is ever removed, so a list of twelve stays at twelve. Which entry goes depends on the
        // order queryAll returns, and a null list skips the delete.
        if (list != null && list.size() >= 10) {
            GameSearchEntity oldest = list.get(list.size() - 1);
            AppDatabase.getDatabase(context).getApiCacheDao()
                    .deleteGameSearch(oldest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(() -> retryInsert(context, newEntity, callback), t -> scheduleFailCallback(callback, t));
        } else {
            insertEntity(context, newEntity, callback);
        }
    }

    public final void insertEntity(Context context, GameSearchEntity newEntity, SearchCallback callback) {
        AppDatabase.getDatabase(context).getApiCacheDao()
                .insertGameSearch(newEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> deliverInserted(callback, newEntity), t -> deliverInsertFailure(callback, t));
    }

    // 主线程回调辅助方法
    public static void deliverInserted(SearchCallback callback, GameSearchEntity newEntity) {
        if (callback != null) callback.onEntity(newEntity);
    }
    public static void deliverInsertFailure(SearchCallback callback, Throwable t) {
        if (callback != null) callback.onFailure(-1);
    }

    /** 在主线程触发失败回调 */
    public static void failCallbackDeferred(SearchCallback callback, Throwable t) {
        // The null check happens here, before scheduling, which is why deliverQueryFailure calls
        // the callback without checking it.
        if (callback != null) {
            AndroidSchedulers.mainThread().scheduleDirect(() -> deliverQueryFailure(callback));
        }
    }

    public static void deliverQueryFailure(SearchCallback callback) {
        callback.onFailure(-1);
    }

    /** 在主线程触发失败回调 */
    public static void scheduleFailCallback(SearchCallback callback, Throwable t) {
        // Same pattern as failCallbackDeferred, for a failed delete: skip when null, otherwise
        // post failCallback to the main thread.
        if (callback != null) AndroidSchedulers.mainThread().scheduleDirect(() -> failCallback(callback));
    }

    public static void failCallback(SearchCallback callback) {
        callback.onFailure(-1);
    }

    public static void deliverSaved(SearchCallback callback, GameSearchEntity entity) {
        if (callback != null) callback.onEntity(entity);
    }
    public static void deliverSaveFailure(SearchCallback callback, Throwable t) {
        if (callback != null) callback.onFailure(-1);
    }

    public static void deliverSuccess(SearchCallback callback) {
        if (callback != null) callback.onComplete();
    }
    public static void deliverClearFailure(SearchCallback callback, Throwable t) {
        if (callback != null) callback.onFailure(-1);
    }

    public static void deliverList(SearchCallback callback, List<GameSearchEntity> list) {
        if (callback != null) callback.takeCache(list);
    }
    public static void deliverLoadFailure(SearchCallback callback, Throwable t) {
        if (callback != null) callback.onFailure(-1);
    }

    /** 将现有实体更新时间戳并保存 */
    public final void touchAndSave(Context context, SearchCallback callback, GameSearchEntity exist) {
        // The entity from the lookup keeps its keyword and only its timestamp changes before it is
        // passed to insert again; this path does no trimming.
        exist.setTimestamp(System.currentTimeMillis());
        saveEntity(context, exist, callback);
    }

    public final void saveEntity(Context context, GameSearchEntity entity, SearchCallback callback) {
        AppDatabase.getDatabase(context).getApiCacheDao()
                .insertGameSearch(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> deliverSaved(callback, entity), t -> deliverSaveFailure(callback, t));
    }

    public final void retryInsert(Context context, GameSearchEntity newEntity, SearchCallback callback) {
        // Runs after the last entry has been deleted; it only forwards to insertEntity, whose
        // result is delivered on the main thread.
        insertEntity(context, newEntity, callback);
    }

    /** 清空全部搜索历史 */
    public void clearHistory(Context context, SearchCallback callback) {
        // Removes every stored keyword; success is reported through onSuccess, not onEntitySaved
        // or onListLoaded.
        AppDatabase.getDatabase(context).getApiCacheDao()
                .clearGameSearch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> deliverSuccess(callback), t -> deliverClearFailure(callback, t));
    }

    /** 加载历史，由 UI 负责展示（不直接操作View） */
    public void loadHistory(Context context, SearchCallback callback) {
        // Delivers the list exactly as queryAll returns it, on the main thread, through
        // onListLoaded.
        AppDatabase.getDatabase(context).getApiCacheDao()
                .queryGameSearches()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> deliverList(callback, (List<GameSearchEntity>) list), t -> deliverLoadFailure(callback, (Throwable) t));
    }
}
