/*
 * Wires a goods list into a vertical RecyclerView through GoodsAdapter, then edits the adapter's
 * data in place and notifies the adapter with ranges or single positions. setup must run first.
 * Every other method checks that the adapter exists, and does nothing or returns false before
 * that.
 */
package app.core;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.mall.R;
import com.brivitor.mall.bean.GradeItemBean;
import com.brivitor.mall.bean.ShopBean;

import java.util.ArrayList;
import java.util.List;

public class ShopListManager implements GoodsAdapter.GoodsSelectionListener {
    public GoodsAdapter adapter;
    public List<ShopBean.ResultInfoBean.GoodsBean> goods = new ArrayList<>();
    public LinearLayoutManager layoutManager;

    public RecyclerView recyclerView;
    public void setup(Context activity, RecyclerView goodsList, List<ShopBean.ResultInfoBean.GoodsBean> goods,
                      GoodsAdapter.GoodsSelectionListener listener, GradeItemBean gradeItemBean) {
        // The incoming goods are copied into this object's own list, so later changes to the
        // caller's list do not reach the adapter.
        this.goods.clear();
        this.goods.addAll(goods);
        adapter = new GoodsAdapter(activity, this.goods, R.layout.mall_shop_item,
                (o, i) -> R.layout.mall_shop_item, listener);
        layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView = goodsList;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public GoodsAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onGoodsSelected(int pos, ShopBean.ResultInfoBean.GoodsBean entity) {

    }

    @Override
    public void onGoodsClicked(int pos, ShopBean.ResultInfoBean.GoodsBean entity) {
    }

    @Override
    public void onLastItemBound() {

    }

    public boolean hasCheckedGoods() {
        if (adapter == null) {
            return false;
        } else {
            // Stops at the first checked item; an empty data list returns false.
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (((ShopBean.ResultInfoBean.GoodsBean) adapter.getData().get(i)).isCheck()) {
                    return true;
                }
            }
            return false;
        }
    }

    public void appendGoods(List<ShopBean.ResultInfoBean.GoodsBean> data) {
        if (getAdapter() != null && data != null) {
            if (data.size() <= 0) {
                getAdapter().notifyDataSetChanged();
            }
            // The insert position is the old size, so with 10 items and 3 appended the adapter is
            // told of 3 items inserted at position 10.
            int itemCount = getAdapter().getData().size();
            getAdapter().getData().addAll(data);
            getAdapter().notifyItemRangeInserted(itemCount, data.size());
        }
    }

    public void setGoodsBatch(int pos, boolean isBatch) {
        if (getAdapter() != null && getAdapter().getData() != null) {
            // Only positions from 0 to size minus 1 are accepted; anything else returns without
            // changing or notifying.
            if (getAdapter().getData().size() <= pos || pos < 0) {
                return;
            }
            ((ShopBean.ResultInfoBean.GoodsBean) getAdapter().getData().get(pos)).setBatch(isBatch);
            getAdapter().notifyItemChanged(pos);
        }
    }

    public void removeGoods(List<ShopBean.ResultInfoBean.GoodsBean> data) {

        if (getAdapter() != null && data != null) {
            if (data.size() <= 0) {
                getAdapter().notifyDataSetChanged();
            }
            int itemCount = getAdapter().getData().size();
            getAdapter().getData().removeAll(data);
            getAdapter().notifyDataSetChanged();
        }

    }

    public void setBatchMode(boolean isBatchMode) {
        if (getAdapter() != null) {
            // Batch mode is forwarded to the adapter's plan dialog setting.
            getAdapter().setPlanDialogEnabled(isBatchMode);
        }
    }


}
