/*
 * Lets the user pick one file through the system document picker and queue it for upload, either
 * to the current pad or to every pad in the batch list. loadDataMVP wires the views and opens a
 * tip dialog; dismissing it shows the content, while confirming shows an error state whose retry
 * button reopens the dialog. On submit, one UploadBean per target pad is written to
 * UploadBeanRoomStore and the upload history screen opens with request code 22. When that screen
 * returns, onActivityResult clears the chosen file. The host activity must be an UploadActivity,
 * because isBatchUpload, getCurrentPad and openUploadHistory cast getActivity() to it.
 */
package com.brivitor.global.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.activity.BaseMVPFragment;
import com.android.basecomp.bean.NormalTipBean;
import com.android.baselibrary.state.MultipleStateLayout;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.upload.entity.BatchUpload;
import com.brivitor.filestorage.bean.FileBean;
import com.brivitor.global.R;
import com.brivitor.global.activity.UploadActivity;
import com.brivitor.global.bean.UploadBean;
import com.brivitor.global.upload.UploadBeanRoomStore;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.core.BatchDaoManager;
import app.core.TipDialogCallback;
import app.core.SafAction;
import app.core.ListListener;
import app.core.TipDialogManager;
import app.core.FileType;
import app.core.Router;
import app.core.ToastUtil;
import app.core.SafResultDispatcher;
import app.core.UploadFileListAdapter;

/**
 * 拉起选取文件fragment
 */
public class UploadFileFragmentV2 extends BaseMVPFragment implements android.view.View.OnClickListener {
    public TextView openSafButton;
    public RecyclerView recyclerView;
    public UploadFileListAdapter adapter;
    public TextView submitButton;
    /**
     * Set only by openUploadHistory and cleared when request code 22 returns, so the selection is
     * wiped only after the history screen was actually opened.
     */
    public boolean isNavigatingToHistory = false;
    public MultipleStateLayout stateLayout;
    public MultipleStateLayout.Builder stateBuilder;

    /**
     * Matches by file name alone against every stored record, whatever its pad or progress, so a
     * second file with the same name is refused while any record with that name remains.
     */
    private boolean hasUploadedFile(String fileName) {
        List<UploadBean> list = UploadBeanRoomStore.INSTANCE.loadAll();
        if (list == null || list.size() == 0) {
            return false;
        }
        for (UploadBean uploadBean : list) {
            if (fileName.equals(uploadBean.getFileName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_upload_file_v2;
    }

    @Override
    public void initView() {

    }

    /**
     * The last constructor argument is passed as a fixed tag for this dialog. Cancel shows the
     * content view and confirm shows the error layout, whose retry button calls this method again,
     * so the dialog can be shown repeatedly.
     */
    private void showPermissionDialog() {
        NormalTipBean tipBean = new NormalTipBean(getResources().getString(R.string.basecomp_reminder),
                getResources().getString(R.string.basecomp_upload_tip),
                getResources().getString(R.string.basecomp_permission_grant_cancel),
                getResources().getString(R.string.basecomp_permission_grant_confirm), false, "full_file_permission");
        TipDialogManager.getInstance().showTipDialog(getActivity(), tipBean, new TipDialogCallback() {
            @Override
            public void onResult(boolean isClickCancel) {
                if (isClickCancel) {
                    showSuccess();
                } else {
                    showErrorState();
                }
            }
        });
    }

    @Override
    public void loadDataMVP() {
        openSafButton = (TextView) findViewById(R.id.open_saf);
        recyclerView = (RecyclerView) findViewById(R.id.file_rv);
        submitButton = (TextView) findViewById(R.id.submit_upload);
        setClickListener(openSafButton, this);
        // The delete callback is empty, so removing an item from the list has no effect beyond
        // what the adapter does itself.
        adapter = new UploadFileListAdapter(getContext(), new ArrayList<>(), R.layout.item_file_upload, new UploadFileListAdapter.OnDeleteListener() {
            @Override
            public void onDelete(FileBean fileBean, int position) {
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        setClickListener(submitButton, this);
        // The state layout must exist before showPermissionDialog, because showSuccess and
        // showErrorState do nothing while stateLayout is null.
        initStateLayout();
        showPermissionDialog();
    }

    public void openFileSelector() {
        // Results arrive asynchronously and are appended to the adapter; onClick is what keeps the
        // list to a single file, by refusing to reopen the picker once one is chosen.
        SafResultDispatcher.getInstance().openDocument(getActivity(), SafAction.SAF_OPEN, FileType.DOWNLOAD_TYPE, true, new ListListener() {
            @Override
            public void onListReady(List resultList) {
                adapter.addNewFiles(resultList);
                LoggerDebug.i("FileStorageManager", resultList + "");
            }
        });
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onError(int requestCode, String error) {

    }

    @Override
    public void onRequestFail(int executetype, String msg) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        // 22 is the request code passed to navigation in openUploadHistory.
        if (requestCode == 22) {
            if (isNavigatingToHistory) {
                // 从上传历史返回时再清空上次已选择的文件。
                adapter.clearData();
            }
            // Reset for every result with this code, so a later return that did not come from
            // openUploadHistory leaves the list alone.
            isNavigatingToHistory = false;
        }
    }


    @Override
    public void onClick(android.view.View v) {
        int id = v.getId();
        if (id == R.id.open_saf) {
            // Only one file may be chosen at a time. Once the adapter holds an item, the picker
            // stays closed until the list is cleared.
            if (adapter.getData().size() >= 1) {
                shortToast(getResources().getString(R.string.basecomp_one_file_upload_choose));
            } else {
                openFileSelector();
            }

        } else if (id == R.id.submit_upload) {
            // isFastClick drops rapid repeated taps, so the same file is not queued twice.
            if (isFastClick()) {
                return;
            }
            List fileBeanList = adapter.getData();
            if (fileBeanList != null && fileBeanList.size() > 0) {
                if (isBatchUpload()) {
                    // Only the first entry is ever submitted, which matches the single-file limit
                    // applied when picking.
                    uploadToBatchPads((FileBean) fileBeanList.get(0));
                } else {
                    uploadToSinglePad((FileBean) fileBeanList.get(0));
                }
            } else {
                shortToast(getResources().getString(R.string.basecomp_choose_file_warnning));
            }
        }
    }

    public final boolean isBatchUpload() {
        return ((UploadActivity) getActivity()).batchUpload;
    }

    /**
     * 初始化状态视图
     */
    public void initStateLayout() {
        stateLayout = (MultipleStateLayout) findViewById(R.id.layout_status);
        stateBuilder = new MultipleStateLayout.Builder(getActivity());
        stateLayout.setBuilder(stateBuilder);
        //错误状态操作重新加载
        stateBuilder.setOnClickListener(R.id.tv_get_again, new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (!isFastClick()) {
                    showPermissionDialog();
                }
            }
        }).setText(R.id.tv_get_again, getResources().getString(R.string.basecomp_file_authorize_error));
    }

    /**
     * 设置成错误状态
     */
    public void showErrorState() {
        // Checking the current state first avoids switching to the same view again.
        if (stateLayout != null && !stateLayout.isErrorState()) {
            stateLayout.showError();
        }
    }

    /**
     * 状态设置成正确状态
     */
    public void showSuccess() {
        if (stateLayout != null && !stateLayout.isContentState()) {
            stateLayout.showContent();
        }
    }

    public void uploadToBatchPads(final FileBean bean) {
        // A size of zero or less, or one above 2147483648 bytes (2^31, that is 2 GiB), is rejected
        // before any database work. A file of exactly 2^31 bytes still passes.
        if (bean.getFileSize() <= 0) {
            shortToast(getResources().getString(R.string.basecomp_upload_file_empty));
            return;
        } else if (bean.getFileSize() > 2147483648L) {
            shortToast(getResources().getString(R.string.basecomp_upload_file_size_limit));
            return;
        }
        // The duplicate-name check runs synchronously on the calling thread before the batch list
        // is loaded.
        if (hasUploadedFile(bean.getFileName())) {
            shortToast(getResources().getString(R.string.uploading_file));
            return;
        }
        final Scheduler mobileThread = AndroidSchedulers.mainThread();
        // The batch pad list is read on the io scheduler and delivered on the main thread.
        // insertBatchUploads and its store writes and navigation therefore run on the main thread.
        // A load failure only shows a toast.
        BatchDaoManager.getInstance().getDao(getContext()).loadAll().
                subscribeOn(Schedulers.io()).
                observeOn(mobileThread).
                subscribe(
                        new Consumer<List<BatchUpload>>() {
                            @Override
                            public void accept(List<BatchUpload> batchUploads) throws Exception {
                                insertBatchUploads(batchUploads, bean);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtil.show(getContext().getResources().getString(R.string.load_view_error));
                            }
                        });
    }

    /**
     * 将文件单独保存，可以对该单个文件进行上传、批量上传管理
     */
    public final void uploadToSinglePad(final FileBean fileBean) {
        // Unlike the batch path, this one has no check for a size of zero or less and no
        // duplicate-name check.
        if (fileBean.getFileSize() > 2147483648L) {
            shortToast(getResources().getString(R.string.basecomp_upload_file_size_limit));
            return;
        }
        List<UploadBean> list = new ArrayList<>();
        UploadBean uploadBean = new UploadBean();
        uploadBean.setFileName(fileBean.getFileName());
        uploadBean.setProgress(0);
        uploadBean.setPath(fileBean.getPath());
        uploadBean.setTotalSize(fileBean.getFileSize());
        uploadBean.setPadCode(UploadActivity.lastPadCode);
        // The code 7755 is used when the store already holds any record, and 7750 when it is
        // empty.
        if (UploadBeanRoomStore.INSTANCE.loadAll().size() >= 1) {
            uploadBean.setUploadSPCD(7755);
        } else {
            uploadBean.setUploadSPCD(7750);
        }
        uploadBean.setIsUploading(true);
        // getCurrentPad is called again for each field. With no pad, the defaults are an empty
        // server, idcId -1 and an empty userPadId.
        uploadBean.setUploadServer(getCurrentPad() != null ? getCurrentPad().getUploadServer() : "");
        uploadBean.setIdcId(getCurrentPad() != null ? getCurrentPad().getIdcId() : -1);
        uploadBean.setUserPadId(getCurrentPad() != null ? getCurrentPad().getUserPadId() : "");
        list.add(uploadBean);
        UploadBeanRoomStore.INSTANCE.insertAll(list);
        // The store insert runs before navigation, so the history screen sees the new record.
        openUploadHistory();
    }

    public void insertBatchUploads(List<BatchUpload> batchList, final FileBean fileBean) {
        // A null list returns without inserting or navigating. An empty list still inserts nothing
        // and then opens the history screen.
        if (batchList == null) {
            return;
        }
        List<UploadBean> uploadList = new ArrayList<>();
        for (int i = 0; i < batchList.size(); i++) {
            BatchUpload batch = batchList.get(i);
            UploadBean uploadBean = new UploadBean();
            uploadBean.setFileName(fileBean.getFileName());
            uploadBean.setProgress(0);
            uploadBean.setPath(fileBean.getPath());
            uploadBean.setTotalSize(fileBean.getFileSize());
            uploadBean.setPadCode(batch.getPadCode());
            uploadBean.setPadName(batch.getPadName());
            // Nothing is inserted until after the loop, so every bean in one call gets the same
            // code. For example, three pads and an empty store give three beans with 7750.
            if (UploadBeanRoomStore.INSTANCE.loadAll().size() >= 1) {
                uploadBean.setUploadSPCD(7755);
            } else {
                uploadBean.setUploadSPCD(7750);
            }
            uploadBean.setIsUploading(true);
            uploadBean.setUploadServer(batch.getUploadServer());
            uploadBean.setIdcId(batch.getIdcId());
            uploadBean.setUserPadId(batch.getUserPadId());
            uploadList.add(uploadBean);
        }
        // All beans are inserted in one batch before the history screen opens.
        UploadBeanRoomStore.INSTANCE.insertAll(uploadList);
        openUploadHistory();
    }

    public void openUploadHistory() {
        // The flag is set before the navigation attempt, so it stays true even when the catch
        // block runs.
        isNavigatingToHistory = true;
        try {
            UploadActivity uploadActivity = (UploadActivity) getActivity();
            // The batch_upload extra comes from the same UploadActivity field that isBatchUpload
            // reads. Code 22 is the one checked in onActivityResult.
            Router.getInstance().build("/app_layer/upload_history")
                    .withBoolean("batch_upload", uploadActivity.batchUpload)
                    .navigation(getActivity(), 22);
        } catch (Throwable e) {
            LoggerDebug.e("error:" + e);
            ToastUtil.show(getResources().getString(R.string.error));
        }
    }

    public PadEntity getCurrentPad() {
        return ((UploadActivity) getActivity()).getPadEntity();
    }
}
