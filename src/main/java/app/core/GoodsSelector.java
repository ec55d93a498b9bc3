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
        int recommendedIndex = 0;
        while (recommendedIndex < list.size() && list.get(recommendedIndex).getRecommend() != 1) {
            recommendedIndex++;
        }
        if (recommendedIndex >= list.size()) {
            list.get(i).setCheck(true);
        } else {
            list.get(recommendedIndex).setCheck(true);
        }
    }
}
