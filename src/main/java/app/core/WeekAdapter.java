/*
 * Rows of the restart-timing week selector: each day's name, with a check mark while the day is
 * chosen. A tap goes to the OnWeekClickListener, which toggles the day through selectWeek.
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
import com.brivitor.global.bean.WeekBean;

import java.util.List;

public class WeekAdapter extends RecyclerView.Adapter<WeekAdapter.WeekViewHolder> {

    public interface OnWeekClickListener {
        void onWeekClick(WeekBean weekBean, int position);
    }

    private final Context context;
    private final List<WeekBean> weekList;
    private OnWeekClickListener listener;

    public WeekAdapter(Context context, List<WeekBean> weekList) {
        this.context = context;
        this.weekList = weekList;
    }

    public void setOnWeekClickListener(OnWeekClickListener listener) {
        this.listener = listener;
    }

    public List<WeekBean> getWeekList() {
        return weekList;
    }

    public void setData(List<WeekBean> list) {
        weekList.clear();
        weekList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearSelection() {
        for (WeekBean bean : weekList) {
            bean.setCheck(false);
        }
        notifyDataSetChanged();
    }

    public void selectWeek(WeekBean weekBean) {
        weekBean.setCheck(!weekBean.isCheck());
        notifyDataSetChanged();
    }

    @Override
    public WeekViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WeekViewHolder(LayoutInflater.from(context).inflate(R.layout.item_week_day, parent, false));
    }

    @Override
    public void onBindViewHolder(WeekViewHolder holder, int position) {
        WeekBean bean = weekList.get(position);
        holder.dayView.setText(bean.getDay());
        holder.checkView.setVisibility(bean.isCheck() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onWeekClick(bean, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return weekList.size();
    }

    static class WeekViewHolder extends RecyclerView.ViewHolder {
        final TextView dayView;
        final ImageView checkView;

        WeekViewHolder(View itemView) {
            super(itemView);
            dayView = itemView.findViewById(R.id.tv_week_day);
            checkView = itemView.findViewById(R.id.imv_week_check);
        }
    }
}
