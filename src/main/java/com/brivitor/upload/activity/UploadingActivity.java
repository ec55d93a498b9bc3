/*
 * Shows a device's file uploads in three lists (failed, uploading and complete), drives the shared
 * upload manager through one callback, and lets the user send checked completed files to a batch
 * install on the pad IDs. initView binds the lists, registers uploadCallback and restores or saves
 * padIds. loadDataforMvp then sorts the stored records into the lists and resumes the first paused
 * file, or else the first waiting one. Callbacks move entities between lists, update counts and
 * speed, and report timing, progress and ping latency. The set of checked files lives in the
 * UploadRecordCache singleton, which is cleared on entry and on destroy.
 */
package com.brivitor.upload.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpConfig;
import com.android.basecomp.mvp.InjectPresenter;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.upload.entity.UploadFileEntity;
import com.brivitor.upload.R;
import com.brivitor.upload.bean.UploadFilePingInfo;
import com.brivitor.upload.presenter.imp.BatchInstallPresenterImp;
import com.brivitor.upload.view.BatchInstallView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.IdcConfig;
import app.core.CommonDialog;
import app.core.FileUtils;
import app.core.ListCallback;
import app.core.MmkvStore;
import app.core.UrlPingHelper;
import app.core.Router;
import app.core.StatusBarUtils;
import app.core.Toggle;
import app.core.UploadActionListener;
import app.core.UploadCallback;
import app.core.UploadFileClassifier;
import app.core.UploadQueueManager;
import app.core.UploadFileRepository;
import app.core.UploadListHelper;
import app.core.UploadLogReporter;
import app.core.UploadRecordCache;
import app.core.AppLogger;

/**
 * Registered under this route path; the generated Autowired class fills padIds from the intent
 * when the router injects this activity.
 */
@Route(path = "/upload_file_layer/upload_ing_layer")
public class UploadingActivity extends BaseMVPActivity implements BatchInstallView, View.OnClickListener {
    public String logTag = "UploadingActivity";
    /**
     * Raw list of pad ID strings, either from the "padIds" intent extra or restored from the
     * key-value store in initView; updatePadIdsString casts each element to String.
     */
    public ArrayList padIds;
    public View backView;
    public TextView titleTextView, navRightTextView, speedTextView;

    public RecyclerView failedRecyclerView;
    /**
     * Each UploadListHelper owns the data of one RecyclerView and reports count changes through
     * the callback given in bindRecyclerView.
     */
    public UploadListHelper failedUploads = new UploadListHelper();
    public TextView failedTextView;

    public RecyclerView completeRecyclerView;
    public UploadListHelper completeUploads = new UploadListHelper();
    public TextView completeTextView;

    public RecyclerView uploadingRecyclerView;
    /**
     * Holds waiting, paused, not-checked and in-progress files together; whenever it is non-empty,
     * the install submit button is kept disabled.
     */
    public UploadListHelper uploadingUploads = new UploadListHelper();
    public TextView uploadingTextView, uploadGoView;

    public TextView clearAllTextView;

    public View installLayout;
    public TextView submitView, checkedNumTextView;

    /**
     * 上传文件分类辅助类
     */
    public UploadFileClassifier uploadFileHelper = new UploadFileClassifier();

    /**
     * Filled with the waiting and paused files by addUploadFiles when the stored records load.
     */
    public List uploadFileList = new ArrayList();
    /**
     * Injected presenter whose installLocal sends the checked files; results come back through
     * onBatchInstallSuccess and onBatchInstallFail.
     */
    @InjectPresenter
    public BatchInstallPresenterImp batchInstallPresenterImp;
    //需要删除的文件名
    public ArrayList<String> deletedFileNames = new ArrayList<>();
    //ping 测速结果
    public static UploadFilePingInfo pingInfo;
    /**
     * Most recent ping results for the upload host and for the control host; both are read once
     * two ping results have arrived.
     */
    public static UploadFilePingInfo googlePingInfo;

    /**
     * Throttle progress logging: a report goes out at most once every 10 s, carrying the bytes
     * sent since the previous report.
     */
    public  volatile  long lastProgressTime;
    public   volatile  long lastProgressBytes;
    /**
     * Comma-joined form of padIds, attached to every log report.
     */
    public String padIdsString;
    /**
     * The file whose timing and ping have been started; reset to null when a file fails, completes
     * or stops, so the next progress event starts them again.
     */
    public UploadFileEntity currentEntity;
    /**
     * Static, so it counts ping results across all pingAction calls and activity instances;
     * reaching 2 triggers the latency report.
     */
    public static volatile int pingCount = 0;

    /**
     * Kept so dismissDialog can close the clear-all dialog from either of its buttons.
     */
    public CommonDialog dialog;

    @Override
    public int getContentLayoutId() {
        return R.layout.upload_activity_uploading;
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        return true;
    }

    @Override
    public void initView() {
        // Cleared before the lists load, so checks from an earlier screen don't carry over;
        // loadDataforMvp then adds back the completed entities stored as checked.
        UploadRecordCache.getInstance().clear();
        // Registered before any start or resume call, so the manager's events reach these lists.
        UploadQueueManager.getInstance().setCallback(uploadCallback);

        StatusBarUtils.applyTransparent(this);
        backView = findViewById(R.id.rl_back);
        titleTextView = (TextView) findViewById(R.id.tv_title);
        navRightTextView = (TextView) findViewById(R.id.tv_nav_right);
        speedTextView = (TextView) findViewById(R.id.speed_tv);
        // A negative speed shows the "under way" text instead of a rate.
        setSpeedText(-1);//未开始上传时候，上传速度显示 上传中
        titleTextView.setText(getResources().getString(R.string.basecomp_batch_install));
        navRightTextView.setText(getResources().getString(R.string.basecomp_install_history));
        setClickListener(backView, this);
        setClickListener(navRightTextView, this);

        failedRecyclerView = (RecyclerView) findViewById(R.id.failed_rv);
        completeRecyclerView = (RecyclerView) findViewById(R.id.fupload_complete_rv);
        uploadingRecyclerView = (RecyclerView) findViewById(R.id.uploading_rv);

        //上传失败列表初始化
        failedUploads.bindRecyclerView(failedRecyclerView, new UploadActionListener() {
            @Override
            public void onCheckClick(int holderPos, UploadFileEntity entity) {

            }

            @Override
            public void onDeleteClick(int holderPos, UploadFileEntity entity) {
                // The name is kept for the result intent sent back to the caller.
                deletedFileNames.add(entity.getFileName());
                setDeletedResult();
            }

            @Override
            public void onStartClick(int holderPos, UploadFileEntity file) {
                // Retrying moves the file into the uploading list; a resume is requested only when
                // the manager reports it is idle.
                failedUploads.remove(file);//移除失败列表，添加至上传中列表
                uploadingUploads.add(file);
                if (!UploadQueueManager.getInstance().isUploading()) {
                    UploadQueueManager.getInstance().resumeUpload(UploadingActivity.this, file.getId(), uploadCallback);
                }
                // Install layout shown, but submit disabled, because a file is now pending.
                refreshSelection(true, false);
            }

            @Override
            public void onPauseClick(int holderPos, UploadFileEntity entity) {
                // Pausing a failed item also moves it to the uploading list, unchecked, but starts
                // nothing.
                failedUploads.remove(entity);//移除失败列表，添加至上传中列表
                entity.setCheckStatus(false);
                uploadingUploads.add(entity);
                refreshSelection(true, false);
            }


        }, new UploadListHelper.UploadListCallback() {
            @Override
            public void onDataChanged() {
                setFailedCountText(failedUploads.getCount());
            }
        }, new Toggle() {
            @Override
            public void setEnabled(boolean enabled) {

            }
        });

        //上传完成列表初始化
        completeUploads.bindRecyclerView(completeRecyclerView, new UploadActionListener() {
            @Override
            public void onCheckClick(int holderPos, UploadFileEntity entity) {
                // The row's check state is mirrored into the shared cache, and the count shown is
                // the cache's size.
                if (entity.isCheck()) {
                    UploadRecordCache.getInstance().add(entity);
                } else {
                    UploadRecordCache.getInstance().remove(entity);
                }
                LoggerDebug.e(logTag, "onCheckClick: " + UploadRecordCache.getInstance().getCheckedList());
                setCheckedCountText(UploadRecordCache.getInstance().getCheckedList().size());
            }

            @Override
            public void onDeleteClick(int holderPos, UploadFileEntity entity) {
                deletedFileNames.add(entity.getFileName());
                setDeletedResult();
                // A deleted file also leaves the checked set, so it can't be sent to install.
                UploadRecordCache.getInstance().remove(entity);
                setCheckedCountText(UploadRecordCache.getInstance().getCheckedList().size());
            }

            @Override
            public void onStartClick(int holderPos, UploadFileEntity entity) {
            }

            @Override
            public void onPauseClick(int holderPos, UploadFileEntity entity) {
            }
        }, new UploadListHelper.UploadListCallback() {
            @Override
            public void onDataChanged() {
                setCompleteCountText(completeUploads.getCount());
                setCheckedCountText(UploadRecordCache.getInstance().getCheckedList().size());
            }
        }, new Toggle() {
            @Override
            public void setEnabled(boolean enabled) {
                // The enabled argument is ignored: submit is enabled only when the uploading list
                // is empty.
                refreshSelection(true, uploadingUploads.getCount() <= 0);
            }
        });

        //上传中列表初始化
        uploadingUploads.bindRecyclerView(uploadingRecyclerView, new UploadActionListener() {
            @Override
            public void onCheckClick(int holderPos, UploadFileEntity entity) {

            }

            @Override
            public void onDeleteClick(int holderPos, UploadFileEntity entity) {
                deletedFileNames.add(entity.getFileName());
                setDeletedResult();
                // After the cancel, the remaining count decides the buttons: if the list is now
                // empty, noMoreUploadingTasks is false and refreshSelection gets (true, true).
                UploadQueueManager.getInstance().cancelUpload(UploadingActivity.this, entity);
                boolean noMoreUploadingTasks = uploadingUploads.getCount() > 0;
                if (uploadingUploads.getCount() == 0) {
                    // Clears the manager's uploading flag, so a later start click passes the
                    // isUploading check and calls resumeUpload.
                    UploadQueueManager.getInstance().setUploading(false);
                }
                refreshSelection(true, !noMoreUploadingTasks);
            }

            @Override
            public void onStartClick(int holderPos, UploadFileEntity uploadFileEntity) {
                if (!UploadQueueManager.getInstance().isUploading()) {
                    UploadQueueManager.getInstance().resumeUpload(UploadingActivity.this, uploadFileEntity.getId(), uploadCallback);
                }
                refreshSelection(true, false);
            }

            @Override
            public void onPauseClick(int holderPos, UploadFileEntity uploadFileEntity) {
                // Only the manager is told; the entity stays in the uploading list.
                UploadQueueManager.getInstance().pauseUpload(UploadingActivity.this, uploadFileEntity);
            }
        }, new UploadListHelper.UploadListCallback() {
            @Override
            public void onDataChanged() {
                setUploadingCountText(uploadingUploads.getCount());
            }
        }, new Toggle() {
            @Override
            public void setEnabled(boolean enabled) {
            }
        });

        failedTextView = (TextView) findViewById(R.id.failed_tv);
        uploadingTextView = (TextView) findViewById(R.id.uploading_tv);
        completeTextView = (TextView) findViewById(R.id.upload_complete_tv);

        uploadGoView = (TextView) findViewById(R.id.upload_go);
        // Starts the manager's whole queue rather than one file id, and only when nothing is
        // uploading.
        uploadGoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UploadingActivity.this.isFastClick()) {
                    return;
                }
                if (!UploadQueueManager.getInstance().isUploading()) {
                    UploadQueueManager.getInstance().startUpload(UploadingActivity.this, uploadCallback);
                }
                // The install layout replaces this button; submit stays disabled while any file
                // remains in the uploading list.
                refreshSelection(true, uploadingUploads.getCount() <= 0);
            }
        });

        clearAllTextView = (TextView) findViewById(R.id.clear_all_tv);

        installLayout = findViewById(R.id.layout_install);
        submitView = (TextView) findViewById(R.id.install_submit);
        checkedNumTextView = (TextView) findViewById(R.id.tv_app_number_checked);

        setClickListener(clearAllTextView, this);
        setClickListener(submitView, this);
        setFailedCountText(0);
        setUploadingCountText(0);
        setCompleteCountText(0);
        // With pad IDs from the intent, they are saved comma-joined; without them, the saved value
        // is split back. Example: ["p1","p2"] is stored as "p1,p2", and a later launch without the
        // extra restores ["p1","p2"].
        if (padIds == null || padIds.isEmpty()){
            String padIdsStr = MmkvStore.getString2("uploading_pad_ids", "");
            if (!TextUtils.isEmpty(padIdsStr)){
                padIds = new ArrayList<>(Arrays.asList(padIdsStr.split(",")));
            }
        }else {
            MmkvStore.putString2("uploading_pad_ids", TextUtils.join(",", padIds));
        }
        // Also runs when padIds is still null, leaving padIdsString empty.
        updatePadIdsString(padIds);
    }

    /**
     * Joins the IDs with commas and no spaces, e.g. ["p1","p2"] gives "p1,p2"; null or empty input
     * gives "". A non-String element throws ClassCastException.
     */
    public void updatePadIdsString(ArrayList padIdsList) {
        StringBuilder stringBuilder=new StringBuilder();
        if (padIdsList != null) {
            for (int i = 0; i < padIdsList.size(); i++) {
                String padId = (String) padIdsList.get(i);
                if (i==0){
                    stringBuilder.append(padId);
                }else {
                    stringBuilder.append("," + padId);
                }
            }
        }
        padIdsString =stringBuilder.toString() ;
    }

    @Override
    public void loadDataforMvp() {
        // Loads every stored upload record; the lists are filled only in the classifier's
        // callback.
        UploadFileRepository.getInstance().loadAllUploadFiles(this, new ListCallback() {
            @Override
            public void onStarted() {
                LoggerDebug.i(logTag, "onUploadGetFail ");
            }

            @Override
            public void onLoaded(List data) {
                LoggerDebug.i(logTag, "onUploadGet: " + data);

                //数据库查询到的资源文件分类处理，对不同队列分别填充更新
                uploadFileHelper.uploadFileDataHandle(UploadingActivity.this, data, new UploadFileClassifier.UploadClassifyCallback() {
                    @Override
                    public void onClassified(List waitingUploads, List pausedUploads, List failUploads, List completeUploads, List notCheckedUploads, List uploadingUploads) {
                        addUploadFiles(waitingUploads);
                        addUploadFiles(pausedUploads);
                        UploadingActivity.this.failedUploads.addAll(failUploads);//更新失败列表
                        setFailedCountText(UploadingActivity.this.failedUploads.getCount());
                        UploadingActivity.this.uploadingUploads.addAll(waitingUploads);//更新上传列表
                        UploadingActivity.this.uploadingUploads.addAll(pausedUploads);
                        UploadingActivity.this.uploadingUploads.addAll(notCheckedUploads);
                        UploadingActivity.this.uploadingUploads.addAll(uploadingUploads);
                        setUploadingCountText(UploadingActivity.this.uploadingUploads.getCount());
                        UploadingActivity.this.completeUploads.addAll(completeUploads);//更新上传完成列表
                        setCompleteCountText(UploadingActivity.this.completeUploads.getCount());
                        // Rebuilds the checked set from completed entities whose stored check flag
                        // is set.
                        for (int i = 0; i < completeUploads.size(); i++) {
                            UploadFileEntity uploadFileEntity = (UploadFileEntity) completeUploads.get(i);
                            if (uploadFileEntity != null && uploadFileEntity.isCheck()) {
                                UploadRecordCache.getInstance().add(uploadFileEntity);
                            }
                        }
                        setCheckedCountText(UploadRecordCache.getInstance().getCheckedList().size());
                        // Waiting files hide the install layout and show the go button; paused
                        // files alone show the layout with submit disabled; otherwise submit is
                        // enabled. Files that are in progress or not checked don't affect this
                        // choice.
                        boolean isPausedUploadsNoEmpty = pausedUploads.size() > 0;
                        if (waitingUploads.size() > 0) {
                            refreshSelection(false, false);
                        } else if (isPausedUploadsNoEmpty) {
                            refreshSelection(true, false);
                        } else refreshSelection(true, true);   //安装布局可见，"选择安装"按钮可点击
                        //开始任务执行后台上传
                        if (!startFirstUpload(pausedUploads)) {
                            startFirstUpload(waitingUploads);
                        }
                        LoggerDebug.i(logTag, "uploadFileDataHandle: " + UploadRecordCache.getInstance().getCheckedList());
                    }
                });
            }
        });
    }

    public final void addUploadFiles(List uploadFiles) {
        for (int i = 0; i < uploadFiles.size(); i++) {
            uploadFileList.add(uploadFiles.get(i));
        }
    }

    /**
     * Sets the names of deleted files as the result for the caller under result code 102.
     */
    private void setDeletedResult() {
        Intent intent = new Intent();
        intent.putExtra("delete_upload_file_batch_install", deletedFileNames);
        setResult(102, intent);
    }

    /**
     * Returns true only when it asked the manager to resume the first entry of the list.
     */
    public final boolean startFirstUpload(List uploadFiles) {
        boolean isUploading = false;
        if (uploadFiles != null && uploadFiles.size() > 0) {
            if (!UploadQueueManager.getInstance().isUploading()) {
                UploadQueueManager.getInstance().resumeUpload(this, ((UploadFileEntity) uploadFiles.get(0)).getId(), uploadCallback);
                isUploading = true;
            }
        }
        return isUploading;
    }

    /**
     * Only clickability and the background change; the view itself stays enabled.
     */
    public void setSubmitEnabled(boolean enabled) {
        submitView.setClickable(enabled);
        submitView.setBackground(getResources().getDrawable(enabled ? R.drawable.basecomp_submit_normal_state_bg : R.drawable.basecomp_submit_unnormal_state_bg));
    }

    public void setCheckedCountText(int num) {
        // The count is formatted into an HTML string resource and rendered with Html.fromHtml.
        String str = String.format(getResources().getString(R.string.basecomp_seletc_num_tip), "" + num);
        checkedNumTextView.setText(Html.fromHtml(str));
    }

    /**
     * The install layout and the go button are never visible together.
     */
    public void setInstallLayoutVisible(boolean visible) {
        installLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        uploadGoView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    public void setFailedCountText(int num) {
        failedTextView.setText(getResources().getString(R.string.basecomp_upload_fail_num_tip) + " " + num);
    }

    public void setUploadingCountText(int num) {
        uploadingTextView.setText(getResources().getString(R.string.basecomp_upload_under_way_num_tip) + " " + num);
    }

    public void setCompleteCountText(int num) {
        completeTextView.setText(getResources().getString(R.string.basecomp_upload_success_num_tip) + " " + num);
    }

    /**
     * Non-negative speeds are shown as a formatted size per second.
     */
    public final void setSpeedText(long speed) {
        if (speed < 0) {
            speedTextView.setText(getResources().getString(R.string.basecomp_upload_under_way));
        } else {
            speedTextView.setText(FileUtils.formatSize(speed) + "/s");
        }
    }

    /**
     * Every list change comes through here to keep the install layout, the go button and submit
     * consistent.
     */
    public void refreshSelection(boolean isInstallLayoutVisible, boolean isSubmitEnabled) {
        setInstallLayoutVisible(isInstallLayoutVisible);      //选择安装位置或清除全部位置
        setSubmitEnabled(isSubmitEnabled);                    //选择安装按钮
        setCheckedCountText(UploadRecordCache.getInstance().getCheckedList().size());
    }

    @Override
    public void onBatchInstallSuccess(List pingNodeInfos) {
        // Request code 1003 brings the history screen's result back to onActivityResult, which
        // then closes this screen.
        Router.getInstance().build("/pad_layer/batch_installtion_history")
                .withBoolean("isInstallSuccess", true)
                .navigation(this, 1003);
    }

    @Override
    public void onBatchInstallFail(int errorCode, String errorMsg) {
        // Shows the message given for the failed install.
        toastShort(errorMsg);
    }

    @Override
    public void onRequestFail(int requestCode, String errorMsg) {

    }

    /**
     * One callback shared by every start and resume call, so all manager events land in the same
     * lists.
     */
    public UploadCallback uploadCallback = new UploadCallback() {
        @Override
        public void onUploadFail(UploadFileEntity uploadFileEntity, int errorCode, String errorMsg) {
            // Removed by id, so the match does not depend on the callback passing the same object.
            uploadingUploads.removeById(uploadFileEntity.getId());
            failedUploads.add(uploadFileEntity);
            setFailedCountText(failedUploads.getCount());
            setUploadingCountText(uploadingUploads.getCount());
            // Submit becomes clickable once nothing is left uploading.
            setSubmitEnabled(uploadingUploads.getCount() <= 0);
            toastShort(getResources().getString(R.string.upload_fail));
            // Reset so the next file's first progress event restarts timing and the ping.
            currentEntity = null;
            long time =0;
            // Duration stays 0 if no progress event ever set a start time.
            if (uploadFileEntity.getUploadStartTime() != 0){
                time = System.currentTimeMillis() - uploadFileEntity.getUploadStartTime();
            }
            // The size is sent in whole MiB by integer division: 5,242,880 bytes gives 5, and any
            // file under 1 MiB gives 0. The false flag marks a failure.
            UploadLogReporter.logUploadComplete(padIdsString,uploadFileEntity.getFileName(),(uploadFileEntity.getTotalSize()/1048576),time,false,errorMsg,true);
        }

        @Override
        public void onUploadComplete(UploadFileEntity uploadFileEntity) {
            LoggerDebug.i(logTag, "onUploadCompelete: " + uploadFileEntity);
            //已添加记录
            if (completeUploads.isAllChecked()) {
                UploadRecordCache.getInstance().add(uploadFileEntity);
            }
            LoggerDebug.i(logTag, "onUploadCompelete: " + UploadRecordCache.getInstance().getCheckedList());
            //移除上传中列表，添加至上传完成列表
            uploadingUploads.removeById(uploadFileEntity.getId());
            // The new row takes the complete list's select-all state.
            uploadFileEntity.setCheckStatus(completeUploads.isAllChecked());
            uploadFileEntity.setCheck(completeUploads.isAllChecked());
            completeUploads.add(uploadFileEntity);
            setCompleteCountText(completeUploads.getCount());
            setUploadingCountText(uploadingUploads.getCount());
            boolean isNoMoreUploadTasks = uploadingUploads.getCount() <= 0;
            refreshSelection(true, isNoMoreUploadTasks);//选中时当前中转安装列表可见
            currentEntity = null;
            long time =0;
            if (uploadFileEntity.getUploadStartTime() != 0){
                time = System.currentTimeMillis() - uploadFileEntity.getUploadStartTime();
            }
            UploadLogReporter.logUploadComplete(padIdsString,uploadFileEntity.getFileName(),(uploadFileEntity.getTotalSize()/1048576),time,true,"",true);
        }

        @Override
        public void onUploadStop(UploadFileEntity uploadFileEntity) {
            currentEntity = null;
        }

        @Override
        public void onUploadStart() {
            setSpeedText(-1);
        }

        // Each progress event updates the row and speed, starts timing and ping if this is a new
        // file, and sends a throttled progress log.
        @Override
        public void onUploadProgress(final UploadFileEntity uploadFileEntity, final long uploadedSize, final long totalSize, long speed) {
            uploadingUploads.update(uploadFileEntity);
            speedTextView.setText(FileUtils.formatSize(speed));
            setSpeedText(speed);
            beginUpload(uploadFileEntity);
            // lastProgressTime starts at 0, so the first event reports at once. Example: 20 MiB
            // reported, then 50 MiB uploaded 10 s later, so (50−20) = 30 is logged.
            if ((System.currentTimeMillis() - lastProgressTime) >= 10*1000){
                lastProgressTime =System.currentTimeMillis();
                if (uploadFileEntity != null){
                    UploadLogReporter.logUploadProgress(padIdsString,uploadFileEntity.getFileName(),((uploadedSize-lastProgressBytes)/1048576),true);
                }
                lastProgressBytes = uploadedSize;
            }
        }
    };

    /**
     * Picks the upload host from the isLos config. The first progress event of each file records
     * its start time and pings that host.
     */
    public final void beginUpload(UploadFileEntity uploadFileEntity) {
        String url = IdcConfig.getInstance().isLos() ? HttpConfig.BASE_LOS_URL +UrlConstant.COMMON_UPLOAD_FILE_URL : HttpConfig.BASE_TW_URL +UrlConstant.COMMON_UPLOAD_FILE_URL;
        if (currentEntity==null){
            uploadFileEntity.setUploadStartTime(System.currentTimeMillis());
            currentEntity = uploadFileEntity;
            lastProgressBytes = 0;
            pingAction(url);
        }else {
            // A different id means the manager has moved to another file, so timing and the ping
            // start again.
            if (currentEntity.getId() !=uploadFileEntity.getId()){
                uploadFileEntity.setUploadStartTime(System.currentTimeMillis());
                currentEntity = uploadFileEntity;
                lastProgressBytes = 0;
                pingAction(url);
            }
        }
    }

    /**
     * On confirm, the complete list and its count are cleared, the buttons are re-evaluated, and
     * stored records are deleted through deleteById with argument 1.
     */
    public final void showClearAllDialog() {
        dialog = new CommonDialog.CommonDialogBuilder(this)
                .setLayout(R.layout.basecomp_dialog_both_notify)
                .setText(R.id.tv_content, getResources().getString(R.string.basecomp_clear_all_upload_success))
                .setCancelable(false)
                .setClickListener(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                })
                .setClickListener(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                        completeUploads.clear();
                        UploadRecordCache.getInstance().clear();
                        setCompleteCountText(0);
                        refreshSelection(true, uploadingUploads.getCount() <= 0);
                        UploadFileRepository.getInstance().deleteById(UploadingActivity.this, 1);
                    }
                })
                .create();
        // The title and close icon are hidden, so only the message and the two buttons remain.
        View title = dialog.getView(R.id.tv_title);
        title.setVisibility(View.GONE);
        dialog.getView(R.id.basecomp_imv_close).setVisibility(View.GONE);
    }

    /**
     * Any error from dismiss is swallowed; dialog is set to null only when dismiss returns
     * normally.
     */
    public final void dismissDialog() {
        if (dialog != null) {
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch ignores rapid repeat clicks through isFastClick.
        int resId = v.getId();
        if (resId == R.id.rl_back) {
            if (UploadingActivity.this.isFastClick()) {
                return;
            }
            finish();
        } else if (resId == R.id.tv_nav_right) {
            if (UploadingActivity.this.isFastClick()) {
                return;
            }
            Router.getInstance().build("/pad_layer/batch_installtion_history").navigation();
        } else if (resId == R.id.clear_all_tv) {
            if (UploadingActivity.this.isFastClick()) {
                return;
            }
            //点击清除全部
            if (completeUploads.getCount() <= 0) {
                return;
            }
            showClearAllDialog();
        } else if (resId == R.id.install_submit) {
            if (UploadingActivity.this.isFastClick()) {
                return;
            }
            // Without pad IDs there is no install target, so the click does nothing.
            if (padIds == null) {
                return;
            }
            //点击批量安装
            if (UploadRecordCache.getInstance().getCheckedList().size() > 0) {
                batchInstallPresenterImp.installLocal(this, padIds, UploadRecordCache.getInstance().getCheckedList());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoggerDebug.i(logTag, "onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode);
        // 1003 is the request code used at onBatchInstallSuccess; the same code is passed up and
        // this screen closes.
        if (requestCode == 1003) {
            setResult(1003);
            UploadingActivity.this.finish();
        }
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onDestroy() {
        // The names of deleted files go back to the caller under result code 102.
        Intent intent = new Intent();
        intent.putExtra("delete_upload_file_batch_install",deletedFileNames);
        setResult(102,intent);
        super.onDestroy();
        // Manager and cache are released after the base class's teardown.
        UploadQueueManager.getInstance().release();
        UploadRecordCache.getInstance().clear();
    }

    /**
     * 网络连接测试
     */
    @ThreadRun
    public void pingAction(String pingUrl) {
        // An empty URL returns without counting toward pingCount.
        if (TextUtils.isEmpty(pingUrl)) return;
        UrlPingHelper.getInstance().ping(pingUrl, new UrlPingHelper.PingCallback() {
            @Override
            public void onPingResult(boolean isSuccess, String mUrl, float pingTime) {
                // The first result, from the upload host, makes pingCount 1 and triggers a ping of
                // the control host; the second makes it 2 and sends both times. A missing result
                // is sent as −1 and a missing URL as "".
                pingCount++;
                AppLogger.debug(logTag,"ping isSuccess:"+isSuccess+",url:"+mUrl+",ping:"+pingTime+" "+",Thread:"+Thread.currentThread().getName());
                // Results are sorted by whether the URL contains the control host name.
                if (!TextUtils.isEmpty(mUrl) && !mUrl.contains("www.google.com")){
                    pingInfo = new UploadFilePingInfo(mUrl,isSuccess,pingTime);
                }else if (!TextUtils.isEmpty(mUrl) && mUrl.contains("www.google.com")){
                    googlePingInfo = new UploadFilePingInfo(mUrl,isSuccess,pingTime);
                }
                if (pingCount>=2){
                    AppLogger.debug(logTag,"pingAction end");
                    pingCount = 0;
                    UploadLogReporter.logNetworkLatency(padIdsString
                            ,googlePingInfo!=null?googlePingInfo.getTime():-1
                            ,pingInfo!=null?pingInfo.getTime():-1
                            ,pingInfo!=null?pingInfo.getPingUrl():""
                            ,currentEntity!=null?currentEntity.getFileName():"default"
                            ,true);
                }else {
                    /*
                    再 ping www.google.com 作为对照
                     */
                    pingAction("https://www.google.com/");
                }

            }
        });
    }
}
