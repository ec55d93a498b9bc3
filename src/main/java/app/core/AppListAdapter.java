/*
 * Shows installed-app rows with the name and a formatted APK size, each with a delete icon. The
 * base adapter calls convertItem, which casts the item and forwards it to bindItem. A delete click
 * is debounced by isFastClick, reported to the listener, and then removed from the list.
 * addNewItems appends only entries whose app name is not already shown.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.android.baselibrary.bean.AppInfoBean;
import com.brivitor.device.R;

import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends BaseRecyclerAdapter {

    public AppListAdapter.OnDeleteListener listener;

    public AppListAdapter(Context context, List data, int layoutId, AppListAdapter.OnDeleteListener listener) {
        super(context, data, layoutId);
        this.listener = listener;
    }

    /**
     * position is the index captured at bind time and is passed to both the listener and
     * removeData.
     */
    public void bindItem(ViewHolder holder, final AppInfoBean data, final int position) {
        String apkSize = FileUtils.formatFileSize(data.getApkSize());

        holder.setText(R.id.file_name_tv, data.getAppName())
                .setText(R.id.file_size_tv, apkSize);
        holder.getView(R.id.delete_imv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick()) {
                    if (listener != null) {
                        listener.onDelete(data, position);
                        // Removal happens only when a listener is set, and only after the listener
                        // is told. The listener therefore still sees the row at its old index.
                        removeData(position);
                    }
                }
            }
        });
    }

    public void addNewItems(List<AppInfoBean> tempList) {
        List<AppInfoBean> newList = new ArrayList<>();
        // With no backing list, nothing is appended.
        if (getData() == null) return;
        for (int i = 0; i < tempList.size(); i++) {
            AppInfoBean infoBean = tempList.get(i);
            boolean isExist = false;
            for (int j = 0; j < getData().size(); j++) {
                // Names are compared only against rows already in the adapter, so two new entries
                // that share a name are both appended.
                if (infoBean.getAppName().equals(((AppInfoBean) getData().get(j)).getAppName())) {
                    isExist = true;
                }
            }
            if (!isExist) {
                newList.add(infoBean);
            }
        }
        if (newList.size() > 0) {
            // appendAllData is skipped when every entry was a duplicate.
            appendAllData(newList);
        }
    }

    public interface OnDeleteListener {
        /**
         * Called when the delete button of an item is clicked.
         *
         * @param fileInfo  文件信息
         * @param position  位置
         */
        void onDelete(AppInfoBean fileInfo, int position);
    }

    @Override
    public void convertItem(ViewHolder holder, final Object data, final int position) {
        // Every data item is assumed to be an AppInfoBean.
        bindItem(holder, (AppInfoBean) data, position);
    }

}
