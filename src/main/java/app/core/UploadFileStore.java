/*
 * Storage contract for upload file records. Writes and deletes return RxJava Completable, list and
 * count queries return Single, a name lookup returns a Flowable stream, and findById and
 * findByFileName return their results directly.
 */
package app.core;

import com.brivitor.databaseapi.upload.entity.UploadFile;
import com.brivitor.databaseapi.upload.entity.UploadFileEntity;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public interface UploadFileStore {

    Completable saveFile(UploadFileEntity uploadFileEntity);

    Completable deleteTask(int nid);

    Flowable observeByFileName(String name);

    Completable insertFile(UploadFile uploadFile);

    Completable updateFile(UploadFileEntity file);

    Completable deleteFile(UploadFileEntity file);

    Completable insertFiles(List files);

    Completable deleteFiles(List files);

    Single loadAllFiles();

    UploadFileEntity findById(final long fid);

    UploadFileEntity findByFileName(String fileName);

    /**
     * Takes any number of status codes to count across.
     */
    Single countByStatuses(int... statuses);
}
