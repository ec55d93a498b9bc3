/*
 * What the web page bridge (BrivitorWebApp) hands to its screen: closing, the title, the page's
 * calls to the app's own API, pictures, links and the ping results as JavaScript to run.
 */
package app.core;

import com.brivitor.webviewapi.bean.AppTitleBean;
import com.brivitor.webviewapi.bean.H5UploadResBean;
import com.brivitor.webviewapi.bean.UrlBean;

public interface WebCallBackListener {

    void onCloseRequested();

    void onCloseClick();

    void onTitleChanged(AppTitleBean bean);

    void onClientInterfaceCall(String type, String callBackName, String url, String params, int headerCheckType, long enterCashierTime);

    void onPictureAccess(String params);

    void onUploadResult(H5UploadResBean bean);

    void onOpenUrl(UrlBean bean);

    void onPingH5(String js);
}
