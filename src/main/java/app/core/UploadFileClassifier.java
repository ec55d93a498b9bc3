/*
 * Sorts upload records into six lists by their integer upload status and hands all six to a
 * callback. uploadFileDataHandle, annotated to run on a worker thread, does the sorting. It then
 * passes the lists through onCallBack, annotated to run on the main thread, which forwards them to
 * UploadClassifyCallback. Records are changed in place: every one gets an icon, and status 1
 * records are also marked checked and added to UploadRecordCache.
 */
package app.core;

import android.content.Context;

import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.databaseapi.upload.entity.UploadFileEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 按上传状态对文件分类，在子线程处理后回调到主线程
 */
public class UploadFileClassifier {
    //分类查找数据后回调
    public interface UploadClassifyCallback {
        /**
         * All six parameters have the same type, so callers must keep this exact order: complete,
         * hold-on, load-fail, check-then, uploading, exception.
         */
        void onClassified(List completeFile, List holdOnFile, List loadFailFile, List checkThenFile, List uploadingFile, List exceptionFile);
    }

    public UploadFileClassifier() {

    }


    @MainThreadRun
    public void onCallBack(List<UploadFileEntity> completeFile, List<UploadFileEntity> holdOnFile, List<UploadFileEntity> loadFailFile,
                           List<UploadFileEntity> checkThenFile, List<UploadFileEntity> uploadingFile, List<UploadFileEntity> exceptionFile, UploadClassifyCallback callback) {
        if (callback != null) {
            callback.onClassified(completeFile, holdOnFile, loadFailFile, checkThenFile, uploadingFile, exceptionFile);
        }
    }


    //按上传状态对文件分类
    @ThreadRun
    public void uploadFileDataHandle(Context context, List<UploadFileEntity> uploadFileInfoList, UploadClassifyCallback callback) {
        // A null or empty input returns without calling back, so the callback never receives six
        // empty lists.
        if (uploadFileInfoList != null && uploadFileInfoList.size() > 0) {
            List<UploadFileEntity> completeFile = new ArrayList<>();
            List<UploadFileEntity> holdOnFile = new ArrayList<>();
            List<UploadFileEntity> loadFailFile = new ArrayList<>();

            List<UploadFileEntity> checkThenFile = new ArrayList<>();
            List<UploadFileEntity> uploadingFile = new ArrayList<>();
            List<UploadFileEntity> exceptionFile = new ArrayList<>();

            for (UploadFileEntity uploadFileInfo : uploadFileInfoList) {

                // This runs before the switch, so records with an unlisted status still get an
                // icon even though they land in no list.
                uploadFileInfo.setIcon(AppInfoUtils.getInstance().getApkIcon(context, uploadFileInfo.getPath()));
                switch (uploadFileInfo.getUploadStatus()) {
                    // For example, a status 1 record goes to checkThenFile, is added to the cache
                    // and has both check flags set true, while a status 3 record only goes to
                    // uploadingFile.
                    case 1:
                        checkThenFile.add(uploadFileInfo);
                        UploadRecordCache.getInstance().add(uploadFileInfo);
                        uploadFileInfo.setCheckStatus(true);//设置为已被选中状态
                        uploadFileInfo.setCheck(true);//设置为已被选中状态
                        break;
                    case 0:
                        holdOnFile.add(uploadFileInfo);
                        break;
                    case -1:
                        loadFailFile.add(uploadFileInfo);
                        break;
                    case 2:
                        completeFile.add(uploadFileInfo);
                        break;
                    case 3:
                        uploadingFile.add(uploadFileInfo);
                        break;
                    case 4:
                        exceptionFile.add(uploadFileInfo);
                        break;
                }
            }
            //调用onCallBack，并将数据传入
            onCallBack(completeFile, holdOnFile, loadFailFile, checkThenFile, uploadingFile, exceptionFile, callback);
        }
    }


}
