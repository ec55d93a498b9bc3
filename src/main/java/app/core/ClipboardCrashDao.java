/*
 * Declares one data-access contract covering clipboard entries, crash records and cached API
 * responses. Writes return Completable, reads mostly return Single, and observeCrashes returns a
 * Flowable that can emit repeatedly. queryClipboardByPadCode and queryCacheByKey return values
 * directly, so the calling thread waits on them. The List and Rx types are raw, so element types
 * are not checked at compile time.
 */
package app.core;

import com.brivitor.databaseapi.clipboard.entity.ClipboardEntity;
import com.brivitor.databaseapi.crash.entity.CrashEntity;
import com.brivitor.databaseapi.mall.entity.ApiCancheEntity;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public interface ClipboardCrashDao {

    Completable insertClipboard(ClipboardEntity clipboard);

    Completable insertClipboardList(List clipboards);

    Single getAllClipboard();

    List queryClipboardByPadCode(String padCode);

    Completable deleteClipboardList(List clipboards);

    Completable clearClipboard();

    Single getClipboardCount();

    Completable insertCrash(CrashEntity crash);

    Completable updateCrashes(List crashes);

    Flowable observeCrashes();

    Single fetchAllCrashes();

    Completable deleteCrashes(List crashes);

    Completable deleteAllCrashes();

    Completable insertCache(ApiCancheEntity apiCacheEntity);

    ApiCancheEntity queryCacheByKey(String id);

    Single getAllCache();

    Single getCacheCount();

    Completable deleteCacheList(List apiCacheEntities);

    Completable deleteCacheByKey(String id);

    Completable clearCache();

    Completable removeInvalidCache();

    Completable clearCrashes();

    Completable saveCrashRecord(CrashEntity crashRecord);
}
