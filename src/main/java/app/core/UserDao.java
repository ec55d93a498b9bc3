/*
 * Declares data access for local tables of clipboard entries, game search history, upload queue
 * items, cached API config, crash records and users. Reactive methods return Single for one-shot
 * queries, Completable for writes with no result and Flowable for the clipboard watch. The few
 * plain methods return values or void directly and run on the calling thread, so callers must keep
 * them off the main thread if the database forbids that.
 */
package app.core;

import com.brivitor.databaseapi.clipboard.entity.ClipboardEntity;
import com.brivitor.databaseapi.crash.entity.CrashEntity;
import com.brivitor.databaseapi.mall.entity.ApiCancheEntity;
import com.brivitor.databaseapi.search.entity.GameSearchEntity;
import com.brivitor.databaseapi.upload.entity.UploadQueueEntity;
import com.brivitor.databaseapi.user.entity.Users;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public interface UserDao {
    /**
     * Synchronous counterpart of queryAllClipboards, returning the list directly instead of
     * through a Single.
     */
    public List<ClipboardEntity> queryAllClipboardList();

    /**
     * 剪切板数据
     */
    //查所有数据
    Single<List<ClipboardEntity>> queryAllClipboards();

    //插入一个数据
    Completable insertClipboard(ClipboardEntity clipboard);

    //插入多个数据
    Completable insertClipboards(List<ClipboardEntity> clipboards);

    /**
     * Blocking bulk write with no result, unlike insertClipboards, which defers the work to a
     * Completable.
     */
    void saveClipboards(List<ClipboardEntity> clipboards);

    /**
     * Upload queue writes are blocking, while clearUploadQueues returns a Completable.
     */
    void saveUploadQueue(UploadQueueEntity uploadQueue);

    void deleteUploadQueue(UploadQueueEntity uploadQueue);

    Completable clearUploadQueues();

    void deleteUploadQueues(List<UploadQueueEntity> uploadQueue);

    //查一条数据
    Single<ClipboardEntity> queryClipboardByKey(String id);

    Completable deleteClipboards(List<ClipboardEntity> clipboards);

    //删除所有
    Completable clearAllClipboard();

    /**
     * Emits clipboard lists as a stream for observers, instead of the single result that
     * queryAllClipboards gives.
     */
    Flowable<List<ClipboardEntity>> watchClipboards();

    /**
     * 游戏搜索历史
     */
    //插入一个数据
    Completable insertGameSearch(GameSearchEntity gameSearch);

    //插入多个数据
    Completable insertGameSearches(List<GameSearchEntity> gameSearches);

    //查所有数据
    Single<List<GameSearchEntity>> queryAllGameSearches();

    //删除单个
    Completable deleteGameSearch(GameSearchEntity userEntity);

    //删除多个
    Completable deleteGameSearches(List<GameSearchEntity> searches);

    //删除所有
    Completable clearGameSearches();

    /**
     * Blocking query for upload queue entries matching serialNo; queryAllUploadQueues gives all
     * entries as a Single.
     */
    List<UploadQueueEntity> queryUploadQueues(String serialNo);

    Single<List<UploadQueueEntity>> queryAllUploadQueues();

    /**
     * api配置缓存
     */
    //插入一个数据
    Completable insertApiCanche(ApiCancheEntity apiCanche);

    //插入多个数据
    Completable insertApiCanches(List<ApiCancheEntity> caches);

    //查所有数据
    Single<List<ApiCancheEntity>> queryAllApiCanches();

    /**
     * Blocking lookup of one cache entry by key, while the other cache operations return reactive
     * types.
     */
    ApiCancheEntity queryApiCanche(String key);

    //删除多个
    Completable deleteApiCanches(List<ApiCancheEntity> caches);

    //删除所有
    Completable clearApiCanches();


    /**
     * Crash
     */
    //插入一个数据
    Completable insertCrash(CrashEntity user);

    //插入多个数据
    Completable insertCrashes(List<CrashEntity> users);

    //查所有数据
    Single<List<CrashEntity>> queryAllCrashes();


    //删除单个
    Completable deleteCrash(CrashEntity user);

    //删除所有
    Completable clearCrashes();

    /**
     * User
     */
    //插入一个数据
    Completable insertUser(Users user);


    //查所有数据
    Single<List<Users>> queryAllUsers();


    //删除单个
    Completable deleteUserByName(String userName);

    //删除所有
    Completable clearUsers();
}
