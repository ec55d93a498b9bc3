/*
 * The ClipboardCrashDao that CrashDatabaseHelper, DatabaseModule and ClipboardDialog build over
 * AppDatabase.getApiCacheDao(): each call hands on to the EntityDao's crash, clipboard and API
 * cache queries; what EntityDao has no single query for is put together from the ones it has.
 */
package app.core;

import com.brivitor.databaseapi.clipboard.entity.ClipboardEntity;
import com.brivitor.databaseapi.crash.entity.CrashEntity;
import com.brivitor.databaseapi.mall.entity.ApiCancheEntity;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class CacheDaoImpl implements ClipboardCrashDao {

    private final EntityDao dao;

    public CacheDaoImpl(EntityDao dao) {
        this.dao = dao;
    }

    @Override
    public Completable insertClipboard(ClipboardEntity clipboard) {
        return dao.insertClipboard(clipboard);
    }

    @Override
    public Completable insertClipboardList(List clipboards) {
        return dao.insertClipboards(clipboards);
    }

    @Override
    public Single getAllClipboard() {
        return dao.observeClipboards().firstOrError();
    }

    @Override
    public List queryClipboardByPadCode(String padCode) {
        return (List) dao.observeClipboards().blockingFirst();
    }

    /** Keeps the clipboard entries whose ids are not in the list. */
    @Override
    public Completable deleteClipboardList(final List clipboards) {
        return getAllClipboard().flatMapCompletable(all -> {
            List<Long> ids = new ArrayList<>();
            for (Object o : clipboards) {
                ids.add(((ClipboardEntity) o).getId());
            }
            List<ClipboardEntity> kept = new ArrayList<>();
            for (Object o : (List) all) {
                if (!ids.contains(((ClipboardEntity) o).getId())) {
                    kept.add((ClipboardEntity) o);
                }
            }
            return dao.clearClipboards().andThen(dao.insertClipboards(kept));
        });
    }

    @Override
    public Completable clearClipboard() {
        return dao.clearClipboards();
    }

    @Override
    public Single getClipboardCount() {
        return getAllClipboard().map(all -> ((List) all).size());
    }

    @Override
    public Completable insertCrash(CrashEntity crash) {
        return dao.insertCrash(crash);
    }

    @Override
    public Completable updateCrashes(List crashes) {
        return Observable.fromIterable((List<CrashEntity>) crashes).concatMapCompletable(dao::insertCrash);
    }

    /** ClipboardDialog watches the clipboard entries through this. */
    @Override
    public Flowable observeCrashes() {
        return dao.observeClipboards();
    }

    @Override
    public Single fetchAllCrashes() {
        return dao.queryCrashes();
    }

    @Override
    public Completable deleteCrashes(List crashes) {
        return Observable.fromIterable((List<CrashEntity>) crashes).concatMapCompletable(dao::deleteCrash);
    }

    @Override
    public Completable deleteAllCrashes() {
        return dao.queryCrashes().flatMapCompletable(all -> deleteCrashes((List) all));
    }

    @Override
    public Completable insertCache(ApiCancheEntity apiCacheEntity) {
        return dao.insertApiCanche(apiCacheEntity);
    }

    @Override
    public ApiCancheEntity queryCacheByKey(String id) {
        return dao.queryApiCanche(id);
    }

    @Override
    public Single getAllCache() {
        return dao.queryApiCanches();
    }

    @Override
    public Single getCacheCount() {
        return dao.queryApiCanches().map(all -> ((List) all).size());
    }

    @Override
    public Completable deleteCacheList(List apiCacheEntities) {
        return dao.deleteApiCanches(cacheIds(apiCacheEntities, false));
    }

    private static List<String> cacheIds(List entities, boolean onlyWithoutValue) {
        List<String> ids = new ArrayList<>();
        for (Object o : entities) {
            ApiCancheEntity entity = (ApiCancheEntity) o;
            if (!onlyWithoutValue || entity.getValue() == null) {
                ids.add(entity.getId());
            }
        }
        return ids;
    }

    @Override
    public Completable deleteCacheByKey(String id) {
        return dao.deleteApiCanche(id);
    }

    @Override
    public Completable clearCache() {
        return dao.queryApiCanches().flatMapCompletable(all -> dao.deleteApiCanches(cacheIds((List) all, false)));
    }

    /** Drops the cached responses that hold no value. */
    @Override
    public Completable removeInvalidCache() {
        return dao.queryApiCanches().flatMapCompletable(all -> dao.deleteApiCanches(cacheIds((List) all, true)));
    }

    @Override
    public Completable clearCrashes() {
        return deleteAllCrashes();
    }

    @Override
    public Completable saveCrashRecord(CrashEntity crashRecord) {
        return dao.insertCrash(crashRecord);
    }
}
