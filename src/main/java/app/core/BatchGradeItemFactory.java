/*
 * Builds a GradeItemBean for the given id. Its PadBatchData gets mix 1 and a max read from the
 * order_batch_buy_num_config setting, with 100 passed as that lookup's default.
 */
package app.core;

import com.android.basecomp.config.BriviTorConfigManager;
import com.brivitor.mall.bean.GradeItemBean;
import com.brivitor.mall.bean.PadBatchData;

public class BatchGradeItemFactory {
    public GradeItemBean createGradeItem(int id) {
        GradeItemBean gradeBean = new GradeItemBean(id);
        PadBatchData itemData = new PadBatchData();
        itemData.setMix(1);
        // 购买最大值
        itemData.setMax(BriviTorConfigManager.getInstance().getConfig("order_batch_buy_num_config", 100L));
        gradeBean.setItemData(itemData);
        return gradeBean;
    }
}
