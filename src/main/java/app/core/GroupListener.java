/*
 * Callbacks for actions on one group list item (click, long click, delete, rename), each given the
 * group bean, plus a refresh of the whole list.
 */
package app.core;

import com.brivitor.deviceapi.bean.PadGroupBean;

public interface GroupListener {
    void onItemClick(PadGroupBean.GroupListBean padGroupListBean);

    void onRefresh();

    void onItemLongClick(PadGroupBean.GroupListBean padGroupListBean);

    void onItemDelete(PadGroupBean.GroupListBean padGroupListBean);
    void onItemRename(PadGroupBean.GroupListBean padGroupListBean);
}
