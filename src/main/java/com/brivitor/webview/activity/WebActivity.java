/*
 * Hosts an in-app web page and the bridge between that page and native features. loadDataforMvp
 * reads the WebRequestBean (url, title and display flags), sets up the status bar and the optional
 * toolbar, then defers setupWebView. setupWebView takes a WebView from the pool or creates one,
 * configures it, registers the JS bridge, checks the URL against a configurable whitelist and
 * loads it. The bridge listener answers page requests: client-interface calls are served from a
 * response cache or the network and handed back through evaluateJavascript, alongside image
 * picking and preview, share dialogs and page jumps. PageWebViewClient drives the progress bar,
 * cache-hit detection and link routing, and FullscreenChromeClient with exitCustomView handles
 * fullscreen video. Throughout, jumpStartTime, onCreateTime and initTime feed logTrace lines that
 * measure latency from the launching tap.
 */
package com.brivitor.webview.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.config.BriviTorConfigManager;
import com.android.baselibrary.state.MultipleStateLayout;
import com.android.baselibrary.ui.BaseActivity;
import com.brivitor.aop.bridge.WebBridgeClient;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.pay.activity.OrderDetailActivity;
import com.brivitor.shareapi.bean.ShareDialogInfoBean;
import com.brivitor.webview.R;
import com.brivitor.webview.presenter.imp.ImagePostPresenterImp;
import com.brivitor.webviewapi.app.BrivitorWebApp;
import com.brivitor.webviewapi.bean.AppTitleBean;
import com.brivitor.webviewapi.bean.H5UploadResBean;
import com.brivitor.webviewapi.bean.OnPageBean;
import com.brivitor.webviewapi.bean.ShareCallBackBean;
import com.brivitor.webviewapi.bean.UrlBean;
import com.brivitor.webviewapi.bean.WebRequestBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.core.ActivityStackManager;
import app.core.ApiCacheRefresher;
import app.core.ApiCacheRepository;
import app.core.AppLogger;
import app.core.AppProcessUtils;
import app.core.ActionWidget;
import app.core.BoolStringCallback;
import app.core.CashierCacheSwitch;
import app.core.ClientInterfaceCache;
import app.core.CommissionShareInfo;
import app.core.CrashlyticsLogger;
import app.core.CrossProcCookieSync;
import app.core.DeviceInfo;
import app.core.H5CacheRecord;
import app.core.ImagePreviewHelper;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import app.core.LinkOpener;
import app.core.LoginRouter;
import app.core.PageOpener;
import app.core.PerfTraceManager;
import app.core.PictureCaptureManager;
import app.core.Router;
import app.core.ScreenUtils;
import app.core.ShareAndPageListener;
import app.core.ShareManager;
import app.core.StatusBarUtils;
import app.core.StringCallback;
import app.core.ToastUtil;
import app.core.UrlChecker;
import app.core.UrlUtils;
import app.core.UserSessionManager;
import app.core.WebAppBridge;
import app.core.WebJumpManager;
import app.core.WebParamRouter;
import app.core.WebViewHelper;
import app.core.WebViewPool;
import app.core.SystemBarsHelper;

/**
 * WebView
 */

@Route(path = "/webview_layer/home")
public class WebActivity extends BaseMVPActivity {
    /**
     * Created lazily on the first onPageStarted and reused for every later load; each run ticks
     * every 50 ms for at most 15 s.
     */
    public ProgressCountDownTimer progressTimer;
    public WebView webView;
    public ProgressBar progressBar;
    /**
     * Shared by ProgressCountDownTimer, which increments it on each tick, and onPageFinished,
     * which resets it to 0 so the next load starts from an empty bar.
     */
    public int progress = 0;
    /**
     * Filled by the router injector from the "webview_request" extra, or by loadDataforMvp if
     * still null; its flags select the full-screen layout, soft-input focus, the fullscreen-video
     * chrome client and result-callback behaviour.
     */
    public WebRequestBean requestBean;
    public ActionWidget toolbar;
    /**
     * Set true by each onPageStarted and cleared by the next onPageFinished, so the "first finish"
     * trace is logged once per navigation, not once per activity.
     */
    public boolean firstLoad = true;
    /**
     * The page this activity owns: isCurrentUrl, the whitelist check, reloadUrl and the
     * open-in-browser button all use it; when it is empty the error state is shown.
     */
    public String url = "";
    public String title = "";
    public BrivitorWebApp jsBridge;
    public TextView tv_title;
    public MultipleStateLayout stateLayout;
    public MultipleStateLayout.Builder stateBuilder;
    public ViewGroup layout_content;
    /**
     * Runs the 500 ms delayed reload in reloadWebView.
     */
    public BaseActivity.ActivityHandler handler = new BaseActivity.ActivityHandler(this);
    /**
     * Written by shouldInterceptRequest when the main document's response carries an Age header,
     * then read by the load-start and load-fail reports.
     */
    public boolean fromCache = false;
    public ImagePreviewHelper mImagePreImpl;
    /**
     * Set in initView; it is the last fallback in resolveLaunchTime and is passed to the bridge
     * constructor.
     */
    public long initTime = 0;
    public long jumpStartTime = 0; // 跳转发起时间，优先从Intent获取
    public long onCreateTime = 0; // WebActivity.onCreate()时间戳
    public boolean pageFinished = false; // 标记页面是否已加载完成，避免重复统计
    /**
     * Created on the first cache miss in onClientInterfaceCall and reused for all later network
     * requests from the page.
     */
    public WebAppBridge interfaceHelper;

    /**
     * Static, so it stays true for the rest of the process across every WebActivity instance; only
     * the first setupWebView in a process logs the cold-start line.
     */
    public static boolean webViewPrewarmed = false; // 标记WebView是否已预热
    public long createStartTime = 0; // super.onCreate 开始时间戳
    /**
     * Compared with createStartTime to split super.onCreate into layout/WebView creation and
     * initView+initData; a value of 0 means initView has not run yet and the split is left out.
     */
    public long initViewTime = 0; // initView 开始时间戳

    // 全屏视频播放相关
    public View customView; // 全屏视图容器
    public WebChromeClient.CustomViewCallback customViewCallback; // 全屏回调
    public int savedScrollX; // 保存WebView水平滚动位置
    public int savedScrollY; // 保存WebView垂直滚动位置

    @Override
    public void onCreateBefore() {
        // With ADJUST_PAN the window is panned when the keyboard opens instead of being resized,
        // so the page layout keeps its height.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        );
        super.onCreateBefore();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LoggerDebug.i("cashier_log", "WebActivity onCreate before ：" + System.currentTimeMillis() + "ms");
        try {
            // Read before super.onCreate so that resolveLaunchTime, which initView also calls,
            // already sees the jump time; a missing extra gives 0, which resolveLaunchTime treats
            // as unset.
            jumpStartTime = getIntent().getLongExtra("jump_start_time", 0L);
            // Both variables get the same instant; createStartTime is the field that is later
            // compared with initViewTime.
            long superCreateStart = createStartTime = System.currentTimeMillis();
            super.onCreate(savedInstanceState);
            long createEnd = System.currentTimeMillis();
            // onCreateTime becomes the second fallback in resolveLaunchTime when neither the
            // Intent nor the request bean carries a jump time.
            onCreateTime = createEnd;
            CrashlyticsLogger.logMemory(this, "web_open");
            LoggerDebug.i("cashier_log", "WebActivity onCreate After WebView组件已经创建成功 ：" + System.currentTimeMillis() + "ms");
            // Intent 未携带跳转时间时，回退到请求参数中的时间
            if (jumpStartTime <= 0 && requestBean != null) {
                jumpStartTime = requestBean.getJumpStartTime();
            }
            long baseLaunchTime = resolveLaunchTime();
            // Example: a jump at 1000 and createEnd at 1350 give 350 ms; with no jump time the
            // base is onCreateTime, which equals createEnd, so the cost is 0.
            long createCost = createEnd - baseLaunchTime;
            LoggerDebug.d("WebActivity", "2. WebActivity.onCreate 执行, 距离发起跳转耗时: " + createCost + "ms");
            Log.d("WebTimeTrace", "=== 收银台耗时链路开始 (jumpStart=" + baseLaunchTime + ") ===");
            logTrace("2.0 收到 Intent 传过来的 JumpStartTime (基本类型): " + jumpStartTime);
            // Example: createStartTime 1000, initViewTime 1120 and createEnd 1300 give 120 ms for
            // setContentView plus the WebView and 180 ms for initView plus initData; -1 means the
            // breakdown is omitted.
            long contentViewCost = initViewTime > 0 ? initViewTime - createStartTime : -1;
            logTrace("2.1 super.onCreate 总耗时: " + (createEnd - superCreateStart) + "ms"
                    + (contentViewCost >= 0
                    ? " (其中 setContentView+WebView实例化: " + contentViewCost + "ms, initView+initData: "
                    + (createEnd - initViewTime) + "ms)" : ""));
            logTrace("2. WebActivity.onCreate 完成, 距离发起跳转耗时: " + createCost + "ms");
        } catch (Throwable e) {
            // WebView 组件创建失败时提示并关闭页面
            ToastUtil.showShortToast(getResources().getString(R.string.load_error));
            if (e.getMessage() != null && e.getMessage().contains("android.webkit.WebView")) {
                finish();
            } else {
                finish();
            }
        }
    }

    /**
     * Hands a URL that the WebView will not load to another app; any failure, such as no matching
     * activity or an unparsable intent URI, is logged and swallowed.
     */
    private void openExternalApp(String url) {
        try {
            Intent intent;
            if (url != null && url.startsWith("intent://")) {
                // 解析 intent URL 为 Intent 对象，使 Android 框架自动选择目标应用
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // Clearing the component and selector leaves resolution to the intent's action,
                // data and categories, so the page cannot name a specific component to launch.
                intent.setComponent(null);
                intent.setSelector(null);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
            // NEW_TASK starts the target in its own task rather than stacking it above this
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            LoggerDebug.e("WebActivity", "handleIntent 唤起外部App失败: " + e.getMessage());
        }
    }


    /**
     * 订单详情
     *
     * @param url
     */
    private void openOrderDetail(String url) {
        // When the caller asked for a result, the URL is returned both as data and as the
        // "pay_result" extra with result code 20000, and this page closes; otherwise the order
        // detail screen is started for result.
        if (requestBean != null && requestBean.isResultCallBack()) {
            Intent resultIntent = new Intent();
            resultIntent.setData(Uri.parse(url));
            resultIntent.putExtra("pay_result", url);
            setResult(20000, resultIntent);
            finish();
        } else {
            try {
                // 保留对 ClassNotFoundException 的捕获
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                Intent intent = new Intent(WebActivity.this, OrderDetailActivity.class);
                intent.setData(Uri.parse(url));
                intent.putExtra("pay_result", url);
                // Request code 20000 is handled in onActivityResult, which finishes this page with
                // 405 unless it is the first-login page.
                startActivityForResult(intent, 20000);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Null or empty URLs are ignored; pickImage uses this to push a javascript: call back into the
     * page.
     */
    private void loadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        webView.loadUrl(url);
    }

    /**
     * evaluateJavascript 方式通知 h5
     *
     * @param url
     */
    public void evaluateJavascript(final String url, final long enterCashierTime, final String interfaceUrl, final String source) {
        final long evaluateStartTime = System.currentTimeMillis(); // 记录evaluateJavascript方法被调用的起始时间
        AppLogger.verbose("WebActivity", "evaluateJavascript url" + url);
        // After onDestroy webView is null and the call is silently dropped.
        if (webView != null) {
            try {
                webView.evaluateJavascript(url, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        // 核心耗时节点：JS代码在WebView渲染线程执行完成并返回结果
                        long evalCost = System.currentTimeMillis() - evaluateStartTime;
                        logTrace("H5 回调 evaluateJavascriptH5 执行耗时: " + evalCost + "ms, result: " + s);
                        AppLogger.debug("WebActivity", "evaluateJavascriptH5 result," + s);

                        // Zero or a negative value means the caller had no bridge start time, so
                        // only the evaluation cost is logged.
                        if (enterCashierTime > 0) {
                            // 【核心收敛点】计算整个接口从H5 bridge实际开始发起请求，到此处JS执行完毕的总耗时
                            long costFromBridgeToJs = System.currentTimeMillis() - enterCashierTime;
                            logTrace("【接口全链路总耗时】H5接口 [" + interfaceUrl + "] 从发起请求到执行JS回调成功总耗时: " + costFromBridgeToJs + "ms");
                            if (interfaceUrl != null && interfaceUrl.contains("checkGoods.json")) {
                                PerfTraceManager.stopPurchaseLoadSuccess();
                            }
                            // 2. 针对套餐接口返回数据的专用日志 (cashier_log)
                            if (interfaceUrl != null && interfaceUrl.contains("getGoods.json")) {
                                LoggerDebug.i("cashier_log", "套餐数据返回给H5成功 [来源:" + source + "] 耗时：" + System.currentTimeMillis() + "ms");
                                // 【收敛结论】并且这里也顺便把 checkGoods 接口的完整回调H5成功耗时也打印出来，作为收敛总点击耗时的收口日志
                                long totalCashierCostEnd = resolveLaunchTime();
                                long finalCostEnd = System.currentTimeMillis() - totalCashierCostEnd;
                                logTrace("11. 【收银台总耗时】checkGoods.json 完整回调H5成功 (收银台总耗时终点), 距离发起跳转耗时: " + finalCostEnd + "ms");
                                Log.e("WebTimeTrace", "=================================================");
                                Log.e("WebTimeTrace", ">>> 收银台总耗时 (点击 -> checkGoods.json 回调成功): " + finalCostEnd + "ms <<<");
                                Log.e("WebTimeTrace", "=================================================");

                            } else {
                                LoggerDebug.i("cashier_log", "返回给H5接口数据成功 [来源:" + source + "] url:" + interfaceUrl + "  " + System.currentTimeMillis() + "ms");
                            }
                        }
                    }
                });
            } catch (Exception e) {
                AppLogger.debug("WebActivity", "evaluateJavascript failed," + e);
            }
        }
    }

    /**
     * Same evaluation path as evaluateJavascript but only logs the evaluation time; onPingH5 calls
     * it on the main thread.
     */
    public void evaluateJavascriptPing(final String url) {
        final long evaluateStartTime2 = System.currentTimeMillis(); // 记录evaluateJavascript方法被调用的起始时间
        AppLogger.verbose("WebActivity", "evaluateJavascript url" + url);
        if (webView != null) {
            try {
                webView.evaluateJavascript(url, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        // ping 接口的耗时：JS代码在WebView渲染线程执行完成并返回结果
                        long evalCost2 = System.currentTimeMillis() - evaluateStartTime2;
                        logTrace("H5 回调 evaluateJavascriptPing 执行耗时: " + evalCost2 + "ms, result: " + s);
                        AppLogger.debug("WebActivity", "evaluateJavascriptPing result: " + s);
                    }
                });
            } catch (Exception e) {
                AppLogger.debug("WebActivity", "evaluateJavascript failed," + e);
            }
        }
    }

    /**
     * 解析收银台耗时起算时间，优先使用跳转入口携带的时间。
     */
    public final long resolveLaunchTime() {
        long launchTime = jumpStartTime > 0 ? jumpStartTime : onCreateTime;
        if (launchTime <= 0) {
            launchTime = initTime;
        }
        return launchTime;
    }

    /**
     * The picked file is uploaded to url by ImagePostPresenterImp; on success the returned data is
     * passed to the page's contactClient.offerImg through a javascript: URL, while no file or a
     * failed upload sends nothing back.
     */
    public final void pickImage(final String url) {
        PictureCaptureManager.getInstance().setEnabled(false);
        PictureCaptureManager.getInstance().startCapture(this, false, new PictureCaptureManager.PictureCallback() {
            @Override
            public void onPictureReady(File file) {
                AppLogger.info("WebActivity", "图片：" + (file != null ? file.getAbsolutePath() : "null"));
                if (file != null) {
                    ImagePostPresenterImp imagePostPresenterImp = new ImagePostPresenterImp();
                    imagePostPresenterImp.sendImage(WebActivity.this, url, file.getAbsolutePath(), new BoolStringCallback() {
                        @Override
                        public void onResult(boolean isSuccess, String data) {
                            if (isSuccess) {
                                String jsUrl = "javascript:contactClient.offerImg('picImage', '" + data + "')";
                                loadUrl(jsUrl);
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * Uses request code 10002 on the first-login page and 10001 elsewhere; 10001 is one of the
     * codes onActivityResult reacts to.
     */
    public final void startPayment(String url) {
        WebParamRouter.getInstance().jumpFromUrl(this, url, isFirstLoginPage() ? 10002 : 10001);
    }

    /**
     * Runs deferred from loadDataforMvp. Settings and clients are applied first, then the bridge
     * is registered, then the whitelist is checked, and only then is the URL loaded, so page
     * scripts find the bridge from the start; any Throwable shows a toast and finishes instead of
     * crashing.
     */
    private void setupWebView() {
        try {
            progressBar = (ProgressBar) findViewById(R.id.pb_progressbar);
            ViewGroup wb = (FrameLayout) findViewById(R.id.web_content_container);

            // Only a freshly created WebView gets explicit MATCH_PARENT params here; a pooled one
            // keeps whatever params it already has.
            if (WebViewPool.isPoolEnabled()) {
                webView = WebViewPool.getInstance().acquire(this);
            } else {
                webView = WebViewHelper.createWebView(this);
                if (webView != null) {
                    webView.setLayoutParams(new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    ));
                }
            }
            // Covers both a pool and a helper failure; the page cannot work without a WebView, so
            // it closes with a toast.
            if (webView == null) {
                ToastUtil.showShortToast(getResources().getString(R.string.load_error));
                finish();
                return;
            }

            // If the container is missing, the WebView is configured and loaded but never attached
            // to the layout.
            if (wb != null) {
                wb.addView(webView);
            }
            LoggerDebug.i("cashier_log", "WebView from layout:" + System.currentTimeMillis() + "ms");

            // 3.1 WebView 配置 (WebSettings、Client设置) 耗时
            long webviewConfigStart = System.currentTimeMillis();
            // 判断进程内首次初始化是否已完成（非系统级），这里判断是进程内第一次创建WebView实例
            if (webViewPrewarmed) {
                logTrace("✓ WebView 内核已预热 (进程内非首次创建, 热启)");
            } else {
                logTrace("⚠️ WebView 内核首次冷启 (进程内首次创建, 冷启)");
                webViewPrewarmed = true;
            }

            // Soft-input pages need the WebView focusable from touch so that taps on page inputs
            // can take keyboard focus.
            if (isSoftInputMode()) {
                webView.setFocusableInTouchMode(true);
                webView.setFocusable(true);
            }

            WebSettings webSettings = webView.getSettings();
            //支持javascript
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSavePassword(false);
            webSettings.setUseWideViewPort(true);
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setBlockNetworkImage(false);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDomStorageEnabled(true); // 开启HTML5 DOM存储
            webSettings.setDatabaseEnabled(true);
            // Lets an HTTPS page load HTTP sub-resources instead of having them blocked.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setAllowFileAccess(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // 开启硬件加速层
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            //客户端在页面内响应链接
            webView.setWebViewClient(new PageWebViewClient());
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            
            // 设置WebChromeClient（用于支持全屏视频等功能）
            if (requestBean != null && requestBean.isVideoFullscreen()) {
                // 全屏视频模式：使用自定义的WebChromeClient
                webView.setWebChromeClient(new FullscreenChromeClient());
            } else {
                // 默认模式
                webView.setWebChromeClient(new WebChromeClient());
            }

            // Remote debugging of page contents is enabled only when DeviceInfo.isDebuggable()
            // reports true.
            WebView.setWebContentsDebuggingEnabled(DeviceInfo.isDebuggable());

            long configEnd = System.currentTimeMillis();
            logTrace("3.1 WebView 配置 (WebSettings/Client/ChromeClient) 耗时: " + (configEnd - webviewConfigStart) + "ms");

            // 3.2 JS 桥注册耗时
            // 创建RedfingerWebApp实例
            int width = 0;
            int totalWidth = ScreenUtils.getScreenWidth(this);

            // Example: on a 1080 px wide screen a full-screen page passes (1080 / 2) × 0.7 = 378
            // to the bridge; non-full pages pass 0.
            if (isFull()) {
                int halfWidth = totalWidth / 2;
                double ratio = 0.7;
                width = (int) (halfWidth * ratio);
            }


            // The bridge takes url as it stands now, after loadDataforMvp has filled it, along
            // with initTime; the listener methods below route its calls back into this activity.
            jsBridge = new BrivitorWebApp(width, url, initTime, new ShareAndPageListener() {

                @Override
                public void onCloseRequested() {
                    // The close request only finishes this activity when the top of the stack is
                    // not a WebActivity; while a WebActivity is on top it is ignored.
                    boolean isWeb = ActivityStackManager.getInstance().isTopActivityClass(WebActivity.this, WebActivity.class.getName());
                    if (!isWeb) {
                        finish();
                    }
                }

                @Override
                public void onCloseClick() {
                    // Skipped when isFastClick reports a rapid repeat, so a double tap cannot
                    // close twice.
                    if (!isFastClick()) {
                        finish();
                    }

                }

                @Override
                public void onTitleChanged(AppTitleBean h5) {
                    // A null title bean keeps the current text; full-screen pages have no title
                    // view, so nothing happens there.
                    if (tv_title != null)
                        tv_title.setText(h5 != null ? h5.getTitle() : tv_title.getText());
                }

                @Override
                public void onClientInterfaceCall(final String type, final String callBackName, final String url, final String params, int headerCheckType, final long enterCashierTime) {
                    // 1.5 接收 H5 接口调用耗时
                    if (url != null && url.contains("checkGoods.json")) {
                        // Example: a request at 4200 against a launch base of 1000 logs 3200 ms
                        // for step 9.
                        long costFromJump = enterCashierTime - resolveLaunchTime();
                        logTrace("9. 【收银台】发起 checkGoods.json 请求, 距离发起跳转耗时: " + costFromJump + "ms");
                    }
                    boolean useCache = CashierCacheSwitch.INSTANCE.isEnabled();
                    // lookupCachedResponse returns a cache key, not the data; a null key,
                    // including when the switch is off, skips getCached and goes to the network.
                    String cacheKey = useCache ? ClientInterfaceCache.INSTANCE.lookupCachedResponse(url, params) : null;
                    String cachedResponse = cacheKey != null ? ClientInterfaceCache.INSTANCE.getCached(cacheKey) : null;

                    if (cachedResponse != null) {
                        // 1. 直接命中缓存：毫秒级返回
                        final String js = String.format("javascript:resolvePromise('%s','%s')", callBackName, cachedResponse);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                evaluateJavascript(js, enterCashierTime, url, "缓存");
                            }
                        });
                        // 2. 用本次请求的缓存 key 后台刷新
                        ApiCacheRefresher.INSTANCE.refreshByKey(cacheKey);
                        return;
                    }

                    // 2. 缓存未命中：走网络请求
                    if (interfaceHelper == null) {
                        interfaceHelper = new WebAppBridge();
                    }
                    interfaceHelper.postInterface(WebActivity.this, type, callBackName, url, params, headerCheckType, new StringCallback() {
                        @Override
                        public void onResult(final String js) {
                            // Entries are recorded only when both url and params are non-empty, so
                            // calls without a key leave the cache untouched.
                            if (url != null && !url.isEmpty() && params != null && !params.isEmpty()) {
                                // 【精准拦截机制】：首先在 H5CacheRecord 进行早期标记
                                H5CacheRecord.INSTANCE.recordCached(url, params);
                                // 再尝试从 js 提取 JSON 写入缓存
                                try {
                                    // Example: for js = javascript:resolvePromise('cb','{"a":1}')
                                    // the payload runs from just after the first ,' to the last ')
                                    // and gives {"a":1}; if ,' is missing, indexOf returns -1,
                                    // prefix becomes 1 and the write is skipped.
                                    int prefix = js.indexOf(",'") + 2;
                                    int suffix = js.lastIndexOf("')");
                                    if (prefix > 1 && suffix > prefix) {
                                        String json = js.substring(prefix, suffix);
                                        ApiCacheRefresher.INSTANCE.putFromNetwork(url, params, json);
                                    }
                                } catch (Throwable t) {
                                    LoggerDebug.e("cashier_log", "useClientInterface cache write failed: " + t.getMessage());
                                }
                            }
                            // The network callback is not assumed to run on the UI thread, but
                            // WebView calls must, so it is posted there.
                            runOnUiThread(() -> this.dispatch(js, enterCashierTime, url));

                        }

                        private void dispatch(String js, long enterCashierTime, String url) {
                            evaluateJavascript(js, enterCashierTime, url, "实时");
                        }
                    });
                }

                @Override
                public void onPictureAccess(String params) {
                    AppLogger.info("WebActivity", "rfAccessPicture:" + params);
                    // Previewing touches views, so it is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showImagePreview(params);
                        }
                    });
                }

                @Override
                public void onUploadResult(H5UploadResBean params) {
                    AppLogger.info("WebActivity", "相册：" + params);
                    // The picker starts only when the page supplies a non-empty upload URL.
                    if (params != null && !TextUtils.isEmpty(params.getUrl())) {
                        pickImage(params.getUrl());
                    }
                }

                @Override
                public void onShareCallBack(ShareCallBackBean params) {
                    if (params == null) {
                        return;
                    }
                    // Share dialogs are built on the UI thread, and params was checked for null
                    // first because dispatchShare dereferences it.
                    runOnUiThread(() -> this.dispatchShare(params));
                }

                private void dispatchShare(ShareCallBackBean params) {
                    // Skips the dialog once the activity is finishing or destroyed, since there is
                    // no live window to show it on.
                    if (!isFinishing() && !isDestroyed()) {
                        // A card in the payload selects the commission card share; otherwise the
                        // plain share dialog with images is shown.
                        if (params.getCard() != null) {
                            showShareCardUi(params);
                        } else {
                            showShareUi(params);
                        }
                    }
                }

                @Override
                public void onOpenUrl(UrlBean params) {
                    // 统一使用 WebJumpManager 处理 H5 跳转
                    String title = tv_title != null && !TextUtils.isEmpty(tv_title.getText()) ? tv_title.getText().toString() : "";
                    
                    if (!TextUtils.isEmpty(params.getUrl())) {
                        // Opens the URL as a new request whose three boolean flags are all false.
                        WebJumpManager.jumpWithBean(WebActivity.this, new WebRequestBean(title, params.getUrl(), false, false, false));
                    }
                }

                @Override
                public void onPageOpened(OnPageBean params) {
                    PageOpener.open(WebActivity.this, params);
                }

                @Override
                public void onPingH5(String url) {
                    // Observable.just with observeOn(mainThread) moves the ping evaluation onto
                    // the main thread, where WebView calls must run.
                    Observable.just("ping_h5").observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) {
                            evaluateJavascriptPing(url);
                        }
                    });

                }
            });
            // Set after construction so the bridge measures from the same base time as the
            // logTrace lines.
            jsBridge.setJumpStartTime(resolveLaunchTime());
            // Registered before the whitelist check and loadUrl, so the object exists when the
            // first page script runs.
            webView.addJavascriptInterface(jsBridge, "brivitorApp");
            long bridgeRegEnd = System.currentTimeMillis();
            logTrace("3.3 addJavascriptInterface 完成时间戳: " + bridgeRegEnd);
            LoggerDebug.i("WebActivity", "加载的url：" + url);

            // A URL outside the whitelist closes the page before anything is loaded; an empty URL
            // also fails here.
            if (!isUrlWhitelisted(url)) {
                ToastUtil.showShortToast(getString(R.string.basecomp_pad_allocation_contact_customer_service));
                finish();
                return;
            }
            // 4. WebView 初始化最终准备 loadUrl，计算发起跳转到此处的总耗时
            long baseLaunchTime = resolveLaunchTime();
            long webviewInitEnd = System.currentTimeMillis();
            logTrace("3.2 JS 桥注册 (BrivitorWebApp构造+addJavascriptInterface+白名单) 耗时: " + (webviewInitEnd - configEnd) + "ms");
            logTrace("4. WebView 初始化完毕准备 loadUrl, 距离发起跳转耗时: " + (webviewInitEnd - baseLaunchTime) + "ms (WebView创建+配置+JS桥 总计: " + (webviewInitEnd - initViewTime) + "ms)");

            // WebView 创建后立即应用 Cookie 镜像
            CrossProcCookieSync.restoreCookies(url);
            // Loads the original url without any session parameter; scripts can use the bridge
            // from this first load on.
            webView.loadUrl(url);
            // 4.1 loadUrl 执行完毕的精准时间戳（bridge注册→loadUrl间隔）
            long loadUrlStart = System.currentTimeMillis();
            logTrace("4.1 loadUrl 调用完成时间戳: " + loadUrlStart + " (bridge注册→loadUrl间隔: " + (loadUrlStart - bridgeRegEnd) + "ms)");
            LoggerDebug.i("cashier_log", "加载url ：" + loadUrlStart + "ms");
        } catch (Throwable ex) {
            // 关键兜底：避免 super.onCreate 后抛错导致应用直接闪退
            LoggerDebug.e("cashier_log", "setupWebViewAndLoad failed: " + ex.getMessage());
            ToastUtil.showShortToast(getResources().getString(R.string.load_error));
            finish();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.web_activity;
    }

    @Override
    public void initView() {
        // Both fields get the same instant: initTime feeds resolveLaunchTime and the bridge, and
        // initViewTime feeds the onCreate breakdown.
        initViewTime = initTime = System.currentTimeMillis();
        long baseLaunchTime = resolveLaunchTime();
        // Example: if this runs while onCreateTime is still 0 and there is no jump time, the base
        // falls back to initTime and step 3 logs 0 ms.
        logTrace("3. WebActivity.initView, 距离发起跳转耗时: " + (initTime - baseLaunchTime) + "ms");
        stateLayout = (MultipleStateLayout) findViewById(R.id.layout_status);
        stateBuilder = new MultipleStateLayout.Builder(this);
        // The refresh button in the error layout reloads through the same delayed reloadWebView as
        // the toolbar button.
        stateBuilder.setOnClickListener(R.id.layout_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick()) {
                    reloadWebView();
                }
            }
        });
        stateLayout.setBuilder(stateBuilder);
    }

    /**
     * 显示加载成功的状态
     */
    public void showContentState() {
        // Switches only if the layout is not already showing content, so repeated calls do not
        // redraw.
        if (stateLayout != null) {
            if (!stateLayout.isContentState())
                stateLayout.showContent();
        }

    }

    /**
     * 显示错误页面
     */
    public void showErrorState() {
        // The error state is the layout's empty view; it switches only if that view is not already
        // shown.
        if (stateLayout != null) {
            if (!stateLayout.isEmptyState())
                stateLayout.showEmpty();
        }

    }

    /**
     * 自定义 {@link CountDownTimer}
     */
    public class ProgressCountDownTimer extends CountDownTimer {
        /**
         * At 15000 ms with 50 ms ticks there are up to 300 ticks; progress rises by one per tick,
         * so it reaches 100 after about 100 ticks (5 s) and the bar is hidden.
         */
        public ProgressCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Once progress hits 100, each remaining tick just keeps the bar hidden until onFinish
            // or a cancel.
            if (progress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                // Post-increment: the bar shows the old value and the field then grows by one, so
                // 0 to 100 takes 100 ticks.
                progressBar.setProgress(progress++);
            }

        }

        @Override
        public void onFinish() {
            progress = 100;
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Reports a failed load of the activity's own URL; isOffline is "1" for non-HTTP URLs,
     * isFirstLoading mirrors the fromCache argument, and loadTime comes from getRemaidTime.
     */
    public void reportLoadFail(boolean fromCache) {
        HashMap<String, String> map = new HashMap<>();
        map.put("url", TextUtils.isEmpty(url) ? "" : url);
        map.put("isOffline", UrlUtils.isHttpUrl(url) ? "0" : "1");
        map.put("isFirstLoading", fromCache ? "1" : "0");
        map.put("loadTime", String.valueOf(getRemaidTime()));
        logEvent("web", "load", "fail", "WebView",
                map);
    }

    /**
     * Same payload as reportLoadFail without loadTime; shouldInterceptRequest sends it once it has
     * decided whether the main document came from cache.
     */
    public void reportLoadStart(boolean fromCache) {
        HashMap<String, String> map = new HashMap<>();
        map.put("url", TextUtils.isEmpty(url) ? "" : url);
        map.put("isOffline", UrlUtils.isHttpUrl(url) ? "0" : "1");
        map.put("isFirstLoading", fromCache ? "1" : "0");
        logEvent("web", "load", "start", "WebView",
                map);
    }

    /**
     * In the web process events go through WebBridgeClient; in any other process they go straight
     * to BuiredLogUploadHelper.
     */
    public final void logEvent(String module, String type, String detailType, String result, Map<String, String> paramMap) {
        if (AppProcessUtils.isBrivitorWebProcess(this)) {
            WebBridgeClient.getInstance().logEvent(module,
                    type, detailType, result, paramMap);
        } else {
            BuiredLogUploadHelper.logEvent(module,
                    type, detailType, result, paramMap);
        }
    }

    /**
     * Tracks page load state for the activity: the progress timer, the first-finish and
     * duplicate-finish traces, cache detection for the main document, and routing of link clicks.
     */
    public class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            long pageStartTime = System.currentTimeMillis();
            LoggerDebug.i("cashier_log", "onPageStarted url:" + url + " " + pageStartTime + "ms");
            // 5. 【关键监控点】webView 开始加载 URL
            logTrace("5. WebView onPageStarted 时间戳: " + pageStartTime + ", 距离发起跳转耗时: " + (pageStartTime - resolveLaunchTime()) + "ms, URL: " + url);
            // Both flags are reset for each navigation, so the first onPageFinished after this
            // start logs steps 6 and 7.
            firstLoad = true;
            pageFinished = false; // 重置状态，准备迎接新一轮页面加载
            Log.d("WebActivity", "onPageStarted");
            // The timer is reused; start restarts the countdown, and progress was already reset to
            // 0 by the previous onPageFinished.
            if (progressTimer == null) {
                progressTimer = new ProgressCountDownTimer(15000, 50);
            }
            progressTimer.start();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.d("WebActivity", "onReceivedError:" + errorCode + " " + description + " " + failingUrl);
            // Only failures of the activity's own URL are reported, and only for non-HTTP (local)
            // URLs.
            if (isCurrentUrl(failingUrl)) {
                if (!UrlUtils.isHttpUrl(failingUrl)) {
                    reportLoadFail(fromCache);
                }
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        /**
         * 对当前页面的请求检测是否命中缓存并上报加载开始
         *
         * @param view
         * @param request
         * @return
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            try {
                if (request.getUrl() != null && !TextUtils.isEmpty(request.getUrl().toString())) {
                    String url = request.getUrl().toString();
                    if (isCurrentUrl(url)) {
                        if (!UrlUtils.isHttpUrl(url)) {
                            // A separate connection is opened only to read the response headers;
                            // an Age header is taken to mean the response came from a cache.
                            URLConnection connection = new URL(url).openConnection();
                            connection.setUseCaches(true);
                            connection.connect();
                            if (connection.getHeaderFields().containsKey("Age")) {
                                LoggerDebug.d("WebActivity", "Loaded from cache: " + request.getUrl());
                                fromCache = true;
                            } else {
                                fromCache = false;
                            }
                            LoggerDebug.i("BrivitorWebApp", "是否为缓存的:" + fromCache);
                            jsBridge.setCcachehLoad(fromCache);
                            reportLoadStart(fromCache);
                        }
                    }
                }
            } catch (Exception ex) {
            }
            LoggerDebug.i("WebActivity", "拦截的url:" + request.getUrl());
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LoggerDebug.d("WebActivity", "shouldOverrideUrlLoading " + url);
            String sessionUrl = url + "&session=" + UserSessionManager.getInstance().getUserSession();

            // 如果是视频全屏模式，拦截应用商店链接，显示提示
            if (requestBean != null && requestBean.isVideoFullscreen() && sessionUrl.startsWith("market://")) {
                ToastUtil.showShortToast(getString(R.string.basecomp_full_screen_not_supported));
                // 重新加载原页面
                if (webView != null && !TextUtils.isEmpty(WebActivity.this.url)) {
                    // The reload is posted so it runs after this callback has returned.
                    webView.post(() -> reloadUrl());
                }
                return true; // 拦截跳转到应用商店
            }

            if (sessionUrl.startsWith("http:") || sessionUrl.startsWith("https:")) {
                boolean isRedirect = UrlChecker.isNativeRoute(sessionUrl);
                if (isRedirect) {
                    // Native routes get the session URL and then fall through to the final return
                    // true, so the WebView does not load them.
                    startPayment(sessionUrl);
                } else if (!isUrlWhitelisted(url)) {
                    // External apps get the original url without the session parameter.
                    openExternalApp(url);
                    return true;
                } else {
                    // Returning false lets the WebView load the original url itself.
                    return false;
                }
            } else {
                // The app's own deep-link strings are matched by substring in the session URL and
                // are handled natively, never loaded in the page.
                if (sessionUrl.contains("redfingerapp://rfs")) {
                    startPayment(sessionUrl);
                    return true;
                }
                // 订单详情
                if (sessionUrl.contains("redfingerapp://rf/app/order/detail")) {
                    openOrderDetail(sessionUrl);
                    return true;
                } else {
                    openExternalApp(url);
                    return true;
                }

            }
            return true;

        }

        public final void reloadUrl() {
            webView.loadUrl(WebActivity.this.url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LoggerDebug.i("cashier_log", "onPageFinished url:" + url + " " + System.currentTimeMillis() + "ms");
            // 页面加载完成后保存 Cookie 镜像
            CrossProcCookieSync.saveCookies(url);
            // 记录WebView页面加载完成时间
            long pageFinishTime = System.currentTimeMillis();
            long baseLaunchTime = resolveLaunchTime();
            long finishCost = pageFinishTime - baseLaunchTime;
            // Logged once per navigation, since firstLoad is set again only by onPageStarted.
            if (firstLoad) {
                firstLoad = false;
                // 6. 【关键监控点】webView 首次加载完成
                logTrace("6. WebView onPageFinished (首次), 距离发起跳转耗时: " + finishCost + "ms, URL: " + url);
                Log.e("WebTimeTrace", "=================================================");
                Log.e("WebTimeTrace", ">>> 页面完整加载总耗时 (点击 -> 渲染完毕): " + finishCost + "ms <<<");
                Log.e("WebTimeTrace", "=================================================");
            }
            super.onPageFinished(view, url);

            // Stops the fake progress and resets it to 0 so the next onPageStarted starts the bar
            // from empty.
            if (progressTimer != null) {
                progressTimer.cancel();
            }
            progress = 0;
            progressBar.setProgress(100);
            progressBar.setVisibility(View.GONE);

            // 避免重复回调带来的重复日志，仅首次 finish 做关键埋点
            if (!pageFinished) {
                pageFinished = true;
                // 7. 【关键监控点】webView 加载结束
                logTrace("7. WebView onPageFinished (加载结束), 距离发起跳转耗时: " + finishCost + "ms");
            } else {
                logTrace("7.x WebView onPageFinished (重复回调), 距离发起跳转耗时: " + finishCost + "ms, URL: " + url);
            }
        }
    }

    /**
     * 将当前webView的滚动位置恢复到之前保存的值
     */
    public final void restoreScrollPosition(int x, int y) {
        // Posted from exitCustomView, so it may run after the activity is gone; these checks turn
        // it into a no-op then.
        if (webView != null && !isFinishing() && !isDestroyed()) {
            webView.scrollTo(x, y);

        }
    }

    /**
     * 延迟再次尝试更新滚动位置
     */
    public final void restoreScrollPositionDelayed(int x, int y) {
        // Second, later attempt at the same scroll, made 300 ms after exitCustomView; the same
        // liveness checks apply.
        if (webView != null && !isFinishing() && !isDestroyed()) {
            webView.scrollTo(x, y);

        }
    }

    /**
     * 判断shouldInterceptRequest中的url是不是当前的url
     *
     * @param currentUrl
     * @return
     */
    public boolean isCurrentUrl(String currentUrl) {
        // Exact string match; an empty activity url never matches, and a URL that differs only by
        // a fragment or a redirect does not count.
        return !TextUtils.isEmpty(url) && url.equals(currentUrl);
    }

    /**
     * 温馨提示页面
     *
     * @return
     */
    public final boolean isFirstLoginPage() {
        // Substring check on the activity's url; this page changes back-key handling and the
        // payment request code.
        return !TextUtils.isEmpty(url) && url.contains("first-login-welcome");
    }

    public final boolean isSoftInputMode() {
        return requestBean != null && requestBean.isSoftInput();
    }

    @Override
    public boolean isFull() {
        return requestBean != null && requestBean.isFull();
    }

    public final boolean isPromotionPage() {
        // Substring check; on this page the back key is handed to the page's own script.
        return !TextUtils.isEmpty(url) && url.contains("web-all-promotion/home");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key order: leave fullscreen video, then the first-login and promotion special
        // cases, then default handling; the two special cases return false without calling
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 如果当前有全屏视图，先退出全屏
            if (customView != null) {
                exitCustomView();
                return true;
            }

            if (isFirstLoginPage()) {
                if (UserSessionManager.getInstance().isLoggedIn()) {
                    // A logged-in user leaves the welcome page for the main screen; otherwise the
                    // page simply closes.
                    LoginRouter.navigateToMain(this, null);
                } else {
                    finish();
                }
                return false;
            }
            if (isPromotionPage()) {
                if (webView != null) {
                    // The page's own pageBack() function decides what back means on the promotion
                    // page.
                    webView.loadUrl("javascript:pageBack()");
                }
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public void initData() {
    }

    /**
     * Empty URLs are ignored, and the preview helper is created once and reused.
     */
    public final void showImagePreview(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (mImagePreImpl == null) {
            mImagePreImpl = new ImagePreviewHelper();
        }
        mImagePreImpl.showPic(this, url);
    }

    @Override
    public void onRequestFail(int operatType, String errorMsg) {

    }

    @Override
    public void onError(int operatType, String errrorMsg) {

    }

    @Override
    public void loadDataforMvp() {
        // Fallback for when injection left requestBean null; it reads the same "webview_request"
        // extra and ignores any failure.
        if (requestBean == null) {
            try {
                Intent intent = getIntent();
                requestBean = (WebRequestBean) intent.getSerializableExtra("webview_request");
            } catch (Throwable ignored) {
            }
        }
        // Initialised before the WebView is set up and before the page can issue interface calls.
        ApiCacheRepository.INSTANCE.init(this);
        layout_content = (ViewGroup) findViewById(R.id.layout_content);

        // Full mode draws under a translucent status bar with dark icons; other modes get a white
        // status bar.
        if (isFull()) {
            StatusBarUtils.setTranslucent(this);

            WindowInsetsControllerCompat controller =
                    SystemBarsHelper.getInsetsController(getWindow(), getWindow().getDecorView());
            if (controller != null) {
                controller.setAppearanceLightStatusBars(true);
            }
        } else {
            StatusBarUtils.setStatusBarColor(this, R.color.white);
        }

        LoggerDebug.i("WebActivity", "getIntent() :" + getIntent().getData());

        // Passes request code 10001, one of the codes onActivityResult handles.
        WebParamRouter.getInstance().jumpFromIntent(this, getIntent(), 10001);

        // Non-empty bean values replace the "" defaults; empty ones keep them.
        if (requestBean != null) {
            if (!TextUtils.isEmpty(requestBean.getTitle()))
                title = requestBean.getTitle();
            if (!TextUtils.isEmpty(requestBean.getUrl()))
                url = requestBean.getUrl();
        }

        // An empty URL shows the error state, and the deferred setupWebView then fails the
        // whitelist (empty returns false) and closes the page.
        if (TextUtils.isEmpty(url)) {
            showErrorState();
        } else {
            showContentState();
        }
        // The toolbar exists only in non-full mode, so tv_title stays null in full mode and every
        // user of it checks for null.
        if (!isFull()) {
            // 非 全屏 模式
            ActionWidget.Builder builder = new ActionWidget.Builder(this, com.android.basecomp.R.layout.basecomp_webview_default_toolbar, layout_content);
            toolbar = builder.setText(R.id.tv_title, title)
                    .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isFastClick()) {
                                onFinish();
                            }
                        }
                    })
                    .setOnClickListener(R.id.brower_to, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isFastClick()) {
                                LinkOpener.openUrl(WebActivity.this, url);
                            }
                        }
                    })
                    .setOnClickListener(R.id.ib_refresh, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isFastClick()) {
                                reloadWebView();
                            }
                        }
                    })
                    .build();
            tv_title = toolbar.findView(R.id.tv_title);
        }
        // Setup is deferred through WebViewHelper.postIfAlive rather than run inline, so it
        // happens after the layout and toolbar above are in place.
        WebViewHelper.postIfAlive(this, () -> WebActivity.this.setupWebView());
    }

    public void reloadWebView() {
        // The WebView is checked at run time because it may be recycled and nulled during the 500
        // ms delay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (webView != null)
                    webView.reload();
            }
        }, 500);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001 || requestCode == 405) {
            if (TextUtils.isEmpty(url)) {
                // 拦截的场景，不然会一直处于跳转中，无法响应事件
                setResult(405);
                onFinish();
                return;
            }
        } else if (requestCode == 20000) {
            if (!isFirstLoginPage()) {
                setResult(405);
                finish();
            }

        }
        if (resultCode == 405) {
            setResult(405);
            finish();

        } else if (requestCode == 1001) {
            reloadWebView();
        }
        // Reached on every path except the early return above, so picture capture gets its results
        // even when the page is closing.
        PictureCaptureManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * If this is the task's only activity, it opens the main screen and, on arrival, finishes
     * every activity except "MainActivity"; otherwise it just finishes.
     */
    public void onFinish() {
        if (isTaskRoot()) {
            Router.getInstance().build("/app_layer/main")
                    .navigation(this, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            ActivityStackManager.getInstance().finishExcept("MainActivity");
                        }
                    });
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // 清理全屏视频资源
        exitCustomView();

        WebViewPool.getInstance().recycle(webView);
        // After the WebView goes back to the pool, the field is nulled so delayed reloads, scroll
        // restores and JS calls become no-ops.
        webView = null;
        super.onDestroy();

    }

    /**
     * Copies only each image's src into the dialog bean; a null image list gives an empty one.
     */
    public final void showShareUi(ShareCallBackBean h5) {

        ArrayList<ShareDialogInfoBean.ImagesBean> list = new ArrayList<>();
        if (h5.getImages() != null) {
            for (ShareCallBackBean.ImagesBean h5Img : h5.getImages()) {
                ShareDialogInfoBean.ImagesBean images = new ShareDialogInfoBean.ImagesBean();
                images.setSrc(h5Img.getSrc());
                list.add(images);
            }
        }
        ShareDialogInfoBean result = new ShareDialogInfoBean(h5.getIcon(), h5.getTitle(), h5.getContent(), h5.getUrl(), list);
        ShareManager.getInstance().onShareUI(this, result);

    }

    public final void showShareCardUi(ShareCallBackBean h5) {
        // The card is dereferenced without a check; dispatchShare only calls this when getCard()
        // is non-null.
        ShareCallBackBean.CardBean card = h5.getCard();
        CommissionShareInfo info = new CommissionShareInfo(card.getAvatar(), card.getNickName(), h5.getTitle(), h5.getContent(), h5.getUrl(), h5.getIcon());
        ShareManager.getInstance().onCommissionShareUI(this, info);
    }


    @Override
    public void onResume() {
        super.onResume();
        // 仅在 web 进程中清除缓存的用户会话信息
        if (AppProcessUtils.isBrivitorWebProcess(this)) {
            UserSessionManager.getInstance().clearCachedIds();
        }
        if (webView != null) {
            // Errors from the WebView's own resume are swallowed so they cannot break the activity
            // lifecycle.
            try {
                webView.onResume();
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any open share dialog is closed whenever the page leaves the foreground.
        ShareManager.getInstance().closeDialog();

        if (webView != null) {
            try {
                webView.onPause();
            } catch (Throwable ignored) {
            }
        }
    }


    /**
     * 处理新的 Intent
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent != null && intent.hasExtra("webview_request")) {
            // Re-injection overwrites requestBean from the new extra.
            Router.getInstance().inject(WebActivity.this);
            if (requestBean != null && !TextUtils.isEmpty(requestBean.getUrl())) {
                if (!isUrlWhitelisted(requestBean.getUrl())) {
                    ToastUtil.showShortToast(getString(R.string.basecomp_pad_allocation_contact_customer_service));
                    return;
                }
                if (!TextUtils.isEmpty(requestBean.getTitle())) {
                    title = requestBean.getTitle();
                    if (tv_title != null)
                        tv_title.setText(title);
                }
                url = requestBean.getUrl();
                // 直接更新 WebView，不需要重新创建 WebView
                showContentState();
                if (webView != null) {
                    webView.loadUrl(url);
                }
                return;
            }
        }

        WebParamRouter.getInstance().jumpFromIntent(this, getIntent(), 10001);
    }
    
    /**
     * 全屏视图客户端
     */
    public class FullscreenChromeClient extends WebChromeClient {
        /**
         * Only one custom view is allowed; a second request is declined at once through its
         * callback.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // 如果已经有自定义视图，先退出
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            
            // 保存当前的滚动位置
            savedScrollX = webView != null ? webView.getScrollX() : 0;
            savedScrollY = webView != null ? webView.getScrollY() : 0;
            
            customView = view;
            customViewCallback = callback;
            
            // 获取 DecorView 并添加自定义视图
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            // Added to the decor view so the video covers both the toolbar and the page.
            decorView.addView(customView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            
            // 使用系统栏控制器设置为沉浸式模式
            WindowInsetsControllerCompat controller = SystemBarsHelper.getInsetsController(getWindow(), 
                    getWindow().getDecorView());
            if (controller != null) {
                controller.setSystemBarsBehavior(2);
                controller.hide(WindowInsetsCompat.Type.systemBars());
            }
        }
        
        @Override
        public void onHideCustomView() {
            exitCustomView();
        }
    }
    
    /**
     * 退出全屏视图
     */
    public final void exitCustomView() {
        // Returns at once when no custom view is shown, so onDestroy, the back key and
        // onHideCustomView can all call it freely.
        if (customView == null) {
            return;
        }
        
        // 从 DecorView 移除自定义视图
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        decorView.removeView(customView);
        customView = null;
        
        // Tells the WebView the custom view is gone, and clears the callback so it is not called
        // twice.
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
        
        // 显示系统栏
        WindowInsetsControllerCompat controller = SystemBarsHelper.getInsetsController(getWindow(), 
                getWindow().getDecorView());
        if (controller != null) {
            controller.show(WindowInsetsCompat.Type.systemBars());
        }
        
        // 恢复保存的滚动位置
        if (webView != null) {
            final int scrollX = savedScrollX;
            final int scrollY = savedScrollY;
            // The saved scroll is applied on the next message-loop pass and again 300 ms later;
            // both are skipped once the activity is finishing or destroyed.
            webView.post(() -> restoreScrollPosition(scrollX, scrollY));
             webView.postDelayed(() -> restoreScrollPositionDelayed(scrollX, scrollY), 300);
        }
    }

    /**
     * 记录耗时日志
     */
    public final void logTrace(String msg) {
        // Every trace line is prefixed with the current time in ms under the WebTimeTrace tag, so
        // lines can be lined up across steps.
        Log.d("WebTimeTrace", "[" + System.currentTimeMillis() + "] " + msg);
    }

    /**
     * 检查URL是否在白名单中
     *
     * @param url 要检查的URL
     * @return true:在白名单中，false:不在白名单中
     */
    public static boolean isUrlWhitelisted(String url) {
        AppLogger.info("isUrlInWhitelist", "加载的url：" + url);
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // 本地 asset 资源放行
        if (url.startsWith("file:///android_asset/")) {
            AppLogger.info("isUrlInWhitelist", "命中本地 asset 放行");
            return true;
        }
        // 从配置获取白名单域名
        String whitelistConfig = BriviTorConfigManager.getInstance().getConfig(
                "config_webview_url_whitelist",
                "webhost.example,google.com,/files,com.brivitor.global,discord.gg,android_asset"
        );
        AppLogger.info("isUrlInWhitelist", "配置的白名单：" + whitelistConfig);
        if (TextUtils.isEmpty(whitelistConfig)) {
            return true;
        }
        try {
            // 白名单以逗号分隔：网页按域名匹配，本地文件按路径匹配
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            boolean isWeb = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
            boolean isFile = "file".equalsIgnoreCase(scheme);
            // Entries are trimmed and blanks skipped, so a list like "a.com, b.com," yields two
            // entries.
            String[] whitelistDomains = whitelistConfig.split(",");
            for (String domain : whitelistDomains) {
                AppLogger.info("isUrlInWhitelist", "加载的domain：" + domain);
                String entry = domain.trim();
                if (entry.isEmpty()) {
                    continue;
                }
                if (isWeb) {
                    if (host != null && isHostMatched(host, entry)) {
                        return true;
                    }
                } else if (isFile) {
                    // File entries match anywhere in the path, so "/files" accepts any file path
                    // that contains "/files".
                    if (path != null && path.contains(entry)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            LoggerDebug.e("isUrlInWhitelist", "isUrlInWhitelist error: " + e.getMessage());
        }
        return false;
    }

    private static boolean isHostMatched(String host, String domain) {
        String h = host.toLowerCase(Locale.ROOT);
        String d = domain.toLowerCase(Locale.ROOT);
        // Case-insensitive match on the exact domain or a dot-separated subdomain, so the suffix
        // must start at a label boundary.
        return h.equals(d) || h.endsWith("." + d);
    }
}
