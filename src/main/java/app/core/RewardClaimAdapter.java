/*
 * Shows a list of reward entries in a RecyclerView, one inflated row per item. The adapter holds
 * the list by reference and reads it on every bind and click, so the owner's later changes to that
 * list are what binds and clicks see. Each row shows title, content and date, plus a device name
 * line that collapses when empty, and taps go to an optional listener.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.device.R;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.device.bean.RewardBean;

import java.util.List;

public class RewardClaimAdapter extends RecyclerView.Adapter<RewardClaimAdapter.RewardViewHolder> {
    public OnRewardClickListener clickListener;
    public Context context;
    public List<RewardBean.RewardItemBean> items;

    public class RewardViewHolder extends RecyclerView.ViewHolder {
        public View itemContainer;
        public TextView messageView;
        public TextView nameView;
        public TextView padView;
        public TextView dateView;

        public RewardViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.tv_name);
            this.dateView = (TextView) view.findViewById(R.id.tv_date);
            this.messageView = (TextView) view.findViewById(R.id.tv_message);
            this.itemContainer = view.findViewById(R.id.reaward_item_view);
            this.padView = (TextView) view.findViewById(R.id.tv_pad);
        }

        public void bind(int position) {
            // A null entry leaves the row's views untouched, keeping whatever text they held from
            // an earlier bind.
            RewardBean.RewardItemBean itemBean = RewardClaimAdapter.this.items.get(position);
            if (itemBean != null) {
                String rewardTitle = itemBean.getRewardTitle();
                String rewardDate = itemBean.getRewardDate();
                String rewardContent = itemBean.getRewardContent();
                String padName = itemBean.getPadName();
                // Rows without a device name hide it with GONE, so it takes no space; the text is
                // cleared as well.
                if (StringUtil.isEmpty(padName)) {
                    this.padView.setText("");
                    this.padView.setVisibility(View.GONE);
                } else {
                    this.padView.setVisibility(View.VISIBLE);
                    this.padView.setText(padName);
                }
                this.nameView.setText(rewardTitle);
                this.messageView.setText(rewardContent);
                this.dateView.setText(rewardDate);
            }
        }
    }

    public interface OnRewardClickListener {
        void onItemClick(RewardBean.RewardItemBean rewardItemBean, int position, View view);
    }

    public RewardClaimAdapter(Context context, List<RewardBean.RewardItemBean> list) {
        this.context = context;
        this.items = list;
    }

    public void bindItem(final RewardViewHolder rewardViewHolder, final int position) {
        rewardViewHolder.bind(position);
        // The listener is checked at bind time, so one set after rows are bound only takes effect
        // for rows bound afterwards.
        if (this.clickListener != null) {
            rewardViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    // The item is looked up again at click time by the position captured when the
                    // row was bound, and the title view is passed as the view argument.
                    RewardBean.RewardItemBean bean = RewardClaimAdapter.this.items.get(position);
                    RewardClaimAdapter.this.clickListener.onItemClick(bean, position, rewardViewHolder.nameView);
                }
            });
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        List<RewardBean.RewardItemBean> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RewardViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates without attaching to the parent, as RecyclerView adds the row itself.
        return new RewardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reaward_claim, viewGroup, false));
    }

    public void setOnRewardClickListener(OnRewardClickListener listener) {
        this.clickListener = listener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RewardViewHolder holder, int position) {
        bindItem(holder, position);
    }
}
