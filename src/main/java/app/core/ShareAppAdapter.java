/*
 * Lists the share targets of ShareAppManager, each as its icon over its label in the given item
 * layout; a tap hands the entry and its position to the OnShareAppClickListener.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.basicshare.R;
import com.brivitor.basicshare.bean.ShareAppBean;

import java.util.List;

public class ShareAppAdapter extends RecyclerView.Adapter<ShareAppAdapter.ShareAppHolder> {

    public interface OnShareAppClickListener {
        void onShareAppClick(ShareAppBean shareAppBean, int position);
    }

    private final Context context;
    private final List<ShareAppBean> list;
    private final int layoutId;
    private final OnShareAppClickListener listener;

    public ShareAppAdapter(Context context, List<ShareAppBean> list, int layoutId, OnShareAppClickListener listener) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ShareAppHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShareAppHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShareAppHolder holder, int position) {
        ShareAppBean bean = list.get(position);
        holder.icon.setImageResource(bean.getIcon());
        holder.label.setText(bean.getLabel());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onShareAppClick(bean, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static class ShareAppHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView label;

        ShareAppHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.share_app_icon_imv);
            label = itemView.findViewById(R.id.share_app_label_tv);
        }
    }
}
