/*
 * Base RecyclerView adapter over a caller-supplied mutable list; subclasses fill each row in
 * convertItem. The add, insert, remove and replace methods change the list and then send the
 * matching notify call. An optional IntMapper chooses each item's view type, and that view type is
 * then inflated directly as the layout resource. A time window shared by all instances lets
 * isFastClick reject double taps.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter {
    public Context context;
    public List dataList;
    public int layoutId;
    public IntMapper typeResolver;
    public ItemBindListener itemClickListener;

    public BaseRecyclerAdapter(Context context, List dataList, int layoutId) {
        this.context = context;
        this.dataList = dataList;
        this.layoutId = layoutId;
    }

    /**
     * The layout id 1 given here is not used for inflation while typeResolver is set, because
     * onCreateViewHolder overwrites layoutId with the view type; the mapper must therefore return
     * layout resource ids.
     */
    public BaseRecyclerAdapter(Context context, List dataList, int layoutId, IntMapper multiItemTypeSupport) {
        this(context, dataList, 1);
        this.typeResolver = multiItemTypeSupport;
    }

    public abstract void convertItem(ViewHolder viewHolder, Object data, int position);

    public void addData(Object data) {
        if (data == null) {
            return;
        }
        dataList.add(data);
        notifyDataSetChanged();
    }

    public void insertData(Object data, int index) {
        if (data == null) {
            return;
        }
        // index must be between 0 and the current size, or List.add throws.
        dataList.add(index, data);
        notifyItemRangeInserted(index, 1);
    }

    public void addAllData(List datas) {
        if (datas == null || datas.size() <= 0) {
            return;
        }
        dataList.addAll(datas);
        notifyDataSetChanged();
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (typeResolver != null) {
            return typeResolver.apply(dataList.get(position), position);
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public void appendData(Object data) {
        if (data == null) {
            return;
        }
        // Both branches insert at the old size, which is 0 for an empty list, so only the new
        // position is notified.
        if (dataList.size() > 0) {
            int index = dataList.size();
            dataList.add(data);
            notifyItemRangeInserted(index, 1);
        } else {
            dataList.add(data);
            notifyItemRangeInserted(0, 1);
        }
    }

    public void appendAllData(List datas) {
        if (datas != null && datas.size() > 0) {
            if (dataList.size() > 0) {
                int index = dataList.size();
                dataList.addAll(datas);
                notifyItemRangeInserted(index, datas.size());
            } else {
                dataList.addAll(datas);
                notifyItemRangeInserted(0, datas.size());
            }
        }
    }

    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (typeResolver != null) {
            layoutId = viewType;
        }
        TimeLogger timeLogger = TimeLogger.INSTANCE;
        timeLogger.logMethodTime("CommonRecyclerAdapter----开始设置view");
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        timeLogger.logMethodTime("CommonRecyclerAdapter----设置view成功");
        return new ViewHolder(itemView);
    }

    public void bindItem(ViewHolder viewHolder, int position) {
        convertItem(viewHolder, dataList.get(position), position);
    }

    public void removeData(int position) {
        // Rows after the removed one are then marked changed so their bound positions update:
        // removing index 2 of 5 notifies a removal at 2 and a change of 2 items from 2.
        if (position >= 0 && position < dataList.size()) {
            dataList.remove(position);
            notifyItemRemoved(position);
            //重新布局
            notifyItemRangeChanged(position, getData().size() - position);

        }
    }

    public List getData() {
        return dataList;
    }

    public void setItemClickListener(ItemBindListener listener) {
        this.itemClickListener = listener;
    }

    public long lastClickTime;
    /**
     * Static, so setClickInterval changes the window for every adapter instance.
     */
    public static int MIN_CLICK_DELAY_TIME = 700;

    /**
     * True when less than MIN_CLICK_DELAY_TIME ms passed since the previous call: calls at 1000
     * and 1500 ms differ by 500 < 700, giving true. lastClickTime is updated even on a rejected
     * tap, so steady taps faster than the window keep being rejected.
     */
    public boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isClick = false;
        if ((currentTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
            isClick = true;
        }
        lastClickTime = currentTime;
        return isClick;
    }

    /**
     * Clears and refills the same list object instead of replacing it, so a reference the caller
     * holds stays the adapter's data; null just empties it.
     */
    public void setNewData(List data) {
        if (data == null) {
            dataList.clear();
        } else if (data != dataList) {
            dataList.clear();
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setClickInterval(int interval) {
        MIN_CLICK_DELAY_TIME = interval;
    }
}
