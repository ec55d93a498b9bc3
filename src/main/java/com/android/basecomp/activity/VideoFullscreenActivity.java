/*
 * Plays one video full screen at route /basecomp_layer/video_full_play. The URL comes from the
 * injected field, or from the intent extra "videoUrl" if the field is empty. initView lays content
 * under the system bars and pushes the back button below the status bar. loadDataforMvp then binds
 * the texture view and starts playback. Pause, resume and destroy are forwarded to the single
 * helper, so playback follows the activity lifecycle.
 */
package com.android.basecomp.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.WindowInsetsControllerCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.R;

import app.core.BackgroundVideoHelper;
import app.core.ThemeConfig;
import app.core.StatusBarUtils;
import app.core.VideoFullscreenBinding;
import app.core.SystemBarsHelper;

@Route(path = "/basecomp_layer/video_full_play")
public class VideoFullscreenActivity extends BaseMVPActivity<VideoFullscreenBinding> {
    @Autowired
    public  String                videoUrl;
    /**
     * Created with the activity and used for its whole life; onDestroy releases it.
     */
    private final BackgroundVideoHelper videoHelper = new BackgroundVideoHelper();
    /**
     * The same key the injector reads, so the fallback reads the same extra.
     */
    private static final String EXTRA_VIDEO_URL = "videoUrl";
    
    @Override
    public boolean customLayout() {
        return true;
    }
    
    @Override
    public int getContentLayoutId() {
        return R.layout.basecomp_activity_video_fullscreen;
    }
    
    @Override
    public void initData() {
    
    }
    
    @Override
    public VideoFullscreenBinding setViewBinding(LayoutInflater inflater) {
        return VideoFullscreenBinding.inflate(inflater);
    }
    
    @Override
    public void initView() {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewBinDing.basecompVideoBack.getLayoutParams();
        // Adds to the margin from the layout. For example, a 16 px margin and a 24 px status bar
        // give 40 px. Because it adds, running initView twice would shift the button again.
        layoutParams.topMargin += statusBarHeight;
        viewBinDing.basecompVideoBack.setLayoutParams(layoutParams);
        viewBinDing.basecompVideoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        // Content is drawn under the system bars, which is why the back button needs the offset
        // above.
        SystemBarsHelper.setDecorFitsSystemWindows(getWindow(), false);
        WindowInsetsControllerCompat controller = SystemBarsHelper.getInsetsController(getWindow(), getWindow().getDecorView());
        // When no controller is returned, the system bars are left as they are.
        if (controller != null) {
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(ThemeConfig.InsetsType.systemBars());
            
        }
    }
    
    @Override
    public void loadDataforMvp() {
        // Covers the case where injection left the field null or empty. If the extra is also
        // absent, videoUrl stays null or empty.
        if (videoUrl == null || videoUrl.isEmpty()) {
             videoUrl = getIntent().getStringExtra(EXTRA_VIDEO_URL);
        }
        // The texture view is set before play is called.
        videoHelper.setTextureView(viewBinDing.basecompVideoTexture);
        videoHelper.play(videoUrl,null);
    
    }
    
    @Override
    public boolean isFull() {
        return true;
    }
    
    @Override
    public void onRequestFail(int requestCode, String errMsg) {
    
    }
    
    @Override
    public void onError(int requestCode, String msg) {
    
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released after super.onDestroy, so the player stops once the activity is gone.
        videoHelper.release();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        videoHelper.pause();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        videoHelper.resume();
    }
    
}
