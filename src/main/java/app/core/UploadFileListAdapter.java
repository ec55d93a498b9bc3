/*
 * Shows the files chosen through the system picker (FileBean) with name and formatted size, each
 * with a delete icon. A delete click is debounced by isFastClick, reported to the listener, and the
 * row is then removed. addNewFiles appends only files whose name is not already shown.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.brivitor.filestorage.bean.FileBean;
import com.brivitor.global.R;

import java.util.ArrayList;
import java.util.List;

public class UploadFileListAdapter extends BaseRecyclerAdapter {

    public UploadFileListAdapter.OnDeleteListener listener;

    public UploadFileListAdapter(Context context, List data, int layoutId, UploadFileListAdapter.OnDeleteListener listener) {
        super(context, data, layoutId);
        this.listener = listener;
    }

    public void bindItem(ViewHolder holder, final FileBean data, final int position) {
        holder.setText(R.id.file_name_tv, data.getFileName())
                .setText(R.id.file_size_tv, FileUtils.formatFileSize(data.getFileSize()));
        holder.getView(R.id.delete_imv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick() && listener != null) {
                    listener.onDelete(data, position);
                    removeData(position);
                }
            }
        });
    }

    public void addNewFiles(List<FileBean> tempList) {
        if (getData() == null || tempList == null) return;
        List<FileBean> newList = new ArrayList<>();
        for (FileBean fileBean : tempList) {
            boolean isExist = false;
            for (Object shown : getData()) {
                if (fileBean.getFileName() != null && fileBean.getFileName().equals(((FileBean) shown).getFileName())) {
                    isExist = true;
                }
            }
            if (!isExist) {
                newList.add(fileBean);
            }
        }
        if (newList.size() > 0) {
            appendAllData(newList);
        }
    }

    public interface OnDeleteListener {
        void onDelete(FileBean fileBean, int position);
    }

    @Override
    public void convertItem(ViewHolder holder, final Object data, final int position) {
        bindItem(holder, (FileBean) data, position);
    }
}
