/*
 * Data access for the cached tables: crashes, game searches, clipboard entries, users, API cache, chosen pads, update grades and pads, upload files and the upload queue (AppDaoImpl). Reactive methods run when subscribed; the others run on the calling thread.
 */
package app.core;

import com.brivitor.databaseapi.ads.entity.AdsEntity;
import com.brivitor.databaseapi.clipboard.entity.ClipboardEntity;
import com.brivitor.databaseapi.crash.entity.CrashEntity;
import com.brivitor.databaseapi.lang.entity.LangEntity;
import com.brivitor.databaseapi.mall.entity.ApiCancheEntity;
import com.brivitor.databaseapi.pad.entity.CommonChoosePadEntity;
import com.brivitor.databaseapi.pad.entity.PadControlEntity;
import com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadGroupEntity;
import com.brivitor.databaseapi.pad.entity.PadGroupItemEntity;
import com.brivitor.databaseapi.pad.entity.PadMaintainInfoVosEntity;
import com.brivitor.databaseapi.pad.entity.PadScreenEntity;
import com.brivitor.databaseapi.pad.entity.UpdateGradeEntity;
import com.brivitor.databaseapi.pad.entity.UpdatePadEntity;
import com.brivitor.databaseapi.search.entity.GameSearchEntity;
import com.brivitor.databaseapi.upload.entity.ChoosePadEntity;
import com.brivitor.databaseapi.upload.entity.UploadFile;
import com.brivitor.databaseapi.upload.entity.UploadQueueEntity;
import com.brivitor.databaseapi.user.entity.Users;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import java.util.List;

public interface EntityDao {

    Completable insertCrash(CrashEntity action);

    Completable deleteCrash(CrashEntity action);

    Single queryCrashes();

    Completable insertGameSearch(GameSearchEntity action);

    Single queryGameSearches();

    Single queryGameSearchByName(String gameName);

    Completable deleteGameSearch(GameSearchEntity action);

    Completable clearGameSearch();

    Flowable observeClipboards();

    Completable insertClipboard(ClipboardEntity action);

    Completable insertClipboards(List list);

    Completable clearClipboards();

    Completable insertUser(Users action);

    Completable insertApiCanche(ApiCancheEntity action);

    Single queryApiCanches();

    ApiCancheEntity queryApiCanche(String id);

    List queryApiCanchesLike(String idLike);

    Completable deleteApiCanches(List list);

    Completable deleteApiCanche(String id);

    Completable insertChoosePads(List list);

    Completable clearChoosePads();

    Single queryChoosePads();

    Completable insertCommonChoosePads(List list);

    Completable clearCommonChoosePads();

    Single queryUpdateGrades();

    Completable insertUpdateGrades(List list);

    Completable clearUpdateGrades();

    Single queryUpdatePads();

    Completable insertUpdatePads(List list);

    Completable clearUpdatePads();

    Completable insertUploadFiles(List list);

    void insertUploadQueue(UploadQueueEntity action);

    void deleteUploadQueue(UploadQueueEntity action);

    void insertUploadQueues(List<UploadQueueEntity> list);

    List<UploadQueueEntity> queryUploadQueues();

    void deleteUploadQueues(List<String> ids);
}
