/*
 * Marks, in place, the pad property options whose attribute values match a game's goods
 * attributions, and returns the same list it was given. Every element of the list must be a
 * PadPropertyBean.ResultInfoBean, because each one is cast to that type. A null game, or an empty
 * or null list on either side, returns the input untouched.
 */
package app.core;

import com.brivitor.basepay.bean.RecommendSoftBean;
import com.brivitor.mall.bean.PadPropertyBean;

import java.util.List;

public abstract class AttributeMatcher {

    /**
     * 根据游戏商品映射服务端商品属性
     * @param propertyBeanList 商品属性集合
     * @param gameInfoListBean 商品信息
     * @return 商品属性集合
     */
    public static List matchAttributes(List propertyBeanList, RecommendSoftBean.ResultInfoBean.GameInfoListBean gameInfoListBean){

        /**
         * 1.查找商品信息
         */
        if (gameInfoListBean == null)
            return propertyBeanList;
        /**
         * 2.查询商品属性
         */
        List<RecommendSoftBean.ResultInfoBean.GameInfoListBean.GoodsAttributionsBean>
                goodsAttributions = gameInfoListBean.getGoodsAttributions();
        // Returns before the loops, so no flag on any element is touched. If the input list was
        // null, null is returned.
        if (goodsAttributions == null || goodsAttributions.size() <= 0)
            return propertyBeanList;
        if (propertyBeanList == null || propertyBeanList.size() <= 0)
            return propertyBeanList;
        /**
         * 3.商品属性映射
         */
        for (int i = 0; i < propertyBeanList.size(); i++){

            /**
             * 3.1获取机型属性信息
             */
            PadPropertyBean.ResultInfoBean resultInfoBean = (PadPropertyBean.ResultInfoBean)propertyBeanList.get(i);
            boolean changed = false;
            // Each property is compared with every goods attribution. A property matches only when
            // its options type equals the attribution's type and it has at least one attribute.
            for (int j =0; j < goodsAttributions.size(); j++){

                /**
                 * 3.2获取游戏商品属性
                 */
                RecommendSoftBean.ResultInfoBean.GameInfoListBean.GoodsAttributionsBean goodsAttributionsBean =
                        goodsAttributions.get(j);
                // A null attribution is skipped. The property's getOptionsType() is dereferenced,
                // so it must not be null.
                if (goodsAttributionsBean != null
                        && resultInfoBean.getAttributes() != null && resultInfoBean.getAttributes().size() > 0
                        && resultInfoBean.getOptionsType().equals(goodsAttributionsBean.getOptionsType())) {
                    List<PadPropertyBean.ResultInfoBean.AttributesBean> attributesBeanList = resultInfoBean.getAttributes();
                    for (int k = 0;k<attributesBeanList.size();k++){
                        PadPropertyBean.ResultInfoBean.AttributesBean attributesBean = attributesBeanList.get(k);
                        // For example, with attribution value "8G" and attributes ["4G", "8G"],
                        // only the second attribute is checked, and so is its parent property.
                        // Check flags are only ever set to true here, never cleared.
                        if (attributesBean.getAttributeValue().equals(goodsAttributionsBean.getAttributeValue())){
                            attributesBean.setCheck(true);
                            resultInfoBean.setCheck(true);
                        }
                    }
                    changed = true;
                    resultInfoBean.setChange(true);
                } else {
                    resultInfoBean.setChange(changed);
                }
            }
        }
        return propertyBeanList;
    }
}
