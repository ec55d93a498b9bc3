/*
 * Runs chunked file uploads one task at a time and reports their progress to registered listeners.
 * startUpload records the task in currentEntity, hashes the file on a new thread, and then hops to
 * the main thread, where startUploadAction builds the first block request. The network library
 * calls back after each block, and onHandleNextBlock reads the server result and the shared
 * uploadStatus flag to decide whether to go on, stop for a pause or delete, or finish. pauseUpload
 * and cancelUpload only set that flag, so a stop takes effect at the next block boundary. Status
 * values used are 0 uploading, 1 done, 3 paused, 5 deleted and -1 failed.
 */
package app.core;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpConfig;
import com.android.baselibrary.bean.Md5AndSha1Bean;
import com.jalvinia.libnetwork.NetworkManager;
import com.jalvinia.libnetwork.okhttp.upload.block.BlockUploadCallback;
import com.jalvinia.libnetwork.okhttp.upload.block.BlockUploadInfo;
import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.upload.entity.UploadFileEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 普通文件上传逻辑管理类
 * 使用分片上传的方式。
 */
public class UploadFileManager {

    /**
     * Lazily created singleton, made volatile so that the double-checked lock in getInstance does
     * not publish a partly built object.
     */
    public volatile static UploadFileManager instance;

    public static UploadFileManager getInstance() {

        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (UploadFileManager.class) {
                if (instance == null) {
                    instance = new UploadFileManager();
                }
            }
        }
        return instance;
    }

    public String logTag = "UploadFileManager";

    /**
     * 当前开始上传的任务
     * 可变。每次上传时，都会给它赋值。
     */
    public volatile UploadFileEntity currentEntity;

    /**
     * Assigned when startUploadAction subscribes to the first block request. pauseUpload treats a
     * non-null value as a sign that an upload has already begun.
     */
    public Disposable uploadDisposable;

    /**
     * This is a raw ArrayList of UploadProgressListener with no locking. The notify methods walk it with
     * an iterator, so a listener that adds or removes listeners from inside a callback would make
     * the iterator throw ConcurrentModificationException.
     */
    public List listeners = new ArrayList<UploadProgressListener>();

    // 为了监听任务队列的删除、完成、
    public void addListener(UploadProgressListener listener) {
        // A null listener is ignored and a duplicate is skipped, so each registered listener gets
        // each event once.
        if (listener == null)
            return;
        if (listeners.contains(listener))
            return;
        listeners.add(listener);
    }

    /**
     * 暂停正在上传的文件
     */
    public void pauseUpload(UploadFileEntity entity) {
        // With no current task the call does nothing.
        if (currentEntity == null) {
            return;
        }
        boolean stop = false;
        if (entity.getId() == currentEntity.getId()) {
            stop = true;
        }
        LoggerDebug.i("UploadFileStartMagaer_log", "stopUpload 3: ：" + stop);
        // Setting status 3 is only a request. The block in flight completes, and then
        // onHandleNextBlock sees uploadStatus 3, stores the entity and fires onPaused. While
        // uploadDisposable is still null, for example during hashing, no pause is recorded.
        if (stop) {
            if (null != uploadDisposable) {
                // 3：暂停
                currentEntity.setUploadStatus(3);
                uploadStatus = 3;
            } else {
                LoggerDebug.i("UploadFileStartMagaer_log", "stopUpload: entity != mUploadFileEntity");
            }
        } else {
            LoggerDebug.i("UploadFileStartMagaer_log", "没停止: entity != mUploadFileEntity");
        }

    }

    /**
     * 取消正在上传的文件
     */
    public void cancelUpload(UploadFileEntity entity) {
        boolean stop = false;
        // With no current task, any entity counts as a match. The passed entity is then marked
        // deleted even though nothing is uploading, and uploadStatus stays 5 until the next
        // startUpload resets it to 0.
        if (currentEntity == null || entity.getId() == currentEntity.getId()) {
            stop = true;
        }
        LoggerDebug.i("UploadFileStartMagaer_log", "stopUpload 3: ：" + stop);
        if (entity != null && stop) {
            // 5：删除
            entity.setUploadStatus(5);
            if (null != currentEntity) {
                currentEntity.setUploadStatus(5);
            }
            // The running upload picks up 5 at its next block callback, which saves the entity and
            // fires onDeleted.
            uploadStatus = 5;
        } else {
            LoggerDebug.i("UploadFileStartMagaer_log", "没停止: entity != mUploadFileEntity");
        }
    }

    /**
     * 移除监听：
     */
    public void removeListener(UploadProgressListener listener) {
        if (listener == null)
            return;
        // Removing a listener that was never added does nothing.
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * 上传逻辑
     */

    /**
     * @param context
     * @param entity  要开始上传的任务。
     */
    public void startUpload(Context context, UploadFileEntity entity) {
        //2.根据文件路径 获取用于校验文件的参数：md5 和 sha1
        //属于子线程；不影响主线程的进行。
        this.currentEntity = entity;
        // 0：上传中
        uploadStatus = 0;
        // currentEntity is set on the caller thread before hashing starts, so pause and cancel can
        // match it at once. The hashing reads the whole file, which is why it runs on a new
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //调用工具类获取md5值和sha1值（耗时操作）
                Md5AndSha1Bean md5AndSha1Bean = calculateDigests(entity.getPath());
                //切换到主线程 开始传需要的参数 开始上传文件
                dispatchUploadAction(context, entity, md5AndSha1Bean);
            }
        }).start();
    }

    /**
     * 计算文件的 MD5 和 SHA1 值
     * 在子线程中进行
     */
    public Md5AndSha1Bean calculateDigests(String path) {
        // The file is read twice, once for each algorithm name passed, MD5 and SHA. Of the two
        // digests, startUploadAction only sends the MD5 to the server.
        String md5 = FileHashCalculator.getFileHash(new File(path), "MD5");
        String sha1 = FileHashCalculator.getFileHash(new File(path), "SHA");
        return new Md5AndSha1Bean(md5, sha1);
    }

    /**
     * 切换到 主线程，开始走上传逻辑
     */
    public void dispatchUploadAction(Context context, UploadFileEntity entity, Md5AndSha1Bean md5AndSha1Bean) {
        // The emitted string is ignored. This one-item Observable only moves the call to
        // startUploadAction onto the Android main thread, and its subscription is not kept.
        Observable.just("share")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        startUploadAction(context, entity, md5AndSha1Bean);
                    }
                });
    }

    @MainThreadRun
    public void startUploadAction(Context context, UploadFileEntity entity, Md5AndSha1Bean md5AndSha1Bean) {
        // startUpload set uploadStatus to 0 before hashing, clearing any pause or delete request
        // left over from an earlier task. It must happen before the first block is sent, or the
        // first callback would stop the new upload.
        LoggerDebug.i(logTag, "-----------startUploadAction---------" + entity.getFileName());

        // 1.准备需要的参数
        String path = entity.getPath();
        // start is the offset that earlier block callbacks saved into the entity, so a resumed
        // task sends its first block from where the last one stopped.
        long start = entity.getStart();
        long finish = entity.getFinish();
        String fileName = entity.getFileName();
        long total_size = entity.getTotalSize();
        // Seeding the speed baseline with start keeps the first speed sample from counting bytes
        // that were sent in an earlier run.
        lastUploadedBytes = start; // 初始化表示已经上传的字节数

        String md5 = md5AndSha1Bean.getMD5();
        String user_upload_file_name = "upload_file";
        // If encoding throws, the name stays upload_file.
        try {
            user_upload_file_name = URLEncoder.encode(fileName, "UTF-8");
        } catch (Throwable e) {
        }
        // The embedded quotes and semicolon make the input name carry a filename attribute,
        // holding the URL-encoded name, after the field name file.
        String name = "file\";filename=\"" + user_upload_file_name;
        LoggerDebug.i(logTag, "startUpload name: " + name);

        String sessionId = UserSession.getInstance().getUserSession();
        String pwdSessionId = UserSession.getInstance().getUserId();
        // Session values are masked as *** in the log, so the log only shows whether each one is
        // null.
        LoggerDebug.i(logTag, "-----sessionId------" + (sessionId == null ? "null" : "***"));
        LoggerDebug.i(logTag, "-----sessionId------" + (sessionId == null ? "null" : "***"));

        String uploadUrl;
        // The server base URL is chosen by region: the LOS base when IdcManager reports it,
        // otherwise the TW base.
        if (IdcManager.getInstance().isLosIdc()) {
            uploadUrl = HttpConfig.BASE_LOS_URL + UrlConstant.COMMON_UPLOAD_FILE_URL;
        } else {
            uploadUrl = HttpConfig.BASE_TW_URL + UrlConstant.COMMON_UPLOAD_FILE_URL;
        }
        // The block size is read once here and captured by the callback, which uses it when it
        // sets finish for later blocks.
        int CURRENT_BLOCK_SIZE = UploadConfig.getUploadBlockSize();
        BlockUploadInfo blockUploadInfo = new BlockUploadInfo.Builder()
                .uploadUrl(uploadUrl)
                .inputName(name)
                .file(path)   // 选中的 文件的 路径：这里是 entity.getPath()
                .startPosition(start)
                .blockSize(CURRENT_BLOCK_SIZE)
                .build();

        boolean finishFlag = false; // 当前开始位置 + 块大小 >= 原文件的长度 时，为最后一块

        // Example with a 3,000,000-byte file and 1,000,000-byte blocks: start 2,500,000 gives
        // 3,500,000 > 3,000,000, so finish is 1. Start 2,000,000 gives exactly 3,000,000, which
        // also reaches the end, so finish is 1.
        if (start + CURRENT_BLOCK_SIZE >= FileUtils.getFileLength(path)) {
            finishFlag = true;
        }

        // These parameters describe only the first block; the callback rewrites start and finish
        // in nextNetRequest for later ones. Each call makes a new random uploadUid, so a restarted
        // task is sent under a fresh id.
        uploadDisposable = NetworkManager.getInstance().postFileBlock()
                .url(uploadUrl)
                .uploadInfo(blockUploadInfo)
                .param("fileName", fileName)
                .param("start", String.valueOf(start))
                .param("digestType", "MD5")
                .param("digest", md5)
                .param("fileSize", String.valueOf(total_size))
                .param("uploadUid", UUID.randomUUID().toString())
                .param("sessionId", sessionId)
                .param("finish", String.valueOf(finishFlag ? 1 : 0)) // finnish含义；是不是最后一块。
                .param("userId", pwdSessionId)
                .callback(new BlockUploadCallback() {
                    @Override
                    public int onHandleNextBlock(String nextNetResultData, Map nextNetRequest, BlockUploadInfo uploadInfo) {
                        // The callback reads currentEntity, not the entity passed in, so a
                        // startUpload for another task while this one runs would send these
                        // updates to the new task.
                        LoggerDebug.i(logTag, "onHandleNextBlock: " + currentEntity.getFileName());
                        LoggerDebug.i(logTag, "onHandleNextBlock: " + nextNetResultData);
                        LoggerDebug.i(logTag, "---------onHandleNextBlock---------" + uploadInfo.getCurrentBlockSize() + " " + uploadInfo.getFile().getAlreadyLength() + " " + uploadInfo.getFile().getTotalLength() +
                                " total_size:" + currentEntity.getTotalSize());
                        // The offsets are copied into the entity before the result is checked, so
                        // the pause, delete and error paths all store the latest position.
                        JSONObject nextNetResultDataJa = JSON.parseObject(nextNetResultData);
                        // 1.先更新：uploadInfo是最新获取到的下个分块的信息。所以全部把uploadInfo的最新信息，更新到currentEntity
                        long start = uploadInfo.getFile().getAlreadyLength();
                        long total_size = uploadInfo.getFile().getTotalLength();
                        currentEntity.setStart(start);
                        currentEntity.setTotalSize(total_size);
                        currentEntity.setProgress(uploadInfo.getFile().getAlreadyLength());
                        currentEntity.setFinish(start);
                        int resultCode = nextNetResultDataJa.getInteger("resultCode");
                        String resultMsg = nextNetResultDataJa.getString("resultMsg");
                        // 根据下一次的  请求结果，来执行  return 值
                        int returnAction;
                        {
                            LoggerDebug.i(logTag, "------uploadStatus-------：" + uploadStatus);
                            // A pending delete wins over the server result. The entity is saved
                            // with saveUploadFile rather than updateUploadFile, listeners get
                            // onDeleted, and 2 is returned, the same value used for a pause or an
                            // error.
                            if (uploadStatus == 5) {
                                UploadFileRepository.getInstance().saveUploadFile(AppStartHelper.INSTANCE.getApplication(), currentEntity, null);
                                LoggerDebug.i(logTag, "uploadStatus == UploadStatus.UPLOAD_DELETE");
                                notifyDeleted(currentEntity);
                                return 2;
                            } else if (uploadStatus == 3) {
                                currentEntity.setUploadStatus(3);
                                UploadFileRepository.getInstance().updateUploadFile(AppStartHelper.INSTANCE.getApplication(), currentEntity, null);
                                LoggerDebug.i(logTag, "uploadStatus == UploadStatus.UPLOAD_PAUSD");
                                notifyPaused(currentEntity);
                                return 2;
                            } else {
                                switch (resultCode) {
                                    case 0: // 上传成功
                                        // On success, uploadId comes from resultInfo, status
                                        // becomes 1 and progress is set to the full length.
                                        String uploadId = nextNetResultDataJa.getJSONObject("resultInfo").getString("uploadId");
                                        LoggerDebug.i(logTag, "uploadId: " + uploadId);
                                        currentEntity.setUploadId(uploadId);
                                        currentEntity.setUploadStatus(1);
                                        currentEntity.setProgress(uploadInfo.getFile().getTotalLength());
                                        // statusListener is passed only on this path, so
                                        // onCompleted fires from the repository callback after the
                                        // final state is stored.
                                        UploadFileRepository.getInstance().updateUploadFile(context, currentEntity, statusListener);
                                        returnAction = 3;
                                        break;
                                    case 2167:
                                        // Code 2167 is the only result that returns 0. Before
                                        // returning, the next request's start is rewritten to the
                                        // length already sent locally, and its finish flag is
                                        // recomputed.
                                        currentEntity.setUploadStatus(0);
                                        // 以本地已上传的长度为准，修正下一块的起点
                                        currentEntity.setStart(uploadInfo.getFile().getAlreadyLength());
                                        currentEntity.setProgress(uploadInfo.getFile().getAlreadyLength());
                                        nextNetRequest.put("start", String.valueOf(uploadInfo.getFile().getAlreadyLength()));

                                        // Example with a 3,000,000-byte total, 2,000,000 already
                                        // sent and 1,000,000-byte blocks: 1,000,000 remaining is
                                        // <= 1,000,000, so the next block is marked finish 1.
                                        if (uploadInfo.getFile().getTotalLength() - uploadInfo.getFile().getAlreadyLength() <= CURRENT_BLOCK_SIZE) {
                                            // 设置为最后一块。
                                            LoggerDebug.d(logTag, currentEntity.getFileName() + "   下一块是否为最后一块：是   ");
                                            nextNetRequest.put("finish", String.valueOf(1));
                                        } else {
                                            LoggerDebug.d(logTag, currentEntity.getFileName() + "   下一块是否为最后一块：否");
                                            nextNetRequest.put("finish", String.valueOf(0));
                                        }
                                        returnAction = BlockUploadCallback.NEXT;
                                        UploadFileRepository.getInstance().updateUploadFile(context, currentEntity, null);
                                        break;
                                    default:
                                        // Any other code marks the task -1, passes the server code
                                        // and message to onError, and returns 2.
                                        currentEntity.setUploadStatus(-1);
                                        returnAction = 2;
                                        notifyError(currentEntity, resultCode, resultMsg);
                                        UploadFileRepository.getInstance().updateUploadFile(context, currentEntity, null);
                                        break;
                                }
                            }
                        }
                        LoggerDebug.i(logTag, "returnAction: " + returnAction);
                        return returnAction;
                    }

                    @Override
                    public void onProgress(BlockUploadInfo info) {
                        // Fired by the library as bytes go out; updateProgress turns each tick
                        // into a speed and a listener event.
                        updateProgress(info);
                    }

                    @Override
                    public void onUploadBlockStatus(BlockUploadInfo uploadInfo, int errorCode) {
                        LoggerDebug.i(logTag, "onUploadBlockStatus: " + errorCode);
                    }
                })
                .execute()
                .subscribe(new Consumer<BlockUploadInfo>() {
                    @Override
                    public void accept(BlockUploadInfo blockUploadInfo) {
                        LoggerDebug.i(logTag, "accept: " + blockUploadInfo.getCurrentBlockSize());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A stream error sets status -1 and reports code -1 with the exception
                        // message, which may be null.
                        LoggerDebug.i(logTag, "throwable: " + throwable.getMessage());
                        currentEntity.setUploadStatus(-1);
                        UploadFileRepository.getInstance().updateUploadFile(context, currentEntity, null);
                        notifyError(currentEntity, -1, throwable.getMessage());
                    }
                });
    }

    /**
     * Starts at construction time and is moved only by updateProgress. The first sample of a task
     * is therefore timed from the previous task's last progress tick, or from construction.
     */
    public long lastSpeedTime = System.currentTimeMillis();

    /**
     * 更新进度
     * @param uploadInfo
     */
    public void updateProgress(BlockUploadInfo uploadInfo) {
        long uploadedBytes = uploadInfo.getFile().getAlreadyLength(); // 当前累计上传字节数
        long timeElapsed = System.currentTimeMillis() - lastSpeedTime;
        long bytesSinceLastTime = uploadedBytes - lastUploadedBytes; // 自上次计算以来上传的字节数

        // Integer division happens before the multiplication by 1000, so the rate is in whole
        // bytes per millisecond. For example, 1,000,000 bytes in 2,000 ms gives 500 * 1000 =
        // 500,000 bytes per second, while 1,500 bytes in 2,000 ms gives 0.
        long uploadSpeed = timeElapsed > 0 ? (bytesSinceLastTime / timeElapsed) * 1000 : 0;    //* 1000 是为了将速度转换为每秒字节数
        // Any rate of 100 or less, including a 0 from rounding or from zero elapsed time, is
        // replaced by the fixed value 523264, so listeners never see a speed of zero.
        uploadSpeed = uploadSpeed > 100 ? uploadSpeed : 523264; // 防止速度为0

        // 更新上次记录的值
        lastSpeedTime = System.currentTimeMillis(); // 重置上次记录的时间
        lastUploadedBytes = uploadedBytes; // 保存当前累计上传字节数
        long total = uploadInfo.getFile().getTotalLength();
        // Every progress tick sets status 0, so progress events keep the entity marked as
        // uploading.
        currentEntity.setUploadStatus(0);
        currentEntity.setProgress(uploadedBytes);
        currentEntity.setSpeed(uploadSpeed);
        notifyProgress(currentEntity, uploadSpeed);
    }



    /**
     * 存储已经上传的上传总字节数
     */
    public long lastUploadedBytes;

    /**
     * Shared stop request: 0 means running, 3 means pause and 5 means delete. pauseUpload and
     * cancelUpload write it, and the block callback reads it, possibly on another thread, hence
     * volatile.
     */
    public volatile int uploadStatus;

    public int retryCount = 0;


    /**
     * Given to the repository only on success. Whichever of onWriteFailed or onWritten it calls
     * fires onCompleted for the current entity.
     */
    public WriteCallback statusListener = new WriteCallback() {
        @Override
        public void onWriteFailed() {
            notifyCompleted(currentEntity);
        }

        @Override
        public void onWritten() {
            notifyCompleted(currentEntity);
        }
    };

    // 通知
    public void notifyDeleted(UploadFileEntity entity) {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            UploadProgressListener listener = (UploadProgressListener) iterator.next();
            listener.onDeleted(entity);
        }
    }

    /**
     * Every notify method calls the listeners synchronously on the calling thread, in the order
     * they were added.
     */
    public void notifyError(UploadFileEntity e, int code, String msg) {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            UploadProgressListener listener = (UploadProgressListener) iterator.next();
            listener.onError(e, code, msg);
        }
    }

    public void notifyPaused(UploadFileEntity e) {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            UploadProgressListener listener = (UploadProgressListener) iterator.next();
            listener.onPaused(e);
        }
    }

    public void notifyProgress(UploadFileEntity e, long speed) {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            UploadProgressListener listener = (UploadProgressListener) iterator.next();
            listener.onProgress(e, speed);
        }
    }

    public void notifyCompleted(UploadFileEntity entity) {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            UploadProgressListener listener = (UploadProgressListener) iterator.next();
            listener.onCompleted(entity);
        }
    }
}
