/*
 * Exposes WebActivity unchanged under its own ARouter route path.
 */
package com.brivitor.webview.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/webview_layer/home_main")
public class WebActivityMain extends WebActivity {

}
