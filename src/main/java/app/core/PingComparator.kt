/*
 * Orders line beans by ascending ping value, so sorting puts the fastest lines first.
 */
package app.core

import com.brivitor.device.bean.AccelerationLineBean

internal class PingComparator : Comparator<AccelerationLineBean.ResultInfoBean> {
    override fun compare(
        o1: AccelerationLineBean.ResultInfoBean,
        o2: AccelerationLineBean.ResultInfoBean
    ): Int {
        return compareValues(o1.ping, o2.ping)
    }
}
