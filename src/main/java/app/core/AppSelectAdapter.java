/*
 * Rows of installed apps or local packages (icon, name, size, check mark) for the local-install
 * tabs; a tap checks or unchecks the row and tells the AppSelectListener.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.android.baselibrary.bean.AppInfoBean;
import com.brivitor.device.R;

import java.util.ArrayList;
import java.util.List;

public class AppSelectAdapter extends BaseRecyclerAdapter {
    public AppSelectListener selectListener;
    public List<AppInfoBean> checkedApps = new ArrayList<>();

    public AppSelectAdapter(Context context, List datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public void setOnSelectListener(AppSelectListener listener) {
        this.selectListener = listener;
    }

    public void refreshData(List apps) {
        checkedApps.clear();
        setNewData(apps);
    }

    @Override
    public void convertItem(ViewHolder holder, Object item, final int position) {
        final AppInfoBean bean = (AppInfoBean) item;
        final boolean checked = checkedApps.contains(bean);
        holder.setText(R.id.appName, bean.getAppName())
                .setText(R.id.app_des_tv, FileUtils.formatSize(bean.getApkSize()))
                .setImageResource(R.id.imv_cb, checked ? R.drawable.icon_choice_y : R.drawable.icon_choice_n);
        ImageView icon = (ImageView) holder.getView(R.id.appIcon);
        if (bean.getAppIcon() != null) {
            icon.setImageDrawable(bean.getAppIcon());
        } else {
            icon.setImageResource(R.drawable.icon_app_default);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checked) {
                    checkedApps.remove(bean);
                } else {
                    checkedApps.add(bean);
                }
                notifyItemChanged(position);
                if (selectListener != null) {
                    if (checked) {
                        selectListener.onRemove(bean, position);
                    } else {
                        selectListener.onAdd(bean, position);
                    }
                }
            }
        });
    }
}
