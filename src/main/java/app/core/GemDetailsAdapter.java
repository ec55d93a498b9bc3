/*
 * The gem records of the gem details screen (GemDetailsActivity), grouped by day: each group is a
 * header row (its date, tapped to open or close the group) followed, while it is open, by one row
 * per record (what it was for, when, and the gem amount, "+" for earned and "-" for used).
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.exchange.R;

import java.util.ArrayList;
import java.util.List;

public class GemDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_RECORD = 1;

    public Context context;
    /** The visible rows: a GroupItem for each header, a RecordItem for each record of an open group. */
    public List<Object> rows = new ArrayList<>();
    public OnGroupClickListener onGroupClickListener;

    public GemDetailsAdapter(Context context, List<GroupItem> groups) {
        this.context = context;
        setData(groups);
    }

    public void setData(List<GroupItem> groups) {
        rows.clear();
        for (GroupItem group : groups) {
            rows.add(group);
            if (group.expanded) {
                rows.addAll(group.records);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.onGroupClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof GroupItem ? TYPE_GROUP : TYPE_RECORD;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_GROUP ? R.layout.exchange_item_gem_group : R.layout.exchange_item_gem_record;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof GroupItem) {
            final GroupItem group = (GroupItem) row;
            ((TextView) holder.itemView.findViewById(R.id.tv_gem_group_title)).setText(group.title);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onGroupClickListener != null) {
                        onGroupClickListener.onGroupClick(group.title);
                    }
                }
            });
        } else {
            RecordItem record = (RecordItem) row;
            ((TextView) holder.itemView.findViewById(R.id.tv_gem_record_detail)).setText(record.detail);
            ((TextView) holder.itemView.findViewById(R.id.tv_gem_record_time)).setText(record.time);
            ((TextView) holder.itemView.findViewById(R.id.tv_gem_record_amount)).setText(record.amount);
        }
    }

    public interface OnGroupClickListener {
        void onGroupClick(String title);
    }

    public static class GroupItem {
        public String title;
        public int type;
        public boolean expanded;
        public List<RecordItem> records;

        public GroupItem(String title, int type, boolean expanded, List<RecordItem> records) {
            this.title = title;
            this.type = type;
            this.expanded = expanded;
            this.records = records;
        }
    }

    public static class RecordItem {
        public String detail;
        public String time;
        public String amount;

        public RecordItem(String detail, String time, String amount) {
            this.detail = detail;
            this.time = time;
            this.amount = amount;
        }
    }
}
