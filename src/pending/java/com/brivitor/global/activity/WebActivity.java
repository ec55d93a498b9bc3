/*
 * Shows a web page whose URL arrives in the urlStr extra, with a title chosen from the webTitle
 * extra, inside a WebView with JavaScript and DOM storage enabled and caching turned off. Page
 * loads drive a simulated progress bar: WeiboWebViewClient starts MyTimer when a page starts, then
 * stops the timer and hides the bar when the page finishes. Clicks on the refresh, back and
 * browser views reload the URL, close the screen or hand the URL to WebViewHelper, and onDestroy
 * cancels the timer and tears the WebView down.
 */
package com.brivitor.global.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivitor.global.R;
import com.brivitor.global.helper.WebViewHelper;

import brivitor.netlibrary.cache.SpCache;

public class WebActivity extends BaseFirebaseActivity {
    private WebView webView;
    private ProgressBar progressbar;
    private ImageButton refreshButton;
    private String mConsultUrl;
    private int progress = 0;
    boolean isLoading = true;
    private MyTimer mTimer;
    private TextView mTitle;
    private String webTitle;
    private View mBack;
    private View mBrower;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void initView() {
        refreshButton = f(R.id.ib_refresh);
        progressbar = f(R.id.pb_progressbar);
        webView = f(R.id.web_content);
        mBack = f(R.id.imv_back);
        mTitle = f(R.id.tv_title);
        mBrower = f(R.id.brower_to);
    }

    @Override
    protected void bindEvent() {
        c(refreshButton);
        c(mBack);
        c(mBrower);
    }

    @Override
    protected void initData() {

        Bundle bundle=getIntent().getExtras();
        mConsultUrl = bundle.getString("urlStr");
        webTitle = bundle.getString("webTitle");
        if(!TextUtils.isEmpty(webTitle)) {
            // The values terms, policy and help map to string resources; any other value is shown
            // as given, and an empty value leaves the title from the layout.
            if("terms".equals(webTitle)){
            mTitle.setText(getResources().getString(R.string.terms_agree));
            }else if("policy".equals(webTitle)){
                mTitle.setText(getResources().getString(R.string.accord_agree));
            }else if("help".equals(webTitle)){
                mTitle.setText(getResources().getString(R.string.userbook));
            }else{
                mTitle.setText(webTitle);
            }
        }

        if (null == webView) {
            return;
        }
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WeiboWebViewClient());
        // 不保存密码
        webView.getSettings().setSavePassword(false);
        // 设置WebView的页面缓存的模式，LOAD_NO_CACHE模式不使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 启用DOM存储
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());


        webView.loadUrl(mConsultUrl);
    }


    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.ib_refresh:
                // Reloads the URL from the extras, not whatever page the user has navigated to
                // since.
                webView.loadUrl(mConsultUrl);
                break;
            case R.id.imv_back:
                finish();
                break;
            case R.id.brower_to:
                WebViewHelper.jumBrower(this,mConsultUrl);
        }
    }

    /**
     * Simulates progress by raising the bar by 1 on each tick. With the 15000 ms length and 50 ms
     * interval set in onPageStarted, progress reaches 100 after about 100 ticks, roughly 5
     * seconds, and later ticks only hide the bar; onFinish at 15 seconds also forces 100 and hides
     * it.
     */
    private class MyTimer extends CountDownTimer {
        public MyTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            progress = 100;
            progressbar.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (progress==100){
                progressbar.setVisibility(View.GONE);
            }
            else{
                progressbar.setProgress(progress++);
            }
        }

    }

    private class WeiboWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Log.d("task", "shouldOverrideUrlLoading");
            // Each link the page opens is loaded again by this view with &session= and the cached
            // userSession value appended, and returning true stops the WebView from also loading
            // the unmodified URL.
            view.loadUrl(url + "&session=" + SpCache.getInstance(WebActivity.this.getApplicationContext()).get("userSession", ""));
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            isLoading = true;
            Log.d("task", "onPageStarted");
            // The timer is created once and restarted for each page; progress is reset only in
            // onPageFinished, so a page that starts before the previous one finished continues
            // from the current count.
            if (null == mTimer) {
                mTimer = new MyTimer(15000, 50);
            }
            mTimer.start();
            progressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d("加载的url", "onPageFinished:" + url);
            if (isLoading) {
                isLoading = false;
            }
            super.onPageFinished(view, url);
            // Cancelling stops further ticks, and resetting progress to 0 makes the next page's
            // simulated bar start empty.
            if (null != mTimer) {
                mTimer.cancel();
            }
            progress = 0;
            progressbar.setProgress(100);
            progressbar.setVisibility(View.GONE);


        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling first keeps pending ticks from touching the progress bar after the screen is
        // gone.
        if (null != mTimer) {
            mTimer.cancel();
        }
        if (webView != null) {
            // The WebView is detached from its parent before it is stopped, cleared and destroyed,
            // so the view tree no longer refers to it when destroy() releases it.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            // 先清除历史记录
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }
}
