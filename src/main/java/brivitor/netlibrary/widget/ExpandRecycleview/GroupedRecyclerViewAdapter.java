/*
 * A RecyclerView adapter over groups: each group is an optional header row, its child rows and an
 * optional footer row, laid out one after another. Subclasses give the counts, the layouts and the
 * binding; header and child taps go to the listeners with their group and child positions.
 */
package brivitor.netlibrary.widget.ExpandRecycleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;

    public interface OnHeaderClickListener {
        void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }

    protected Context mContext;
    private OnHeaderClickListener headerClickListener;
    private OnChildClickListener childClickListener;

    public GroupedRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        this.headerClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.childClickListener = listener;
    }

    /** Rows of one group: its header, children and footer. */
    public int countGroupItem(int groupPosition) {
        return (hasHeader(groupPosition) ? 1 : 0) + getChildrenCount(groupPosition) + (hasFooter(groupPosition) ? 1 : 0);
    }

    /** The adapter position of the group's first row. */
    public int getPositionForGroup(int groupPosition) {
        int position = 0;
        for (int i = 0; i < groupPosition; i++) {
            position += countGroupItem(i);
        }
        return position;
    }

    /** The group that holds the row at this adapter position, or -1. */
    public int getGroupPositionForPosition(int position) {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += countGroupItem(i);
            if (position < count) {
                return i;
            }
        }
        return -1;
    }

    /** The child index of the row at this adapter position within its group, or -1 for a header or footer. */
    public int getChildPositionForPosition(int groupPosition, int position) {
        int index = position - getPositionForGroup(groupPosition) - (hasHeader(groupPosition) ? 1 : 0);
        return index >= 0 && index < getChildrenCount(groupPosition) ? index : -1;
    }

    @Override
    public int getItemCount() {
        return getPositionForGroup(getGroupCount());
    }

    @Override
    public int getItemViewType(int position) {
        int groupPosition = getGroupPositionForPosition(position);
        int first = getPositionForGroup(groupPosition);
        if (hasHeader(groupPosition) && position == first) {
            return TYPE_HEADER;
        }
        if (hasFooter(groupPosition) && position == first + countGroupItem(groupPosition) - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_CHILD;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId;
        if (viewType == TYPE_HEADER) {
            layoutId = getHeaderLayout(viewType);
        } else if (viewType == TYPE_FOOTER) {
            layoutId = getFooterLayout(viewType);
        } else {
            layoutId = getChildLayout(viewType);
        }
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
        final int groupPosition = getGroupPositionForPosition(position);
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER) {
            holder.itemView.setOnClickListener(v -> {
                if (headerClickListener != null) {
                    headerClickListener.onHeaderClick(this, holder, groupPosition);
                }
            });
            onBindHeaderViewHolder(holder, groupPosition);
        } else if (viewType == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, groupPosition);
        } else {
            final int childPosition = getChildPositionForPosition(groupPosition, position);
            holder.itemView.setOnClickListener(v -> {
                if (childClickListener != null) {
                    childClickListener.onChildClick(this, holder, groupPosition, childPosition);
                }
            });
            onBindChildViewHolder(holder, groupPosition, childPosition);
        }
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void notifyGroupChanged(int groupPosition) {
        notifyItemRangeChanged(getPositionForGroup(groupPosition), countGroupItem(groupPosition));
    }

    public void notifyChildChanged(int groupPosition, int childPosition) {
        notifyItemChanged(getPositionForGroup(groupPosition) + (hasHeader(groupPosition) ? 1 : 0) + childPosition);
    }

    public void notifyChildrenInserted(int groupPosition) {
        notifyDataSetChanged();
    }

    public void notifyChildrenRemoved(int groupPosition) {
        notifyDataSetChanged();
    }
}
