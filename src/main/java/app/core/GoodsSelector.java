/*
 * Resets GameInfoManager, then marks one goods item as checked: the first whose getRecommend() is
 * 1, or the first item if none is. A null or empty list changes nothing.
 */
package app.core;

import com.brivitor.mall.bean.ShopBean;

import java.util.List;

public class GoodsSelector {
    public void selectDefaultGoods(List<ShopBean.ResultInfoBean.GoodsBean> list) {
        int i = 0;
        if (list == null || list.size() <= 0) {
            return;
        }
        GameInfoManager.getInstance().reset();
        int i2 = 0;
        while (i2 < list.size() && list.get(i2).getRecommend() != 1) {
            i2++;
        }
        if (i2 >= list.size()) {
            list.get(i).setCheck(true);
        } else {
            list.get(i2).setCheck(true);
        }
    }
}
