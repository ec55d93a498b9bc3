/*
 * RecyclerView adapter over a list: each row inflates layoutId (or the layout that
 * MultiTypeSupport picks for its item) and subclasses bind it in convert.
 */
package com.android.baselibrary.recycleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    private final Context mContext;
    private final List<T> mDatas;
    private final int mLayoutId;
    private final LayoutInflater mInflater;
    private MultiTypeSupport<T> mMultiTypeSupport;
    private OnItemClickListener mItemClickListener;

    public CommonRecyclerAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas != null ? datas : new ArrayList<>();
        this.mLayoutId = layoutId;
        this.mInflater = LayoutInflater.from(context);
    }

    public CommonRecyclerAdapter(Context context, List<T> datas, int layoutId, MultiTypeSupport<T> multiTypeSupport) {
        this(context, datas, layoutId);
        this.mMultiTypeSupport = multiTypeSupport;
    }

    public Context getContext() {
        return mContext;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    @Override
    public int getItemViewType(int position) {
        if (mMultiTypeSupport != null) {
            // The layout id is the view type.
            return mMultiTypeSupport.getLayoutId(mDatas.get(position), position);
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = mMultiTypeSupport != null ? viewType : mLayoutId;
        View itemView = mInflater.inflate(layoutId, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (mItemClickListener != null) {
            // The row's position is read at the click, so rows inserted above it since binding count.
            final OnItemClickListener listener = mItemClickListener;
            holder.itemView.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
        }
        convert(holder, mDatas.get(position), position);
    }

    public abstract void convert(ViewHolder holder, T itemData, int position);

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void addData(T item) {
        mDatas.add(item);
        notifyItemInserted(mDatas.size() - 1);
    }

    public void addData(T item, int position) {
        mDatas.add(position, item);
        notifyItemInserted(position);
    }

    public void addData(List<T> items) {
        mDatas.addAll(items);
        notifyDataSetChanged();
    }

    /** Appends items and notifies only the inserted range. */
    public void addDataNotifyPosition(List<T> items) {
        int start = mDatas.size();
        mDatas.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void deleteAllData() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}
