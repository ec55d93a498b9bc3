/*
 * Lets the user browse external storage and queue a chosen file for upload to one or more pads. A
 * background thread lists the storage root, filters it, sorts it and hands off to the UI thread
 * through uiHandler, which binds the list adapter. Directory taps push a segment onto pathStack
 * and reload that folder; the path label pops a segment to go back. File taps either fan out one
 * upload record per stored BatchUpload row (batch mode) or build a single record from the
 * activity's pad, insert it into UploadBeanRoomStore and open the upload history screen. Upload
 * callbacks only report timing and size through UploadLogReporter.
 */
package com.brivitor.global.fragment;

import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.basecomp.activity.BaseMVPFragment;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.upload.entity.BatchUpload;
import com.brivitor.global.R;
import com.brivitor.global.activity.UploadActivity;
import com.brivitor.global.bean.UploadBean;
import com.brivitor.global.upload.UploadAppManager;
import com.brivitor.global.upload.UploadBeanRoomStore;
import com.brivitor.global.util.CommonTask;
import com.brivitor.global.util.HanziToPinYin;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

import app.core.BatchDaoManager;
import app.core.FileListAdapter;
import app.core.Router;
import app.core.ToastUtil;
import app.core.BitmapDecoder;
import app.core.UploadLogReporter;
import app.core.ColorResourceHelper;

public class UploadFileFragment extends BaseMVPFragment implements UploadAppManager.ResponseListener, View.OnClickListener {
    /**
     * Shared listing for the current folder, with directories first and then files. Both click
     * listeners take their position as an index into this list, so it must stay in the order the
     * adapter shows.
     */
    public ArrayList<File> fileList = new ArrayList<>();
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. It only
     * reacts to message 2022, which loadRootFiles sends from its worker thread so that bindAdapter
     * runs off that thread.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what != 2022) {
                return;
            }
            LoggerDebug.i("UploadFileFragment", "handler 当前线程：" + Thread.currentThread().getName());
            UploadFileFragment.this.bindAdapter();
        }
    };
    public UploadActivity uploadActivity;
    public ListView fileListView;
    /**
     * Pushed as the first pathStack entry. onClick compares stack entries to this exact object to
     * detect the root.
     */
    public String rootPath = Environment.getExternalStorageDirectory().toString();
    public File[] currentFiles;
    /**
     * Holds rootPath at the bottom, then one "/name" segment per directory entered.
     * buildCurrentPath joins them into an absolute path.
     */
    public Stack pathStack;
    public TextView pathTextView;
    public RelativeLayout backLayout;
    public FileListAdapter fileAdapter;
    public PackageManager packageManager;
    /**
     * At most one pending read of batch records. It is disposed before a new read, on pause and on
     * destroy, so a result that arrives late never reaches createUploadBeans.
     */
    public Disposable uploadDisposable;
    /**
     * Throttle state for onProgress. It starts at 0, so the first progress callback always logs.
     */
    public volatile long lastProgressTime;
    public volatile long lastReportedBytes;

    public CommonTask commonTask;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_upload_file;
    }


    @Override
    public void initView() {
        this.fileListView = (ListView) findViewById(R.id.lv_file);
        this.backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        this.pathTextView = (TextView) findViewById(R.id.tv_file_path);
        this.packageManager = getContext().getPackageManager();
        setClickListener(pathTextView, this);
        this.uploadActivity = (UploadActivity) getActivity();
        // The stack must exist before the worker thread starts, because loadRootFiles pushes onto
        // it right away.
        pathStack = new Stack();
        new Thread(new Runnable() {
            public void run() {
                UploadFileFragment.this.loadRootFiles();
            }
        }).start();
    }

    @Override
    public void loadDataMVP() {

    }

    /**
     * Used by the comparator to treat characters in the range 19968 to 40869 as Chinese. Bounds
     * are inclusive.
     */
    public final boolean isChineseCharacter(char c) {
        return c >= 19968 && c <= 40869;
    }

    /**
     * Orders files by the first character of the trimmed name only, so names sharing a first
     * letter compare equal and keep their relative order under Collections.sort. Names in the
     * Chinese range sort by the first letter of their pinyin and come after every other name.
     */
    public class FileNameComparator implements Comparator {
        public FileNameComparator() {
        }

        public int compare(Object object, Object object2) {
            return compareFiles((File) object, (File) object2);
        }

        public int compareFiles(File file, File file2) {
            String trim = file.getName().trim();
            String trim2 = file2.getName().trim();
            // A name that is blank after trimming has no character here.
            char charAt = trim.charAt(0);
            char charAt2 = trim2.charAt(0);
            if (UploadFileFragment.this.isChineseCharacter(charAt) && UploadFileFragment.this.isChineseCharacter(charAt2)) {
                char charAt3 = HanziToPinYin.getPingYin(trim).toLowerCase(Locale.CHINA).charAt(0);
                char charAt4 = HanziToPinYin.getPingYin(trim2).toLowerCase(Locale.CHINA).charAt(0);
                if (charAt3 > charAt4) {
                    return 1;
                }
                if (charAt3 < charAt4) {
                    return -1;
                }
                return 0;
            } else if (UploadFileFragment.this.isChineseCharacter(charAt) && !UploadFileFragment.this.isChineseCharacter(charAt2)) {
                return 1;
            } else {
                // Both earlier branches are excluded here, so this condition holds only when
                // neither character is Chinese. Example: "b.txt" vs "A.zip" gives 'b' > 'a',
                // returns 1, and A.zip sorts first.
                if (UploadFileFragment.this.isChineseCharacter(charAt) || !UploadFileFragment.this.isChineseCharacter(charAt2)) {
                    char charAt5 = file.getName().trim().toLowerCase(Locale.CHINA).charAt(0);
                    char charAt6 = file2.getName().trim().toLowerCase(Locale.CHINA).charAt(0);
                    if (charAt5 > charAt6) {
                        return 1;
                    }
                    if (charAt5 < charAt6) {
                        return -1;
                    }
                    return 0;
                }
                // Non-Chinese first name against Chinese second name, the mirror of the case
                // above.
                return -1;
            }
        }
    }

    /**
     * Returns null when the fragment has no UploadActivity; callers fall back to defaults.
     */
    public PadEntity getPadEntity() {
        if (uploadActivity != null)
            return uploadActivity.getPadEntity();
        return null;
    }

    /**
     * Batch-mode entry point. Checks run in order: empty file, size at most 2147483648 bytes
     * (2^31, so a file of exactly 2 GiB passes), then a name already in the upload store. Only
     * then are the batch targets read on the io scheduler and delivered on the main thread.
     */
    public void uploadFile(final int position) {
        if (this.fileList.get(position).length() <= 0L) {
            shortToast(getResources().getString(R.string.basecomp_upload_file_empty));
            return;
        }
        if (this.fileList.get(position).length() <= 2147483648L) {
            if (isUploadRecorded(this.fileList.get(position).getName())) {
                shortToast(getResources().getString(R.string.uploading_file));
                return;
            }
            // Drops any earlier read so two rapid taps cannot both create records.
            if (uploadDisposable != null) {
                uploadDisposable.dispose();
            }
            uploadDisposable = BatchDaoManager.getInstance().getBatchUploadDao(getContext())
                    .loadAll()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List>() {
                        @Override
                        public void accept(List batchEntities) {
                            createUploadBeans(batchEntities, position);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            ToastUtil.showLongToast(getContext().getResources().getString(R.string.load_view_error));

                        }
                    });
        } else {
            shortToast(getResources().getString(R.string.basecomp_upload_file_size_limit));
        }
    }

    /**
     * 创建上传记录
     */
    public void createUploadBeans(List batchEntities, int position) {
        // Builds one record per BatchUpload row, so each target pad gets its own copy of the same
        // file. An empty row list inserts nothing but still opens the history screen.
        if (batchEntities == null) return;
        List<UploadBean> uploadBeans = new ArrayList<>();
        for (int i = 0; i < batchEntities.size(); i++) {
            BatchUpload batchUpload = (BatchUpload) batchEntities.get(i);
            UploadBean uploadBean = new UploadBean();
            uploadBean.setFileName(this.fileList.get(position).getName());
            uploadBean.setProgress(0);
            // Extension checks are case-sensitive, so "PHOTO.JPG" gets the generic icon.
            if (this.fileList.get(position).getName().endsWith(".apk")) {
                uploadBean.setIconByte(BitmapDecoder.bitmapToBytes(BitmapDecoder.drawableToBitmap(ColorResourceHelper.getDrawable(mContext, R.drawable.icon_upload_apk))));
            } else if (this.fileList.get(position).getName().endsWith(".png") || this.fileList.get(position).getName().endsWith(".jpg") || this.fileList.get(position).getName().endsWith(".gif")) {
                uploadBean.setIconByte(BitmapDecoder.bitmapToBytes(BitmapDecoder.drawableToBitmap(ColorResourceHelper.getDrawable(mContext, R.drawable.icon_upload_pic))));
            } else if (this.fileList.get(position).getName().endsWith(".zip")) {
                uploadBean.setIconByte(BitmapDecoder.bitmapToBytes(BitmapDecoder.drawableToBitmap(ColorResourceHelper.getDrawable(mContext, R.drawable.icon_upload_zip))));
            } else if (this.fileList.get(position).getName().endsWith(".txt")) {
                uploadBean.setIconByte(BitmapDecoder.bitmapToBytes(BitmapDecoder.drawableToBitmap(ColorResourceHelper.getDrawable(mContext, R.drawable.icon_upload_text))));
            } else {
                uploadBean.setIconByte(BitmapDecoder.bitmapToBytes(BitmapDecoder.drawableToBitmap(ColorResourceHelper.getDrawable(mContext, R.drawable.icon_upload_other))));
            }
            uploadBean.setPath(this.fileList.get(position).getPath());
            uploadBean.setTotalSize(this.fileList.get(position).length());
            uploadBean.setPadCode(batchUpload.getPadCode());
            uploadBean.setPadName(batchUpload.getPadName());
            uploadBean.setUploadServer(batchUpload.getUploadServer());
            uploadBean.setIdcId(batchUpload.getIdcId());
            uploadBean.setUserPadId(batchUpload.getUserPadId());
            // The store is only written after the loop, so every record in one batch gets the same
            // code. That is 7755 if the store already held a record, else 7750.
            if (UploadBeanRoomStore.INSTANCE.loadAll().size() >= 1) {
                uploadBean.setUploadSPCD(7755);
            } else {
                uploadBean.setUploadSPCD(7750);
            }
            uploadBean.setIsUploading(true);
            uploadBeans.add(uploadBean);
        }
        // Records are written before navigation so the history screen can read them.
        UploadBeanRoomStore.INSTANCE.insertAll(uploadBeans);
        openUploadHistory();
    }

    /**
     * Runs on the worker thread from initView. If the root cannot be listed, it returns after
     * pushing rootPath without messaging the handler, so no adapter is bound.
     */
    public void loadRootFiles() {
        this.currentFiles = Environment.getExternalStorageDirectory().listFiles();
        this.pathStack.push(this.rootPath);
        File[] fileArray = this.currentFiles;
        if (fileArray == null) {
            return;
        }
        for (File f : fileArray) {
            // This root filter also accepts .aab and .xapk.
            if (f.isDirectory() || f.getName().endsWith(".apk") || f.getName().endsWith(".zip") || f.getName().endsWith(".png") || f.getName().endsWith(".jpg") || f.getName().endsWith(".gif") || f.getName().endsWith(".q") || f.getName().endsWith(".se") || f.getName().endsWith(".prop") || f.getName().endsWith(".txt") || f.getName().endsWith(".mq") || f.getName().endsWith(".tsp") || f.getName().endsWith(".lua") || f.getName().endsWith(".aab") || f.getName().endsWith(".xapk")) {
                this.fileList.add(f);
            }
        }
        // Sorting first and then splitting keeps each group in name order. For example, [b.txt,
        // Apps/, a.zip] sorts to [a.zip, Apps/, b.txt] and is regrouped to [Apps/, a.zip, b.txt].
        Collections.sort(this.fileList, new FileNameComparator());
        List fileList = new ArrayList();
        List arrayList2 = new ArrayList();
        ArrayList<File> fileList3 = this.fileList;
        if (fileList3 != null) {
            for (int i = 0; i < fileList3.size(); i++) {
                if (this.fileList.get(i).isDirectory()) {
                    fileList.add(this.fileList.get(i));
                } else {
                    arrayList2.add(this.fileList.get(i));
                }
            }
        }
        this.fileList.clear();
        for (int i = 0; i < fileList.size(); i++) {
            this.fileList.add((File) fileList.get(i));
        }
        for (int i = 0; i < arrayList2.size(); i++) {
            this.fileList.add((File) arrayList2.get(i));
        }
        Handler handler = this.uiHandler;
        if (handler != null) {
            // Hands control to the UI thread, where bindAdapter touches the ListView.
            handler.sendEmptyMessage(2022);
        }
    }

    /**
     * 按路径栈拼接当前目录的完整路径
     */
    public final String buildCurrentPath() {
        // Works on a copy so pathStack is left intact. Popping from the top and prepending
        // rebuilds bottom-to-top order, so [root, "/DCIM", "/Camera"] yields root +
        // "/DCIM/Camera".
        String str = "";
        Stack stack = new Stack();
        stack.addAll(this.pathStack);
        while (stack.size() != 0) {
            str = ((String) stack.pop()) + str;
        }
        return str;
    }

    /**
     * Called after every listing change, and builds a fresh adapter each time. The ListView item
     * listener handles directory navigation, while the adapter's own listener handles upload taps.
     */
    public final void bindAdapter() {
        this.fileAdapter = new FileListAdapter(this.mContext);
        this.fileListView.setAdapter(this.fileAdapter);
        this.fileListView.setSelection(0);
        this.fileListView.setOnItemClickListener(new FileItemClickListener());
        if (fileAdapter != null) {
            fileAdapter.setOnItemClickListener(new FileListAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(View view, int position) {
                    // Ignores taps that follow too quickly, so one tap cannot queue a file twice.
                    if (isFastClick()) {
                        return;
                    }
                    // In batch mode the file goes to every stored BatchUpload target. Otherwise a
                    // single record is built for the pad last chosen in UploadActivity.
                    if (((UploadActivity) getActivity()).batchUpload) {
                        uploadFile(position);
                    } else {
                        if (fileList.get(position).length() <= 0L) {
                            shortToast(getResources().getString(R.string.basecomp_upload_file_empty));
                            return;
                        }
                        UploadBean uploadBean = new UploadBean();
                        uploadBean.setFileName(fileList.get(position).getName());
                        uploadBean.setProgress(0);
                        if (fileList.get(position).getName().endsWith(".apk")) {
                            uploadBean.setIconByte(BitmapDecoder.bitmapToBytes(BitmapDecoder.drawableToBitmap(ColorResourceHelper.getDrawable(mContext, R.drawable.icon_upload_apk))));
                        } else if (fileList.get(position).getName().endsWith(".png") || fileList.get(position).getName().endsWith(".jpg") || fileList.get(position).getName().endsWith(".gif")) {
                            uploadBean.setIconByte(BitmapDecoder.bitmapToBytes(BitmapDecoder.drawableToBitmap(ColorResourceHelper.getDrawable(mContext, R.drawable.icon_upload_pic))));
                        } else if (fileList.get(position).getName().endsWith(".zip")) {
                            uploadBean.setIconByte(BitmapDecoder.bitmapToBytes(BitmapDecoder.drawableToBitmap(ColorResourceHelper.getDrawable(mContext, R.drawable.icon_upload_zip))));
                        } else if (fileList.get(position).getName().endsWith(".txt")) {
                            uploadBean.setIconByte(BitmapDecoder.bitmapToBytes(BitmapDecoder.drawableToBitmap(ColorResourceHelper.getDrawable(mContext, R.drawable.icon_upload_text))));
                        } else {
                            uploadBean.setIconByte(BitmapDecoder.bitmapToBytes(BitmapDecoder.drawableToBitmap(ColorResourceHelper.getDrawable(mContext, R.drawable.icon_upload_other))));
                        }
                        uploadBean.setPath(fileList.get(position).getPath());
                        uploadBean.setTotalSize(fileList.get(position).length());
                        uploadBean.setPadCode(UploadActivity.lastPadCode);
                        // Without a pad entity the server and user pad id are empty and the idc id
                        // is -1.
                        uploadBean.setUploadServer(getPadEntity() != null ? getPadEntity().getUploadServer() : "");
                        uploadBean.setIdcId(getPadEntity() != null ? getPadEntity().getIdcId() : -1);
                        uploadBean.setUserPadId(getPadEntity() != null ? getPadEntity().getUserPadId() : "");
                        // Same record-count rule as in createUploadBeans: 7755 when the store
                        // already holds a record, else 7750.
                        if (UploadBeanRoomStore.INSTANCE.loadAll().size() >= 1) {
                            uploadBean.setUploadSPCD(7755);
                        } else {
                            uploadBean.setUploadSPCD(7750);
                        }
                        uploadBean.setIsUploading(true);
                        // Unlike uploadFile, the size limit is checked here after the record is
                        // built. Nothing is stored or opened when it fails.
                        if (fileList.get(position).length() <= 2147483648L) {
                            if (!isUploadRecorded(uploadBean.getFileName())) {
                                UploadBeanRoomStore.INSTANCE.insert(uploadBean);
                                openUploadHistory();
                            } else {
                                shortToast(getResources().getString(R.string.uploading_file));
                            }

                        } else {
                            shortToast(getResources().getString(R.string.basecomp_upload_file_size_limit));
                        }
                    }
                }

            });
        }

        LoggerDebug.i("UploadFileFragment", "data：" + fileList);
        if (fileAdapter != null) {
            // The adapter is filled from the shared list, so list order and click positions line
            // up.
            this.fileAdapter.addFiles(this.fileList);
        }
    }

    /**
     * Matches by file name only, so a file with the same name in another folder also counts as
     * already queued.
     */
    private boolean isUploadRecorded(String fileName) {
        List<UploadBean> uploadBeans = UploadBeanRoomStore.INSTANCE.loadAll();
        if (uploadBeans == null || uploadBeans.size() == 0) return false;
        for (UploadBean uploadBean : uploadBeans) {
            if (fileName.equals(uploadBean.getFileName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any failure, such as a fragment that is no longer attached to UploadActivity, is logged and
     * shown as a generic error toast instead of being thrown.
     */
    public void openUploadHistory() {
        try {
            UploadActivity uploadActivity = (UploadActivity) getActivity();
            Router.getInstance().build("/app_layer/upload_history")
                    .withBoolean("batch_upload", uploadActivity.batchUpload)
                    .navigation();
        } catch (Throwable th) {
            LoggerDebug.e("error:" + th);
            ToastUtil.showLongToast(getResources().getString(R.string.error));
        }
    }

    /**
     * Handles directory taps only. Regular files are ignored here and go through the adapter
     * listener in bindAdapter.
     */
    public class FileItemClickListener implements AdapterView.OnItemClickListener {
        FileItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView adapterView, View view, int i, long j) {
            LoggerDebug.i("UploadFileFragment", "FileItemClickListener data：" + fileList);
            LoggerDebug.i("UploadFileFragment", "FileItemClickListener ：position：" + i + "  " + fileList.size());
            // Guards against a position left over from a list that has since shrunk.
            if (i >= fileList.size()) return;
            File file = UploadFileFragment.this.fileList.get(i);
            if (!file.isFile()) {
                LoggerDebug.i("UploadFileFragment", "FileItemClickListener ：file：" + file.getAbsolutePath());
                // Segments carry their leading slash so buildCurrentPath can join them by plain
                // concatenation.
                pathStack.push("/" + file.getName());
                // The back row becomes visible once the user leaves the root.
                if (backLayout.getVisibility() == View.GONE) {
                    backLayout.setVisibility(View.VISIBLE);
                }
                if (uploadActivity != null) {
                    uploadActivity.setTableVisibility(View.GONE);
                }
                LoggerDebug.i("UploadFileFragment", "FileItemClickListener 当前线程：" + Thread.currentThread().getName());
                LoggerDebug.i("UploadFileFragment", "FileItemClickListener ：再次获取到的目录：" + buildCurrentPath());
                loadDirectory(buildCurrentPath());
            }
        }
    }

    /**
     * Refills the shared list for a directory path on the calling (UI) thread. The list is cleared
     * before listing, so an unreadable folder returns with the list empty and without rebinding.
     */
    public final void loadDirectory(String str) {
        if (this.fileList == null) return;
        LoggerDebug.i("UploadFileFragment", "showChangge 当前线程：" + Thread.currentThread().getName());
        this.currentFiles = new File(str).listFiles();
        this.fileList.clear();
        File[] fileArray = this.currentFiles;
        if (fileArray == null) {
            return;
        }
        for (File f : fileArray) {
            if (f.isDirectory() || f.getName().endsWith(".apk") || f.getName().endsWith(".zip") || f.getName().endsWith(".png") || f.getName().endsWith(".jpg") || f.getName().endsWith(".gif") || f.getName().endsWith(".q") || f.getName().endsWith(".se") || f.getName().endsWith(".prop") || f.getName().endsWith(".txt") || f.getName().endsWith(".mq") || f.getName().endsWith(".tsp") || f.getName().endsWith(".lua") || f.getName().endsWith(".aab") || f.getName().endsWith(".xapk")) {
                this.fileList.add(f);
            }
        }
        // Same sort-then-regroup as loadRootFiles: directories first, each group in comparator
        // order.
        Collections.sort(this.fileList, new FileNameComparator());
        List<File> fileList = new ArrayList<File>();
        List<File> arrayList2 = new ArrayList<File>();
        ArrayList<File> fileList3 = this.fileList;
        if (fileList3 != null) {
            for (int i = 0; i < fileList3.size(); i++) {
                if (this.fileList.get(i).isDirectory()) {
                    fileList.add(this.fileList.get(i));
                } else {
                    arrayList2.add(this.fileList.get(i));
                }
            }
        }
        this.fileList.clear();
        for (int i = 0; i < fileList.size(); i++) {
            this.fileList.add(fileList.get(i));
        }
        for (int i = 0; i < arrayList2.size(); i++) {
            this.fileList.add(arrayList2.get(i));
        }
        BaseAdapter baseAdapter = this.fileAdapter;
        if (baseAdapter != null) {
            baseAdapter.notifyDataSetChanged();
        }
        LoggerDebug.i("UploadFileFragment", "重新加载的目录：" + this.fileList.toString());
        LoggerDebug.i("UploadFileFragment", "showChangge setFileAdapter 当前线程：" + Thread.currentThread().getName());
        // Rebinds a fresh adapter after the notify above so list positions match the new listing.
        bindAdapter();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_file_path) {
            // The path label acts as a back button. It does nothing at the root; the reference
            // comparison works because the root entry is the rootPath object itself.
            if (isFastClick() || pathStack.empty() || pathStack.peek() == this.rootPath) {
                return;
            }
            this.pathStack.pop();
            // Reaching the root again hides the back row and restores the activity's tabs.
            if (pathStack.peek() == this.rootPath) {
                backLayout.setVisibility(View.GONE);
                if (uploadActivity != null) {
                    uploadActivity.setTableVisibility(View.VISIBLE);
                }
            }

            LoggerDebug.i("UploadFileFragment", "processClick 当前线程：" + Thread.currentThread().getName());
            loadDirectory(buildCurrentPath());
        }
    }

    @Override
    public void onDestroy() {
        // Stops the task and cancels any pending batch-record read so no callback runs against a
        // destroyed fragment.
        if (commonTask != null) {
            this.commonTask.stopTask();
        }
        if (uploadDisposable != null) {
            uploadDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Logs a failed upload. Duration stays 0 if onStart never stamped a start time. The size is in
     * whole MiB by integer division, so 5,000,000 bytes reports as 4.
     */
    @Override
    public void onFailure(String str, UploadBean uploadBean) {
        onUploadFailed();
        if (uploadBean != null) {
            try {
                long duration = 0;
                if (uploadBean.getUploadStartTime() != 0L) {
                    duration = System.currentTimeMillis() - uploadBean.getUploadStartTime();
                }
                UploadLogReporter.logUploadComplete(
                        uploadBean.getPadCode(),
                        uploadBean.getFileName(),
                        uploadBean.getTotalSize() / (1024 * 1024),
                        duration,
                        false, str, false);
            } catch (Throwable th) {
                LoggerDebug.e("error:" + th);
            }
        }
    }

    /**
     * Hook called from onFailure; its body is empty.
     */
    public void onUploadFailed() {

    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onError(int i, String str) {
    }

    /**
     * Also cancels the pending batch-record read, so leaving the screen before it arrives creates
     * no records.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (uploadDisposable != null) {
            uploadDisposable.dispose();
        }
    }

    @Override
    public void onProgress(UploadBean uploadBean, long currentSize, long totalSize) {
        long bytesSinceReport;
        int percent = (int) ((currentSize * 100) / totalSize);
        if (percent == 100) {
            onUploadComplete();
            long duration = 0;
            if (uploadBean.getUploadStartTime() != 0L) {
                duration = System.currentTimeMillis() - uploadBean.getUploadStartTime();
            }
            UploadLogReporter.logUploadComplete(
                    uploadBean.getPadCode(),
                    uploadBean.getFileName(),
                    uploadBean.getTotalSize() / (1024 * 1024),
                    duration,
                    true, "", false);
            return;
        }
        // Progress logging is throttled to at most once every 10,000 ms. The byte count is logged
        // in whole MiB.
        if (System.currentTimeMillis() - lastProgressTime >= 10000) {
            lastProgressTime = System.currentTimeMillis();
            bytesSinceReport = currentSize - lastReportedBytes;
            UploadLogReporter.logUploadProgress(uploadBean.getPadCode(), uploadBean.getFileName(), bytesSinceReport / (1024 * 1024), false);
            lastReportedBytes = currentSize;
        }
    }

    /**
     * Hook called on success and at 100 percent progress; its body is empty.
     */
    public void onUploadComplete() {

    }

    /**
     * Stamps the start time that onProgress and onFailure use to compute the upload duration.
     */
    @Override
    public void onStart(UploadBean uploadBean) {
        if (uploadBean != null) {
            uploadBean.setUploadStartTime(System.currentTimeMillis());
            lastReportedBytes = 0;
        }
    }

    /**
     * Only forwards to the completion hook; success is not logged here.
     */
    @Override
    public void onSuccess(UploadBean uploadBean) {
        onUploadComplete();
    }


    @Override
    public void preStart(UploadBean uploadBean) {

    }

    @Override
    public void onRequestFail(int i, String str) {
    }


    @Override
    public void onUploadFinish(UploadBean uploadBean, boolean z) {
    }


}
