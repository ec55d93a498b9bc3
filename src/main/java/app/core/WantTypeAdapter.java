/*
 * Shows a list of WantType options in which one can be chosen at a time. Each bound row gets a
 * click handler that updates the selected flags on the data items. The handler then asks the
 * adapter to refresh the affected rows with a payload and reports the new choice to the listener.
 * A partial rebind with a payload rewrites the row's views from the data, and every bind restyles
 * the row for its checked state.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.user.R;
import com.brivitor.user.bean.WantType;

import java.util.List;

/**
 * 单选的 WantType 列表适配器
 */
public class WantTypeAdapter extends BaseRecyclerAdapter {

    public OnWantSelectedListener listener;
    /**
     * Position of the chosen row, or -1 while nothing has been chosen through a click.
     */
    public int selectedPosition = -1;

    public WantTypeAdapter(Context context, List<WantType> data, int layoutId, OnWantSelectedListener listener) {
        super(context, data, layoutId);
        this.listener = listener;
        setClickInterval(400);
    }


    @Override
    public void convertItem(ViewHolder viewHolder, Object wantType, int position) {
        bindItem(viewHolder, (WantType) wantType, position);
    }

    public void bindItem(ViewHolder holder, WantType wantType, int position) {
        holder.setImageResource(R.id.icon_imv, wantType.getResId())
                .setText(R.id.title_tv, wantType.getTitle())
                .setText(R.id.des_tv, wantType.getDesc())
                .setImageResource(R.id.cb_imv, wantType.isSelected() ? R.drawable.icon_select : R.drawable.icon_unselect);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First choice: only the clicked item needs to be marked and refreshed.
                if (selectedPosition < 0) {
                    selectedPosition = position;
                    wantType.setSelected(true);
                    notifyItemChanged(position, position);
                    notifyListener(wantType, position);
                } else {
                    // Clicking the row that is already chosen does nothing, so a choice can be
                    // changed but never cleared.
                    if (selectedPosition != position) {
                        wantType.setSelected(true);
                        notifyItemChanged(position, position);
                        // The previously chosen item is unmarked and its row refreshed before
                        // selectedPosition moves to the new row.
                        ((WantType) getData().get(selectedPosition)).setSelected(false);
                        notifyItemChanged(selectedPosition, selectedPosition);
                        selectedPosition = position;
                        notifyListener(wantType, position);
                    }
                }
            }
        });
        ViewGroup insideLayout = (ViewGroup) holder.getView(R.id.inside_layout);
        applyCheckedStyle(holder.itemView, insideLayout, wantType.isSelected());
    }

    public final void notifyListener(WantType wantType, int position) {
        if (listener != null) {
            listener.onWantSelected(position, wantType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        super.onBindViewHolder(holder, position, payloads);
        ViewHolder viewHolder = (ViewHolder) holder;
        WantType item = (WantType) getData().get(position);
        // A non-empty payload, as sent by the click handler, marks a partial rebind, so the row's
        // views are refreshed from the data here.
        if (!payloads.isEmpty()) {
            ((ImageView) viewHolder.getView(R.id.icon_imv)).setImageResource(item.getResId());
            ((TextView) viewHolder.getView(R.id.title_tv)).setText(item.getTitle());
            ((TextView) viewHolder.getView(R.id.des_tv)).setText(item.getDesc());
            ((ImageView) viewHolder.getView(R.id.cb_imv)).setImageResource(item.isSelected() ? R.drawable.icon_select : R.drawable.icon_unselect);
        }

        ViewGroup insideLayout = (ViewGroup) viewHolder.getView(R.id.inside_layout);
        applyCheckedStyle(viewHolder.itemView, insideLayout, item.isSelected());
    }

    public final void applyCheckedStyle(View itemView,View insideLayout, boolean checked) {
        if (checked) {
            itemView.setBackgroundResource(R.drawable.basecomp_pre_install_choose_stroke);
            insideLayout.setBackgroundResource(R.drawable.basecomp_want_pre_choose_bg);
            // mutate gives this view its own drawable state, so the alpha change does not spread
            // to other views sharing the drawable; alpha runs from 0 to 255.
            insideLayout.getBackground().mutate().setAlpha(40);
        } else {
            itemView.setBackgroundResource(R.drawable.basecomp_pre_install_unchoose_stroke);
            insideLayout.setBackgroundResource(R.drawable.basecomp_want_pre_unchoose_bg);
            insideLayout.getBackground().mutate().setAlpha(225);
        }
    }

    /**
     * Receives the position and item of each new choice.
     */
    public interface OnWantSelectedListener {
        void onWantSelected(int position, WantType wantType);
    }
}
