/*
 * Injects routed arguments into WebActivity: inject casts its target and copies the serializable
 * Intent extra "webview_request" into requestBean, which becomes null when the extra is absent.
 */
package com.brivitor.webview.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.brivitor.webviewapi.bean.WebRequestBean;

import app.core.Router;

public class WebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) Router.getInstance().getService(SerializationService.class);
    WebActivity substitute = (WebActivity)target;
    substitute.requestBean = (WebRequestBean) substitute.getIntent().getSerializableExtra("webview_request");
  }
}
