/*
 * The pre-install page's soft list: the recommended games or apps in a grid whose rows the user
 * checks. A tap flips the row's check flag, adds the item to or removes it from the shared
 * SoftItemSelection and reports the new number of chosen items. Written from
 * PreInstallChooseFragment, which enables the next button by that count.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.user.R;
import com.brivitor.userapi.bean.PreInsallChooseBean;

import java.util.ArrayList;
import java.util.List;

public class SoftHelper {
    public interface OnCountChangedListener {
        void onCountChanged(int count);
    }

    public List softs = new ArrayList();
    public BaseRecyclerAdapter softAdapter;

    public void setup(Context context, RecyclerView recyclerView, OnCountChangedListener listener, boolean isGame) {
        softAdapter = new BaseRecyclerAdapter(context, softs, R.layout.mall_item_recomment_soft) {
            @Override
            public void convertItem(ViewHolder holder, Object data, int position) {
                PreInsallChooseBean.ResultInfoBean.SoftItemsBean item = (PreInsallChooseBean.ResultInfoBean.SoftItemsBean) data;
                holder.setImage(R.id.icon_soft, new ViewHolder.IconSource(item.getGameImage()) {
                    @Override
                    public void load(Context context, ImageView target, String source) {
                        ImageLoadManager.getInstance().loadImage(context, source, target, 0);
                    }
                }).setText(R.id.tv_soft_name, item.getGameName())
                        .setVisibility(R.id.checked_imv, item.isCheck() ? View.VISIBLE : View.INVISIBLE);
                holder.itemView.setOnClickListener(v -> {
                    item.setCheck(!item.isCheck());
                    if (item.isCheck()) {
                        SoftItemSelection.getInstance().addSelectedItem(item);
                    } else {
                        SoftItemSelection.getInstance().removeSelectedItem(item);
                    }
                    notifyItemChanged(position);
                    if (listener != null) {
                        listener.onCountChanged(SoftItemSelection.getInstance().getSelectedItems().size());
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(softAdapter);
    }

    public void setData(List list) {
        softs.clear();
        softs.addAll(list);
        if (softAdapter != null) {
            softAdapter.notifyDataSetChanged();
        }
    }
}
