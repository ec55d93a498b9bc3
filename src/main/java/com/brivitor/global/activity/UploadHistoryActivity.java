/*
 * Shows two groups in one expandable list: in-progress uploads read from UploadBeanRoomStore, and
 * upload history read either from a paged server endpoint or from the local UploadFileRepository
 * table, depending on batchUpload. Loading always ends in combineLocalAndRemoteData, which
 * rebuilds both groups and posts a handler message. That message redraws the adapter and restarts
 * the upload thread. Upload callbacks arrive through UploadAppManager.ResponseListener. They
 * update progress rows, persist them, and reload history when a file reaches 100%. An edit mode
 * adds checkboxes to every row and a delete bar. Deletion cancels checked in-progress uploads,
 * then removes checked history rows locally or through the server.
 */
package com.brivitor.global.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.bean.LangConfigBean;
import com.android.basecomp.config.LangConfigManager;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.android.basecomp.httpRx.request.PostRequest;
import com.android.baselibrary.widget.mdialog.RDialog;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.upload.entity.UploadFile;
import com.brivitor.global.R;
import com.brivitor.global.BriviTor;
import com.brivitor.global.bean.ExpandableGroupBean;
import com.brivitor.global.bean.UploadBean;
import com.brivitor.global.upload.UploadAppManager;
import com.brivitor.global.upload.UploadBeanRoomStore;
import com.brivitor.upload.bean.UploadFilePingInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.ApiConfig;
import app.core.AppLogger;
import app.core.DialogHolder;
import app.core.DialogViewListener;
import app.core.SelfPermissionChecker;
import app.core.UrlPingHelper;
import app.core.StatusBarUtils;
import app.core.TimeFormatter;
import app.core.UploadFileRepository;
import app.core.UploadHistoryAdapter;
import app.core.UploadLogReporter;
import app.core.UserSessionManager;
import app.core.WaitingDialogHelper;

import brivitor.netlibrary.RLog;
import brivitor.netlibrary.widget.ExpandRecycleview.BaseViewHolder;
import brivitor.netlibrary.widget.ExpandRecycleview.GroupedRecyclerViewAdapter;
import brivitor.netlibrary.widget.SimpleToolbar;
import com.brivitor.basepay.widget.WrapLinearLayoutManager;

/**
 * Registered under the "/app_layer/upload_history" route. The batchUpload and padName fields are
 * filled from launch extras by the companion Autowired injector, so they hold their final values
 * before initData chooses between local and remote history.
 */
@Route(path = "/app_layer/upload_history")
public class UploadHistoryActivity extends BaseMVPActivity implements
        UploadAppManager.ResponseListener, View.OnClickListener {

    /**
     * When true, history comes from the local database with no paging, and deletion removes local
     * rows by outId. When false, history is fetched 20 rows per page from the server, and deletion
     * is sent as a delUploadLog request.
     */
    @Autowired(name = "batch_upload")
    public boolean batchUpload = false;
    public TextView configTextView;
    @Autowired(name = "pad_name")
    public String padName;
    /**
     * The same list instance is handed to the history group as its children, so clearing or
     * appending here changes what the adapter shows. A remote load clears it only for page 1,
     * while a local load clears it every time.
     */
    public List<UploadBean> uploadHistoryList = new ArrayList<>();
    /**
     * Snapshot of UploadBeanRoomStore.loadAll(). It is reloaded by combineLocalAndRemoteData and
     * by restartUploads.
     */
    public List<UploadBean> databaseList; //本地数据库数据
    /**
     * Rebuilt as fresh copies on every combineLocalAndRemoteData call and installed as group 0's
     * children. deleteCheckedUploads then removes rows from it through selectedUploads, which is
     * the same list.
     */
    public List<UploadBean> uploadingList; //正在上传的数据
    /**
     * Set when the delete dialog is confirmed, to the live children lists of group 1 and group 0.
     * Removing an element here therefore removes the row shown in that group.
     */
    public List<UploadBean> historyChildren;
    public List<UploadBean> selectedUploads;

    /**
     * True outside edit mode. Child clicks only toggle check state while this is false.
     */
    public boolean isNormalMode = true;

    public SimpleToolbar toolbar;
    public RecyclerView recyclerView;
    public UploadHistoryAdapter adapter;
    public SmartRefreshLayout refreshLayout;

    public Disposable loadDisposable;
    public Disposable deleteDisposable;
    public TextView deleteButton;
    public TextView allSelectText;
    public ImageView allSelectIcon;

    public ViewGroup deleteLayout;
    /**
     * Always exactly two entries after initData: index 0 holds uploading rows and index 1 holds
     * history rows. Many methods index these positions directly.
     */
    public List<ExpandableGroupBean> groups;
    public ExpandableGroupBean uploadingGroup;
    public ExpandableGroupBean historyGroup;


    /**
     * Comma-joined uploadIds of the checked history rows, each followed by a comma. It is only
     * tested for emptiness or sent as-is in the uploadIds parameter.
     */
    public StringBuilder uploadIdsBuilder;
    public Map<String, String> requestParams;
    /**
     * Throttle state for progress reporting. onProgress reports only when at least 10 seconds have
     * passed since lastProgressTime, sending the bytes moved since lastProgressBytes. Both start
     * at 0.
     */
    public volatile long lastProgressTime;
    public volatile long lastProgressBytes;
    /**
     * Select-all flag for the history group. updateDeleteButton reads it to show historyTotal as
     * the count, and the delete dialog reads it to add delAll.
     */
    public boolean allSelected;
    public boolean deleteInProgress = false;
    public boolean uploadCanceling = false;
    /**
     * Server-reported totalNumber in remote mode, or the full row count in local mode. It can
     * exceed the loaded row count, because pages hold 20 rows.
     */
    public int historyTotal = 0;
    /**
     * Set in preStart from the item about to upload and read by the progress, completion and
     * latency reports.
     */
    public volatile String padCode;

    //ping 相關的參數
    public static volatile int pingCount = 0;
    public static UploadFilePingInfo lastPingInfo;
    public static UploadFilePingInfo googlePingInfo;
    public volatile UploadBean currentUpload;

    /**
     * A Handler built with no Looper argument binds to the creating thread's looper, which is the
     * main thread for an activity field. Its work therefore always runs on the UI thread, after
     * the current callback returns.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Posted by sendUpdateMessage after checked uploads were removed. The uploading
                // header is recounted before the redraw, and the delete button is refreshed
                // because checked rows just disappeared. msg.arg1 and msg.obj are not read.
                case 102:
                    refreshUploadingGroup();

                    adapter.notifyDataChanged();

                    restartUploads();

                    updateDeleteButton();

                    break;
                // Posted by combineLocalAndRemoteData after both groups were rebuilt. The redraw
                // and the uploader restart run here, on the next loop turn.
                case 33331:
                    adapter.notifyDataChanged();

                    restartUploads();
                    break;
                default:

                    break;
            }
        }
    };




    /**
     * One-based page of remote history. Load-more increments it before the request, and an empty
     * page or a failed request rolls it back, never below 1.
     */
    public int pageNum = 1;

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_upload_history;
    }

    /**
     * Both groups are created with a zero count in their headers before any data exists. They must
     * exist before setupAdapter runs, because the adapter is constructed around this groups list.
     */
    @Override
    public void initData() {
        this.groups = new ArrayList<>();
        this.requestParams = new HashMap<>();
        this.uploadingGroup = new ExpandableGroupBean(
                getResources().getString(R.string.uploading_now) + "（0）", "", true,
                null);
        this.historyGroup = new ExpandableGroupBean(
                getResources().getString(R.string.uploading_his) + "（0）", "", true,
                null);

        this.groups.add(this.uploadingGroup);
        this.groups.add(this.historyGroup);

        // Both branches run the same adapter setup and first-page load.
        if (!SelfPermissionChecker.getInstance().checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            setupAndLoad();
        } else {
            setupAdapter();
            pageNum = 1;
            loadUploadHistory(1);
        }
    }

    /**
     * Binds or refreshes the adapter, then loads page 1. The field is set to 1 as well, because
     * the success callback checks the field rather than the argument.
     */
    public final void setupAndLoad() {
        setupAdapter();
        pageNum = 1;
        loadUploadHistory(1);
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        toolbar = (SimpleToolbar) findViewById(R.id.simple_toolbar);
        configTextView = (TextView) findViewById(R.id.market_tv);
        toolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick()) {
                    finish();
                }
            }
        });
        toolbar.setMainTitle(getResources().getString(R.string.upload_list));
        toolbar.setRightTextVisible(getResources().getString(R.string.edit_n));
        toolbar.setRightTitleColor(getResources().getColor(R.color.color_237aff));
        // The right toolbar text toggles edit mode. Entering shows unchecked boxes on rows in both
        // groups and reveals the delete bar. Leaving hides the boxes and clears every check.
        toolbar.setGiftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFastClick()) {
                    if (isNormalMode) {
                        applyCheckState(true, false);
                        deleteLayout.setVisibility(View.VISIBLE);
                        setAllSelected(false);
                        updateAllSelectIcon(false);
                        toolbar.setRightTextVisible(getResources().getString(R.string.complete_n));
                        isNormalMode = false;
                    } else {
                        applyCheckState(false, false);
                        deleteLayout.setVisibility(View.GONE);
                        toolbar.setRightTextVisible(getResources().getString(R.string.edit_n));
                        isNormalMode = true;
                    }
                }
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.rv_history);
        deleteButton = (TextView) findViewById(R.id.tv_del);
        deleteLayout = (ViewGroup) findViewById(R.id.rl_del);
        WrapLinearLayoutManager wrapLinearLayoutManager = new WrapLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(wrapLinearLayoutManager);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.layout_refresh);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Select-all is cleared before reloading, because page 1 replaces the rows it
                // referred to.
                setAllSelected(false);
                updateAllSelectIcon(isAllSelected());
                pageNum = 1;

                loadUploadHistory(pageNum);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                setAllSelected(false);
                updateAllSelectIcon(isAllSelected());

                // The page is advanced before the request. The callbacks step it back when the
                // page is empty or the request fails.
                pageNum++;
                loadUploadHistory(pageNum);
            }
        });

        setClickListener(deleteButton, this);

        allSelectIcon = (ImageView) findViewById(R.id.all_select_cb);
        allSelectText = (TextView) findViewById(R.id.all_select_tv);
        allSelectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all touches only history rows (group 1). Uploading rows keep their own
                // check state.
                setAllSelected(!isAllSelected());
                updateAllSelectIcon(isAllSelected());
                setHistoryChoiceVisible(true, isAllSelected());
            }
        });
        allSelectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAllSelected(!isAllSelected());
                updateAllSelectIcon(isAllSelected());
                setHistoryChoiceVisible(true, isAllSelected());
            }
        });
    }

    public final void updateAllSelectIcon(boolean checked) {
        if (allSelectIcon != null)
            allSelectIcon.setImageDrawable(checked ? getDrawable(R.drawable.icon_choice_y) : getDrawable(R.drawable.icon_choice_n));
    }

    public final boolean isAllSelected() {
        return allSelected;
    }

    public void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
    }


    /**
     * Debug logging of each row's file name and check flags under the "UploadAppManger" tag.
     */
    public final void logBeans(List<UploadBean> list) {
        for (int i = 0; i < list.size(); i++) {
            LoggerDebug.i("UploadAppManger", list.get(i).getFileName() + "  isCheck:" + list.get(i).getIsCheck() + "  isShowCheckBox:" + list.get(i).getIsShowCheckBox());
        }
    }

    /**
     * Every caller passes (0, 0), which asks whether group 0 has a non-null first row. A null or
     * empty children list yields false.
     */
    public final Boolean isChildPresent(int groupPosition, int childPosition) {
        if (this.groups != null && this.groups.get(groupPosition) != null) {
            if (this.groups.get(groupPosition).getChildren() == null)
                return false;

            if (this.groups.get(groupPosition).getChildren().size() > 0) {
                if (this.groups.get(groupPosition).getChildren().get(childPosition) != null)
                    return true;
                else
                    return false;
            } else
                return false;
        }
        return false;
    }


    /**
     * True when the group's children list is non-null, even if it is empty, so callers still loop
     * safely over zero rows.
     */
    public final Boolean isGroupHasChildren(int group) {
        if (this.groups == null)
            return false;

        if (this.groups.get(group) == null)
            return false;
        if (this.groups.get(group).getChildren() == null)
            return false;

        return true;
    }

    /**
     * Sets both flags on every row of both groups, so edit mode is entered or left in one pass. It
     * then redraws the list and recomputes the delete button from the new check state.
     */
    public final void applyCheckState(boolean isShowCheckBox, boolean isCheck) {
        if (isGroupHasChildren(0)) {
            for (int i = 0; i < this.groups.get(0).getChildren().size(); i++) {
                this.groups.get(0).getChildren().get(i).setIsShowCheckBox(isShowCheckBox);
                this.groups.get(0).getChildren().get(i).setIsCheck(isCheck);
            }
        }
        if (isGroupHasChildren(1)) {

            for (int i = 0; i < this.groups.get(1).getChildren().size(); i++) {
                this.groups.get(1).getChildren().get(i).setIsShowCheckBox(isShowCheckBox);
                this.groups.get(1).getChildren().get(i).setIsCheck(isCheck);
            }
        }

        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }

        updateDeleteButton();
    }

    /**
     * 设置List HistoryView
     *
     * @param isShowCheckBox
     */
    public final void setHistoryChoiceVisible(boolean isShowCheckBox, boolean ischeck) {
        LoggerDebug.i("UploadAppManger", "setItemHistoryChoiceVisible:" + ischeck);
        if (isGroupHasChildren(1)) {
            for (int i = 0; i < this.groups.get(1).getChildren().size(); i++) {
                this.groups.get(1).getChildren().get(i)
                        .setIsShowCheckBox(isShowCheckBox);
                this.groups.get(1).getChildren().get(i)
                        .setIsCheck(ischeck);
            }
        }

        if (this.adapter != null)
            this.adapter.notifyDataSetChanged();

        updateDeleteButton();
    }

    /**
     * Counts checked rows in both groups. If the count equals historyTotal, select-all is switched
     * on. Example: historyTotal 45 with 20 rows loaded and all 20 checked gives a label with 20.
     * Once select-all is on, the label shows 45 even though only 20 rows are loaded. With nothing
     * checked, the button is dimmed to 0.4 alpha and disabled.
     */
    public final void updateDeleteButton() {
        Boolean isCheck = hasCheckedItems();
        if (isCheck.booleanValue()) {
            int checkedItemsCount = countCheckedItems();
            int checkedHistoryCount = countCheckedHistory();
            if (checkedHistoryCount > 0 && this.historyTotal == checkedHistoryCount) {
                setAllSelected(true);
                updateAllSelectIcon(isAllSelected());
            }

            boolean deleteAll = (isAllSelected()) || (this.historyTotal == checkedItemsCount);

            this.deleteButton.setAlpha(1);
            StringBuilder localStringBuilder = new StringBuilder();

            localStringBuilder.append(getResources().getString(R.string.del_n))
                    .append(" (")
                    .append(getResources().getString(R.string.select_n) + " " + (deleteAll
                            ? this.historyTotal
                            : checkedItemsCount)
                            + " )");
            this.deleteButton.setText(localStringBuilder);
            this.deleteButton.setEnabled(true);
        } else {
            this.deleteButton.setAlpha(0.4f);
            this.deleteButton.setText(getResources().getString(R.string.del_n));
            this.deleteButton.setEnabled(false);
        }
    }

    @Override
    public void loadDataforMvp() {
        String[] keys = new String[]{"config_file_upload_remark"};
        LangConfigManager.getInstance().getLangConfig(this, keys, new LangConfigManager.OnLangConfigListener() {
            @Override
            public void onLangGet(List<LangConfigBean.ResultInfoBean.SysConfigLangVoListBean> result) {
                if (result != null && result.size() > 0) {
                    LangConfigBean.ResultInfoBean.SysConfigLangVoListBean configBean
                            = result.get(0);
                    if (!TextUtils.isEmpty(configBean.getConfigValue())) {
                        configTextView.setVisibility(View.VISIBLE);
                        configTextView.setText(configBean.getConfigValue());
                    } else {
                        configTextView.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    /**
     * Page 1 clears the no-more-data mark so load-more works again. Edit mode is always left
     * first, which unchecks every row. The waiting dialog is skipped while the activity is
     * finishing.
     */
    public void loadUploadHistory(int pageNum) {

        if (pageNum == 1) refreshLayout.setNoMoreData(false);

        setEditMode(false);
        if (!isFinishing()) WaitingDialogHelper.showWaiting(this, false);
        if (batchUpload) {
            loadLocalHistory();
        } else {
            LoggerDebug.i("UploadAppManger", "pos before upHistoryBeans:" + uploadHistoryList.size());
            logBeans(uploadHistoryList);
            final Map<String, String> params = new HashMap<>();
            // The pad code comes from the static UploadActivity.lastPadCode, not from padName. The
            // parameters are passed through ApiConfig.sign before posting.
            params.put("padCode", UploadActivity.lastPadCode);
            params.put("pageNum", String.valueOf(pageNum));
            params.put("pageSize", "20");
            RxHttpUtils.post("upload/getUploadFileList.json?")
                    .baseUrl(ApiConfig.baseUrl)
                    .retryCount(1)
                    .connectTimeOut(3)
                    .addParams(ApiConfig.sign(params))
                    .request(new ACallback<String>() {

                        @Override
                        public void onSuccess(JSONObject object) {
                            RLog.d("getUploadHistory:  onSuccess" + object);
                            finishRefreshing();
                            WaitingDialogHelper.dismissAll();
                            JSONObject jsonObject = object.getJSONObject("resultInfo");
                            LoggerDebug.i("UploadAppManger", "onSuccess upHistoryBeans:" + uploadHistoryList.size());
                            logBeans(uploadHistoryList);
                            List<UploadBean> uploadBeans = JSON.parseArray(jsonObject.getString("uploadList"), UploadBean.class);
                            LoggerDebug.i("UploadAppManger", "onSuccess uploadBeans:" + uploadBeans.size());
                            logBeans(uploadBeans);

                            // This tests the field, not the argument. Every shown caller sets the
                            // field before calling, so page 1 replaces the list and later pages
                            // append to it.
                            if (UploadHistoryActivity.this.pageNum == 1)
                                uploadHistoryList.clear();
                            historyTotal = jsonObject.getInteger("totalNumber");
                            // An empty page marks no more data and steps the page back. Example:
                            // page 3 comes back empty, pageNum returns to 2, and the next
                            // load-more asks for page 3 again.
                            if (uploadBeans.size() > 0) {
                                historyTotal = jsonObject.getInteger("totalNumber");
                            } else {
                                refreshLayout.setNoMoreData(true);
                                UploadHistoryActivity.this.pageNum--;
                            }
                            if (!batchUpload) {
                                logBeans(uploadHistoryList);
                                uploadHistoryList.addAll(uploadBeans);
                            }
                            logBeans(uploadHistoryList);
                            // The history list is ready, so both groups are rebuilt and the redraw
                            // message is posted.
                            combineLocalAndRemoteData();
                        }

                        @Override
                        public void onFail(int i, String msg) {
                            RLog.d("getUploadHistory:  onFail" + msg);
                            finishRefreshing();
                            WaitingDialogHelper.dismissAll();
                            if (!batchUpload)
                                longToast(msg);
                            combineLocalAndRemoteData();
                            if (UploadHistoryActivity.this.pageNum > 1) {
                                UploadHistoryActivity.this.pageNum--;
                            }
                        }

                        @Override
                        public void onError(JSONObject object) {
                            RLog.d("getUploadHistory:  onError" + object);
                            finishRefreshing();
                            WaitingDialogHelper.dismissAll();
                            String resultMsg = "error";
                            try {
                                resultMsg = object.getString("resultMsg");
                            } catch (Exception e) {
                                LoggerDebug.e("error:" + e);
                            }
                            if (!batchUpload)
                                longToast(resultMsg);
                            combineLocalAndRemoteData();
                            if (UploadHistoryActivity.this.pageNum > 1) {
                                UploadHistoryActivity.this.pageNum--;
                            }
                        }
                    });
        }
    }


    /**
     * Local history has no paging. The whole result replaces uploadHistoryList on every call, and
     * historyTotal becomes the row count. The query runs on the io scheduler, and the consumer
     * runs on the main thread.
     */
    public void loadLocalHistory() {
        finishRefreshing();
        WaitingDialogHelper.dismissAll();
        String userId = UserSessionManager.getInstance().getUserId();
        loadDisposable = UploadFileRepository.getInstance().getDatabaseDao(this).queryUploadFiles(userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<UploadFile>>() {
                    @Override
                    public void accept(List<UploadFile> uploadFiles) {
                        finishRefreshing();
                        if (uploadFiles != null && uploadFiles.size() > 0) {
                            // The rows are reversed, so the query's last row is shown first.
                            Collections.reverse(uploadFiles);
                        }
                        historyTotal = uploadFiles.size();
                        uploadHistoryList.clear();
                        for (int i = 0; i < uploadFiles.size(); i++) {
                            UploadFile uploadFile = uploadFiles.get(i);
                            UploadBean bean = new UploadBean();
                            bean.setPadCode(uploadFile.getPadCode());
                            bean.setPadName(uploadFile.getPadName());
                            bean.setFileName(uploadFile.getFileName());
                            bean.setIconByte(uploadFile.getIconByte());
                            bean.setIsUploading(false);
                            bean.setUploadId(uploadFile.getUploadId());
                            // outId carries the database id as text. deleteLocalUploadRecords
                            // later deletes local rows by these ids.
                            bean.setOutId(String.valueOf(uploadFile.getId()));
                            bean.setCreateTimeStr(TimeFormatter.formatTime(uploadFile.getCreateTimestamp()));
                            // Status 1000 maps to "1", and every other status maps to "2".
                            if (uploadFile.getUploadStatus() == 1000) {
                                bean.setUploadStatus("1");
                            } else {
                                bean.setUploadStatus("2");
                            }
                            uploadHistoryList.add(bean);
                        }
                        combineLocalAndRemoteData();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (UploadHistoryActivity.this.pageNum > 1) {
                            UploadHistoryActivity.this.pageNum--;
                        }
                        finishRefreshing();
                        combineLocalAndRemoteData();
                    }
                });
    }

    /**
     * Posts message 102 with the status and list attached. handleMessage acts only on the message
     * code.
     */
    public void sendUpdateMessage(int status, List<UploadBean> uploadBeans) {
        Message msg = handler.obtainMessage();
        msg.what = 102;
        msg.arg1 = status;
        msg.obj = uploadBeans;

        handler.sendMessage(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10005) {
            if (!SelfPermissionChecker.getInstance().checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                setupAndLoad();
            } else {
                setupAdapter();
                pageNum = 1;
                loadUploadHistory(1);
            }
        }
    }

    /**
     * Group 0 is rebuilt from fresh copies of the store rows with check and checkbox flags reset,
     * so any check on an uploading row is lost on every reload. Group 1 points straight at
     * uploadHistoryList. Its header shows historyTotal rather than the list size, for example 45
     * while only 20 rows are loaded.
     */
    public final void combineLocalAndRemoteData() {
        if (databaseList != null) databaseList.clear();

        databaseList = UploadBeanRoomStore.INSTANCE.loadAll(); //获取本地最新数据库的正在上传的数据

        uploadingList = new ArrayList<>();
        // The two iterations split the work: 0 builds the uploading group, and 1 rebinds the
        // history group.
        for (int i = 0; i < 2; i++) {
            LoggerDebug.i("UploadAppManger", "combineLocalAndRemoteData i：" + i);
            if (i == 0) {
                LoggerDebug.i("UploadAppManger", "combineLocalAndRemoteData mDatabaseData");
                if (databaseList != null && databaseList.size() > 0) {
                    for (UploadBean data : databaseList) {
                        UploadBean uploadBean = new UploadBean();
                        uploadBean.setId(data.getId());
                        uploadBean.setIsCheck(false);
                        uploadBean.setIsShowCheckBox(false);
                        uploadBean.setFileName(data.getFileName());
                        uploadBean.setTotalSize(data.getTotalSize());
                        uploadBean.setIsUploading(true);
                        uploadBean.setPadCode(data.getPadCode());
                        uploadBean.setIconByte(data.getIconByte());
                        uploadBean.setUploadSPCD(data.getUploadSPCD());
                        uploadBean.setProgress(data.getProgress());
                        uploadBean.setPadCode(data.getPadCode());
                        uploadBean.setPadName(data.getPadName());
                        uploadBean.setUploadServer(data.getUploadServer());
                        uploadBean.setIdcId(data.getIdcId());
                        uploadBean.setUserPadId(data.getUserPadId());
                        uploadBean.setUploadId(data.getUploadId());

                        uploadingList.add(uploadBean);
                    }
                }
                int countUploading = uploadingList == null ? 0 : uploadingList.size();
                this.uploadingGroup.setChildren(uploadingList);
                this.uploadingGroup.setHeader(getResources().getString(R.string.uploading_now) + "（" + countUploading + "）");
                this.uploadingGroup.setExpand(true);
            } else {
                logBeans(uploadHistoryList);
                this.historyGroup.setChildren(uploadHistoryList);

                int isize = uploadHistoryList == null ? 0 : uploadHistoryList.size();

                this.historyGroup.setHeader(getResources().getString(R.string.uploading_his) + "（" + this.historyTotal + "）");

                this.historyGroup.setExpand(true);
            }
        }

        // handler is set to null in onDestroy, and this check skips the post once that has
        // happened.
        if (this.handler != null) {
            this.handler.sendEmptyMessage(33331);
        }
    }


    /**
     * Recounts and reinstalls uploadingList after deleteCheckedUploads has removed rows from it,
     * so the header count matches the remaining rows.
     */
    public void refreshUploadingGroup() {
        if (this.uploadingGroup != null) {
            int countUploading = uploadingList == null ? 0 : uploadingList.size();
            this.uploadingGroup.setChildren(uploadingList);
            this.uploadingGroup.setHeader(getResources().getString(R.string.uploading_now) + "（" + countUploading + "）");
            this.uploadingGroup.setExpand(true);
        }
    }

    /**
     * Any earlier delete subscription is disposed first, so only the latest delete triggers a
     * reload. Success reloads page 1, and failure shows a toast.
     */
    public void deleteLocalUploadRecords(final List<String> ids) {
        if (deleteDisposable != null) {
            try {
                deleteDisposable.dispose();
            } catch (Exception e) {
                LoggerDebug.e("error:" + e);
            }
        }
        AppLogger.log("UploadAppManger", "删除本地上传记录数据库成功1:" + uploadIdsBuilder);
        deleteDisposable = UploadFileRepository.getInstance().getDatabaseDao(this).deleteFiles(ids).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
            @Override
            public void run() {
                pageNum = 1;
                loadUploadHistory(pageNum);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                AppLogger.log("UploadAppManger", "删除本地上传记录数据库失败");
                longToast(getResources().getString(R.string.EVENT_CONTROL_INVALID_DATA));
            }
        });

        // Edit mode is left immediately, without waiting for the database delete to finish.
        applyCheckState(false, false);
        deleteLayout.setVisibility(View.GONE);
        toolbar.setRightTextVisible(getResources().getString(R.string.edit_n));
        isNormalMode = true;
    }

    /**
     * Every outcome, whether error, fail or success, shows a message and reloads page 1. The
     * success toast shows the server's resultMsg, or "success" if that cannot be read.
     */
    public final void delUploadLog(final boolean uploadCanceling, final boolean deleteInProgress, final Map<String, String> params) {

        UploadAppManager.setHandlerListener(this);
        RxHttpUtils.post("upload/delUploadLog.json")
                .baseUrl(ApiConfig.baseUrl)
                .addParams(ApiConfig.sign(params))
                .request(new ACallback<String>() {
                    @Override
                    public void onError(JSONObject object) {
                        String resultMsg = "error";
                        try {
                            resultMsg = object.getString("resultMsg");
                        } catch (Exception e) {
                            LoggerDebug.e("error:" + e);
                        }
                        longToast(resultMsg);
                        pageNum = 1;
                        loadUploadHistory(pageNum);
                    }

                    @Override
                    public void onFail(int i, String msg) {
                        longToast(msg);
                        pageNum = 1;
                        loadUploadHistory(pageNum);
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        String resultMsg = "success";
                        try {
                            resultMsg = object.getString("resultMsg");
                        } catch (Exception e) {
                            LoggerDebug.e("error:" + e);
                        }
                        longToast(resultMsg);
                        pageNum = 1;
                        loadUploadHistory(pageNum);
                    }
                });
        // Edit mode is left right after the request is queued, before any response arrives.
        applyCheckState(false, false);
        deleteLayout.setVisibility(View.GONE);
        toolbar.setRightTextVisible(getResources().getString(R.string.edit_n));
        isNormalMode = true;
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_del) {
            showDeleteDialog();
        }
    }

    /**
     * Counts across both groups, while historyTotal covers history only. Checked uploading rows
     * therefore raise this count too.
     */
    public final int countCheckedItems() {
        int countChecked = 0;

        if (this.groups.get(0) != null && this.groups.get(0).getChildren() != null
                && this.groups.get(0).getChildren().size() > 0) {
            for (int i = 0; i < this.groups.get(0).getChildren().size(); i++) {
                if (this.groups.get(0).getChildren().get(i).getIsCheck()) {
                    countChecked++;
                }

            }
        }

        if (this.groups.get(1) != null && this.groups.get(1).getChildren() != null
                && this.groups.get(1).getChildren().size() > 0) {
            for (int i = 0; i < this.groups.get(1).getChildren().size(); i++) {
                if (this.groups.get(1).getChildren().get(i).getIsCheck()) {
                    countChecked++;
                }

            }
        }

        return countChecked;
    }

    private int countCheckedHistory() {
        int count = 0;
        if (isGroupHasChildren(1)) {
            for (UploadBean bean : this.groups.get(1).getChildren()) {
                if (bean.getIsCheck()) count++;
            }
        }
        return count;
    }

    /**
     * Returns at the first checked row found, searching group 0 before group 1.
     */
    public final Boolean hasCheckedItems() {
        if (this.groups.get(0) != null && this.groups.get(0).getChildren() != null
                && this.groups.get(0).getChildren().size() > 0) {
            for (int i = 0; i < this.groups.get(0).getChildren().size(); i++) {
                if (this.groups.get(0).getChildren().get(i).getIsCheck()) {
                    return Boolean.valueOf(true);
                }
            }
        }

        if (this.groups.get(1) != null && this.groups.get(1).getChildren() != null
                && this.groups.get(1).getChildren().size() > 0) {
            for (int i = 0; i < this.groups.get(1).getChildren().size(); i++) {
                if (this.groups.get(1).getChildren().get(i).getIsCheck()) {
                    return Boolean.valueOf(true);
                }
            }
        }

        return Boolean.valueOf(false);
    }

    /**
     * Same toggle as the toolbar handler, except that entering does not reset the select-all icon.
     */
    public void setEditMode(boolean isEdit) {
        if (isEdit) {
            applyCheckState(true, false);
            deleteLayout.setVisibility(View.VISIBLE);
            toolbar.setRightTextVisible(getResources().getString(R.string.complete_n));
            isNormalMode = false;
        } else {
            applyCheckState(false, false);
            deleteLayout.setVisibility(View.GONE);
            toolbar.setRightTextVisible(getResources().getString(R.string.edit_n));
            isNormalMode = true;
        }
    }

    /**
     * Returns early while finishing, so no dialog is attached to a closing activity. On confirm,
     * checked uploads in group 0 are cancelled first. Checked history rows are then collected and
     * deleted, locally in batch mode or on the server otherwise.
     */
    public final void showDeleteDialog() {
        if (isFinishing())
            return;
        new RDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_del_uploadlog)
                .setScreenWidthAspect(this, 0.8f)
                .addOnClickListener(R.id.tv_cancel, R.id.tv_confirm)
                .setDialogAnimationRes(R.style.animate_dialog_default)
                .setOnViewClickListener(new DialogViewListener() {
                    @Override
                    public void onDialogView(DialogHolder holder, View view, final RDialog rDialog) {

                        switch (view.getId()) {
                            case R.id.tv_cancel:
                                rDialog.dismiss();
                                break;
                            case R.id.tv_confirm:
                                if (groups != null) {
                                    UploadHistoryActivity.this.selectedUploads = groups.get(0).getChildren();
                                    UploadHistoryActivity.this.historyChildren = groups.get(1).getChildren();
                                }
                                if (UploadHistoryActivity.this.selectedUploads != null) {
                                    // Runs whenever group 0's list is non-null, even if no row in
                                    // it is checked. In that case it still posts message 102 with
                                    // an empty list.
                                    deleteCheckedUploads(null, "");

                                    if (UploadHistoryActivity.this.historyChildren != null) {
                                        List<String> outIdslist = new ArrayList<>();
                                        uploadIdsBuilder = new StringBuilder();
                                        for (int i = 0; i < historyChildren.size(); i++) {
                                            if (historyChildren.get(i).getIsCheck()) {
                                                // Example: checked rows with uploadIds a and b give
                                                // "a,b,". Their outIds are collected for the local
                                                // delete.
                                                uploadIdsBuilder.append(historyChildren.get(i).getUploadId() + ",");
                                                outIdslist.add(historyChildren.get(i).getOutId());
                                            }
                                        }
                                        if (batchUpload) {
                                            // An empty builder means no history row was checked,
                                            // so nothing is deleted.
                                            if (!TextUtils.isEmpty(uploadIdsBuilder)) {
                                                deleteInProgress = true;
                                                deleteLocalUploadRecords(outIdslist);
                                            } else {
                                                deleteInProgress = false;
                                            }
                                        } else {
                                            if (!TextUtils.isEmpty(uploadIdsBuilder)) {
                                                deleteInProgress = true;

                                                requestParams = new HashMap<>();
                                                requestParams.put("uploadIds",
                                                        String.valueOf(uploadIdsBuilder));
                                                requestParams.put("padCode", UploadActivity.lastPadCode);
                                                // delAll=1 is sent alongside the listed ids whenever
                                                // the select-all flag is on.
                                                if (isAllSelected()) {
                                                    requestParams.put("delAll", "1");
                                                }
                                                delUploadLog(uploadCanceling, deleteInProgress, requestParams);

                                            } else {
                                                deleteInProgress = false;
                                            }
                                        }
                                    }
                                }
                                rDialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                }).create().show();
    }

    /**
     * Loads a store snapshot. A checked row with SPCD 7750 gets a cancel request. A checked row
     * that matches store rows by padCode and fileName is set to 7753, reported to
     * BriviTor.sharedHelper and collected. The collected rows are deleted from the store and
     * removed from the live group 0 list, then message 102 is posted.
     */
    public void deleteCheckedUploads(UploadBean mSelectedUpload, String uploadId) {
        List<UploadBean> databaseData = UploadBeanRoomStore.INSTANCE.loadAll();

        if (null != this.selectedUploads) {
            List<UploadBean> delList = new ArrayList<>();
            uploadCanceling = true;

            for (int i = 0; i < this.selectedUploads.size(); i++) {
                UploadBean uploadBean = this.selectedUploads.get(i);
                if (uploadBean.getIsCheck()) {
                    if (7750 == uploadBean.getUploadSPCD()) {
                        // The row's upload server is passed with a trailing slash and serves as
                        // the base URL of the cancel request.
                        cancelUploadRequest(uploadBean.getUploadServer() + "/", uploadBean.getFileName());
                    }
                    if (databaseData != null && databaseData.size() > 0) {
                        for (int j = 0; j < databaseData.size(); j++) {
                            UploadBean uploadBeanDb = databaseData.get(j);
                            if (uploadBean.getPadCode().equals(uploadBeanDb.getPadCode()) && uploadBean.getFileName().equals(uploadBeanDb.getFileName())) {
                                uploadBean.setUploadSPCD(7753);
                                UploadBeanRoomStore.INSTANCE.update(uploadBeanDb);
                                delList.add(uploadBean);

                                BriviTor.sharedHelper.notifyUploadStatus(7753, uploadBean);
                            }
                        }
                    }
                }
            }
            UploadBeanRoomStore.INSTANCE.deleteAll(delList);
            for (int j = 0; j < delList.size(); j++) {
                selectedUploads.remove(delList.get(j));
                adapter.notifyDataChanged();
            }

            sendUpdateMessage(7753, delList);
        }
    }

    /**
     * With an empty server, the relative cancel path on the default base URL is used. Otherwise
     * UrlConstant.CANCEL_UPLOAD_IDC_URL is posted to that server. Every outcome is only logged.
     */
    public final void cancelUploadRequest(String server, String fileName) {
        requestParams = new HashMap<>();
        requestParams.put("fileName", fileName);
        requestParams.put("padCode", UploadActivity.lastPadCode);

        RxHttpUtils.post(TextUtils.isEmpty(server) ? "upload/cancelUpload.json?" : UrlConstant.CANCEL_UPLOAD_IDC_URL)
                .baseUrl(TextUtils.isEmpty(server) ? ApiConfig.baseUrl : server)
                .addParams(ApiConfig.sign(requestParams))
                .request(new ACallback<String>() {

                    @Override
                    public void onSuccess(JSONObject object) {
                        RLog.d("cancelUpload: " + object);
                    }

                    @Override
                    public void onError(JSONObject object) {
                        RLog.d("cancelUpload: " + object);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        RLog.d("cancelUpload: " + msg);
                    }
                });
    }

    /**
     * Change animations are turned off, so the frequent progress notifications redraw rows in
     * place without a crossfade. The adapter is created once around the groups list, and later
     * calls only notify it. Both listeners are set again on every call.
     */
    public final void setupAdapter() {
        LoggerDebug.i("UploadAppManger", "--------setUploadHistoryAdapter--------");
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        if (adapter == null) {
            LoggerDebug.i("UploadAppManger", "History setUploadHistoryAdapter");

            adapter = new UploadHistoryAdapter(this, groups, batchUpload);

            recyclerView.setAdapter(adapter);
        } else {
            LoggerDebug.i("UploadAppManger", "History notifyDataChanged");
            adapter.notifyDataChanged();
        }

        // Tapping a header toggles that group between expanded and collapsed.
        adapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
                UploadHistoryAdapter uploadHistoryAdapter = (UploadHistoryAdapter) adapter;
                if (uploadHistoryAdapter.isExpanded(groupPosition))
                    uploadHistoryAdapter.collapse(groupPosition);
                else
                    uploadHistoryAdapter.expand(groupPosition);
            }
        });

        // Taps only toggle a row's check in edit mode. Any tap on a history row clears select-all,
        // because the selection is no longer known to cover everything.
        adapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {

            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                if (!isNormalMode) {
                    if (groups != null) {
                        if (groups.get(groupPosition).getChildren().get(childPosition).getIsCheck()) {
                            groups.get(groupPosition).getChildren().get(childPosition).setIsCheck(false);
                        } else {
                            groups.get(groupPosition).getChildren().get(childPosition).setIsCheck(true);
                        }
                        if (groupPosition == 1) {
                            setAllSelected(false);
                            updateAllSelectIcon(isAllSelected());
                        }
                        updateDeleteButton();
                    }
                    adapter.notifyChildChanged(groupPosition, childPosition);

                }
            }
        });
    }

    @Override
    public void onStart(UploadBean currentItem) {
        if (currentItem != null) {
            currentItem.setUploadStartTime(System.currentTimeMillis());
        }
    }

    @Override
    public void onProgress(UploadBean currentItem, long uploadProgressFileSize, long totalSize) {
        int currentProgress = 0;
        if (0 != totalSize) {
            currentProgress = (int) (uploadProgressFileSize * 100 / totalSize);
        }

        currentItem.setStart(uploadProgressFileSize);
        currentItem.setProgress(currentProgress);

        //上传进度 更新group0内容
        if (isChildPresent(0, 0)) {
            List<UploadBean> children = groups.get(0).getChildren();
            for (int i = 0; i < children.size(); i++) {
                UploadBean bean = children.get(i);
                if (currentItem.getId() != null && currentItem.getId().equals(bean.getId())) {
                    bean.setProgress(currentProgress);
                    bean.setUploadSPCD(7750);
                } else {
                    bean.setUploadSPCD(7755);
                }
                if (currentProgress == 100 && currentItem.getId() != null && currentItem.getId().equals(bean.getId())) {
                    bean.setProgress(100);
                    children.remove(bean);
                    i--;
                    UploadBeanRoomStore.INSTANCE.delete(currentItem);
                }
            }
        }
        // The current item's progress is persisted on every callback, so a reload reads it back
        // from the store.
        UploadBeanRoomStore.INSTANCE.update(currentItem);

        // At 100%, history is reloaded from page 1 and the uploader is restarted for any remaining
        // rows. Otherwise only group 0 is redrawn.
        if (100 == currentProgress) {
            longToast(getResources().getString(R.string.upload_sucessed));

            pageNum = 1;
            loadUploadHistory(pageNum);
            restartUploads();
        } else {
            adapter.notifyGroupChanged(0);
        }
        RLog.d("upFile: 上傳進度: " + currentProgress + "%,bytesWritten:" + uploadProgressFileSize + ", totalSize:" + totalSize);
        // Size is reported in whole megabytes by integer division, so 5,767,168 bytes reports 5.
        // Duration is 0 when onStart never stamped a start time.
        if (currentProgress == 100) {
            long startTime = currentItem.getUploadStartTime();
            long totalTime = 0;
            if (startTime != 0) {
                totalTime = System.currentTimeMillis() - startTime;
            }
            AppLogger.log("upload_compelete", "startTime：" + currentItem.getUploadStartTime());
            UploadLogReporter.logUploadComplete(padCode, currentItem.getFileName(),
                    currentItem.getTotalSize() / (1024 * 1024), totalTime, true, "", false);
        } else {
            long curentTime = System.currentTimeMillis();
            // Reports at most once per 10 seconds, sending the bytes moved since the last report
            // in whole megabytes. Example: 40 MB at the previous report and 62 MB now reports 22.
            if (curentTime - lastProgressTime >= 10 * 1000) {
                RLog.d("upFile: ---上傳進度埋點--- uploadProgressFileSize：" + lastProgressBytes + "bytesWritten:" + uploadProgressFileSize + ", totalSize:" + totalSize);
                lastProgressTime = System.currentTimeMillis();
                UploadLogReporter.logUploadProgress(padCode, currentItem.getFileName(),
                        (uploadProgressFileSize - lastProgressBytes) / (1024 * 1024), false);
                lastProgressBytes = uploadProgressFileSize;
            }
        }

    }

    @Override
    public void onSuccess(UploadBean currentItem) {
        longToast(getResources().getString(R.string.upload_sucessed));
        if (adapter != null) {
            adapter.notifyDataChanged();
        }
    }

    @Override
    public void onFailure(String errorMsg, UploadBean currentItem) {
        String resultCode = "";
        String resultMsg = "";
        if (!TextUtils.isEmpty(errorMsg)) {
            try {
                JSONObject responseJson = JSON.parseObject(errorMsg);
                if (responseJson != null) {
                    resultCode = responseJson.getString("resultCode");
                    resultMsg = responseJson.getString("resultMsg");
                }
            } catch (Exception e) {
                LoggerDebug.e("error:" + e);
            }
            if (TextUtils.isEmpty(resultMsg))
                resultMsg = errorMsg;

            if (!TextUtils.isEmpty(resultCode) && "2160".equals(resultCode)) {
                longToast(resultMsg);
                UploadBeanRoomStore.INSTANCE.delete(currentItem);
                pageNum = 1;
                loadUploadHistory(pageNum);
            } else {
                longToast(resultMsg);
                if (isChildPresent(0, 0)) {
                    for (int i = 0; i < groups.get(0).getChildren().size(); i++) {
                        groups.get(0).getChildren().get(i).setUploadSPCD(7754);
                    }
                }
                UploadBeanRoomStore.INSTANCE.update(currentItem);
                restartUploads();
            }
        }
        if (adapter != null) {
            adapter.notifyGroupChanged(0);
        }
        if (currentItem != null) {
            // The report is wrapped in try so that a failure while reporting cannot stop
            // onFailureHook from running.
            try {
                long startTime = currentItem.getUploadStartTime();
                long totalTime = 0;
                if (startTime != 0) {
                    totalTime = System.currentTimeMillis() - startTime;
                }
                UploadLogReporter.logUploadComplete(currentItem.getPadCode(), currentItem.getFileName(),
                        currentItem.getTotalSize() / (1024 * 1024), totalTime, false, errorMsg, false);
            } catch (Throwable e) {
                LoggerDebug.e("error:" + e);
            }
        }

        onFailureHook();
    }

    /**
     * Called last by onFailure. Its body is empty here, so overriding it in a subclass adds
     * behavior after failure handling.
     */
    public void onFailureHook() {
    }


    @Override
    public void onUploadFinish(UploadBean currentItem, boolean code) {
        if (batchUpload)
            loadLocalHistory();
    }

    @Override
    public void onDestroy() {
        UploadAppManager.setHandlerListener(null);
        UploadAppManager.getInstance(this).stop();
        super.onDestroy();
        try {
            BriviTor.sharedHelper.removeListener("UploadAppManger");
        } catch (Exception ignored) {
        }
        if (deleteDisposable != null) {
            try {
                deleteDisposable.dispose();
            } catch (Exception e) {
                LoggerDebug.e("error:" + e);
            }
        }
        if (handler != null) {
            handler = null;
        }

    }

    /**
     * ping 上传服务器，结果用于上报网络延迟
     * @param uploadServer
     */
    @ThreadRun
    public void pingAction(final String uploadServer) {
        if (TextUtils.isEmpty(uploadServer)) {
            return;
        }
        UrlPingHelper.getInstance().ping(uploadServer, new PingCallback(this));
    }



    @Override
    public void preStart(UploadBean bean) {
        this.padCode = bean.getPadCode();
        this.currentUpload = bean;
        this.pingCount = 0;
        this.lastProgressBytes = 0;
        pingAction(bean.getUploadServer());
    }

    /**
     * Re-registers this activity as the listener, because delUploadLog and onDestroy change it.
     * The upload thread is started only when the store snapshot is non-null.
     */
    public void restartUploads() {
        UploadAppManager.setHandlerListener(this);
        databaseList = UploadBeanRoomStore.INSTANCE.loadAll();
        if (databaseList == null) {
            return;
        }
        UploadAppManager.getInstance(this).startUploadThread();
    }

    /**
     * Both loading indicators are stopped, because either a refresh or a load-more may have
     * started this load.
     */
    public void finishRefreshing() {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }


    /**
     * Holds the activity strongly, so the activity stays reachable until the ping chain finishes.
     */
    public static class PingCallback implements UrlPingHelper.PingCallback {

        final UploadHistoryActivity activity;

        public PingCallback(UploadHistoryActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPingResult(boolean isSuccess, String url, float time) {
            UploadHistoryActivity.pingCount++;
            AppLogger.log("UploadAppManger", "ping isSuccess:" + isSuccess + ",url:" + url + ",ping:" + time + " ,Thread:" + Thread.currentThread().getName());

            if (!TextUtils.isEmpty(url) && !url.contains("www.google.com")) {
                UploadHistoryActivity.lastPingInfo = new UploadFilePingInfo(url, isSuccess, time);
            }

            if (!TextUtils.isEmpty(url) && url.contains("www.google.com")) {
                UploadHistoryActivity.googlePingInfo = new UploadFilePingInfo(url, isSuccess, time);
            }

            // After two results, the report is sent with both times, using -1 for a missing
            // result, an empty URL, or "default" when no current upload is set.
            if (UploadHistoryActivity.pingCount >= 2) {
//                            上传文件之前ping完成
                AppLogger.log("UploadAppManger", "pingAction end");
                UploadLogReporter.logNetworkLatency(activity.padCode
                        , UploadHistoryActivity.googlePingInfo != null ? UploadHistoryActivity.googlePingInfo.getTime() : -1
                        , UploadHistoryActivity.lastPingInfo != null ? UploadHistoryActivity.lastPingInfo.getTime() : -1
                        , UploadHistoryActivity.lastPingInfo != null ? UploadHistoryActivity.lastPingInfo.getPingUrl() : ""
                        , activity.currentUpload != null ? activity.currentUpload.getFileName() : "default", false);
            } else {
                // After the first result, a second ping to google is started, and its callback
                // will reach the count of 2.
                activity.pingAction("https://www.google.com/");
            }
        }
    }
}
