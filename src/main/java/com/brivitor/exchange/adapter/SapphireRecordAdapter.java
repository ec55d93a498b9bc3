package com.brivitor.exchange.adapter;

import android.content.Context;

import com.brivitor.exchange.R;
import com.brivitor.exchange.bean.RewardRecordBean;

import java.util.List;

import app.core.CommonRecyclerAdapter;
import app.core.ViewHolder;

/**
 * The sapphire history of SapphireActivity: one row a transaction (what it was, when, how many
 * sapphires). Pages are appended with addRecord; page 1 starts over after clearRecord.
 */
public class SapphireRecordAdapter extends CommonRecyclerAdapter {

    public SapphireRecordAdapter(Context context, List<RewardRecordBean.ResultInfoBean.TransactionsBean> records) {
        super(context, records, R.layout.exchange_item_sapphire_record);
    }

    @Override
    public void convertItem(ViewHolder holder, Object data, int position) {
        RewardRecordBean.ResultInfoBean.TransactionsBean record = (RewardRecordBean.ResultInfoBean.TransactionsBean) data;
        holder.setText(R.id.tv_record_detail, record.getDetail());
        holder.setText(R.id.tv_record_time, record.getCreateTime());
        holder.setText(R.id.tv_record_num, record.getSapphireNum());
    }

    public List getRecords() {
        return getData();
    }

    public void clearRecord() {
        clearData();
    }

    public void addRecord(List<RewardRecordBean.ResultInfoBean.TransactionsBean> records) {
        addAllData(records);
    }
}
