/*
 * How many pads one order of a plan may hold: 1 for a plan sold singly, which takes the goods
 * plan page out of batch mode; 0 (no own limit) for a plan that sells in batches.
 */
package app.core;

import com.brivitor.mall.bean.ShopBean;

public class QuantityCalculator {
    public int calculate(ShopBean.ResultInfoBean.GoodsBean goods) {
        return goods.isBatch() ? 0 : 1;
    }
}
