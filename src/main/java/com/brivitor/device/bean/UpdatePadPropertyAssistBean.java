/*
 * Pairs a map of property names to string values with a list of integer group numbers that need
 * checking. The two are set separately, and nothing here ties group numbers to map keys.
 */
package com.brivitor.device.bean;

import java.util.List;
import java.util.Map;

public class UpdatePadPropertyAssistBean {

    private Map<String, String> checkProperty;
    private List<Integer> needCheckPropertyGroupNum;

    public Map<String, String> getCheckProperty() {
        return checkProperty;
    }

    public List<Integer> getNeedCheckPropertyGroupNum() {
        return needCheckPropertyGroupNum;
    }

    public void setCheckProperty(Map<String, String> checkProperty) {
        this.checkProperty = checkProperty;
    }

    public void setNeedCheckPropertyGroupNum(List<Integer> needCheckPropertyGroupNum) {
        this.needCheckPropertyGroupNum = needCheckPropertyGroupNum;
    }

    /**
     * The printed text starts with PadPropertyAssistBean, so log searches should use that label.
     */
    @Override
    public String toString() {
        return "PadPropertyAssistBean{" +
                "needCheckPropertyGroupNum=" + needCheckPropertyGroupNum +
                ", checkProperty=" + checkProperty +
                '}';
    }
}
