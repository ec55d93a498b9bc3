/*
 * Data access for batch tasks on pads: uploads, restarts, resets and upload records (BatchTaskDaoImpl).
 */
package app.core;

import com.brivitor.databaseapi.upload.entity.BatchReset;
import com.brivitor.databaseapi.upload.entity.BatchRestart;
import com.brivitor.databaseapi.upload.entity.BatchUpload;
import com.brivitor.databaseapi.upload.entity.BatchUploadRecord;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import java.util.List;

public interface PadRepository {

    Completable clearAll();

    Completable removePads(List pads);

    Completable savePad(String padCode);

    Completable updatePads(List restarts);

    Completable deletePad(String padCode);

    Completable clearHistory();

    Completable savePads(List resets);

    Flowable<List<BatchReset>> observePads();

    Completable refreshPads();

    Flowable<List<BatchRestart>> observeSession();

    Single<List<BatchUpload>> loadAll();
}
