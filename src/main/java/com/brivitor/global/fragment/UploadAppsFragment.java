/*
 * Lists installed apps once the user accepts a storage permission prompt, and turns a tapped app
 * into one or more queued upload records. The path runs from loadDataMVP to the permission dialog,
 * then to registerUploadListener. That method posts 20000 so AppUtils loads the lists, and a
 * shared observer sends back 20001, which fills appList and the adapter. On a tap, the single-pad
 * path builds one UploadBean from the host UploadActivity's pad. The batch path loads BatchUpload
 * rows off the main thread and builds one bean per row. Both insert into UploadBeanRoomStore and
 * open the upload history route. As an UploadAppManager.ResponseListener it also reports upload
 * timing, progress and results through UploadLogReporter.
 */
package com.brivitor.global.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.activity.BaseMVPFragment;
import com.android.basecomp.bean.NormalTipBean;
import com.android.baselibrary.bean.AppInfoBean;
import com.android.baselibrary.state.MultipleStateLayout;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.upload.entity.BatchUpload;
import com.brivitor.global.R;
import com.brivitor.global.BriviTor;
import com.brivitor.global.activity.UploadActivity;
import com.brivitor.global.bean.UploadBean;
import com.brivitor.global.upload.AppUtils;
import com.brivitor.global.upload.UploadAppManager;
import com.brivitor.global.upload.UploadBeanRoomStore;
import com.brivitor.global.util.CommonTask;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.core.AppApkAdapter;
import app.core.BatchDaoManager;
import app.core.BitmapDecoder;
import app.core.HoldableBaseDialog;
import app.core.TipDialogManager;
import app.core.TipDialogCallback;
import app.core.Router;
import app.core.ToastUtil;
import app.core.UploadLogReporter;

import com.brivitor.basepay.widget.WrapLinearLayoutManager;

/**
 * Only onStart, onProgress and onFailure act on upload events; the other listener callbacks are
 * left empty.
 */
public class UploadAppsFragment extends BaseMVPFragment implements UploadAppManager.ResponseListener {
    public RecyclerView recyclerView;
    /**
     * Passed to AppUtils.getAppLists when message 20000 is handled.
     */
    public AppInfoBean.AppType appType = AppInfoBean.AppType.ALL;

    public AppApkAdapter adapter;
    /**
     * Filled only by message 20001; adapter positions from item clicks index straight into this
     * list.
     */
    public List<AppInfoBean> appList;
    public ProgressBar progressBar;
    /**
     * Holds the batch-target subscription from startUpload; it is disposed before a new one
     * starts, on pause and on destroy.
     */
    public Disposable disposable;
    public MultipleStateLayout stateLayout;
    public MultipleStateLayout.Builder stateBuilder;
    // 20000: load the app list, 20001: the app list has been loaded
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops messages once the host activity is gone or finishing, so no view is touched
            // after the screen closes.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 20000:
                    AppUtils.getAppLists(appType, mContext);
                    break;
                case 20001:
                    // Reads the list stored under AppType.USER in the shared map. If it is null
                    // the adapter is left as is, but the progress bar is still hidden and the
                    // content state shown.
                    appList = AppUtils.APP_TYPE_ARRAY_LIST_HASH_MAP.get(AppInfoBean.AppType.USER);
                    if (appList != null) {
                        updateAdapter();
                    }
                    progressBar.setVisibility(View.GONE);
                    showSuccess();
                    break;
            }
        }
    };


    @Override
    public int getLayoutID() {
        return R.layout.fragment_upload_apps;
    }


    @Override
    public void initView() {
        // Must run first: the show*State helpers work only once stateLayout is set, and otherwise
        // do nothing because of their null checks.
        initStateLayout();
        recyclerView = (RecyclerView) findViewById(R.id.rv_app);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void loadDataMVP() {
        // Data loading starts only through the permission dialog, never directly.
        showPermissionDialog();
    }

    private void showPermissionDialog() {
        NormalTipBean appBean = new NormalTipBean(getResources().getString(R.string.basecomp_app_info_totle), getResources().getString(R.string.basecomp_file_storage_permission_tip), getResources().getString(R.string.basecomp_permission_grant_cancel), getResources().getString(R.string.basecomp_permission_grant_confirm), false, "full_app_permission");
        TipDialogManager.getInstance().showTipDialog(getActivity(), appBean, new TipDialogCallback() {
            @Override
            public void onResult(boolean agree) {
                // Agreeing shows the loading state and starts the app-list load; refusing shows
                // the error layout, whose retry button asks again.
                if (agree) {
                    showLoadingState();
                    registerUploadListener();
                } else {
                    showErrorState();
                }
            }
        });
    }


    public void initStateLayout() {
        stateLayout = (MultipleStateLayout) findViewById(R.id.layout_status);
        stateBuilder = new MultipleStateLayout.Builder(getActivity());
        stateLayout.setBuilder(stateBuilder);
        // The retry button in the error layout reopens the permission dialog, with isFastClick
        // filtering repeated taps.
        stateBuilder.setOnClickListener(R.id.tv_get_again, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick()) {
                    showPermissionDialog();
                }
            }
        }).setText(R.id.tv_get_again, getResources().getString(R.string.basecomp_file_authorize_error));
    }

    public void showLoadingState() {
        // Each state helper switches only when the layout is not already in that state, so
        // repeated calls do not redraw it.
        if (stateLayout != null && !stateLayout.isLoadingState()) {
            stateLayout.showLoading();
        }
    }

    public void showErrorState() {
        if (stateLayout != null && !stateLayout.isNetworkErrorState()) {
            stateLayout.showError();
        }
    }

    public void showSuccess() {
        if (stateLayout != null && !stateLayout.isContentState()) {
            stateLayout.showContent();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposing here means a batch load still running when the fragment pauses never reaches
        // createUploadBeans, so no records are inserted for that tap.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Uses the same key as registerUploadListener; a failure is only logged so the rest of
            // the teardown still runs.
            BriviTor.sharedHelper.unregisterObserver("UploadAppsFragment");
        } catch (Exception e) {
            LoggerDebug.e("error:" + e);
        }
        if (handler != null) {
            handler = null;
        }
        // commonTask is never assigned in the shown code, so this null check guards the stop call.
        if (commonTask != null) {
            commonTask.stopTask();
        }
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    public CommonTask commonTask;

    /**
     * The first call creates the adapter over appList and attaches it; later calls only notify a
     * data change. The click listener is set again on every call.
     */
    public final void updateAdapter() {
        if (adapter == null) {
            adapter = new AppApkAdapter(mContext, appList);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (adapter != null) {
            adapter.setItemClickListener(new AppApkAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Assumes the host is UploadActivity; its batchUpload flag picks the batch
                    // path or the single-pad path.
                    UploadActivity activity = (UploadActivity) getActivity();
                    if (!isFastClick()) {
                        if (activity.batchUpload) {
                            startUpload(position);
                        } else {
                            if (appList.get(position).getApkSize() <= 0) {//文件不存在或者为空
                                shortToast(getResources().getString(R.string.basecomp_upload_file_empty));
                                return;
                            }
                            // The single-pad bean targets UploadActivity.padCode and the
                            // activity's pad entity. Without an entity, idcId becomes -1 and
                            // uploadServer and userPadId become empty strings.
                            UploadBean uploadBean = new UploadBean();
                            uploadBean.setFileName(appList.get(position).getAppName() + ".apk");
                            uploadBean.setProgress(0);
                            uploadBean.setIconByte(BitmapDecoder.bitmapToBytes((BitmapDecoder.drawableToBitmap(appList.get(position).getAppIcon()))));
                            uploadBean.setPath(appList.get(position).getSourceDir());
                            uploadBean.setPadCode(activity.padCode);
                            uploadBean.setTotalSize(appList.get(position).getApkSize());
                            uploadBean.setPadCode(activity.padCode);
                            uploadBean.setPadName(activity.padName);
                            uploadBean.setIdcId(activity.getPadEntity() != null ? activity.getPadEntity().getIdcId() : -1);
                            uploadBean.setUploadServer(activity.getPadEntity() != null ? activity.getPadEntity().getUploadServer() : "");
                            uploadBean.setUserPadId(activity.getPadEntity() != null ? activity.getPadEntity().getUserPadId() : "");
                            if (UploadBeanRoomStore.INSTANCE.loadAll().size() >= 1) {
                                uploadBean.setUploadSPCD(7755);
                            } else {
                                uploadBean.setUploadSPCD(7755);
                            }
                            uploadBean.setIsUploading(true);

                            // The limit is 2 * 1024 * 1024 * 1024 = 2,147,483,648 bytes. The L
                            // keeps the product in long arithmetic, since in int it would overflow
                            // to -2,147,483,648 and every size would fail the check.
                            if (appList.get(position).getApkSize() <= 2 * 1024L * 1024 * 1024) {
                                // Duplicates are found only by the name "<appName>.apk", whatever
                                // pad the stored record targets.
                                if (!isFileInUploadList(uploadBean.getFileName())) {
                                    // The record is inserted and the history screen opened only
                                    // when the size and name checks both pass.
                                    UploadBeanRoomStore.INSTANCE.insert(uploadBean);
                                    navigateToUploadHistory();
                                } else {
                                    shortToast(getResources().getString(R.string.uploading_file));
                                }
                            } else {
                                shortToast(getResources().getString(R.string.basecomp_upload_file_size_limit));
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Scans every stored UploadBean for an exact, case-sensitive name match; a null or empty store
     * gives false.
     */
    public final boolean isFileInUploadList(String fileName) {
        List<UploadBean> uploadBeans = UploadBeanRoomStore.INSTANCE.loadAll();
        if (uploadBeans != null && uploadBeans.size() != 0) {
            for (UploadBean bean : uploadBeans) {
                if (fileName.equals(bean.getFileName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs the same empty, size and duplicate checks as the single-pad path, then loads the batch
     * targets from BatchDaoManager asynchronously.
     */
    public void startUpload(int position) {
        if (appList.get(position).getApkSize() <= 0) {//文件不存在或者为空
            shortToast(getResources().getString(R.string.basecomp_upload_file_empty));
            return;
        }
        if (appList.get(position).getApkSize() <= 2 * 1024L * 1024 * 1024) {
            if (!isFileInUploadList(appList.get(position).getAppName() + ".apk")) {
                // Only the most recent tap's load may go on to create records; an earlier one
                // still pending is cancelled.
                if (disposable != null) {
                    disposable.dispose();
                }
                // loadAll runs on the io scheduler and the result comes back on the main thread,
                // where createUploadBeans inserts records and navigates.
                disposable = BatchDaoManager.getInstance().getBatchUploadDao(getContext()).loadAll()
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<BatchUpload>>() {
                            @Override
                            public void accept(List<BatchUpload> batchUploadEntitys) throws Exception {
                                // position is captured from the click, so the beans describe the
                                // app that was tapped when the load began.
                                createUploadBeans(batchUploadEntitys, position);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failed load only shows a toast; nothing is inserted and there
                                // is no navigation.
                                ToastUtil.show(getContext().getResources().getString(R.string.load_view_error));
                            }
                        });
            } else {
                shortToast(getResources().getString(R.string.uploading_file));
            }
        } else {
            shortToast(getResources().getString(R.string.basecomp_upload_file_size_limit));
        }
    }

    @Override
    public void onFailure(String host, UploadBean uploadBean) {
        if (uploadBean != null) {
            try {
                // Elapsed time is 0 when onStart never stamped a start time; otherwise it is now
                // minus that stamp, in milliseconds.
                long time = uploadBean.getUploadStartTime() != 0 ? System.currentTimeMillis() - uploadBean.getUploadStartTime() : 0;
                // Size is sent in whole MB by integer division, e.g. 5,500,000 bytes / 1024 / 1024
                // = 5.
                UploadLogReporter.logUploadComplete(uploadBean.getPadCode(), uploadBean.getFileName(), uploadBean.getTotalSize() / 1024 / 1024, time, false, host, false);//失败
            } catch (Throwable e) {
                LoggerDebug.e("error:" + e);

            }
        }
    }

    @Override
    public void onProgress(UploadBean uploadBean, long currentSize, long totalSize) {
        // Integer percent, e.g. 52,428,800 of 104,857,600 bytes gives 50. A value such as 99.9
        // truncates to 99, so the success report goes out only once currentSize reaches totalSize.
        int percent = (int) (currentSize * 100 / totalSize);
        if (percent == 100) {
            long time = uploadBean.getUploadStartTime() != 0 ? System.currentTimeMillis() - uploadBean.getUploadStartTime() : 0;
            UploadLogReporter.logUploadComplete(uploadBean.getPadCode(), uploadBean.getFileName(), uploadBean.getTotalSize() / 1024 / 1024, time, true, "", false);//成功
        } else {
            //上报进度
            if ((System.currentTimeMillis() - lastProgressTime) >= 10 * 1000) {
                lastProgressTime = System.currentTimeMillis();
                // Sends the bytes uploaded since the previous report, in MB. If currentSize is 30 MB
                // at the first report it sends 30; at 100 MB on the next report it sends 70.
                long size = (currentSize - lastUploadedBytes) / 1024 / 1024;
                UploadLogReporter.logUploadProgress(uploadBean.getPadCode(), uploadBean.getFileName(), size, false);//进度
                lastUploadedBytes = currentSize;
            }
        }

    }

    @Override
    public void preStart(UploadBean uploadBean) {

    }

    @Override
    public void onStart(UploadBean uploadBean) {
        if (uploadBean != null) {
            // This stamp is what onFailure and onProgress subtract to get the upload duration.
            uploadBean.setUploadStartTime(System.currentTimeMillis());
            lastUploadedBytes = 0;
        }
    }

    @Override
    public void onUploadFinish(UploadBean uploadBean, boolean isSuccess) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onError(int error, String msg) {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onSuccess(UploadBean data) {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    /**
     * Progress state shared by every upload this listener sees; volatile makes writes from one
     * callback thread visible to the others.
     */
    public volatile long lastUploadedBytes = 0;
    public volatile long lastProgressTime = 0;

    /**
     * 批量格式化数据，生成文件上传message
     *
     * @param batchUploadList
     */
    public void createUploadBeans(List<BatchUpload> batchUploadList, int position) {
        // A null list inserts nothing and does not navigate. An empty list still calls insertAll
        // with no beans and still opens the history screen.
        if (batchUploadList == null) {
            return;
        }
        List<UploadBean> uploadBeans = new ArrayList<>();
        for (int x = 0; x < batchUploadList.size(); x++) {
            BatchUpload batchUpload = batchUploadList.get(x);
            LoggerDebug.i("UploadAppsFragment", "batchUpload:" + batchUpload.getUserPadId() + " " + batchUpload.getIdcId());
            String padCode = batchUpload.getPadCode();
            String padName = batchUpload.getPadName();

            UploadBean uploadBean = new UploadBean();
            // Every bean carries the same file name, icon, path and size from the tapped app; only
            // the pad code, name, server, idcId and user pad id come from each BatchUpload row.
            uploadBean.setFileName((appList.get(position).getAppName() + ".apk"));
            uploadBean.setProgress(0);
            uploadBean.setIconByte(BitmapDecoder.bitmapToBytes((BitmapDecoder.drawableToBitmap(appList.get(position).getAppIcon()))));
            uploadBean.setPath(appList.get(position).getSourceDir());
            uploadBean.setPadCode(padCode);
            uploadBean.setTotalSize(appList.get(position).getApkSize());
            uploadBean.setPadCode(padCode);
            uploadBean.setPadName(padName);
            uploadBean.setUploadServer(batchUpload.getUploadServer());
            uploadBean.setIdcId(batchUpload.getIdcId());
            uploadBean.setUserPadId(batchUpload.getUserPadId());
            uploadBean.setUploadSPCD(UploadBeanRoomStore.INSTANCE.loadAll().size() >= 1 ? 7755 : 7755);
            uploadBean.setIsUploading(true);
            uploadBeans.add(uploadBean);
        }
        // All beans are stored in one insertAll call before navigation, so the history screen
        // opens only after the whole batch is stored.
        UploadBeanRoomStore.INSTANCE.insertAll(uploadBeans);
        this.navigateToUploadHistory();
    }

    public void navigateToUploadHistory() {
        try {
            UploadActivity activity = (UploadActivity) getActivity();
            // The batch_upload extra copies the host activity's flag to the history route.
            Router.getInstance().build("/app_layer/upload_history").withBoolean("batch_upload", activity.batchUpload).navigation();
        } catch (Throwable e) {
            LoggerDebug.e("error:" + e);
            ToastUtil.show(getResources().getString(R.string.error));
        }
    }

    public void registerUploadListener() {
        // Only notification 20001 is forwarded, and it goes through the handler so the list update
        // runs in handleMessage with its finishing-activity guard.
        BriviTor.sharedHelper.registerObserver("UploadAppsFragment", new HoldableBaseDialog(getActivity()) {
            @Override
            public void onNotify(int it, Object... args) {
                if (it == 20001) {
                    handler.sendEmptyMessage(it);
                }
            }
        });
        // The observer is registered before the load request is posted, so the 20001 that ends the
        // load has a receiver.
        handler.sendEmptyMessage(20000);
    }
}
