package com.brivitor.exchange.adapter;

import android.content.Context;
import android.view.View;

import com.brivitor.exchange.R;
import com.brivitor.exchange.bean.ExchangeSapphireBean;

import java.util.List;

import app.core.CommonRecyclerAdapter;
import app.core.ViewHolder;

/**
 * The exchange packs of ExchangeVirtSapphireualActivity (days and their sapphire price). At most
 * one pack is checked: stateggle checks one, resetState clears all. A tap reports the pack.
 */
public class SapphireExchangeAdapter extends CommonRecyclerAdapter {
    private OnExchangeSelectListener listener;

    public SapphireExchangeAdapter(Context context, List<ExchangeSapphireBean.ResultInfoBean.ExchangeListBean> packs) {
        super(context, packs, R.layout.exchange_item_sapphire_pack);
    }

    @Override
    public void convertItem(ViewHolder holder, Object data, final int position) {
        final ExchangeSapphireBean.ResultInfoBean.ExchangeListBean pack = (ExchangeSapphireBean.ResultInfoBean.ExchangeListBean) data;
        holder.setText(R.id.tv_pack_day, pack.getExchangeDay());
        holder.setText(R.id.tv_pack_num, pack.getExchangeNum());
        holder.itemView.setSelected(pack.isCheck());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPackSelect(position, pack);
                }
            }
        });
    }

    public void setExchangeSelectListener(OnExchangeSelectListener listener) {
        this.listener = listener;
    }

    public void stateggle(int position) {
        for (int i = 0; i < getData().size(); i++) {
            ((ExchangeSapphireBean.ResultInfoBean.ExchangeListBean) getData().get(i)).setCheck(i == position);
        }
        notifyDataSetChanged();
    }

    public void resetState() {
        stateggle(-1);
    }

    public void clear() {
        clearData();
    }

    public void addPacks(List<ExchangeSapphireBean.ResultInfoBean.ExchangeListBean> packs) {
        addAllData(packs);
    }

    public interface OnExchangeSelectListener {
        void onPackSelect(int position, ExchangeSapphireBean.ResultInfoBean.ExchangeListBean bean);
    }
}
