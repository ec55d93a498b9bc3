/*
 * Uploads a queue of local files one after another in fixed-size blocks, and reports the collected
 * upload IDs once the queue runs dry. Callers queue files with addFilePath or addEntity and start
 * with uploadNext. From there, pollEntity takes the head, beginUpload hashes the file on a new
 * thread, dispatchUpload hops to the main thread, and startUploadAction posts the first block.
 * After each server reply the block callback updates currentEntity and either lets the next block
 * go or calls finishUpload. finishUpload starts the next queued file or, if none is left, hands
 * the comma-joined IDs to uploadCallback. Across files the instance shares currentEntity,
 * uploadStatus, the speed sample and the ID buffer.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FileUploadHelper {
    public String tag = "DeviceInfoFilesUploadHelper";
    //上传的状态   0 上传中,1 完成,2，准备   上传,3,暂停上传   -1,上传失败，
    //上传的涑度
    public long lastTimeMillis = System.currentTimeMillis();
    /**
     * Time and byte count of the previous progress sample. updateProgress diffs against them to
     * get the speed, and startUploadAction resets the byte count to the resume offset so that
     * bytes already sent don't count.
     */
    public long lastUploadedBytes;
    /**
     * FIFO queue of files still to upload. addEntity creates it lazily and pollEntity drains it
     * from the head, so a null list and an empty list both mean nothing is pending.
     */
    public volatile List<UploadFileEntity> datas;
    public UploadResultCallback uploadCallback;
    /**
     * File being uploaded now. beginUpload replaces it synchronously, so every callback update to
     * the finished file has to happen before finishUpload is called.
     */
    public volatile UploadFileEntity currentEntity;
    /**
     * Flag the block callback reads before handling each reply. startUploadAction sets it to 0;
     * when it holds 3 or 5 at a block boundary, the callback stops this file and moves on.
     */
    public volatile int uploadStatus;
    /**
     * Handle of the block-upload subscription, overwritten for each file.
     */
    public Disposable disposable;
    /**
     * Upload IDs of successful files, each followed by a comma; finishUpload strips the final
     * comma before reporting.
     */
    public StringBuffer uploadIdsbuff = new StringBuffer();

    /**
     * Appends to the end of the queue without checking for duplicates, so the same entity added
     * twice is polled and uploaded twice.
     */
    public void addEntity(UploadFileEntity entity) {
        if (datas == null) {
            datas = new ArrayList<UploadFileEntity>();
        }
        if (null != datas) {
            datas.add(entity);
        }
    }


    /**
     * Queues a file only if the path is non-empty and the file exists; otherwise nothing happens.
     * The entity starts at offset 0 with status 2, which the status comment above lists as ready.
     */
    public void addFilePath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        try {
            File file = new File(filePath);
            if (file.exists()) {
                UploadFileEntity entity = new UploadFileEntity();
                entity.setFileName(file.getName());

                entity.setCreateTimestamp(System.currentTimeMillis());
                entity.setPath(file.getAbsolutePath());
                entity.setProgress(0L);
                entity.setUploadStatus(2);
                entity.setStart(0L);
                // Total size comes from FileUtils.getFileSize here, while the finish flag later
                // uses FileUtils.getFileLength. The block callback then overwrites this value with
                // the library's total length.
                entity.setTotalSize(FileUtils.getFileSize(filePath));
                addEntity(entity);
            }
        } catch (Throwable e) {
            // Any failure while building the entity is logged and swallowed, so the file is simply
            // not queued.
            LoggerDebug.e(tag, "add path error: " + e.getMessage());
        }
    }

    public void setUploadCallback(UploadResultCallback listener) {
        this.uploadCallback = listener;
    }

    /**
     * Reads the whole file twice, once per digest, on the worker thread started by beginUpload.
     * Only the MD5 is later sent as the digest parameter.
     */
    public Md5AndSha1Bean computeHashes(String url) {
        String md5 = FileHashCalculator.getFileHash(new File(url), "MD5");
        String sha1 = FileHashCalculator.getFileHash(new File(url), "SHA");
        return new Md5AndSha1Bean(md5, sha1);
    }


    /**
     * Removes and returns the head of the queue, or null when the queue is null or empty;
     * uploadNext relies on that null to detect the end.
     */
    public UploadFileEntity pollEntity() {
        UploadFileEntity entity = null;
        if (null != datas && datas.size() > 0) {
            entity = datas.get(0);
            datas.remove(0);
        }
        return entity;
    }

    /**
     * Called after each file ends in success, failure, pause or the status 5 case. It starts the
     * next queued file first. Only when none is left does it report, and then only with the IDs of
     * the files that succeeded, whatever happened to the others. With no callback set, nothing is
     * reported.
     */
    public final void finishUpload(Context context) {
        boolean hasNext = uploadNext(context);
        if (!hasNext && uploadCallback != null) {
            // Drops the trailing comma, so "a1,b2," becomes "a1,b2"; an empty buffer is reported
            // as an empty string.
            if (uploadIdsbuff.length() > 0) {
                uploadIdsbuff.deleteCharAt(uploadIdsbuff.length() - 1);
            }


            LoggerDebug.i(tag, "onUploadSuccess: " + uploadIdsbuff.toString());
            uploadCallback.onUploadSuccess(null != uploadIdsbuff ? uploadIdsbuff.toString() : "");
            uploadIdsbuff.setLength(0);
        }
    }

    /**
     * 更新上传进度与速度
     */
    public void updateProgress(BlockUploadInfo info) {
        // Bytes sent so far in the current file, as counted by the upload library.
        long current = info.getFile().getAlreadyLength();
        long currentTimeMillis = System.currentTimeMillis();
        long second = currentTimeMillis - lastTimeMillis;
        long dis = current - lastUploadedBytes;
        // Fallback of 512*1024-1024 = 523264 bytes per second, used when no time has passed or the
        // measured value is 100 or less.
        long speed = 512 * 1024L - 1024L;
        if (second > 0) {
            // Bytes per millisecond, truncated, then scaled to bytes per second: 300000 bytes in
            // 600 ms gives 500 * 1000 = 500000.
            speed = dis / second * 1000;
        }
        if (speed <= 100L) {
            speed = 512 * 1024L - 1024L;
        }

        // Stores this sample so the next call measures only the bytes sent after now.
        lastTimeMillis = System.currentTimeMillis();
        lastUploadedBytes = current;
        long total = info.getFile().getTotalLength();
        // Marks the file as uploading (0) on every progress tick.
        currentEntity.setUploadStatus(0);
        currentEntity.setProgress(current);
        currentEntity.setSpeed(speed);

    }

    /**
     * Sets currentEntity before the thread starts, so callbacks and progress updates already point
     * at this file. Hashing runs off the caller's thread because it reads the full file.
     */
    public void beginUpload(final Context context, final UploadFileEntity entity) {
        currentEntity = entity;
        new Thread(new Runnable() {
            @Override
            public void run() {
                //1 计算hash
                final Md5AndSha1Bean md5AndSha1Bean = computeHashes(entity.getPath());
                //开启上传
                dispatchUpload(context, entity, md5AndSha1Bean);
            }
        }).start();
    }


    /**
     * 上传下一个文件.
     *
     * @param context the context
     */
    public boolean uploadNext(final Context context) {
        // Returns true when a file was taken and its upload started asynchronously, false when the
        // queue is empty.
        UploadFileEntity entity = pollEntity();
        if (null != entity) {
            beginUpload(context, entity);
            return true;
        }
        return false;
    }

    /**
     * Moves control from the hashing thread to the Android main thread; the single emitted value
     * only serves to trigger startUploadAction there.
     */
    public void dispatchUpload(final Context context, final UploadFileEntity entity, final Md5AndSha1Bean md5AndSha1Bean) {
        Observable.just("share")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String string) throws Exception {
                        startUploadAction(context, entity, md5AndSha1Bean);
                    }
                });
    }


    /**
     * Builds the block request for one file and starts it. The first request begins at the
     * entity's saved start offset, so a file whose start was advanced by an earlier reply resumes
     * from there.
     */
    @MainThreadRun
    public void startUploadAction(final Context context, final UploadFileEntity entity, final Md5AndSha1Bean md5AndSha1Bean) {
        LoggerDebug.i(tag, "-----------startUploadAction---------" + entity.getFileName());
        uploadStatus = 0;
        final String path = entity.getPath();
        final long start = entity.getStart();
        final long finish = entity.getFinish();
        final String fileName = entity.getFileName();
        final long total_size = entity.getTotalSize();
        // Aligns the speed baseline with the resume offset so the first progress sample counts
        // only new bytes.
        lastUploadedBytes = start;
        String MD5 = md5AndSha1Bean.getMD5();
        // Input name with a filename attribute spliced in after the field name. The URL-encoded
        // file name is appended below, or upload_file if encoding throws. URLEncoder turns spaces
        // into '+', so "a b.txt" becomes "a+b.txt".
        String key = "file\";filename=\"";
        String encodedName = "upload_file";
        try {
            encodedName = URLEncoder.encode(fileName, "UTF-8");
        } catch (Throwable t) {
            //编码失败时使用默认文件名
        }
        key += encodedName;
        LoggerDebug.i(tag, "startUpload name: " + key);
        String sessionId = UserSession.getInstance().getUserSession();
        final String userId = UserSession.getInstance().getUserId();

        // Block size of 512000 bytes; the 2167 branch below uses the same number to decide whether
        // the next block is the last.
        long blockSize = 512 * 1000L;
        String uploadUrl;
        // Logs only whether a session ID is present, never its value.
        LoggerDebug.i(tag, "-----sessionId------" + (TextUtils.isEmpty(sessionId) ? "" : "***"));
        LoggerDebug.i(tag, "-----sessionId------" + (TextUtils.isEmpty(sessionId) ? "" : "***"));

        // The upload URL depends on IdcManager.isLosIdc and is kept in uploadUrl so the request
        // below targets the same address.
        BlockUploadInfo data = new BlockUploadInfo.Builder()
                .uploadUrl(uploadUrl = IdcManager.getInstance().isLosIdc() ? HttpConfig.BASE_LOS_URL + UrlConstant.COMMON_UPLOAD_FILE_URL : HttpConfig.BASE_TW_URL + UrlConstant.COMMON_UPLOAD_FILE_URL)
                .inputName(key).file(path)
                .startPosition(start)
                .blockSize((int) blockSize).build();
        //本块为最后一块时 finish 为 1
        int finish1 = start + blockSize < FileUtils.getFileLength(path) ? 0 : 1;

        // The finish flag of the first request is 1 only when one block reaches the end of the
        // file. For a 1200000-byte file from start 0, 512000 <= 1200000 gives 0; a 300000-byte
        // file gives 1. A fresh uploadUid is generated on every call, so a resumed file gets a new
        // one.
        disposable = NetworkManager.getInstance().postFileBlock()
                .url(uploadUrl)
                .uploadInfo(data)
                .param("fileName", fileName)
                .param("start", String.valueOf(start))
                .param("digestType", "MD5")
                .param("digest", MD5)
                .param("fileSize", String.valueOf(total_size))
                .param("uploadUid", UUID.randomUUID().toString())
                .param("sessionId", sessionId)
                .param("finish", String.valueOf(finish1))
                .param("userId", userId)

                .callback(new BlockUploadCallback() {
                    // Runs after each server reply to a block and returns an action code to the
                    // library. It returns 0 only for result 2167, after rewriting the start and
                    // finish params for the next block. It returns 2 for pause, status 5 or an
                    // unknown result, and 3 after success. The progress fields of currentEntity
                    // are refreshed from the library before anything else.
                    @Override
                    public int onHandleNextBlock(String response, Map params, BlockUploadInfo info) {
                        LoggerDebug.i(tag, "onHandleNextBlock: " + currentEntity.getFileName());
                        LoggerDebug.i(tag, "onHandleNextBlock: " + response);
                        LoggerDebug.i(tag, "---------onHandleNextBlock---------" + info.getCurrentBlockSize() + " " + info.getFile().getAlreadyLength() + " " + info.getFile().getTotalLength() + " total_size:" + currentEntity.getTotalSize());
                        JSONObject object = JSON.parseObject(response);
                        long future = info.getFile().getAlreadyLength();
                        long alreadyLength = info.getFile().getTotalLength();
                        currentEntity.setStart(future);
                        currentEntity.setTotalSize(alreadyLength);
                        currentEntity.setProgress(info.getFile().getAlreadyLength());
                        currentEntity.setFinish(future);
                        int resultCode = object.getInteger("resultCode");
                        String resultMsg = object.getString("resultMsg");

                        LoggerDebug.i(tag, "------uploadStatus-------：" + uploadStatus);
                        // The pause and status 5 checks come before the reply's result code, so a
                        // reply that arrives while paused is not inspected for an upload ID.
                        int returnRunAction = 3;
                        // Status 5 finishes without changing the entity's own status.
                        if (uploadStatus == 5) {
                            LoggerDebug.i(tag, "uploadStatus == UploadStatus.UPLOAD_DELETE");
                            finishUpload(context);
                            return 2;
                        }

                        if (uploadStatus == 3) {
                            currentEntity.setUploadStatus(3);
                            finishUpload(context);
                            returnRunAction = 2;
                            LoggerDebug.i(tag, "uploadStatus == UploadStatus.UPLOAD_PAUSD");
                            return returnRunAction;
                        }


                        switch (resultCode) {
                            // On success, the server's uploadId is recorded in the buffer and on
                            // the entity. The status is set before finishUpload, which swaps
                            // currentEntity to the next file.
                            case 0:
                                JSONObject resultInfo = object.getJSONObject("resultInfo");
                                String uploadId = resultInfo.getString("uploadId");
                                uploadIdsbuff.append(uploadId).append(",");
                                LoggerDebug.i(tag, "uploadId: " + uploadId);
                                currentEntity.setUploadId(uploadId);
                                currentEntity.setUploadStatus(1);
                                currentEntity.setProgress(info.getFile().getTotalLength());
                                finishUpload(context);
                                break;
                            // The server wants the next block: the request params are rewritten in
                            // place so the next block starts at the bytes already sent.
                            case 2167:
                                currentEntity.setUploadStatus(0);
                                currentEntity.setStart(info.getFile().getAlreadyLength());
                                currentEntity.setProgress(info.getFile().getAlreadyLength());
                                params.put("start", String.valueOf(info.getFile().getAlreadyLength()));

                                long datLong = info.getFile().getTotalLength() - info.getFile().getAlreadyLength();
                                // If one block size or fewer bytes remain, the next block is the
                                // last. For example, 1200000 total with 1024000 sent leaves
                                // 176000, so finish becomes 1.
                                if (datLong <= 512000L) {
                                    LoggerDebug.d(tag, currentEntity.getFileName() + "   下一块是否为最后一块：是   ");
                                    params.put("finish", String.valueOf(1));
                                } else {
                                    LoggerDebug.d(tag, currentEntity.getFileName() + "   下一块是否为最后一块：否");
                                    params.put("finish", String.valueOf(0));
                                }
                                returnRunAction = BlockUploadCallback.NEXT;

                                break;
                            // Any other result code marks the file failed (-1) and moves on to the
                            // next file.
                            default:
                                currentEntity.setUploadStatus(-1);  //上传不成功
                                returnRunAction = 2;
                                finishUpload(context);
                                break;

                        }

                        LoggerDebug.i(tag, "returnAction: " + returnRunAction);

                        return returnRunAction;
                    }

                    // Every progress report goes through updateProgress, which refreshes progress
                    // and speed on currentEntity.
                    @Override
                    public void onProgress(BlockUploadInfo info) {
                        updateProgress(info);
                    }

                    @Override
                    public void onUploadBlockStatus(BlockUploadInfo info, int status) {
                        LoggerDebug.i(tag, "onUploadBlockStatus: " + status);

                    }
                })
                .execute()
                .subscribe(new Consumer<BlockUploadInfo>() {
                    @Override
                    public void accept(BlockUploadInfo info) throws Exception {
                        LoggerDebug.i(tag, "accept: " + info.getCurrentBlockSize());
                    }
                }, new Consumer<Throwable>() {
                    // A stream error marks the current file failed and continues with the queue,
                    // just as an unknown result code does.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggerDebug.i(tag, "throwable: " + throwable.getMessage());
                        currentEntity.setUploadStatus(-1);  //上传不成功
                        finishUpload(context);
                    }
                });


    }
}
