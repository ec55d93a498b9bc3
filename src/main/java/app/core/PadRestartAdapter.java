/*
 * RecyclerView adapter that lists pads, showing each pad's name, or its code when the name is
 * empty, plus a status icon that is visible while the item's restart flag is set. Rows forward
 * clicks to an optional RestartItemClickListener with the bound item and position.
 * updateRestartStatus flips the flag on matching pads and redraws every row, so the icon acts as a
 * toggle driven by the caller.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.global.R;
import com.brivitor.global.bean.PadRestartBean;

import java.util.List;

import com.android.baselibrary.utils.StringUtil;

public class PadRestartAdapter extends RecyclerView.Adapter {
    public List<PadRestartBean.ResultInfoBean> items;
    public Context context;
    public RestartItemClickListener itemClickListener;

    public PadRestartAdapter(Context context, List<PadRestartBean.ResultInfoBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces contents in place, which also changes the list passed to the constructor; it does
     * nothing if either list is null.
     */
    public void setItems(List<PadRestartBean.ResultInfoBean> items) {
        if (null != items && null != this.items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends without removing duplicates and ignores a null argument or a null backing list.
     */
    public void addItems(List<PadRestartBean.ResultInfoBean> items) {
        if (null != items && null != this.items) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Matches by padCode, so every item sharing the code flips, and a null code on data throws
     * NullPointerException.
     */
    public void updateRestartStatus(PadRestartBean.ResultInfoBean data, int position) {
        for (PadRestartBean.ResultInfoBean info : items) {
            if (data.getPadCode().equals(info.getPadCode())) {
                info.setRestart(!info.isRestart());
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public PadRestartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PadRestartViewHolder(LayoutInflater.from(context).inflate(R.layout.item_restart_pad, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPadItem((PadRestartViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null backing list shows as an empty adapter instead of throwing.
        return null != items ? items.size() : 0;
    }

    public void bindPadItem(PadRestartViewHolder holder, int position) {
        holder.bindData(position);
        // The handler keeps the position from bind time; this holds because every mutator here
        // calls notifyDataSetChanged, which rebinds rows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so it may be set after rows are bound.
                if (null != itemClickListener) {
                    itemClickListener.onRestartItemClick(items.get(position), position);
                }
            }
        });
    }

    /**
     * Inner (non-static) so bindData can read the adapter's current items list.
     */
    public class PadRestartViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView statusView;

        public PadRestartViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_pad_name);
            statusView = itemView.findViewById(R.id.imv_select_status);
        }

        public void bindData(int position) {
            PadRestartBean.ResultInfoBean item = items.get(position);
            String padCode = item.getPadCode();
            String padName = item.getPadName();
            // A null or empty name falls back to the pad code.
            if (!StringUtil.isEmpty(padName)) {
                nameView.setText(padName);
            } else {
                nameView.setText(padCode);
            }
            if (item.isRestart()) {
                statusView.setVisibility(View.VISIBLE);
            } else {
                statusView.setVisibility(View.GONE);
            }
        }
    }

    public interface RestartItemClickListener {
        void onRestartItemClick(PadRestartBean.ResultInfoBean data, int position);
    }

    public void setItemClickListener(RestartItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
