/*
 * Rows of the app installation history: one row per phone, with its name (or code when it has
 * none), its grade, when the installation was asked for, and each app of that request with its
 * install status.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.brivitor.device.R;
import com.brivitor.device.bean.InstallationHistoryBean.ResultInfoBean.PadItemsBean;

import java.util.List;

public class InstallHistoryAdapter extends BaseRecyclerAdapter {

    public InstallHistoryAdapter(Context context, List datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convertItem(ViewHolder holder, Object data, int position) {
        PadItemsBean bean = (PadItemsBean) data;
        StringBuilder apps = new StringBuilder();
        if (bean.getInstallApps() != null) {
            for (PadItemsBean.InstallAppsBean app : bean.getInstallApps()) {
                if (apps.length() > 0) apps.append('\n');
                apps.append(app.getAppName()).append("  ").append(app.getInstallStatus());
            }
        }
        holder.setText(R.id.tv_pad_name, TextUtils.isEmpty(bean.getPadName()) ? bean.getPadCode() : bean.getPadName())
                .setText(R.id.tv_pad_grade, bean.getPadGrade())
                .setText(R.id.tv_install_time, bean.getCreateTime() == null ? "--" : TimeFormatter.formatTime(bean.getCreateTime()))
                .setText(R.id.tv_install_apps, apps);
    }
}
