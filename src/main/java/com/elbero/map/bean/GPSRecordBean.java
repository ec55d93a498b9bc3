/*
 * One row of the GPS change record: which cloud phone was moved to which place, and when.
 */
package com.elbero.map.bean;

import com.android.baselibrary.bean.BaseBean;

public class GPSRecordBean extends BaseBean {
    private String padCode;
    private String location;
    private String lat;
    private String lng;
    private long createTime;

    public String getPadCode() {
        return padCode;
    }

    public String getLocation() {
        return location;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public long getCreateTime() {
        return createTime;
    }
}
