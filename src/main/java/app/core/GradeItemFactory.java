/*
 * Builds one row of the goods plan list: its type (GradeItemBean's row kinds), the data that the
 * row binds, the classify value as its grade and the goods type code as its property.
 */
package app.core;

import com.brivitor.mall.bean.GradeItemBean;

import java.util.List;

public class GradeItemFactory {
    public GradeItemBean createGradeItem(int type, Object itemData, List hotOption, String classifyValue, String goodsType) {
        GradeItemBean item = new GradeItemBean(type);
        item.setItemData(itemData);
        if (hotOption != null) {
            item.setAllItemData(hotOption);
        }
        item.setGrade(classifyValue);
        item.setProperty(goodsType);
        return item;
    }
}
