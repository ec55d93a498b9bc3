/*
 * Rows of the older clipboard panel (FixClipboardHelper): one stored text each. A tap on a row
 * reports onFixClip, and the panel then checks that row; the checked row shows its delete button,
 * whose tap reports onFixClipboardDelete. Written from FixClipboardHelper's calls.
 */
package com.brivitor.global.adapter;

import android.content.Context;
import android.view.View;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.recycleview.ViewHolder;
import com.brivitor.global.R;
import com.brivitor.global.bean.ClipboardBean;

import java.util.List;

public class FixClipboardAdapter extends CommonRecyclerAdapter<ClipboardBean> {
    public interface FixClipboardListener {
        void onFixClipboardDelete(View view, int position);

        void onFixClip(int position);
    }

    private FixClipboardListener clipboardListener;
    private int currentPosition = -1;

    public FixClipboardAdapter(Context context, List<ClipboardBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public void setClipboardListener(FixClipboardListener listener) {
        this.clipboardListener = listener;
    }

    @Override
    public void convert(ViewHolder holder, ClipboardBean itemData, int position) {
        holder.setText(R.id.tv_clipboard_content, itemData.getClipboardStr());
        boolean checked = position == currentPosition;
        holder.itemView.setSelected(checked);
        View delete = holder.getView(R.id.iv_clipboard_delete);
        delete.setVisibility(checked ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (clipboardListener != null) {
                clipboardListener.onFixClip(holder.getAdapterPosition());
            }
        });
        delete.setOnClickListener(v -> {
            if (clipboardListener != null) {
                clipboardListener.onFixClipboardDelete(v, holder.getAdapterPosition());
            }
        });
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public ClipboardBean getCurrentClipboard() {
        return currentPosition >= 0 && currentPosition < getDatas().size() ? getDatas().get(currentPosition) : null;
    }

    public void check(int position) {
        currentPosition = position;
        notifyDataSetChanged();
    }

    public void unCheck() {
        currentPosition = -1;
        notifyDataSetChanged();
    }

    public void deleteData(int position) {
        getDatas().remove(position);
        if (currentPosition == position) {
            currentPosition = -1;
        } else if (currentPosition > position) {
            currentPosition--;
        }
        notifyDataSetChanged();
    }

    @Override
    public void deleteAllData() {
        currentPosition = -1;
        super.deleteAllData();
    }
}
