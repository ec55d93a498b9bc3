/*
 * Holds a region listing: a result code and message wrap a record that pairs the current region
 * with a list of all regions. Each region carries a code, a name, a native name and a currency
 * code. The current entry and the list entries are separate types with the same four fields. All
 * are plain holders with getters and setters, and nothing checks that the current region appears
 * in the list.
 */
package com.brivitor.mall.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class CountryCodeBean extends BaseBean {

    /**
     * Boxed, so it is null when never set, and unboxing it to int in that case throws
     * NullPointerException.
     */
    private Integer resultCode;
    private ResultInfoBean resultInfo;
    private String resultMsg;

    public Integer getResultCode() {
        return resultCode;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    /**
     * Nests resultInfo's own toString, which in turn prints current and each region.
     */
    @Override
    public String toString() {
        return "CountryCodeBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }

    /**
     * Pairs one current region with the full regions list. The two are set independently, so
     * current may be null while regions is filled, or the reverse.
     */
    public static class ResultInfoBean extends BaseBean{

        private CurrentBean current;
        /**
         * Stored and returned by reference. It is null when never set, which callers must tell
         * apart from an empty list.
         */
        private List<RegionsBean> regions;

        public CurrentBean getCurrent() {
            return current;
        }

        public List<RegionsBean> getRegions() {
            return regions;
        }

        public void setCurrent(CurrentBean current) {
            this.current = current;
        }

        public void setRegions(List<RegionsBean> regions) {
            this.regions = regions;
        }

        @Override
        public String toString() {
            return "ResultInfoBean{" +
                    "current=" + current +
                    ", regions=" + regions +
                    '}';
        }

        /**
         * Has the same four fields as RegionsBean but is a separate type. A CurrentBean cannot be
         * put in the regions list, and converting between the two means copying each field. A
         * field added to one must be added to the other to keep them in step.
         */
        public static class CurrentBean extends BaseBean{

            private String regionCode;
            private String regionName;
            private String currencyCode;
            /**
             * regionName and regionNativeName are both kept, and nothing here derives one from the
             * other.
             */
            private String regionNativeName;

            public String getRegionCode() {
                return regionCode;
            }

            public String getRegionName() {
                return regionName;
            }

            public String getCurrencyCode() {
                return currencyCode;
            }

            public String getRegionNativeName() {
                return regionNativeName;
            }

            public void setRegionCode(String regionCode) {
                this.regionCode = regionCode;
            }

            public void setRegionName(String regionName) {
                this.regionName = regionName;
            }

            public void setCurrencyCode(String currencyCode) {
                this.currencyCode = currencyCode;
            }

            public void setRegionNativeName(String regionNativeName) {
                this.regionNativeName = regionNativeName;
            }

            @Override
            public String toString() {
                return "CurrentBean{" +
                        "regionCode='" + regionCode + '\'' +
                        ", regionName='" + regionName + '\'' +
                        ", currencyCode='" + currencyCode + '\'' +
                        ", regionNativeName='" + regionNativeName + '\'' +
                        '}';
            }
        }

        /**
         * Element type of regions. It must stay field-for-field in step with CurrentBean for code
         * that copies between them.
         */
        public static class RegionsBean extends BaseBean{

            private String regionCode;
            private String regionName;
            private String currencyCode;
            private String regionNativeName;

            public String getRegionCode() {
                return regionCode;
            }

            public String getRegionName() {
                return regionName;
            }

            public String getCurrencyCode() {
                return currencyCode;
            }

            public String getRegionNativeName() {
                return regionNativeName;
            }

            public void setRegionCode(String regionCode) {
                this.regionCode = regionCode;
            }

            public void setRegionName(String regionName) {
                this.regionName = regionName;
            }

            public void setCurrencyCode(String currencyCode) {
                this.currencyCode = currencyCode;
            }

            public void setRegionNativeName(String regionNativeName) {
                this.regionNativeName = regionNativeName;
            }

            @Override
            public String toString() {
                // Prints the same four fields in the same order as CurrentBean, with only the
                // class name differing.
                return "RegionsBean{" +
                        "regionCode='" + regionCode + '\'' +
                        ", regionName='" + regionName + '\'' +
                        ", currencyCode='" + currencyCode + '\'' +
                        ", regionNativeName='" + regionNativeName + '\'' +
                        '}';
            }
        }
    }
}
