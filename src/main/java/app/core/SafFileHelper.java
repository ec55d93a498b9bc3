/*
 * Turns the files picked through the system document picker into AppInfoBean entries for the
 * local-install list: name, path, size and the picked URI.
 */
package app.core;

import com.android.baselibrary.bean.AppInfoBean;
import com.brivitor.filestorage.bean.FileBean;

import java.util.ArrayList;
import java.util.List;

public class SafFileHelper {
    public List<AppInfoBean> convertToAppInfos(List files) {
        List<AppInfoBean> apps = new ArrayList<>();
        for (Object file : files) {
            FileBean fileBean = (FileBean) file;
            AppInfoBean appInfoBean = new AppInfoBean();
            appInfoBean.setAppType(AppInfoBean.AppType.USER);
            appInfoBean.setAppName(fileBean.getFileName());
            appInfoBean.setSourceDir(fileBean.getPath());
            appInfoBean.setApkSize(fileBean.getFileSize());
            if (fileBean.getUri() != null) {
                appInfoBean.setUri(fileBean.getUri());
            }
            apps.add(appInfoBean);
        }
        return apps;
    }
}
