/*
 * The pay web page (route /basepay_layer/webview): the pay handlers open it for a result with the
 * pay URL in the extra "pay_webview_request". The page loads the URL; http and https links stay in
 * the page, and a link of another scheme is where the pay page hands back: with resultCallBack the
 * link goes back to the caller as result 20000 (data and extra "pay_result", as the web screen
 * returns an order link), otherwise it opens in the app that handles it.
 */
package com.brivitor.basepay.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.brivitor.basepay.R;
import com.brivitor.basepay.bean.PayWebRequestBean;

import app.core.ActionWidget;

@Route(path = "/basepay_layer/webview")
public class PayWebActivity extends BaseMVPActivity {

    public static final int RESULT_PAY_PAGE = 20000;

    public PayWebRequestBean requestBean;
    public WebView webView;

    @Override
    public int getContentLayoutId() {
        return R.layout.basepay_activity_pay_web;
    }

    @Override
    public void initView() {
        requestBean = (PayWebRequestBean) getIntent().getSerializableExtra("pay_webview_request");
        ViewGroup contentLayout = findViewById(R.id.layout_contents);
        new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, contentLayout)
                .setText(R.id.tv_title, requestBean == null ? "" : requestBean.getTitle())
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).build();
        webView = findViewById(R.id.web_content);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleLink(url);
            }
        });
    }

    /**
     * Returns false for the links that the page loads itself.
     */
    public boolean handleLink(String url) {
        if (url == null || url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }
        if (requestBean != null && requestBean.isResultCallBack()) {
            Intent result = new Intent();
            result.setData(Uri.parse(url));
            result.putExtra("pay_result", url);
            setResult(RESULT_PAY_PAGE, result);
            finish();
        } else {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                shortToast(getString(R.string.basecomp_pay_fail));
            }
        }
        return true;
    }

    @Override
    public void loadDataforMvp() {
        if (requestBean != null && !TextUtils.isEmpty(requestBean.getUrl())) {
            webView.loadUrl(requestBean.getUrl());
        }
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onRequestFail(int requestCode, String errMsg) {
    }

    @Override
    public void onError(int requestCode, String msg) {
    }

    @Override
    public boolean isFull() {
        return true;
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
