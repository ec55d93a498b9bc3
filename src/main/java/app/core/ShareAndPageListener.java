/*
 * Adds callbacks for a share result and for an opened page to WebCallBackListener.
 */
package app.core;

import com.brivitor.webviewapi.bean.OnPageBean;
import com.brivitor.webviewapi.bean.ShareCallBackBean;

/**
 *
 * 类描述：分享打开页面回调接口
 */

public interface ShareAndPageListener extends WebCallBackListener {

    void onShareCallBack(ShareCallBackBean bean);
    void onPageOpened(OnPageBean bean);

}
