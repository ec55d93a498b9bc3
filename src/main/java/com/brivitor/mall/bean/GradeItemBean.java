/*
 * Describes one row of a list that mixes row kinds. The int type picks the kind from the ten
 * constants, and the other fields carry whatever that kind needs. These are grade and title text,
 * an untyped payload, a list of classify results, a property string, a coupon and a collapse flag.
 * Nothing checks that the fields filled in match the type.
 */
package com.brivitor.mall.bean;

import com.android.baselibrary.bean.BaseBean;
import com.brivitor.basepay.bean.CouponInfoBean;

import java.util.List;

public class GradeItemBean extends BaseBean {

    /**
     * Row kinds run from 0 to 9 with no gaps. A new kind needs its own distinct value, and type is
     * never checked against this set.
     */
    public final static int GRADE_DES_ITEM_TYPE = 0X00;
    public final static int GRADE_GOODSE_ITEM_TYPE = 0X01;
    public final static int GRADE_PROPERTY_ITEM_TYPE = 0X02;
    public final static int PROPERTY_WARN_ITEM_TYPE = 0X03;
    public final static int COUPON_ITEM_TYPE = 0X04;
    public final static int COLLAPSE_ITEM_TYPE = 0X05;
    public final static int SOFTWARE_CHOOSE_TYPE = 0X06;
    public final static int PAD_GRADE_TYPE = 0X07;
    public final static int GOODS_EMPTY_TYPE = 0X08;
    public final static int BATCH_NUM_CHOOSE_TYPE = 0X09;

    /**
     * The only constructor, so every item gets a type when created. setType can still change it
     * afterwards.
     */
    public GradeItemBean(int type) {
        super();
        this.type = type;
    }

    private int type;

    private String grade;

    private String title;

    /**
     * Typed as Object, so readers must cast it according to type, and a wrong cast fails at run
     * time with ClassCastException.
     */
    private Object itemData;

    private List<PadClassifyBean.ResultInfo> allItemData; // data set

    /**
     * Defaults to true, so isCollapse() returns true until setCollapse(false) is called.
     */
    private boolean isCollapse = true;

    private String property;

    private CouponInfoBean couponInfoBean;

    public List<PadClassifyBean.ResultInfo> getAllItemData() {
        return allItemData;
    }

    public CouponInfoBean getCouponInfoBean() {
        return couponInfoBean;
    }

    public String getGrade() {
        return grade;
    }

    public Object getItemData() {
        return itemData;
    }

    public String getProperty() {
        return property;
    }

    public String getTitle() {
        return title;
    }


    public int getType() {
        return type;
    }

    public boolean isCollapse() {
        return isCollapse;
    }

    public void setAllItemData(List<PadClassifyBean.ResultInfo> allItemData) {
        this.allItemData = allItemData;
    }

    public void setCollapse(boolean collapse) {
        isCollapse = collapse;
    }

    public void setCouponInfoBean(CouponInfoBean couponInfoBean) {
        this.couponInfoBean = couponInfoBean;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setItemData(Object itemData) {
        this.itemData = itemData;
    }


    public void setProperty(String property) {
        this.property = property;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // title and isCollapse are not printed.
        return "GradeItemBean{" +
                "type=" + type +
                ", grade='" + grade + '\'' +
                ", itemData=" + itemData +
                ", allItemData=" + allItemData +
                ", property='" + property + '\'' +
                ", couponInfoBean=" + couponInfoBean +
                '}';
    }
}
