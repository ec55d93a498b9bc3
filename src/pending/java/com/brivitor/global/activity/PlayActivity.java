/*
 * Opens the remote play screen for one device, identified by mPadCode, which must be set before
 * initData runs. initData looks up the device and its control nodes; on success setPad puts a
 * single SwPlayFragment into a ViewPager whose scroller has been replaced with a fixed 800 ms one,
 * and points PadNetworkReportHelper at the first control node. Each failure path shows the
 * cannot-control toast with a numeric suffix and closes the screen. Leaving takes two back
 * presses, key events are forwarded to the fragment, and a RESULT_OK from a child screen is passed
 * up to the caller.
 */
package com.brivitor.global.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import com.android.basecomp.activity.BaseMVPActivity;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.utils.UIUtils;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.appstorerating.manager.AppStoreRatingManager;
import com.brivitor.databaseapi.pad.entity.PadControlEntity;
import com.brivitor.databaseapi.pad.entity.PadWithControlEntity;
import com.brivitor.deviceapi.bean.PadBean;
import com.brivitor.deviceapi.data.PadDataManager;
import com.brivitor.deviceapi.listener.OnPadControllerListener;
import com.brivitor.global.R;
import com.brivitor.global.BriviTor;
import com.brivitor.global.adapter.SwitchablePlayAdapter;
import com.brivitor.global.fragment.SwPlayFragment;
import com.brivitor.global.init.PadControllerInit;
import com.brivitor.global.util.PadNetworkReportHelper;
import com.brivitor.global.widget.NoTouchViewPager;
import com.brivitor.report.log.ReportDeviceControllerHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PlayActivity extends BaseMVPActivity {
    public String mPadCode;
    public static final String PAD_TAG = "pad";
    public static final String PLAY_QUALITY_TAG = "play_quality";
    private PadWithControlEntity mPad;
    private List<PadBean> mPads = new ArrayList<>();
    private NoTouchViewPager viewPagerPlay;

    private static final String TAG = "PlayActivity";
    /**
     * Per the comments, the numbers do not follow quality order: 3 is high, 1 medium, 2 ordinary
     * and 4 low.
     */
    public static final int GRADE_LEVEL_AUTO = 0;//自动
    public static final int GRADE_LEVEL_HD = 1;//中画质
    public static final int GRADE_LEVEL_ORDINARY = 2;//普通画质
    public static final int GRADE_LEVEL_HS = 3;//高画质
    public static final int GRADE_LEVEL_LS = 4;//低画质
    private int mPlayQuality;
    private SwPlayFragment playFragment;

    private long curClickTime;
    private long exitTime;
    /**
     * Both startScroll overloads replace any requested duration with mDuration, so every page
     * change the pager animates takes 800 ms whatever duration it asks for.
     */
    public class FixedSpeedScroller extends Scroller {

        private int mDuration = 800;

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator, boolean flywheel) {
            super(context, interpolator, flywheel);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_play;
    }


    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void loadDataforMvp() {
    }

    @Override
    public void onRequestFail(int what, String msg) {

    }

    @Override
    public void onError(int what, String msg) {

    }

    @Override
    public void initView() {
        viewPagerPlay = (NoTouchViewPager) findViewById(R.id.viewPager_play);
        PadControllerInit.initPlay(BriviTor.getInstance());

    }

    @Override
    public void initData() {
        LoggerDebug.i(TAG,"开始进入设备");
        // Resets the play time kept by AppStoreRatingManager to 0 each time this screen loads its
        // data.
        AppStoreRatingManager.getInstance().setPlayTime(0);
        PadDataManager.getInstance().getSinglePadWithControlEntity(mPadCode, new OnPadControllerListener() {
            @Override
            public void onPadWithControllers(List<PadWithControlEntity> padWithControlEntities) {
            }

            @Override
            public void onPadWithController(PadWithControlEntity padWithControlEntity) {
                // Accepts the result only when the pad entity exists and the control list has at
                // least one node, and starts the statistics report before setPad; anything else
                // ends with suffix 3, while a failed lookup ends with suffix 31.
                if (padWithControlEntity != null && padWithControlEntity.getPadEntity() != null&&
                        padWithControlEntity.getPadControlEntityList() != null && padWithControlEntity.getPadControlEntityList().size()>0) {
                    ReportDeviceControllerHelper.getInstance().postStatisticsStart(PlayActivity.this, padWithControlEntity);
                    setPad(padWithControlEntity);
                } else {
                    longToast(getResources().getString(R.string.pad_cannot_control) + "：3");
                    finish();
                }
            }

            @Override
            public void onPadWithControllerFail(int code, String message) {
                longToast(getResources().getString(R.string.pad_cannot_control) + "：31");
                finish();
            }
        });
    }

    public void setPad(PadWithControlEntity mPad) {
        this.mPad = mPad;
        if (mPad == null) {
            LoggerDebug.i(TAG,"控制数据错误:mPad为空");
            longToast(getResources().getString(R.string.pad_cannot_control) + "：3");
            finish();
        }
        // The scroller is swapped before the adapter is attached, so the pager uses
        // FixedSpeedScroller from its first page change.
        setViewPagerScrollSpeed(viewPagerPlay);
        SwitchablePlayAdapter adapter = new SwitchablePlayAdapter(getSupportFragmentManager());
        LoggerDebug.i(TAG,"进入setPad："+mPad);
        String padCode = "";
        // Reading the pad code throws when the entity is missing; the catch leaves padCode empty,
        // so the isEmpty check below also sees the failure and returns.
        try {
            padCode = this.mPad.getPadEntity().getPadCode();
            LoggerDebug.i(TAG,"获取padCode："+padCode);
        } catch (Exception e) {
            longToast(getResources().getString(R.string.pad_cannot_control) + "：3");
            LoggerDebug.i(TAG,"控制数据错误1:"+e.toString());
            finish();
        }
        if (StringUtil.isEmpty(padCode)) {
            longToast(getResources().getString(R.string.pad_cannot_control) + "：3");
            LoggerDebug.i(TAG,"控制数据错误2:pad_code为空");
            finish();
            return;
        }
        if (mPad == null || mPad.getPadEntity() == null) {
            longToast(getResources().getString(R.string.pad_cannot_control) + "：3");
            LoggerDebug.i(TAG,"控制数据错误3:mPad或者mPad.getPadEntity()为空");
            finish();
        }
        // The fragment receives both the pad code and the whole entity, and it is the only page in
        // the adapter.
        playFragment = SwPlayFragment.getInstance(this.mPad.getPadEntity().getPadCode(), this.mPad);
        adapter.addFragment(playFragment, "");
        viewPagerPlay.setAdapter(adapter);

        List<PadControlEntity> nedes = mPad.getPadControlEntityList();
        LoggerDebug.i(TAG,"获取到的控制数据："+nedes);
        // Suffix 2 marks a missing or empty control node list, distinct from suffix 3 for missing
        // pad data.
        if (nedes == null) {
            longToast(getResources().getString(R.string.pad_cannot_control) + "：2");
            LoggerDebug.i(TAG,"控制节点为kong");
            finish();
            return;
        }
        if(nedes.size() <= 0){
            longToast(getResources().getString(R.string.pad_cannot_control) + "：2");
            LoggerDebug.i(TAG,"控制节点长度为kong");
            finish();
            return;
        }
        // Only the first control node is used: its IP and port, together with the pad's room name,
        // become the host for network reports.
        PadNetworkReportHelper.setHost(nedes.get(0).getControlIp(), nedes.get(0).getControlPort(), mPad.getPadEntity().getRoomName());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen that finished with RESULT_OK closes this screen too and forwards
        // RESULT_OK to the caller.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Any Throwable raised while setting the result or during the base teardown is swallowed
        // here.
        try{
        setResult(2081);
        super.onDestroy();
        }catch (Throwable e){

        }
    }

    @Override
    public void onBackPressed() {
        // exitTime starts at 0, so the first press always shows the hint and records its time; a
        // second press within 3000 ms reaches the branch that sets result 2081 and finishes. For
        // example, presses at t and t+1500 ms close the screen, while presses 4000 ms apart show
        // the hint twice.
        if (System.currentTimeMillis() - exitTime > 3000) {
            longToast(getResources().getString(R.string.PRESS_AGAIN_TO_EXIT_PAD));
            exitTime = System.currentTimeMillis();
        } else if (System.currentTimeMillis() - curClickTime >= 2000) {
            setResult(2081);
            finish();
        }
    }

    private void setViewPagerScrollSpeed(ViewPager viewPager) {
        try {
            // ViewPager keeps its Scroller in the private field mScroller, so reflection is used
            // to replace it; if the field cannot be found or set, the error is logged and the
            // default scroller stays.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(viewPager.getContext());
            mScroller.set(viewPager, scroller);
        } catch (Throwable e) {
            LoggerDebug.i(e.toString());
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the navigation bar is hidden again each time the screen comes
        // back into view.
        UIUtils.hideNavigationBar(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment sees every key first, but its outcome is not used and the default handling
        // still decides the return value.
        if (playFragment != null) {
            playFragment.onKeyDowm(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
    }
}
