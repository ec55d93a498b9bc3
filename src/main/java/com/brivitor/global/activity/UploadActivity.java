/*
 * Hosts the upload screen for one pad. It takes the pad code, batch flag and pad name injected
 * from the route, looks up the pad entity asynchronously, and only builds the two upload pages
 * once a storage permission path succeeds. setFragment creates an apps page and a files page,
 * choosing the files variant by whether the build is the global package. initTabs then wires both
 * pages into the ViewPager with two hand-built tab views, which a page-change listener keeps in
 * sync. initView must find the pager and tab strip before the permission path reaches initTabs,
 * and a missing permission finishes the activity.
 */
package com.brivitor.global.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.channel.ChannelManager;
import com.brivitor.aop.annotation.PermissionCheck;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.global.R;
import com.brivitor.global.fragment.UploadAppsFragment;
import com.brivitor.global.fragment.UploadFileFragment;
import com.brivitor.global.fragment.UploadFileFragmentV2;
import com.brivitor.global.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import app.core.ActionWidget;
import app.core.BatchDaoManager;
import app.core.DebouncedClickListener;
import app.core.FragmentListPagerAdapter;
import app.core.PadDataManager;
import app.core.PadEntityCallback;
import app.core.PermissionHelper;
import app.core.Router;
import app.core.SafAction;
import app.core.SafResultDispatcher;
import app.core.StatusBarUtils;
import app.core.ToastUtils;

@Route(path = "/app_layer/upload")
public class UploadActivity extends BaseMVPActivity {
    /**
     * Filled from the route extras by the generated injector and used for the pad lookup in
     * initData.
     */
    @Autowired(name = "pad_code")
    public String padCode;
    /**
     * Defaults to false when the extra is absent. When false, initData binds BatchDaoManager, and
     * the value is always forwarded to the upload history route.
     */
    @Autowired(name = "batch_upload")
    public boolean batchUpload = false;
    @Autowired(name = "pad_name")
    public String padName;
    public MyViewPager viewPager;
    public ViewGroup contentLayout;
    public View[] tabViews;
    public ActionWidget navigationBar;
    public List fragmentList;
    /**
     * Built while both title fields are still unset; initTabs replaces the array after initData
     * has loaded the strings.
     */
    public String[] tabTitles = {this.appsTabTitle, this.filesTabTitle};
    public String filesTabTitle;
    public String appsTabTitle;
    public LinearLayout tableLayout;

    public Fragment appsFragment;
    public Fragment filesFragment;
    /**
     * Static, so every instance shares it, and it keeps the pad code of the most recently
     * initialised upload screen after that screen is gone.
     */
    public static String lastPadCode;
    /**
     * Set only by the asynchronous lookup in initData, so it stays null until that callback
     * arrives, and also if the lookup fails.
     */
    public PadEntity padEntity;


    @Override
    public void loadDataforMvp() {

    }

    @Override
    public void initData() {
        lastPadCode = padCode;
        // The result arrives through the callback. An error is ignored and leaves padEntity
        // unchanged.
        PadDataManager.getInstance().findPadByCode(padCode, new PadEntityCallback() {
            @Override
            public void onPadLoaded(PadEntity padEntity) {

                setPadEntity(padEntity);
            }

            @Override
            public void onPadError(int code, String msg) {

            }
        });

        // The titles must be loaded before requestStoragePermission, because that call can reach
        // initTabs synchronously and use them as tab labels.
        appsTabTitle = getResources().getString(R.string.apps);
        filesTabTitle = getResources().getString(R.string.files);

        requestStoragePermission();

        // Batch uploads skip binding, yet onDestroy unbinds in every case.
        if (!batchUpload) {
            BatchDaoManager.getInstance().bind(this).start();
        }
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        contentLayout = findViewById(R.id.layout_content);
        // Back and the right-hand text share the isFastClick guard, so a double tap cannot finish
        // twice or open the history route twice.
        navigationBar = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_rigth_txt_navigation_bar, contentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.upload_list))
                .setText(R.id.tv_nav_right, getResources().getString(R.string.upload_list))
                .setTextColor(R.id.tv_nav_right, getResources().getColor(R.color.color_text_theme))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                }).setOnClickListener(R.id.tv_nav_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            openUploadHistory();
                        }
                    }
                }).build();
        View view = navigationBar.getContentView();
        TextView textView = view.findViewById(R.id.tv_nav_right);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        viewPager = findViewById(R.id.view_pager);
        tableLayout = findViewById(R.id.ll_table);
    }

    /**
     * Used on API levels up to Q; the body only builds the tabs.
     */
    @PermissionCheck({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public void normalsdPermissionCheck() {
        setFragment();
    }

    /**
     * Used above Q when the build is not the global package.
     */
    @PermissionCheck(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
    public void fullSDPermissionCheck() {
        LoggerDebug.i("UploadActivity", "fullSDPermissionCheck 获取到权限了");
        setFragment();
    }


    /**
     * Each call creates fresh fragments and a new adapter, so the direct permission path and
     * recheckStoragePermission end in the same tab setup.
     */
    private void setFragment() {
        LoggerDebug.i("UploadActivity", "setFragment()");
        appsFragment = new UploadAppsFragment();
        if (ChannelManager.getInstance().isGlobalPackage()) {
            filesFragment = new UploadFileFragmentV2();
        } else {
            filesFragment = new UploadFileFragment();
        }

        initTabs();
    }

    /**
     * Any Throwable from routing is logged and shown as a generic error toast instead of being
     * propagated.
     */
    public void openUploadHistory() {
        try {
            Router.getInstance().build("/app_layer/upload_history")
                    .withBoolean("batch_upload", batchUpload)
                    .withString("pad_name",padName)
                    .navigation();
        } catch (Throwable t) {
            LoggerDebug.d(t.getMessage());
            ToastUtils.show(getResources().getString(R.string.error), false);
        }
    }

    /**
     * Order matters here. The fragment list must be filled before the adapter is created, and
     * tabViews must be assigned before any page selection, because the listener reads the tabs
     * through getTabViews.
     */
    public final void initTabs() {
        viewPager.setScanScroll(false);
        fragmentList = new ArrayList();
        tabTitles = new String[]{appsTabTitle, filesTabTitle};
        fragmentList.add(appsFragment);
        fragmentList.add(filesFragment);
        // With only two pages, a limit of 2 keeps both fragments attached while switching.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragmentList));
        tabViews = new View[2];
        tabViews[0] = findViewById(R.id.tab_app);
        tabViews[1] = findViewById(R.id.tab_file);
        for (int i = 0; i < tabViews.length; i++) {
            // Copied into a final local so each listener captures its own index; for example, the
            // second tab's listener always calls setCurrentItem(1).
            final int tabIndex = i;
            TextView textView = tabViews[i].findViewById(R.id.indicator_text);
            ImageView underLine = tabViews[i].findViewById(R.id.tab_underline);
            textView.setText(tabTitles[i]);
            // Only the first tab starts selected, matching the pager's default page 0. Its text is
            // not bolded until onPageSelected runs.
            if (i == 0) {
                textView.setSelected(true);
                underLine.setSelected(true);
            }
            tabViews[i].setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    getViewPager(UploadActivity.this).setCurrentItem(tabIndex);
                }
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Every tab is restyled on each selection, so exactly one tab stays selected and
                // bold. For example, selecting page 1 clears tab 0 and highlights tab 1.
                for (int m = 0; m < getTabViews(UploadActivity.this).length; m++) {
                    TextView textView = getTabViews(UploadActivity.this)[m].findViewById(R.id.indicator_text);
                    ImageView underLine = getTabViews(UploadActivity.this)[m].findViewById(R.id.tab_underline);
                    if (m == i) {
                        textView.setSelected(true);
                        underLine.setSelected(true);
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        textView.setSelected(false);
                        underLine.setSelected(false);
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_upload;
    }

    @Override
    public boolean isFull() {
        return false;
    }


    /**
     * Static accessors the anonymous listeners use to read the current fields.
     */
    public static MyViewPager getViewPager(UploadActivity activity) {
        return activity.viewPager;
    }

    public static View[] getTabViews(UploadActivity activity) {
        return activity.tabViews;
    }

    /**
     * Runs after returning from the permission request. Above Q it checks MANAGE_EXTERNAL_STORAGE,
     * otherwise WRITE_EXTERNAL_STORAGE; a grant builds the tabs and anything else finishes the
     * activity.
     */
    public void recheckStoragePermission() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (PermissionHelper.getInstance().isPermissionGranted(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                setFragment();
            } else {
                finish();
            }
        } else {
            if (PermissionHelper.getInstance().isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                setFragment();
            } else {
                finish();
            }
        }
    }

    public void setPadEntity(PadEntity padEntity) {
        this.padEntity = padEntity;
    }

    /**
     * Takes one of three paths. Above Q in the global package, the check is skipped and the tabs
     * are built at once; above Q otherwise, the full-storage check runs; at Q and below, the
     * read/write check runs.
     */
    public void requestStoragePermission() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (ChannelManager.getInstance().isGlobalPackage()) {
                onFullSdPermissionGranted();
            } else {
                fullSDPermissionCheck();
            }
        } else {
            normalsdPermissionCheck();
        }
    }

    public void onFullSdPermissionGranted() {
        LoggerDebug.i("UploadActivity", "fullSDPermissionCheck 获取到权限了");
        setFragment();
    }

    public PadEntity getPadEntity() {
        return padEntity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for PermissionHelper's request code re-evaluates the grant. Request code 0x11
        // is passed to SafResultDispatcher as an SAF_OPEN result, and other codes reach only the
        // superclass.
        if (requestCode == PermissionHelper.getInstance().getRequestCode()) {
            recheckStoragePermission();
        } else if (requestCode == 0x11) {
            SafResultDispatcher.getInstance().onActivityResult(this, SafAction.SAF_OPEN, data, requestCode, resultCode, null);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onRequestFail(int code, String message) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BatchDaoManager.getInstance().unbind(this);
    }

    /**
     * A refused permission closes the screen, because no tabs are built without it;
     * onPermissionNoAsk does the same for a never-ask-again refusal.
     */
    @Override
    public void onPermissionRefuse(String... permissions) {
        super.onPermissionRefuse(permissions);
        finish();
    }

    @Override
    public void onPermissionNoAsk(String... permissions) {
        super.onPermissionNoAsk(permissions);
        finish();
    }

    /**
     * Null-checked because tableLayout is assigned only in initView, so a call before that does
     * nothing.
     */
    public void setTableVisibility(int visibility) {
        if (tableLayout != null) {
            tableLayout.setVisibility(visibility);
        }
    }
}
