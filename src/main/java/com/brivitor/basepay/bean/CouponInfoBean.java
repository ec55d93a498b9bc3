/*
 * The coupon that a goods grade item (GradeItemBean) carries; the item only keeps it.
 */
package com.brivitor.basepay.bean;

import com.android.baselibrary.bean.BaseBean;

public class CouponInfoBean extends BaseBean {
}
