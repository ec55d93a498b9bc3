/*
 * Orders ad serial entries by ascending reorder value; compareValues puts a null first.
 */
package app.core

import com.brivitor.mallapi.bean.NewGuideVideoAndGoodsV2Bean.ResultInfoBean.AdConfigSerialDtoBean

class ReorderComparator : Comparator<AdConfigSerialDtoBean> {
    override fun compare(a: AdConfigSerialDtoBean, b: AdConfigSerialDtoBean) =
        compareValues(a.reorder, b.reorder)
}
