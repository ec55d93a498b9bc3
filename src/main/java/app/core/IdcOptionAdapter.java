/*
 * Binds a list of IdcItemBean rows, each showing its name and a checked or unchecked icon, and
 * keeps at most one row checked through selectItem.
 */
package app.core;

import android.content.Context;

import com.brivitor.fcm.R;
import com.brivitor.global.bean.IdcItemBean;

import java.util.List;

public class IdcOptionAdapter extends BaseRecyclerAdapter {

    public IdcOptionAdapter(Context context, List<IdcItemBean> list, int layoutId, ItemBindListener listener) {
        super(context, list, layoutId);
        setItemClickListener(listener);
    }

    @Override
    public void convertItem(ViewHolder holder, Object data, int position) {
        IdcItemBean item = (IdcItemBean) data;
        holder.setText(R.id.tv_idc, item.getIdcName());
        if (item.isCheck()) {
            holder.setImageResource(com.brivitor.global.R.id.cb_img, com.brivitor.ads.R.drawable.icon_choice_y);
        } else {
            holder.setImageResource(com.brivitor.global.R.id.cb_img, com.brivitor.ads.R.drawable.icon_choice_n);
        }
        holder.bindItemClick(holder.itemView, position, itemClickListener);
    }

    public IdcItemBean selectItem(int selectIndex) {
        IdcItemBean item = null;
        // An index at or past the end changes nothing and returns null; otherwise the item at that
        // index is checked, all others are unchecked and the list is redrawn, so with three items
        // and index 1, items 0 and 2 end unchecked. A negative index passes this check, clears
        // every item and returns null.
        if (selectIndex < getData().size()) {
            for (int i = 0; i < getData().size(); i++) {
                if (selectIndex == i) {
                    ((IdcItemBean) getData().get(i)).setCheck(true);
                    item = (IdcItemBean) getData().get(i);
                } else {
                    ((IdcItemBean) getData().get(i)).setCheck(false);
                }
            }
            notifyDataSetChanged();
        }
        return item;
    }
}
